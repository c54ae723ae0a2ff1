/*
 * Shows the signed-in user's profile tab: avatar, medal, nickname, invite code, WeChat binding
 * state and earnings figures, plus a shortcut grid and many click targets that route to other
 * screens. onViewCreated builds the grid, starts the user-info and user-center requests, and
 * registers a local broadcast receiver, which onDestroy removes. Each time the tab becomes visible
 * again, onHiddenChanged repeats both requests. Their callbacks update views on the main thread
 * and fill userInfoBean and withdrawn, which the click handlers read later. Every click and grid
 * tap first checks AppConfig.TEMP_TOKEN. loginout clears that shared state and resets the views to
 * empty and zero.
 */
package com.obdelia.grapebuy.view.fragment;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.MeAdapter;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.api.WalletApi;
import com.obdelia.grapebuy.bean.MeBean;
import com.obdelia.grapebuy.bean.UserCenterBean;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.bean.WalletBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.single.DoubleClickSingle;
import com.obdelia.grapebuy.single.NoticeSingle;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.utils.UMengLog;
import com.obdelia.grapebuy.view.activity.Incomes2Activity;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view.activity.SetWxActivity;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no presenter: every request and view update is done directly in this fragment.
 */
public class MeFragment2 extends BaseFragment {

    @BindView(R.id.iv_me_head)
    ImageView ivMeHead;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.unbind_wx_tv)
    LinearLayout unbind_wx_tv;
    @BindView(R.id.set_wx_tv)
    TextView setWxTv;
    @BindView(R.id.sum_money_tv)
    TextView sumMoneyTv;
    @BindView(R.id.withdraw_money_tv)
    TextView withdrawMoneyTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.view_msg_remind)
    View view_msg_remind;
    @BindView(R.id.tv_today_estimate)
    TextView tvToday;
    @BindView(R.id.tv_month_estimated)
    TextView tvMonth;
    @BindView(R.id.iv_me_head_medal)
    ImageView iv_me_head_medal;
    @BindView(R.id.ll_me_honor_ranking)
    LinearLayout ll_me_honor_ranking;
    @BindView(R.id.tv_me_honor_ranking)
    TextView tv_me_honor_ranking;
    @BindView(R.id.tv_plus_area)
    TextView tv_plus_area;
    @BindView(R.id.iv_plus_icon)
    ImageView iv_plus_icon;
    @BindView(R.id.money_rl)
    RelativeLayout moneyRl;
    Unbinder unbinder;

    MeAdapter meAdapter;
    /**
     * Filled once by initRv. The order of its entries fixes the positions that the grid's
     * item-click switch relies on.
     */
    List<MeBean> mList = new ArrayList<>();

    /**
     * Null until getUserInfo succeeds, and null again after loginout. The copy, invite and unbind
     * clicks return early while it is null.
     */
    UserInfoBean userInfoBean;

    /**
     * The withdrawn amount, set by getUserCenter or getWalletData and passed as the "withdraw"
     * extra to the withdraw-detail route. It stays 0 before the first success and after loginout.
     */
    int withdrawn;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, so the base class receives null here.
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_me_fragment_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reapplied in onHiddenChanged too, so the light status bar is restored whenever this tab
        // is shown again.
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        initRv();
        // The two requests run independently and may finish in either order. Each one writes only
        // its own views.
        getUserInfo();
        getUserCenter();
        // Sets the unread dot's starting state from NoticeSingle. After that, receiverBroadCast
        // toggles it on the two message_change actions.
        if (NoticeSingle.getInstance().isShowNotice()) {
            view_msg_remind.setVisibility(View.VISIBLE);
        } else {
            view_msg_remind.setVisibility(View.GONE);
        }
        // Registered with LocalBroadcastManager, so only in-process broadcasts with these two
        // actions are delivered. It must be unregistered in onDestroy.
        unreadReceiver = new UnreadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_change_add");
        intentFilter.addAction("message_change_remove");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(unreadReceiver, intentFilter);

        // The honor-ranking row, the plus-area label and the plus icon are shown or hidden
        // together from one config flag.
        if (AppConfig.IS_USE_PLUS) {
            ll_me_honor_ranking.setVisibility(View.VISIBLE);
            tv_plus_area.setVisibility(View.VISIBLE);
            iv_plus_icon.setVisibility(View.VISIBLE);
        } else {
            ll_me_honor_ranking.setVisibility(View.GONE);
            tv_plus_area.setVisibility(View.GONE);
            iv_plus_icon.setVisibility(View.GONE);
        }
    }

    private void initRv() {
        // Six entries in this order. Position 0 is the income detail and position 5 is the
        // feedback entry, matching the cases in the click switch below.
        mList.add(new MeBean("收益明细", R.mipmap.me_mash_income_new));
        mList.add(new MeBean("提现明细", R.mipmap.me_mash_wallet_new));
        mList.add(new MeBean("常见问题", R.mipmap.me_mash_question));
        mList.add(new MeBean("专属客服", R.mipmap.me_mash_kefu));
        mList.add(new MeBean("葡萄收藏", R.mipmap.me_mash_love_new));
        mList.add(new MeBean("在线反馈", R.mipmap.me_mash_feed_back));
        meAdapter = new MeAdapter(mList);
        //设置Recyclerview
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv.setHasFixedSize(false);
        // With nested scrolling off, the grid does not take scroll gestures for itself and scrolls
        // together with its parent.
        rv.setNestedScrollingEnabled(false);
        meAdapter.bindToRecyclerView(rv);
        meAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A user with an empty token is sent to the account route instead of the chosen
                // screen.
                if (TextUtils.isEmpty(AppConfig.TEMP_TOKEN)) {
                    ARouter.getInstance().build("/shop/account").navigation();
                    return;
                }
                // The cast assumes the host is MainActivity. Only the feedback case uses it.
                MainActivity activity = (MainActivity) getActivity();
                // Position is the index into mList. For example, tapping the third cell (position
                // 2) logs its event and opens the question route.
                switch (position) {
                    case 0:
                        UMengLog.eventClick(getContext(), "004018");
                        startActivity(new Intent(getContext(), Incomes2Activity.class));
                        break;
                    case 1:
                        UMengLog.eventClick(getContext(), "004019");
                        // Passes the last withdrawn value loaded, or 0 if no request has succeeded
                        // yet.
                        ARouter.getInstance().build("/me/withdraw_detail").withInt("withdraw", withdrawn).navigation(getContext());
                        break;
                    case 2:
                        UMengLog.eventClick(getContext(), "004017");
                        ARouter.getInstance().build("/me/question").navigation(getContext());
                        break;
                    case 3:
                        UMengLog.eventClick(getContext(), "004021");
                        ARouter.getInstance().build("/me/wxservice").navigation(getContext());
                        break;
                    case 4:
                        UMengLog.eventClick(getContext(), "004016");
                        ARouter.getInstance().build("/me/collections").navigation(getContext());
                        break;
                    case 5:
                        UMengLog.eventClick(getContext(), "004022");
                        activity.openFeedback();
                        break;
                    case 6:
                        UMengLog.eventClick(getContext(), "004014");
                        ARouter.getInstance().build("/shop/findorder").navigation(getContext());
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @OnClick({R.id.iv_me_head,
            R.id.unbind_wx_tv,
            R.id.copy_tv,
            R.id.setting_fl,
            R.id.message_fl,
            R.id.team_ll,
            R.id.friend_ll,
            R.id.taobao_ll,
            R.id.jd_ll,
            R.id.pinduoduo_ll,
            R.id.wph_ll,
            R.id.set_wx_tv,
            R.id.tab_tv,
            R.id.money_rl
    })
    public void onViewClicked(View view) {
        // The token check runs before the fast-click check. A guest is therefore always
        // redirected, even on rapid taps.
        if (TextUtils.isEmpty(AppConfig.TEMP_TOKEN)) {
            ARouter.getInstance().build("/shop/account").navigation();
            return;
        }
        // The handler goes on only when isFastClick returns true. Otherwise the tap is dropped
        // with no event logged.
        if (!DoubleClickSingle.getInstance().isFastClick()) {
            return;
        }
        MainActivity activity = (MainActivity) getActivity();
        switch (view.getId()) {
            case R.id.iv_me_head:
                ARouter.getInstance().build("/me/account").navigation();
                break;
            case R.id.copy_tv://复制邀请码
                UMengLog.eventClick(getContext(), "004001");
                // The click event is logged before the null check, so it is recorded even when
                // there is no code to copy yet.
                if (userInfoBean == null) return;
                // Uses the android.content ClipboardManager, whose setText puts the invite code on
                // the system clipboard as plain text.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                cm.setText(userInfoBean.getUserCode());
                ToastUtils.Companion.show(getContext(), userInfoBean.getUserCode() + "  邀请码已复制成功");
                break;
            case R.id.team_ll://我的团队
                UMengLog.eventClick(getContext(), "004008");
                ARouter.getInstance().build("/me/my_team").navigation(getContext());
                break;
            case R.id.friend_ll://邀请好友
                UMengLog.eventClick(getContext(), "004009");
                if (userInfoBean == null) return;
                ARouter.getInstance().build("/me/share").withString("user_id", "" + userInfoBean.getId()).navigation();
                break;
            // The money area and the tab label both open the same /me/form route, but each logs
            // its own event code.
            case R.id.money_rl:
                UMengLog.eventClick(getContext(), "004006");
                ARouter.getInstance().build("/me/form").navigation(getContext());
                break;
            case R.id.tab_tv:
                UMengLog.eventClick(getContext(), "004005");
                ARouter.getInstance().build("/me/form").navigation(getContext());
                break;
            case R.id.setting_fl://设置
                UMengLog.eventClick(getContext(), "004003");
                ARouter.getInstance().build("/me/account").navigation();
                break;
            case R.id.message_fl://消息
                UMengLog.eventClick(getContext(), "004004");
                ARouter.getInstance().build("/notification/main").navigation();
                break;
            case R.id.taobao_ll://淘宝订单中心
                UMengLog.eventClick(getContext(), "004010");
                // The four order-center entries call openOrderFragment with 1 to 4 in this order:
                // taobao, jd, pinduoduo, wph.
                activity.openOrderFragment(1);
                break;
            case R.id.jd_ll://京东订单中心
                UMengLog.eventClick(getContext(), "004012");
                activity.openOrderFragment(2);
                break;
            case R.id.pinduoduo_ll://拼多多订单中心
                UMengLog.eventClick(getContext(), "004011");
                activity.openOrderFragment(3);
                break;
            case R.id.wph_ll://唯品会订单中心
                UMengLog.eventClick(getContext(), "004013");
                activity.openOrderFragment(4);
                break;
            case R.id.set_wx_tv:
                // true with an empty id opens the binding flow. The unbind case passes false with
                // the current WeChat id.
                SetWxActivity.startAct(getContext(), true, "");
                break;
            case R.id.unbind_wx_tv:
                if (userInfoBean == null) return;
                SetWxActivity.startAct(getContext(), false, userInfoBean.getWechatId());
                break;
        }
    }


    @Override
    public void onResume(String pageName) {
        super.onResume(pageName);
        Logger.e("Me onResume");
    }

    private UnreadCastReceiver unreadReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(unreadReceiver);
    }

    public void getUserInfo() {
        try {
            // Without a token no request is made, and the views keep whatever they showed before.
            if (TextUtils.isEmpty(AppConfig.TEMP_TOKEN)) return;
            // The request runs on the io scheduler and the callbacks run on the main thread, so
            // onHandleSuccess can touch views directly.
            RetrofitFactoryNew.getInstance(AccountApi.class)
                    .getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<UserInfoBean>() {
                        @Override
                        protected void onHandleSuccess(UserInfoBean infoBean, @Nullable String msg) {
                            Logger.e("我的——用户信息");
                            // Stored before setUserInfo runs, so the click handlers can use it
                            // even if rendering throws partway.
                            userInfoBean = infoBean;
                            setUserInfo(infoBean);
                            // The invite code is also saved in SPUtils under "user_code".
                            SPUtils.getInstance().setValue("user_code", infoBean.getUserCode());
                        }

                        @Override
                        protected void onHandleError(int code, @Nullable String msg) {
                            Logger.e("获取用户信息" + msg);
                        }
                    });
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *获取用户账单
     * */
    public void getUserCenter() {
        // Unlike getUserInfo, this call does not check the token before sending the request.
        RetrofitFactoryNew.getInstance(WalletApi.class)
                .getUserCenter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserCenterBean>() {
                    @Override
                    protected void onHandleSuccess(UserCenterBean userCenterBean, @Nullable String msg) {
                        // An exception stops at the failing line, so the views after it keep their
                        // previous text.
                        try {
                            sumMoneyTv.setText(MoneyUtils.calculateMoneyTwo(userCenterBean.getTotalIncome()));//获取累计收益
                            withdrawMoneyTv.setText(MoneyUtils.calculateMoneyTwo(userCenterBean.getBalance()));//可提现金额
                            // The (int) cast narrows the value. A fractional amount such as 12.9
                            // becomes 12.
                            withdrawn = (int) userCenterBean.getWithdrawn();//已提现
                            tvToday.setText(MoneyUtils.calculateMoneyTwo(userCenterBean.getNowdayIncome()));//今日预估
                            tvMonth.setText(MoneyUtils.calculateMoneyTwo(userCenterBean.getCurrMonthIncome()));//当月预估
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {

                    }
                });
    }

    /*
     *获取用户钱包
     * */
    public void getWalletData() {
        // Fills the same five views and withdrawn as getUserCenter, but from the wallet endpoint,
        // through RetrofitFactory, and formatted with calculateMoney instead of calculateMoneyTwo.
        RetrofitFactory.getInstance(WalletApi.class)
                .getWallet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WalletBean>() {
                    @Override
                    protected void onHandleSuccess(WalletBean walletBean, @Nullable String msg) {

                        try {
                            sumMoneyTv.setText(MoneyUtils.calculateMoney(walletBean.getTotalIncome()));//获取累计收益
                            withdrawMoneyTv.setText(MoneyUtils.calculateMoney(walletBean.getBalance()));//可提现金额
                            // Assigned without a cast, unlike the user-center path.
                            withdrawn = walletBean.getWithdrawn();
                            tvToday.setText(MoneyUtils.calculateMoney(walletBean.getNowdayIncome()));//今日预估
                            tvMonth.setText(MoneyUtils.calculateMoney(walletBean.getCurrMonthIncome()));//当月预估
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {

                    }
                });
    }

    private void setUserInfo(@Nullable UserInfoBean userInfoBean) {
        try {
            // One options object serves both the avatar and the medal: the default head image is
            // shown while loading and on error, and both images are cropped to a circle.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_app_head)
                    .placeholder(R.mipmap.default_app_head)
                    .circleCrop();
            Glide.with(this).load(userInfoBean.getPortrait())
                    .apply(options)
                    .into(ivMeHead);
            final int vipLevel = userInfoBean.getMedalType();
            // A medal is loaded only for levels above zero. Zero or negative levels hide the medal
            // view.
            if (vipLevel > 0) {
                iv_me_head_medal.setVisibility(View.VISIBLE);
                Glide.with(this).load(dealChargeBanner(vipLevel))
                        .apply(options)
                        .into(iv_me_head_medal);
            } else {
                iv_me_head_medal.setVisibility(View.GONE);
            }
            // A null or empty nickname is shown as an empty string.
            nameTv.setText(TextUtils.isEmpty(userInfoBean.getNickName()) ? "" : userInfoBean.getNickName());
            codeTv.setText(userInfoBean.getUserCode());
            // An inService value of 0 shows the set-WeChat entry. Any other value shows the unbind
            // entry instead.
            if (userInfoBean.getInService() == 0) {
                setWxTv.setVisibility(View.VISIBLE);
                unbind_wx_tv.setVisibility(View.GONE);
            } else {
                setWxTv.setVisibility(View.GONE);
                unbind_wx_tv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据勋章等级返回头像勋章图标
     */
    private int dealChargeBanner(int MedalType) {
        // Levels 2 to 7 map to their own icons. Level 1, level 0 and any other value fall back to
        // the member1 icon; for example, 9 also gives member1.
        switch (MedalType) {
            case 0:
            case 1:
                return R.mipmap.head_medal_member1;
            case 2:
                return R.mipmap.head_medal_member2;
            case 3:
                return R.mipmap.head_medal_member3;
            case 4:
                return R.mipmap.head_medal_member4;
            case 5:
                return R.mipmap.head_medal_member5;
            case 6:
                return R.mipmap.head_medal_member6;
            case 7:
                return R.mipmap.head_medal_member7;
            default:
                return R.mipmap.head_medal_member1;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Data and the status-bar mode are refreshed only when the tab becomes visible, not when
        // it is hidden.
        if (!hidden) {
            Logger.e("Me onHiddenChanged");
            getUserInfo();
            getUserCenter();
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    /**
     * After logging out the tab shows no one's data until the next login.
     */
    public void loginout() {
        // Cached state is cleared before the view check, so later clicks see no user even if the
        // views were never created.
        userInfoBean = null;
        withdrawn = 0;
        // A null nameTv means the views are not bound. In that case only the state reset above
        // takes effect.
        if (nameTv == null) return;
        Glide.with(this).load(R.mipmap.default_app_head).apply(new RequestOptions().circleCrop()).into(ivMeHead);
        iv_me_head_medal.setVisibility(View.GONE);
        nameTv.setText("");
        codeTv.setText("");
        // Zero is formatted once with the same formatter getUserCenter uses, so the reset amounts
        // look the same as loaded ones.
        String zero = MoneyUtils.calculateMoneyTwo(0);
        sumMoneyTv.setText(zero);
        withdrawMoneyTv.setText(zero);
        tvToday.setText(zero);
        tvMonth.setText(zero);
    }

    @Override
    protected void receiverBroadCast(Intent intent) {
        super.receiverBroadCast(intent);
        // Switching on a String throws NullPointerException if getAction() returns null. Actions
        // other than the two listed are ignored.
        switch (intent.getAction()) {
            case "message_change_add":
                // The null check covers a broadcast that arrives when the views are not bound.
                if (view_msg_remind != null)
                    view_msg_remind.setVisibility(View.VISIBLE);
                break;
            case "message_change_remove":
                if (view_msg_remind != null)
                    view_msg_remind.setVisibility(View.GONE);
                break;
        }
    }


}
