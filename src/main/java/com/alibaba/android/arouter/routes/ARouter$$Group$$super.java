/*
 * Registers the five super-group routes, all under the /super/main prefix, into the route map.
 * Three of them declare superId with code 4, so the same value can be passed to the detail, my and
 * share paths. The other two pass null for parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdelia.grapebuy.view.activity.SuperRebateActivity;
import com.obdelia.grapebuy.view.activity.SuperRebateDetailActivity;
import com.obdelia.grapebuy.view.activity.SuperRebateMyActivity;
import com.obdelia.grapebuy.view.activity.SuperRebatePriorDetailActivity;
import com.obdelia.grapebuy.view.activity.SuperShareActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$super implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/super/main", RouteMeta.build(RouteType.ACTIVITY, SuperRebateActivity.class, "/super/main", "super", null, -1, Integer.MIN_VALUE));
    atlas.put("/super/main/detail", RouteMeta.build(RouteType.ACTIVITY, SuperRebateDetailActivity.class, "/super/main/detail", "super", new HashMap<String, Integer>() {{put("superId", 4); }}, -1, Integer.MIN_VALUE));
    // showStatus uses code 3, while superId keeps code 4, matching the detail route's declaration
    // of that key.
    atlas.put("/super/main/my", RouteMeta.build(RouteType.ACTIVITY, SuperRebateMyActivity.class, "/super/main/my", "super", new HashMap<String, Integer>() {{put("showStatus", 3); put("superId", 4); }}, -1, Integer.MIN_VALUE));
    // The prior route takes no parameters and passes null, unlike its detail sibling above.
    atlas.put("/super/main/prior", RouteMeta.build(RouteType.ACTIVITY, SuperRebatePriorDetailActivity.class, "/super/main/prior", "super", null, -1, Integer.MIN_VALUE));
    // Adds platform with code 8 alongside superId, the same platform code used by the product and
    // share groups.
    atlas.put("/super/main/share", RouteMeta.build(RouteType.ACTIVITY, SuperShareActivity.class, "/super/main/share", "super", new HashMap<String, Integer>() {{put("superId", 4); put("platform", 8); }}, -1, Integer.MIN_VALUE));
  }
}
