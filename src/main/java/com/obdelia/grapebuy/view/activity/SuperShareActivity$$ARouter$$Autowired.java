/*
 * Fills SuperShareActivity's routed arguments from its launching intent, reading the long extra
 * "superId" and the string extra "platform".
 */
package com.obdelia.grapebuy.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperShareActivity substitute = (SuperShareActivity)target;
    // Passing the current field as the default keeps its value when the intent has no "superId"
    // extra.
    substitute.superId = substitute.getIntent().getLongExtra("superId", substitute.superId);
    substitute.platform = substitute.getIntent().getStringExtra("platform");
  }
}
