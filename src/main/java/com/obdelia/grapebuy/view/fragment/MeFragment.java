package com.obdelia.grapebuy.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.persenter.IMePersenter;
import com.obdelia.grapebuy.view2interface.IMeView;

import org.jetbrains.annotations.NotNull;

/**
 * Profile and wallet screen that acts as the IMeView for an IMePersenter. The presenter fills the
 * name, code, avatar and money views through the getters below, and user and wallet data are
 * reloaded on every onResume. Clicks navigate through ARouter. The avatar and the arrow open the
 * "/shop/account" route when AppConfig.token is empty and the "/me/account" route otherwise.
 */
public class MeFragment extends BaseFragment implements IMeView {

    @BindView(R.id.iv_me_head)
    ImageView ivHead;
    @BindView(R.id.rv_me_mash)
    RecyclerView rvMash;
    @BindView(R.id.ll_me_total_money)
    LinearLayout llMeTotalMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_me_put_forward)
    LinearLayout llMePutForward;
    @BindView(R.id.tv_put_forward)
    TextView tvPutForward;
    @BindView(R.id.ll_me_return_money)
    LinearLayout llMeReturnMoney;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;
    @BindView(R.id.btn_me_right)
    Button btnMeRight;
    @BindView(R.id.imageView10)
    ImageView imageView10;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.textView12)
    TextView textView12;


    @Override
    protected BasePresenter createPresenter() {
        // Subclasses can override createMePresenter to supply a different IMePersenter.
        return createMePresenter();
    }

    protected IMePersenter createMePresenter(){
        return new IMePersenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onResume() {
        // The cast relies on presenter holding the IMePersenter returned by createPresenter.
        super.onResume();
        ((IMePersenter) presenter).loadUserInfo();
        ((IMePersenter) presenter).loadWalletInfo();
    }

    @OnClick(R.id.ll)
    public void onViewClicked(View view) {
        // Only a logged-out user is sent to "/shop/account". For a logged-in user this click does
        // nothing.
        if (view.getId() == R.id.ll && TextUtils.isEmpty(AppConfig.token)) {
            ARouter.getInstance().build("/shop/account").navigation();
        }
    }

    @OnClick(R.id.c_message)
    void message() {
        ARouter.getInstance().build("/shop/message").navigation();
    }

    @OnClick(R.id.iv_me_head)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_me_head){
            if (TextUtils.isEmpty(AppConfig.token)) {
                ARouter.getInstance().build("/shop/account").navigation();
            } else {
                // This route is given the fragment's context, while the login route is called
                // without one.
                ARouter.getInstance().build("/me/account").navigation(getContext());
            }
        }
    }

    @OnClick(R.id.btn_me_right)
    void rightArrow(){
        if (TextUtils.isEmpty(AppConfig.token)) {
            ARouter.getInstance().build("/shop/account").navigation();
        } else {
            ARouter.getInstance().build("/me/account").navigation(getContext());
        }
    }

    /**
     * All three wallet rows open the same "/me/my_wallet" route.
     */
    @OnClick({R.id.ll_me_total_money, R.id.ll_me_put_forward, R.id.ll_me_return_money})
    public void onClickWallet(View view) {
        ARouter.getInstance().build("/me/my_wallet").navigation();
    }

    @OnClick(R.id.ll_me_put_forward)
    void putForward(){

    }

    /**
     * Reloads user info only, without the wallet data.
     */
    public void refreshInfo() {
        ((IMePersenter) presenter).loadUserInfo();
    }

    /**
     * Reloads the wallet data through the presenter.
     */
    public void refreshWallet() {
        ((IMePersenter) presenter).loadWalletInfo();
    }

    /**
     * Runs the same two loads as onResume.
     */
    public void refreshAll() {
        ((IMePersenter) presenter).loadUserInfo();
        ((IMePersenter) presenter).loadWalletInfo();
    }

    @NotNull
    @Override
    public MeFragment asFragment() {
        return this;
    }

    /**
     * These getters hand the bound views to the presenter, which fills them.
     */
    @NotNull
    @Override
    public TextView getNameView() {
        return nameTv;
    }

    @NotNull
    @Override
    public TextView getCodeView() {
        return codeTv;
    }

    @NotNull
    @Override
    public ImageView getAvatarView() {
        return ivHead;
    }

    @NotNull
    @Override
    public TextView getTotalMoneyView() {
        return tvTotalMoney;
    }

    @NotNull
    @Override
    public TextView getPutForwardView() {
        return tvPutForward;
    }

    @NotNull
    @Override
    public TextView getReturnMoneyView() {
        return tvReturnMoney;
    }

    @NotNull
    @Override
    public RecyclerView getMashView() {
        return rvMash;
    }
}
