/*
 * Fills ShareActivity2's routed fields from its launch intent when ARouter injects the activity.
 */
package com.obdelia.grapebuy.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareActivity2 substitute = (ShareActivity2)target;
    // The field's current value is the default, so a missing product_id leaves productId
    // unchanged. A missing platform extra gives null.
    substitute.productId = substitute.getIntent().getLongExtra("product_id", substitute.productId);
    substitute.platform = substitute.getIntent().getStringExtra("platform");
  }
}
