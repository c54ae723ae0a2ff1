/*
 * Registers the two browser-group routes into the map passed to loadInto. Each entry is keyed by
 * its full path and describes an activity target plus the extras it accepts, by name and type
 * code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdelia.grapebuy.view.activity.AuthActivity;
import com.obdelia.grapebuy.view.activity.BrowserActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$browser implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The detail route on the next line shares the product_id and platform codes (4 and 8) with
    // the product and share groups. Both entries pass -1 and Integer.MIN_VALUE as
    // RouteMeta.build's priority and extra arguments.
    atlas.put("/browser/auth", RouteMeta.build(RouteType.ACTIVITY, AuthActivity.class, "/browser/auth", "browser", new HashMap<String, Integer>() {{put("isLogin", 0); put("userId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/browser/detail", RouteMeta.build(RouteType.ACTIVITY, BrowserActivity.class, "/browser/detail", "browser", new HashMap<String, Integer>() {{put("product_id", 4); put("url", 8); put("platform", 8); }}, -1, Integer.MIN_VALUE));
  }
}
