/*
 * Fills the route map with the four shop-group routes, binding each /shop path to an activity. For
 * account and main it also supplies a map naming the extras those screens accept, while findorder
 * and message pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdelia.grapebuy.view.activity.AccountActivity;
import com.obdelia.grapebuy.view.activity.FindOrderActivity;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.activity.Message2Activity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$shop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The account route mixes three codes: account_type uses 3, drop_out 8 and account_back 0, so
    // each extra must be passed as the kind its code names.
    atlas.put("/shop/account", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/shop/account", "shop", new HashMap<String, Integer>() {{put("account_type", 3); put("drop_out", 8); put("account_back", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shop/findorder", RouteMeta.build(RouteType.ACTIVITY, FindOrderActivity.class, "/shop/findorder", "shop", null, -1, Integer.MIN_VALUE));
    // MainActivity is reached through /shop/main and takes search and searchPlatForm, both with
    // code 8. The mixed-case key searchPlatForm must be kept exactly as written.
    atlas.put("/shop/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/shop/main", "shop", new HashMap<String, Integer>() {{put("search", 8); put("searchPlatForm", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shop/message", RouteMeta.build(RouteType.ACTIVITY, Message2Activity.class, "/shop/message", "shop", null, -1, Integer.MIN_VALUE));
  }
}
