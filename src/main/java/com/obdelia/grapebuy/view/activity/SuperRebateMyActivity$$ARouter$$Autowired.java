/*
 * Sets SuperRebateMyActivity's showStatus and superId from the launch intent when ARouter injects
 * the activity. Each field's current value is its default, so an absent extra leaves that field as
 * it was.
 */
package com.obdelia.grapebuy.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperRebateMyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperRebateMyActivity substitute = (SuperRebateMyActivity)target;
    substitute.showStatus = substitute.getIntent().getIntExtra("showStatus", substitute.showStatus);
    substitute.superId = substitute.getIntent().getLongExtra("superId", substitute.superId);
  }
}
