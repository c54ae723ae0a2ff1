/*
 * Shows the honorary stockholder dividend screen behind the /plus/stockholder/dividend route,
 * which is one of the two targets the PLUS centre chooses between. onCreate requests the
 * stockholder info once. On success, the callback stores it and fills the header, the ranking
 * badge, the weekly task value and the region label on the main thread. Server and stream errors
 * are reported as toasts, and nothing retries.
 */
package com.obdelia.grapebuy.view.activity.plus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.PlusApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.PlusStockholderInfo;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.MoneyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/plus/stockholder/dividend")
public class PlusStockholderDividendActivity extends BaseBackActivity {
    public static final String ID = "id";
    @BindView(R.id.iv_plus_head)
    ImageView iv_plus_head;
    @BindView(R.id.ll_integral_honor_ranking)
    LinearLayout llRanking;
    @BindView(R.id.tv_integral_honor_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_plus_area)
    TextView tv_plus_area;
    @BindView(R.id.plus_name_tv)
    TextView plus_name_tv;
    @BindView(R.id.tv_plus_id)
    TextView tv_plus_id;
    @BindView(R.id.tv_plus_task)
    TextView tv_plus_task;
    PlusStockholderInfo mPlusStockholderInfo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_plus_stockholder_dividend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Requested once per creation with no refresh path, so the screen reflects the data as it
        // was when the screen opened.
        getPlusStockholder();
    }

    @Override
    protected String setTitle() {
        return "荣誉股东分红计划";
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

    private void getPlusStockholder() {
        // Subscribes on the IO scheduler and observes on the main thread, so the callbacks can
        // update views directly.
        RetrofitFactoryNew.getInstance(PlusApi.class).
                getPlusStockholder().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<PlusStockholderInfo>() {
                    @Override
                    protected void onHandleSuccess(PlusStockholderInfo plusStockholderInfo, String msg) {
                        // On a null payload nothing is stored or shown, and the views keep their
                        // layout defaults.
                        if (plusStockholderInfo == null) return;
                        try {
                            mPlusStockholderInfo = plusStockholderInfo;
                            // The default head image is used while loading and on failure, and the
                            // portrait is cropped to a circle.
                            RequestOptions options = new RequestOptions()
                                    .error(R.mipmap.default_app_head)
                                    .placeholder(R.mipmap.default_app_head)
                                    .circleCrop();
                            Glide.with(iv_plus_head)
                                    .load(plusStockholderInfo.getPortrait())
                                    .apply(options)
                                    .into(iv_plus_head);
                            plus_name_tv.setText(plusStockholderInfo.getNickName());
                            tv_plus_id.setText(plusStockholderInfo.getUserCode() + "");
                            // A positive index shows the ranking row as "No." followed by the
                            // index, so 3 gives "No.3". Zero or a negative index hides the row
                            // entirely with GONE.
                            int shareholderIdx = plusStockholderInfo.getShareholderIdx();
                            if (shareholderIdx > 0) {
                                llRanking.setVisibility(View.VISIBLE);
                                tvRanking.setText("No." + shareholderIdx);
                            } else {
                                llRanking.setVisibility(View.GONE);
                            }
                            // weekTaskVal is in fen, shown in yuan like every other amount.
                            tv_plus_task.setText(MoneyUtils.calculateMoneyTwo(plusStockholderInfo.getWeekTaskVal()));
                            // Level 0 hides the region label but keeps its space. Levels 1 to 3
                            // show a one-character label. Other levels leave the label as it was.
                            switch (plusStockholderInfo.getAgentLevel()) {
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
                        } catch (Exception e) {
                            // An exception in any step stops the remaining updates and is only
                            // printed, so views set earlier in the block keep their new values.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Server-side failures show only a toast, and the screen keeps its layout
                        // defaults.
                        toast(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs before the message is toasted.
                        super.onError(e);
                        toast(e.getMessage());
                    }
                });
    }

}
