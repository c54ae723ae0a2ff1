/*
 * Adds two share-group routes to the route map. Each sends a product path to a different activity
 * while declaring the same two parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdelia.grapebuy.view.activity.ProductShareActivity;
import com.obdelia.grapebuy.view.activity.ShareActivity2;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both routes take product_id with code 4 and platform with code 8, so a caller can pass one
    // set of extras to either path.
    atlas.put("/share/product", RouteMeta.build(RouteType.ACTIVITY, ProductShareActivity.class, "/share/product", "share", new HashMap<String, Integer>() {{put("product_id", 4); put("platform", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/share/product2", RouteMeta.build(RouteType.ACTIVITY, ShareActivity2.class, "/share/product2", "share", new HashMap<String, Integer>() {{put("product_id", 4); put("platform", 8); }}, -1, Integer.MIN_VALUE));
  }
}
