/*
 * Registers six plus-group routes into the route map, each mapping a path under /plus to an
 * activity class. Three routes declare named parameters through small maps of name to type code,
 * and the other three pass null. All pass -1 and Integer.MIN_VALUE as RouteMeta.build's last two
 * arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdelia.grapebuy.view.activity.plus.PlusIncomesActivity;
import com.obdelia.grapebuy.view.activity.plus.PlusIntegralActivity;
import com.obdelia.grapebuy.view.activity.plus.PlusMainActivity;
import com.obdelia.grapebuy.view.activity.plus.PlusMeActivity;
import com.obdelia.grapebuy.view.activity.plus.PlusStockholderDividendActivity;
import com.obdelia.grapebuy.view.activity.plus.PlusStockholderPlanActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$plus implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // isPlus uses code 0, the same code as isLogin in the browser group and targetBoolean below,
    // so callers pass the same kind of value here.
    atlas.put("/plus/incomes", RouteMeta.build(RouteType.ACTIVITY, PlusIncomesActivity.class, "/plus/incomes", "plus", new HashMap<String, Integer>() {{put("isPlus", 0); }}, -1, Integer.MIN_VALUE));
    // targetUserId is code 4 here and in the me group's inviter route. Keeping both in step lets
    // one caller value work for either screen.
    atlas.put("/plus/integral", RouteMeta.build(RouteType.ACTIVITY, PlusIntegralActivity.class, "/plus/integral", "plus", new HashMap<String, Integer>() {{put("targetBoolean", 0); put("targetUserId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/plus/main", RouteMeta.build(RouteType.ACTIVITY, PlusMainActivity.class, "/plus/main", "plus", null, -1, Integer.MIN_VALUE));
    // The plus key uses code 3, unlike isPlus above, so it does not take the same kind of value
    // despite the similar name.
    atlas.put("/plus/me", RouteMeta.build(RouteType.ACTIVITY, PlusMeActivity.class, "/plus/me", "plus", new HashMap<String, Integer>() {{put("plus", 3); }}, -1, Integer.MIN_VALUE));
    // The stockholder paths nest two levels under /plus but stay in this group, because their
    // group argument is plus.
    atlas.put("/plus/stockholder/dividend", RouteMeta.build(RouteType.ACTIVITY, PlusStockholderDividendActivity.class, "/plus/stockholder/dividend", "plus", null, -1, Integer.MIN_VALUE));
    atlas.put("/plus/stockholder/plan", RouteMeta.build(RouteType.ACTIVITY, PlusStockholderPlanActivity.class, "/plus/stockholder/plan", "plus", null, -1, Integer.MIN_VALUE));
  }
}
