/*
 * Registers the single product detail route, pointing /product/detail at ProductDetail2Activity
 * with product_id (code 4) and platform (code 8). These are the same parameter pair and codes used
 * by the share group and the browser detail route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdelia.grapebuy.view.activity.ProductDetail2Activity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$product implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/product/detail", RouteMeta.build(RouteType.ACTIVITY, ProductDetail2Activity.class, "/product/detail", "product", new HashMap<String, Integer>() {{put("product_id", 4); put("platform", 8); }}, -1, Integer.MIN_VALUE));
  }
}
