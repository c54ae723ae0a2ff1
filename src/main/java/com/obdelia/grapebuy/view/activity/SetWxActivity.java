/*
 * Serves two modes for the user's wx id, chosen by the boolean extra that startAct stores. Set
 * mode validates the typed id and sends it with setWx. Clear mode shows the current id in a
 * disabled field and sends clearWxId when the same button is tapped. Both requests run on an io
 * thread and report on the main thread. On success each mode broadcasts user_info_change, shows
 * the server's message and finishes; on error it shows the message and stays open.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.RegexUtil;
import com.obdelia.grapebuy.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetWxActivity extends BaseBackActivity {

  /**
   * Extra keys shared by startAct and onCreate, so both sides read and write the same strings.
   */
  private static final String SETWX = "setwx";
  private static final String WXID = "wxid";
  @BindView(R.id.wx_et)
  EditText wxEt;
  @BindView(R.id.set_wx)
  TextView setWx;
  /**
   * True for set mode and false for clear mode; it is fixed in onCreate and read on each tap.
   */
  boolean isSet;

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_set_wx;
  }

  @Override
  protected String setTitle() {
    return "设置微信号";
  }

  @Override
  protected void onBack() {
    onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing extra defaults to true, so a launch that bypasses startAct opens in set mode.
    isSet = getIntent().getBooleanExtra(SETWX, true);
    setWx.setText(isSet ? "设置微信" : "清空我的微信号");
    // In clear mode the field is disabled, so the id shown below cannot be edited before it is
    // cleared.
    wxEt.setEnabled(isSet);
    if(!isSet){
      // 如果是清空微信，则获取微信号信息出来显示
      String wxid = getIntent().getStringExtra(WXID);
      if(!TextUtils.isEmpty(wxid)){
        wxEt.setText(wxid);
      }
    }
  }


  /**
   * wxID may be null; onCreate fills the field only in clear mode and only when the string is
   * non-empty.
   */
  public static void startAct(Context context, boolean setWx,String wxID) {
    Intent intent = new Intent(context, SetWxActivity.class);
    intent.putExtra(SETWX, setWx);
    intent.putExtra(WXID,wxID);
    context.startActivity(intent);
  }

  @OnClick(2131297118)
  public void onViewClicked() {
    // Clear mode skips all input checks, since the typed text is not sent.
    if (!isSet) {
      // 清空微信
      RetrofitFactory.getInstance(AccountApi.class).clearWxId().subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<String>() {
        @Override
        protected void onHandleSuccess(String s, @Nullable String msg) {
          LocalBroadcastManager.getInstance(SetWxActivity.this)
              .sendBroadcast(new Intent("user_info_change"));
          ToastUtils.Companion.show(SetWxActivity.this, msg);
          finish();
        }

        @Override
        protected void onHandleError(int code, @Nullable String msg) {
          ToastUtils.Companion.show(SetWxActivity.this, msg);
        }
      });
      return;
    }
    // 设置微信
    String wxid = wxEt.getText().toString();
    // Empty text stops here before the format check, so each case gets its own toast.
    if(TextUtils.isEmpty(wxid)){
      ToastUtils.Companion.show(this, "请输入微信号");
      return;
    }
    if(!RegexUtil.isWX(wxid)){
      ToastUtils.Companion.show(this, "请输入正确的微信号");
      return;
    }
    // Every callback path below dismisses this dialog, including the catch, so a failed request
    // does not leave it showing.
    mloadDialog.show();
    RetrofitFactory.getInstance(AccountApi.class).setWx(wxid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<String>() {
          @Override
          protected void onHandleSuccess(String changeNicknameBean, @Nullable String msg) {
            try {
              if(mloadDialog != null){
                mloadDialog.dismiss();
              }
              LocalBroadcastManager.getInstance(SetWxActivity.this)
                  .sendBroadcast(new Intent("user_info_change"));
              finish();
              ToastUtils.Companion.show(SetWxActivity.this, msg);
            } catch (Exception e) {
              e.printStackTrace();
              if(mloadDialog != null){
                mloadDialog.dismiss();
              }
            }
          }

          @Override
          protected void onHandleError(int code, @Nullable String msg) {
            if(mloadDialog != null){
              mloadDialog.dismiss();
            }
            ToastUtils.Companion.show(SetWxActivity.this, msg);
          }
        });
  }
}
