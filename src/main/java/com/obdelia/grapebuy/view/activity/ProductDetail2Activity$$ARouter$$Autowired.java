/*
 * Fills ProductDetail2Activity's productId and platform fields from the extras of the Intent that
 * started it, using the ARouter keys "product_id" and "platform".
 */
package com.obdelia.grapebuy.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetail2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductDetail2Activity substitute = (ProductDetail2Activity)target;
    // The field's current value is the default, so a missing "product_id" leaves productId as it
    // was; a missing "platform" sets platform to null.
    substitute.productId = substitute.getIntent().getLongExtra("product_id", substitute.productId);
    substitute.platform = substitute.getIntent().getStringExtra("platform");
  }
}
