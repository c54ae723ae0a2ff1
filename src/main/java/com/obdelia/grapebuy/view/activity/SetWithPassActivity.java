/*
 * Lets the user set a withdrawal password from a single input. A tap on the bound view validates
 * the text. One Rx chain then fetches a public key and, inside flatMap, encodes the password with
 * it and posts the result, so the second request starts only after the key arrives. On success the
 * screen sends a user_info_change local broadcast and closes; on error it only shows a failure
 * toast.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.http.BaseEntity;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.CipherUtils;
import com.obdelia.grapebuy.utils.ToastUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SetWithPassActivity extends BaseBackActivity {

  @BindView(R.id.withdraw_pass)
  EditText withdrawPass;

  @Override
  protected String setTitle() {
    return "设置提现密码";
  }

  @Override
  protected void onBack() {
    onBackPressed();
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_set_withdraw_pass;
  }


  /**
   * ButterKnife binds this handler by the raw id in the annotation; it takes no View argument, so
   * it does not distinguish which view fired.
   */
  @OnClick(2131297172)
  public void onViewClicked() {
    setPassword();
  }

  private void setPassword() {
    String wdPwd = withdrawPass.getText().toString();
    if (TextUtils.isEmpty(wdPwd)) {
      ToastUtils.Companion.show(this, "提现密码不能为空");
      return;
    }
    // Only the length is enforced here: "123456" passes, while "12345" shows the six-digit hint
    // and sends nothing.
    if (wdPwd.length() != 6) {
      ToastUtils.Companion.show(this, "提现密码为6位数字");
      return;
    }
    // The anonymous Function below captures finalPassword and reads it later on an io thread,
    // after the key request completes.
    String finalPassword = wdPwd;
    // Fetch the server's public key, then send the RSA-encrypted password
    RetrofitFactory.getInstance(AccountApi.class)
        .getPublicKey()
        .subscribeOn(Schedulers.io())
        .flatMap(new Function<BaseEntity<String>, ObservableSource<BaseEntity<String>>>() {
          @Override
          public ObservableSource<BaseEntity<String>> apply(BaseEntity<String> stringBaseEntity)
              throws Exception {
            // The key request's data payload is used directly as the encoding key for the typed
            // password.
            String value = CipherUtils.rsaBase64Encode(finalPassword, stringBaseEntity.getData());
            return RetrofitFactory.getInstance(AccountApi.class).setWithDrawPwd(value);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<String>(){
          @Override
          protected void onHandleSuccess(String s, String msg) {
            ToastUtils.Companion.show(SetWithPassActivity.this, "设置成功");
            // Screens that check hasWithdrawPwd reload the user info on this action.
            LocalBroadcastManager.getInstance(SetWithPassActivity.this).sendBroadcast(new Intent("user_info_change"));
            finish();
          }

          @Override
          protected void onHandleError(int code, String msg) {
            // code and msg are ignored here, so the user sees the same fixed failure text whatever
            // the cause.
            ToastUtils.Companion.show(SetWithPassActivity.this, "设置失败");
          }
        });
  }

}
