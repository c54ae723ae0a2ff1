/*
 * ARouter calls inject with the activity; each field reads the intent extra of the same name, and
 * the field's present value is the default when that extra is absent.
 */
package com.obdelia.grapebuy.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be an AuthActivity, or this cast throws.
    AuthActivity substitute = (AuthActivity)target;
    substitute.isLogin = substitute.getIntent().getBooleanExtra("isLogin", substitute.isLogin);
    substitute.userId = substitute.getIntent().getIntExtra("userId", substitute.userId);
  }
}
