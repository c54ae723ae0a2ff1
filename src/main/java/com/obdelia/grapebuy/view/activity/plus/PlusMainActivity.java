/*
 * Shows the PLUS centre screen behind the /plus/main route. onCreate fetches the user's PLUS info
 * once, and the success callback fills the header, the four earnings amounts, and the background
 * and hints that depend on membership state. The fetched info is also kept in mUserInfo, which the
 * click handler reads to choose between two stockholder routes, so that tile does nothing until
 * the request has succeeded. The other tiles navigate by route directly, and one of them depends
 * on the app-wide MyApplication.mUserInitParams. Network work runs on the IO scheduler, and view
 * updates happen on the main thread.
 */
package com.obdelia.grapebuy.view.activity.plus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.PlusApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.application.MyApplication;
import com.obdelia.grapebuy.bean.PlusUserInfo;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.MoneyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/plus/main")
public class PlusMainActivity extends BaseBackActivity {
    @BindView(R.id.iv_plus_head)
    ImageView iv_plus_head;
    @BindView(R.id.plus_name_tv)
    TextView plus_name_tv;
    @BindView(R.id.tv_plus_id)
    TextView tv_plus_id;
    @BindView(R.id.tv_plus_area)
    TextView tv_plus_area;
    @BindView(R.id.tv_plus_hint)
    TextView tv_plus_hint;
    @BindView(R.id.tv_plus_all_earnings)
    TextView tv_plus_all_earnings;
    @BindView(R.id.tv_plus_main_1)
    TextView tv_plus_main_1;
    @BindView(R.id.tv_plus_main_2)
    TextView tv_plus_main_2;
    @BindView(R.id.tv_plus_main_3)
    TextView tv_plus_main_3;
    @BindView(R.id.tv_plus_wait)
    TextView tv_plus_wait;
    @BindView(R.id.cl_plus_value)
    ConstraintLayout cl_plus_value;
    /**
     * Null until the first successful response; it is written only in onHandleSuccess and read by
     * the second tile's click branch.
     */
    private PlusUserInfo mUserInfo;

