/*
 * Fills WithDrawPasswordActivity's state and drawMoney from the "state" and "drawMoney" extras of
 * its launching intent.
 */
package com.obdelia.grapebuy.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithDrawPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithDrawPasswordActivity substitute = (WithDrawPasswordActivity)target;
    // Without a "state" extra the field keeps its initial value, the first setup step. drawMoney
    // has no such default and becomes null when absent.
    substitute.state = substitute.getIntent().getIntExtra("state", substitute.state);
    substitute.drawMoney = substitute.getIntent().getStringExtra("drawMoney");
  }
}
