/*
 * Drives the SMS-code login screen. The fragment owns the widgets and routes the clicks, while
 * ILoginMsgCodePresenter does the login and code sending and reaches the widgets through the
 * ILoginMsgCodeView getters. A code request first checks the phone field locally, then calls
 * AccountActivity.phoneExist, and only a number that is registered and bound to WeChat reaches
 * mPresenter.getMsgCode; the other cases open a dialog that offers WeChat authorization instead.
 * Both the back button and onDestroyView call mPresenter.backFragment.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.CheckPhone;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.persenter.ILoginMsgCodePresenter;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.view.activity.AccountActivity;
import com.obdelia.grapebuy.view2interface.ILoginMsgCodeView;
import com.obdelia.grapebuy.widget.TwoButtonsDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class LoginMsgCodeFragment extends BaseFragment<ILoginMsgCodeView, ILoginMsgCodePresenter> implements ILoginMsgCodeView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_verification_code)
    Button btn_verification_code;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    /**
     * Holds the dialog most recently built by showDialog or showDialogNoWeiXin; the button
     * listeners dismiss it through this field.
     */
    TwoButtonsDialog twoButtonsDialog;
    @Override
    protected ILoginMsgCodePresenter createPresenter() {
        return new ILoginMsgCodePresenter();
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_login_msg_code;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the back views keep their layout visibility; with arguments, a missing
        // "account_back" key reads as false and hides them.
        if(arguments != null){
           boolean isBack = arguments.getBoolean("account_back");
           setBackKeyStatue(isBack);
        }
    }

    /**
     * Shows or hides the text back button and its icon together, so the two always match.
     */
    public void setBackKeyStatue(boolean isBack){
        if(isBack){
            mBtnBack.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.VISIBLE);
        }else{
            mBtnBack.setVisibility(View.GONE);
            mIvBack.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_back)
    void back() {
        // The presenter is told first, then the activity handles the back press as if the system
        // back key had been used.
        mPresenter.backFragment();
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This call also runs when the view goes away without the back button being pressed.
        mPresenter.backFragment();
    }

    @OnClick({R.id.btn_login, R.id.tv_login_msg_psg,R.id.btn_verification_code})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Login is handled entirely by the presenter.
                mPresenter.login();
                break;
            case R.id.btn_verification_code:
                // The phone is checked before any request. Empty text shows the input prompt, and
                // any length other than 11 shows the format error; a 10-digit entry, for example,
                // stops at the second check. The text is not trimmed, so a trailing space counts
                // toward the length.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.Companion.show(getContext(), getString(R.string.input_phone));
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.Companion.show(getContext(), getString(R.string.phone_format_error));
                    return;
                }
                // Only registered numbers bound to WeChat may request a code
                ((AccountActivity)getActivity())
                        .phoneExist(phone, new BaseObserver<CheckPhone>() {
                            @Override
                            protected void onHandleSuccess(CheckPhone checkPhone, String msg) {
                                // isExist and isBindWx are int flags where 0 means no. An
                                // unregistered number gets the not-registered dialog, a registered
                                // one without WeChat gets the not-bound dialog, and only a
                                // registered, bound number asks the presenter for a code.
                                if (checkPhone.isExist() == 0) {
                                    showDialog();
                                } else {
                                    if (checkPhone.isBindWx() == 0) {
                                        showDialogNoWeiXin();
                                    } else {
                                        mPresenter.getMsgCode();
                                    }
                                }
                            }

                            @Override
                            protected void onHandleError(int code, String msg) {
                                // If the existence check fails, only the server message is shown
                                // and no code is requested.
                                ToastUtils.Companion.show(LoginMsgCodeFragment.this.getContext(), msg);
                            }
                        });
                break;
            case R.id.tv_login_msg_psg:
                ((AccountActivity) Objects.requireNonNull(getActivity())).loginPhone();
                break;
        }
    }

    /**
     * These getters implement ILoginMsgCodeView by returning the bound fields, which lets the
     * presenter work on the widgets without knowing the layout ids.
     */
    @NotNull
    @Override
    public EditText getPhoneView() {
        return etPhone;
    }

    @NotNull
    @Override
    public EditText getPasswordView() {
        return etPassword;
    }

    @NotNull
    @Override
    public Button getLoginView() {
        return btnLogin;
    }

    @NotNull
    @Override
    public LoginMsgCodeFragment getLoginPhoneFragment() {
        return this;
    }

    @NotNull
    @Override
    public Button getLoginCodeView() {
        return btn_verification_code;
    }

    private void showDialog() {
        // The dialog has the title "Notice" and a message that the number is not registered and
        // the user should log in with WeChat. The first listener starts WeChat authorization
        // through AccountActivity, and both listeners dismiss the dialog.
        twoButtonsDialog = new TwoButtonsDialog(getContext(), "提示", "该手机号未注册，请用微信登录", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccountActivity) Objects.requireNonNull(getActivity())).authAccount(SHARE_MEDIA.WEIXIN);
                if (twoButtonsDialog != null) {
                    twoButtonsDialog.dismiss();
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoButtonsDialog != null) {
                    twoButtonsDialog.dismiss();
                }

            }
        });
        twoButtonsDialog.show();
    }

    private void showDialogNoWeiXin() {
        // Built like showDialog, but for a registered number that is not bound to WeChat, with
        // "cancel binding" and "WeChat login" as button texts. One listener starts WeChat
        // authorization and the other only dismisses the dialog.
        twoButtonsDialog = new TwoButtonsDialog(getContext(), "提示", "该手机号未绑定微信，请用微信登录", "取消绑定", "微信登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccountActivity) Objects.requireNonNull(getActivity())).authAccount(SHARE_MEDIA.WEIXIN);
                if (twoButtonsDialog != null) {
                    twoButtonsDialog.dismiss();
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoButtonsDialog != null) {
                    twoButtonsDialog.dismiss();
                }

            }
        });
        twoButtonsDialog.show();
    }
}
