/*
 * Shows the login entry screen: a WEIXIN login button and an alternative account entry, only one
 * visible at a time, plus a terms checkbox whose text holds two tappable links. Both login actions
 * go to the host AccountActivity and run only when the checkbox is ticked. The account_back
 * argument decides whether the back controls show, and back finishes the activity.
 */
package com.obdelia.grapebuy.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.persenter.ILoginPersenter;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.view.activity.AccountActivity;
import com.obdelia.grapebuy.view2interface.ILoginView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

//登录 微信登录页面
public class LoginFragment extends BaseFragment<ILoginView, ILoginPersenter> implements ILoginView{

    @BindView(R.id.btn_wx)
    TextView tv_wx;
    @BindView(R.id.account_tv)
    TextView tv_account;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_fragment_more)
    TextView tv_fragment_more;
    @BindView(R.id.cb_privaty)
    CheckBox cbPrivaty;
    @BindView(R.id.tv_privaty)
    TextView tvPrivaty;
    /**
     * True while the WEIXIN button is the visible entry. initView sets it, and fragmentLoginSwitch
     * flips it together with the two views.
     */
    boolean isWx;

    @Override
    protected ILoginPersenter createPresenter() {
        return new ILoginPersenter();
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        Bundle bundle = getArguments();
        isWx = true;
        tv_wx.setVisibility(View.VISIBLE);
        tv_account.setVisibility(View.GONE);
        // Without arguments, the back controls keep the visibility they have in the layout.
        if (bundle != null) {
            boolean isBack = bundle.getBoolean("account_back");
            setBackKeyStatue(isBack);
        }
        setSp();
    }
    /**
     * Makes two ranges of the terms text clickable: the first 《…》 pair opens the privacy page and
     * the last pair opens the user agreement. For "agree 《P》 and 《U》" the spans are [6, 9) and
     * [14, 17), where the +1 takes in the closing bracket. With one pair, both spans cover it;
     * with none, indexOf gives -1, which setSpan rejects.
     */
    private void setSp(){
        String protocol = tvPrivaty.getText().toString();
        SpannableString sps = new SpannableString(protocol);
        int index = protocol.indexOf("《");
        int last = protocol.lastIndexOf("《");

        int lastIndexOf = protocol.indexOf("》");
        lastIndexOf = lastIndexOf +1;

        int lastIndex = protocol.lastIndexOf("》");
        lastIndex = lastIndex +1;
        sps.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://app.example/privacy/privacy.html");
                intent.setData(content_url);
                getActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets only the color and skips ClickableSpan's default drawing, so the links are
                // not underlined.
                ds.setColor(Color.parseColor("#F3400C"));
            }
        },index,lastIndexOf,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sps.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://app.example/privacy/useragreement.html");
                intent.setData(content_url);
                getActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F3400C"));
            }
        },last,lastIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it they would
        // not respond.
        tvPrivaty.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivaty.setText(sps);
    }
    @Override
    @NotNull
    public LoginFragment getLoginFragment() {
        return this;
    }

    @Override
    @NotNull
    public EditText getPhoneView() {
        return null;
    }

    @Override
    @NotNull
    public EditText getPasswordView() {
        return null;
    }

    @Override
    @NotNull
    public Button getLoginView() {
        return null;
    }

    @Override
    @NotNull
    public ImageView getShowPsw() {
        return null;
    }

    /**
     * The back button and back icon are always shown or hidden together.
     */
    public void setBackKeyStatue(boolean isBack) {
        if (isBack) {
            mBtnBack.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.VISIBLE);
        } else {
            mBtnBack.setVisibility(View.GONE);
            mIvBack.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_back)
    void back() {
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).finish();
    }
    @OnClick(R.id.btn_wx)
    void wx() {
        // The terms must be accepted before this path, or findAccount below, calls the activity.
        if (cbPrivaty.isChecked()){
            ((AccountActivity) Objects.requireNonNull(getActivity())).authAccount(SHARE_MEDIA.WEIXIN);
        }else {
            ToastUtils.Companion.show(getActivity(),"请勾选并同意服务条款");
        }
    }
    @OnClick(R.id.account_tv)
    void findAccount() {
        if (cbPrivaty.isChecked()){
            ((AccountActivity) Objects.requireNonNull(getActivity())).loginMsgCode();
        }else {
            ToastUtils.Companion.show(getActivity(),"请勾选并同意服务条款");
        }

    }

    @OnClick(R.id.ll_fragment_login)
    void fragmentLoginSwitch(){
        // Swaps which entry is visible and sets the toggle label to match. isWx must change with
        // the views so that the next tap swaps them back.
        if (isWx){
            tv_account.setVisibility(View.VISIBLE);
            tv_wx.setVisibility(View.GONE);
            isWx = false;
            tv_fragment_more.setText("返回");
        }else {
            tv_account.setVisibility(View.GONE);
            tv_wx.setVisibility(View.VISIBLE);
            isWx = true;
            tv_fragment_more.setText("其他登录方式");
        }

    }
}
