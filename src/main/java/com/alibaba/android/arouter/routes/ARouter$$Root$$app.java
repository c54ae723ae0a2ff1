/*
 * Maps each group name to the class whose loadInto registers that group's routes, so the router
 * can load a group's entries the first time one of its paths is used. Each name here must equal
 * the group argument used inside the matching class, or that group's paths cannot be resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("browser", ARouter$$Group$$browser.class);
    routes.put("me", ARouter$$Group$$me.class);
    routes.put("notification", ARouter$$Group$$notification.class);
    routes.put("plus", ARouter$$Group$$plus.class);
    routes.put("product", ARouter$$Group$$product.class);
    routes.put("share", ARouter$$Group$$share.class);
    routes.put("shop", ARouter$$Group$$shop.class);
    routes.put("super", ARouter$$Group$$super.class);
  }
}
