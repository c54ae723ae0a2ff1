/*
 * Runs the PLUS member centre screen. onViewCreated sets up the title bar and the "收益明细" button,
 * then fetches the user's PLUS info. The response is stored in mUserInfo and fills the avatar,
 * name, user code, agent-level badge, four profit figures, member styling and shareholder rank.
 * Tile clicks read mUserInfo and branch on isPlus and isShareholder, then either route through
 * ARouter or open shop URLs from MyApplication.mUserInitParams. Each time the fragment is shown
 * again after being hidden, the info is fetched again.
 */
package com.obdelia.grapebuy.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.core.util.CommonUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.PlusApi;
import com.obdelia.grapebuy.application.MyApplication;
import com.obdelia.grapebuy.bean.PlusUserInfo;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.ShareUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlusFragment extends BaseFragment {
    public static final String ID = "id";
    @BindView(R.id.iv_plus_head)
    ImageView iv_plus_head;
    @BindView(R.id.plus_name_tv)
    TextView plus_name_tv;
    @BindView(R.id.tv_plus_id)
    TextView tv_plus_id;
    @BindView(R.id.tv_plus_area)
    TextView tv_plus_area;
    @BindView(R.id.cl_plus_value)
    ConstraintLayout cl_plus_value;
    @BindView(R.id.tv_plus_all_earnings)
    TextView tv_plus_all_earnings;
    @BindView(R.id.tv_plus_main_1)
    TextView tv_plus_main_1;
    @BindView(R.id.tv_plus_main_2)
    TextView tv_plus_main_2;
    @BindView(R.id.tv_plus_main_3)
    TextView tv_plus_main_3;
    @BindView(R.id.tv_plus_hint)
    TextView tv_plus_hint;
    @BindView(R.id.tv_plus_wait)
    TextView tv_plus_wait;
    @BindView(R.id.ll_integral_honor_ranking)
    LinearLayout llRanking;
    @BindView(R.id.tv_integral_honor_ranking)
    TextView tvRanking;
    @BindView(R.id.iv_plus_icon)
    ImageView iv_plus_icon;

    /**
     * Null until the first successful response. Every click path that reads it does nothing while
     * it is null.
     */
    private PlusUserInfo mUserInfo;

    public PlusFragment() {
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.activity_plus_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls PlusApi directly.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The light status bar mode is set here and set again in onHiddenChanged each time the
        // fragment becomes visible.
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        view.findViewById(R.id.imageView2).setVisibility(View.GONE);
        ViewStub vs_type_0 = view.findViewById(R.id.vs_type_0);
        // The stub can be inflated only once; tv_title and btn_menu are looked up only after this
        // call.
        vs_type_0.inflate();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("PLUS中心");
        Button btn_menu = view.findViewById(R.id.btn_menu);
        btn_menu.setTextColor(getResources().getColor(R.color.color_666666));
        btn_menu.setText("收益明细");
        // isPlus() is an int, so any nonzero value is passed as true. Before the info has loaded,
        // a click does nothing.
        btn_menu.setOnClickListener(v -> {
            if (mUserInfo != null) {
                ARouter.getInstance().build("/plus/incomes")
                        .withBoolean("isPlus", mUserInfo.isPlus() != 0)
                        .navigation();
            }
        });

        // First fetch; onHiddenChanged repeats it whenever the fragment is shown again.
        getPlusUserInfo();
    }

    @OnClick({R.id.cl_plus_value, R.id.ll_plus_main_item1, R.id.ll_plus_main_item2,
            R.id.ll_plus_main_item3, R.id.ll_plus_main_item4, R.id.plus_main_invite_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_plus_value://Plus总收益
                if (mUserInfo != null) {
                    int isPlus = mUserInfo.isPlus();
                    // isPlus 0 opens the shop's plus list URL, and isPlus 1 opens the incomes page
                    // as a member. Any other value does nothing.
                    if (isPlus == 0) {
                        if (MyApplication.mUserInitParams != null) {
                            // IS_USE_BROWSER picks the in-app browser route with a slide
                            // animation. Otherwise an ACTION_VIEW intent goes to whatever app
                            // handles the URI, and startActivity throws ActivityNotFoundException
                            // if no app does.
                            if (AppConfig.IS_USE_BROWSER) {
                                ARouter.getInstance().build("/browser/detail")
                                        .withString("url", MyApplication.mUserInitParams.getPutaoShop().getPlusListUrl())
                                        .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                        .navigation();
                            } else {
                                Uri uri = Uri.parse(MyApplication.mUserInitParams.getPutaoShop().getPlusListUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    } else if (isPlus == 1) {
                        ARouter.getInstance().build("/plus/incomes")
                                .withBoolean("isPlus", true)
                                .navigation();
                    }
                }
                break;
            case R.id.ll_plus_main_item1://Plus投资额度
                if (mUserInfo != null) {
                    // The raw isPlus int is passed here, unlike the boolean the menu button sends.
                    ARouter.getInstance().build("/plus/me")
                            .withInt("plus", mUserInfo.isPlus())
                            .navigation();
                }
                break;
            case R.id.ll_plus_main_item2://股权分红
                if (mUserInfo != null) {
                    int isPlus = mUserInfo.isPlus();
                    // Non-members get a toast. A member who is not a shareholder reaches the plan
                    // page only while getHolderBlankCount() is above 0; with 0 the click does
                    // nothing. Shareholders go to the dividend page.
                    if (isPlus == 0) {
                        ToastUtils.Companion.show(getActivity(), "您不是plus会员，请尽快升级");
                    } else if (isPlus == 1) {
                        int isShareholder = mUserInfo.isShareholder();
                        if (isShareholder == 0) {
                            if (mUserInfo.getHolderBlankCount() > 0) {
                                ARouter.getInstance().build("/plus/stockholder/plan")
                                        .navigation();
                            }
                        } else if (isShareholder == 1) {
                            ARouter.getInstance().build("/plus/stockholder/dividend")
                                    .navigation();
                        }
                    }
                }
                break;
            case R.id.ll_plus_main_item3://积分营业额
                if (mUserInfo != null) {
                    int isPlus = mUserInfo.isPlus();
                    if (isPlus == 0) {
                        ToastUtils.Companion.show(getActivity(), "您不是plus会员，请尽快升级");
                    } else if (isPlus == 1) {
                        // Opens the integral page for the user's own id.
                        ARouter.getInstance().build("/plus/integral")
                                .withLong("targetUserId", mUserInfo.getUserId())
                                /*是否直接进入积分记录页面*/
                                .withBoolean("targetBoolean", true)
                                .navigation();
                    }
                }
                break;
            case R.id.ll_plus_main_item4://物流订单
                // Unlike the tiles above, this one does not need mUserInfo, only the init params.
                if (MyApplication.mUserInitParams != null) {
                    if (AppConfig.IS_USE_BROWSER) {
                        ARouter.getInstance().build("/browser/detail")
                                .withString("url", MyApplication.mUserInitParams.getPutaoShop().getOrderListUrl())
                                .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                .navigation();
                    } else {
                        Uri uri = Uri.parse(MyApplication.mUserInitParams.getPutaoShop().getOrderListUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.plus_main_invite_btn://PLUS邀请
                if (MyApplication.mUserInitParams != null) {
                    // postPlusShare runs right after showShareWebPlus returns, and that call needs
                    // only the init params.
                    ShareUtils.showShareWebPlus(getActivity(),
                            MyApplication.mUserInitParams.getPutaoShop().getPlusShareUrl());
                    postPlusShare();
                }
                break;
        }
    }

    /**
     * 上报PLUS分享
     */
    private void postPlusShare() {
        // The report's result is not used: success and business errors are ignored, and onError
        // only defers to BaseObserver.
        RetrofitFactoryNew.getInstance(PlusApi.class)
                .postPlusShare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String result1, String desc) {

                    }

                    @Override
                    protected void onHandleError(int status, String msg) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onResume(String pageName) {
        super.onResume(pageName);
        Logger.e("Me onResume");
    }

    //Plus个人中心接口
    private void getPlusUserInfo() {
        // The request runs on the io scheduler and results are delivered on the main thread, which
        // the view updates below require.
        RetrofitFactoryNew.getInstance(PlusApi.class)
                .getPlusUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PlusUserInfo>() {
                    @Override
                    protected void onHandleSuccess(PlusUserInfo plusUserInfo, String desc) {
                        // A null body leaves both mUserInfo and the views as they were.
                        if (plusUserInfo == null) {
                            return;
                        }
                        // mUserInfo is replaced before any view is touched. If a view update
                        // throws, for example because a bound view is already null, the stack
                        // trace is printed, the remaining updates are skipped, and the new info is
                        // still used by the click handlers.
                        try {
                            mUserInfo = plusUserInfo;
                            //用户头像
                            RequestOptions options = new RequestOptions()
                                    .error(R.mipmap.default_app_head)
                                    .placeholder(R.mipmap.default_app_head)
                                    .circleCrop();
                            Glide.with(iv_plus_head)
                                    .load(plusUserInfo.getPortrait())
                                    .apply(options)
                                    .into(iv_plus_head);
                            //用户名字
                            plus_name_tv.setText(plusUserInfo.getNickName());
                            //用户ID
                            tv_plus_id.setText("" + plusUserInfo.getUserCode());
                            //代理商等级
                            int agentLevel = plusUserInfo.getAgentLevel();
                            // Level 0 hides the badge but keeps its space, and levels 1 to 3 show
                            // a one-character badge. Any other level leaves the badge as it was.
                            switch (agentLevel) {
                                case 0:
                                    tv_plus_area.setVisibility(View.INVISIBLE);
                                    break;
                                case 1://省级
                                    tv_plus_area.setVisibility(View.VISIBLE);
                                    tv_plus_area.setText("省");
                                    break;
                                case 2://市级
                                    tv_plus_area.setVisibility(View.VISIBLE);
                                    tv_plus_area.setText("市");
                                    break;
                                case 3://区级
                                    tv_plus_area.setVisibility(View.VISIBLE);
                                    tv_plus_area.setText("区");
                                    break;
                            }
                            //总收益，元
                            long totalProfit = plusUserInfo.getTotalProfit();
                            // Each of the four profit figures is a long formatted by
                            // MoneyUtils.calculateMoneyTwo before it is shown.
                            String moneyTwo = MoneyUtils.calculateMoneyTwo(totalProfit);
                            tv_plus_all_earnings.setText(moneyTwo);
                            //分享收益，元
                            long shareProfit = plusUserInfo.getShareProfit();
                            String exquisite = MoneyUtils.calculateMoneyTwo(shareProfit);
                            tv_plus_main_1.setText(exquisite);
                            //分红收益，元
                            long bProfit = plusUserInfo.getBonusProfit();
                            String rakeBack = MoneyUtils.calculateMoneyTwo(bProfit);
                            tv_plus_main_2.setText(rakeBack);
                            //其他收益，元
                            long otherProfit = plusUserInfo.getOtherProfit();
                            String alternative = MoneyUtils.calculateMoneyTwo(otherProfit);
                            tv_plus_main_3.setText(alternative);

                            //是否有Plus会员
                            int isPlus = plusUserInfo.isPlus();
                            // Only 0 and 1 are handled; any other value leaves the background and
                            // the two hint views unchanged.
                            if (isPlus == 0) {//不是PLUS会员
                                cl_plus_value.setBackgroundResource(R.mipmap.plus_main_earnings_no);
                                tv_plus_hint.setVisibility(View.VISIBLE);
                                tv_plus_wait.setVisibility(View.VISIBLE);
                            } else if (isPlus == 1) {//PLUS会员
                                cl_plus_value.setBackgroundResource(R.mipmap.plus_main_earnings);
                                tv_plus_hint.setVisibility(View.GONE);
                                tv_plus_wait.setVisibility(View.GONE);
                            }

                            /**
                             *   对应股东排序
                             */
                            int shareholderIdx = plusUserInfo.getShareholderIdx();
                            // A positive index shows the rank, so 3 shows "No.3". Zero or a
                            // negative index hides the rank row, and for members it shows
                            // iv_plus_icon instead.
                            if (shareholderIdx > 0) {
                                llRanking.setVisibility(View.VISIBLE);
                                tvRanking.setText("No." + shareholderIdx);
                            } else {
                                llRanking.setVisibility(View.GONE);
                                if (isPlus == 1) {
                                    iv_plus_icon.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(int status, String msg) {
                        // Business errors show the server's message as a toast.
                        CommonUtils.toast(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own handling runs first, then the exception message is
                        // shown as a toast.
                        super.onError(e);
                        CommonUtils.toast(e.getMessage());
                    }
                });
    }

    /**
     * Maps grade 0 to 18 to a progress percentage. For example, grade 10 gives 50 and grade 18
     * gives 100. Grades 0 to 2, and any grade outside 0 to 18, give 0.
     */
    private int dealChargeProgress(long grade) {
        int progress = 0;
        if (grade == 0) {
            progress = 0;
        } else if (grade == 1) {
            progress = 0;
        } else if (grade == 2) {
            progress = 0;
        } else if (grade == 3) {
            progress = 9;
        } else if (grade == 4) {
            progress = 15;
        } else if (grade == 5) {
            progress = 23;
        } else if (grade == 6) {
            progress = 26;
        } else if (grade == 7) {
            progress = 32;
        } else if (grade == 8) {
            progress = 40;
        } else if (grade == 9) {
            progress = 43;
        } else if (grade == 10) {
            progress = 50;
        } else if (grade == 11) {
            progress = 59;
        } else if (grade == 12) {
            progress = 67;
        } else if (grade == 13) {
            progress = 74;
        } else if (grade == 14) {
            progress = 77;
        } else if (grade == 15) {
            progress = 82;
        } else if (grade == 16) {
            progress = 90;
        } else if (grade == 17) {
            progress = 92;

        } else if (grade == 18) {
            progress = 100;
        }
        return progress;
    }

    /**
     * Maps grade 0 to 7 to a title. Grades 0 and 1, and any grade outside 0 to 7, keep the default
     * "达人冲锋".
     */
    private String dealChargeTitle(int grade) {
        String title = "达人冲锋";
        switch (grade) {
            case 0:
                title = "达人冲锋";
                break;
            case 1:
                title = "达人冲锋";
                break;
            case 2:
                title = "银牌冲锋";
                break;
            case 3:
                title = "金牌冲锋";
                break;
            case 4:
                title = "明珠冲锋";
                break;
            case 5:
                title = "银钻冲锋";
                break;
            case 6:
                title = "金钻冲锋";
                break;
            case 7:
                title = "皇冠冲锋";
                break;
        }

        return title;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only runs when the fragment becomes visible again after a hide. It refetches the info
        // and reapplies the light status bar, as on first creation.
        if (!hidden) {
            Logger.e("Me onHiddenChanged");
            getPlusUserInfo();
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }
}
