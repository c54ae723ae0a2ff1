/*
 * Handles phone-and-password login. Clicks go either to ILoginPhonePersenter (password visibility,
 * login) or to the hosting AccountActivity (skip, loginMsgCode for the register link,
 * forgetPassword), and a separate handler opens FindAccountInputActivity. The presenter reaches
 * the widgets through the ILoginPhoneView getters, which return the bound fields.
 */
package com.obdelia.grapebuy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.persenter.ILoginPhonePersenter;
import com.obdelia.grapebuy.view.activity.AccountActivity;
import com.obdelia.grapebuy.view.activity.FindAccountInputActivity;
import com.obdelia.grapebuy.view2interface.ILoginPhoneView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class LoginPhoneFragment extends BaseFragment<ILoginPhoneView, ILoginPhonePersenter> implements ILoginPhoneView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_show_psw)
    ImageView iv_show_psw;
    @BindView(R.id.btn_skip)
    Button btnSkip;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.btn_back)
    Button mBtnBack;

    @Override
    protected ILoginPhonePersenter createPresenter() {
        return new ILoginPhonePersenter();
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_login_phone;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        Bundle arguments = getArguments();
        // The back views change only when arguments exist; a missing "account_back" key reads as
        // false.
        if(arguments != null){
           boolean isBack = arguments.getBoolean("account_back");
           setBackKeyStatue(isBack);
        }
    }

    /**
     * The back button and its icon follow isBack together. btnSkip is set to GONE in both branches
     * and again after them, so the skip button is hidden after every call.
     */
    public void setBackKeyStatue(boolean isBack){
        if(isBack){
            mBtnBack.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.VISIBLE);
            btnSkip .setVisibility(View.GONE);
        }else{
            mBtnBack.setVisibility(View.GONE);
            mIvBack.setVisibility(View.GONE);
        }
        btnSkip .setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_back)
    void back() {
        // The back press is delegated to the hosting activity; requireNonNull fails fast if the
        // fragment is no longer attached.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @OnClick({R.id.btn_show_password, R.id.btn_login,R.id.tv_forget_password,R.id.btn_skip,R.id.tv_register})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_show_password:
                mPresenter.switchPasswordInputType();
                break;
            case R.id.btn_login:
                mPresenter.login();
                break;
            case R.id.btn_skip:
                ((AccountActivity) Objects.requireNonNull(getActivity())).skip();
                break;
            case R.id.tv_register:
                ((AccountActivity)Objects.requireNonNull(getActivity())).loginMsgCode();
                break;
            case R.id.tv_forget_password:
                ((AccountActivity) Objects.requireNonNull(getActivity()))
                        .forgetPassword(true);
                break;
        }

    }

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

    @OnClick(2131296312)
    void findAccount(){
        startActivity(new Intent(getContext(), FindAccountInputActivity.class));
    }


    /**
     * Part of the ILoginPhoneView contract; it returns the bound iv_show_psw icon for the
     * presenter to use.
     */
    @NotNull
    @Override
    public ImageView getShowPsw() {
        return iv_show_psw;
    }

    @NotNull
    @Override
    public LoginPhoneFragment getLoginPhoneFragment() {
        return this;
    }


}
