/*
 * Copies the intent extras into AccountActivity's autowired fields when ARouter injects it. The
 * boolean and int reads keep the field's initial value when the extra is absent, but the string
 * read yields null then.
 */
package com.obdelia.grapebuy.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountActivity substitute = (AccountActivity)target;
    substitute.account_back = substitute.getIntent().getBooleanExtra("account_back", substitute.account_back);
    substitute.account_type = substitute.getIntent().getIntExtra("account_type", substitute.account_type);
    substitute.drop_out = substitute.getIntent().getStringExtra("drop_out");
  }
}
