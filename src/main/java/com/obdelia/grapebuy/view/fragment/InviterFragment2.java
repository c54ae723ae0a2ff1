/*
 * Shows the inviter chosen earlier and lets the user confirm that inviter, go back or pick
 * another. When the view is created it reads the inviter code that InviterFragment1 stored as JSON
 * under HAS_INVITER. It then looks the code up with getInviterInfo and fills the card with the
 * portrait, name, phone and code. The inviter id from that reply is what the confirm button passes
 * to AccountActivity's showBindPhone, so confirming does nothing until the lookup has succeeded.
 * The single request is tracked in inviterDisposable and cancelled in onDestroyView.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.bean.AccountInviter;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.view.activity.AccountActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/*
  * ClassName InviterFragment2
  *
  * 确认邀请人界面
 */
public class InviterFragment2 extends BaseFragment {

    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.iv_inviter_head)
    ImageView iv_inviter_head;
    @BindView(R.id.tv_inviter_name)
    TextView tv_inviter_name;
    @BindView(R.id.tv_inviter_number)
    TextView tv_inviter_number;
    @BindView(R.id.tv_inviter_supercode)
    TextView tv_inviter_supercode;
    @BindView(R.id.cl_inviter_container)
    ConstraintLayout cl_inviter_container;
    @BindView(R.id.btn_inviter)
    Button btn_inviter;
    @BindView(R.id.btn_change_inviter)
    Button btn_change_inviter;

    /**
     * Stays 0 until a lookup succeeds; the confirm handler treats 0 as no inviter loaded.
     */
    private int userId;
    /**
     * The plain code string decoded from the stored JSON; it is the key sent to the lookup.
     */
    private String userCode;
    /**
     * Handle of the one lookup started in initView, kept so that onDestroyView can cancel it.
     */
    private Disposable inviterDisposable;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_inviter2;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        ViewStub viewStub = rootView.findViewById(R.id.vs_type_0);
        viewStub.inflate();
        TextView textView = rootView.findViewById(R.id.tv_title);
        textView.setText("确认邀请人");


        // InviterFragment1 writes this value with Gson.toJson on the user code, so decoding it as
        // a String gives back the bare code; for example, a stored "\"12345\"" decodes to 12345.
        String json = SPUtils.getInstance().getValue(AppConfig.HAS_INVITER, "");
        userCode = new Gson().fromJson(json, String.class);


        RetrofitFactoryNew.getInstance(AccountApi.class)
                .getInviterInfo(userCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        inviterDisposable = d;
                    }
                })
                .subscribe(new BaseObserver<AccountInviter>() {
                    @Override
                    protected void onHandleSuccess(AccountInviter inviter, @Nullable String msg) {
                        // The card is revealed only on success; on error the user sees only a
                        // toast.
                        cl_inviter_container.setVisibility(View.VISIBLE);

                        RequestOptions requestOptions = new RequestOptions()
                                .centerCrop();
                        Glide.with(getActivity())
                                .load(inviter.getPortrait())
                                .apply(requestOptions)
                                .into(iv_inviter_head);
                        tv_inviter_name.setText(inviter.getNickName());
                        tv_inviter_number.setText(inviter.getPhone());
                        tv_inviter_supercode.setText("邀请码 " + inviter.getUserCode());
                        // Saving the id here is what makes the confirm button act.
                        userId = inviter.getId();
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        ToastUtils.Companion.show(getContext(), msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before the lookup was subscribed; otherwise
        // disposing stops the callbacks from touching views that are gone.
        if (inviterDisposable != null) inviterDisposable.dispose();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_back)
    public void onBtn_backClicked() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_inviter)
    public void onBtn_inviterClicked() {
        // Ignores the press while no inviter id has been loaded.
        if (userId != 0)
            ((AccountActivity) getActivity()).showBindPhone(userId);
    }

    /**
     * Asks the activity for the code-entry page with a true flag; InviterFragment1 reads an
     * isChange argument to switch its title and its button label.
     */
    @OnClick(R.id.btn_change_inviter)
    public void onBtn_change_inviterClicked() {
        ((AccountActivity) getActivity()).showInviter1(true);
    }
}