    public static final String ID = "id";

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the screen calls PlusApi directly.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_plus_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Issued once per creation and never refreshed here, so the shown figures are those from
        // when the screen opened.
        getPlusUserInfo();
    }

    @Override
    protected String setTitle() {
        return "PLUS中心";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    public boolean isTranStatusbar() {        //是否将导航栏透明化（使得沉浸式状态栏生效）
        return true;
    }

    @Override
    protected int getStatusBarView() {        //提供脱离系统的状态栏View的id，以适配非全屏模式下的沉浸式状态栏
        return R.id.statusBarView;
    }

    @OnClick({R.id.ll_plus_main_item1, R.id.ll_plus_main_item2, R.id.ll_plus_main_item3, R.id.ll_plus_main_item4})
    public void onViewClicked(View view) {
        // Handles the four tile ids bound by @OnClick; any other id falls through without effect.
        switch (view.getId()) {
            case R.id.ll_plus_main_item1:
                ARouter.getInstance().build("/plus/me").navigation();
                break;
            case R.id.ll_plus_main_item2:
                // user info not loaded yet
                if (mUserInfo == null) {
                    break;
                }
                // isPlus returns an int: 0 opens the plan route, 1 opens the dividend route, and
                // any other value leaves the click without effect.
                int plus = mUserInfo.isPlus();
                if (plus == 0) {
                    ARouter.getInstance().build("/plus/stockholder/plan").navigation();
                } else if (plus == 1) {
                    ARouter.getInstance().build("/plus/stockholder/dividend").navigation();
                }
                break;
            case R.id.ll_plus_main_item3:
                ARouter.getInstance().build("/plus/integral").navigation();
                break;
            case R.id.ll_plus_main_item4:
                // Without the app-wide init params this tile does nothing. When they are present,
                // the order list URL is passed to the browser route as the "url" extra with a
                // slide transition.
                if (MyApplication.mUserInitParams != null) {
                    ARouter.getInstance().build("/browser/detail")
                            .withString("url", MyApplication.mUserInitParams.getPutaoShop().getOrderListUrl())
                            .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                            .navigation();
                }
                break;
        }
    }

    private void getPlusUserInfo() {
        // Subscribes on the IO scheduler and observes on the main thread, so the callbacks below
        // can touch views directly.
        RetrofitFactoryNew.getInstance(PlusApi.class).
                getPlusUserInfo().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<PlusUserInfo>() {
                    @Override
                    protected void onHandleSuccess(PlusUserInfo plusUserInfo, String msg) {
                        // A null payload leaves the screen in its layout state and mUserInfo
                        // unset.
                        if (plusUserInfo == null) return;
                        try {
                            // Stored before any view work, so the second tile works even if a
                            // later step in this block throws.
                            PlusMainActivity.this.mUserInfo = plusUserInfo;
                            // The default head image shows while the portrait loads and replaces
                            // it if loading fails, and the result is cropped to a circle.
                            RequestOptions options = new RequestOptions()
                                    .error(R.mipmap.default_app_head)
                                    .placeholder(R.mipmap.default_app_head)
                                    .circleCrop();
                            Glide.with(iv_plus_head)
                                    .load(plusUserInfo.getPortrait())
                                    .apply(options)
                                    .into(iv_plus_head);
                            plus_name_tv.setText(plusUserInfo.getNickName());
                            // Concatenating with "" turns the user code into a String for setText.
                            tv_plus_id.setText(plusUserInfo.getUserCode() + "");
                            // Levels 1 to 3 show a one-character region label. Level 0 hides the
                            // label but keeps its space (INVISIBLE). Any other level leaves the
                            // label in its current state.
                            switch (plusUserInfo.getAgentLevel()) {
                                case 0:
                                    tv_plus_area.setVisibility(View.INVISIBLE);
                                    break;
                                case 1:
                                    tv_plus_area.setVisibility(View.VISIBLE);
                                    tv_plus_area.setText("省");
                                    break;
                                case 2:
                                    tv_plus_area.setVisibility(View.VISIBLE);
                                    tv_plus_area.setText("市");
                                    break;
                                case 3:
                                    tv_plus_area.setVisibility(View.VISIBLE);
                                    tv_plus_area.setText("区");
                                    break;
                            }
                            // Each of the four amounts is shown as whatever
                            // MoneyUtils.calculateMoneyTwo returns, not as the raw value from the
                            // response.
                            String total = MoneyUtils.calculateMoneyTwo(plusUserInfo.getTotalProfit());
                            tv_plus_all_earnings.setText(total);

                            String share = MoneyUtils.calculateMoneyTwo(plusUserInfo.getShareProfit());
                            tv_plus_main_1.setText(share);

                            String bonus = MoneyUtils.calculateMoneyTwo(plusUserInfo.getBonusProfit());
                            tv_plus_main_2.setText(bonus);

                            String other = MoneyUtils.calculateMoneyTwo(plusUserInfo.getOtherProfit());
                            tv_plus_main_3.setText(other);
                            // For 0, the non-member background and both hint texts are shown. For
                            // 1, the member background is used and the hints are removed from
                            // layout (GONE). Other values change neither.
                            int plus = plusUserInfo.isPlus();
                            if (plus == 0) {
                                cl_plus_value.setBackgroundResource(R.mipmap.plus_main_earnings_no);
                                tv_plus_hint.setVisibility(View.VISIBLE);
                                tv_plus_wait.setVisibility(View.VISIBLE);
                            } else if (plus == 1) {
                                cl_plus_value.setBackgroundResource(R.mipmap.plus_main_earnings);
                                tv_plus_hint.setVisibility(View.GONE);
                                tv_plus_wait.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any exception aborts the rest of this update and is only printed, so
                            // earlier views may be filled while later ones keep their layout
                            // values.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Server-reported failures appear only as a toast of the message, and
                        // mUserInfo stays null.
                        toast(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the throwable's message is toasted.
                        super.onError(e);
                        toast(e.getMessage());
                    }
                });
    }
}
