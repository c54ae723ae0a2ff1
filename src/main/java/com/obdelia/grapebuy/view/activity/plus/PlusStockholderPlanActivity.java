/*
 * Shows the current user's honor-stockholder plan. onCreate injects route arguments and starts one
 * request for stockholder info, built from PlusApi through RetrofitFactoryNew. The request runs on
 * an IO thread and its result is handled on the main thread. There it fills the avatar, name,
 * code, agent-level label, two stock counts and two task progress rows in the bound view fields.
 * Errors are shown as toasts, and the fetched info is kept in mPlusStockholderInfo.
 */
package com.obdelia.grapebuy.view.activity.plus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.obdelia.grapebuy.bean.PlusStockholderList;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.widget.GradientProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Route(path = "/plus/stockholder/plan")
public class PlusStockholderPlanActivity extends BaseBackActivity {

    public static final String ID = "id";
    @BindView(R.id.iv_plus_head)
    ImageView iv_plus_head;
    @BindView(R.id.plus_name_tv)
    TextView plus_name_tv;
    @BindView(R.id.tv_plus_id)
    TextView tv_plus_id;
    @BindView(R.id.tv_plus_area)
    TextView tv_plus_area;
    @BindView(R.id.iv_plus_icon)
    ImageView iv_plus_icon;
    @BindView(R.id.tv_plus_stock1)
    TextView tv_plus_stock1;
    @BindView(R.id.tv_plus_stock2)
    TextView tv_plus_stock2;
    @BindView(R.id.cl_charge1)
    ConstraintLayout cl_charge1;
    @BindView(R.id.tv_charge1)
    TextView tv_charge1;
    @BindView(R.id.gpb_charge1)
    GradientProgressBar gpb_charge1;
    @BindView(R.id.tv_progress1)
    TextView tv_progress1;
    @BindView(R.id.cl_charge2)
    ConstraintLayout cl_charge2;
    @BindView(R.id.tv_charge2)
    TextView tv_charge2;
    @BindView(R.id.gpb_charge2)
    GradientProgressBar gpb_charge2;
    @BindView(R.id.tv_progress2)
    TextView tv_progress2;


    /**
     * Set only when the server returns a non-null body, before any view is filled.
     */
    PlusStockholderInfo mPlusStockholderInfo;

    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter; the network call is made directly in getPlusStockholder.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // This layout must contain every id the view binder looks up, or binding throws.
        return R.layout.activity_plus_stockholder_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);
        // Called once per onCreate, so the data loads once for each activity instance.
        getPlusStockholder();
    }

    @Override
    protected String setTitle() {
        return "荣誉股东计划";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    public boolean isTranStatusbar() {
        return true;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    /**
     * Subscribes on Schedulers.io for the call and observes on the main thread, because the
     * success handler writes straight into views.
     */
    private void getPlusStockholder() {
        PlusApi mPlusApi = RetrofitFactoryNew.getInstance(PlusApi.class);
        mPlusApi.getPlusStockholder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PlusStockholderInfo>() {

                    @Override
                    protected void onHandleSuccess(PlusStockholderInfo mPlusStockholderInfo, String msg) {
                        // An empty body leaves every view as the layout defined it.
                        if (mPlusStockholderInfo == null) {
                            return;
                        }
                        // Any exception while filling views is printed and stops rendering at that
                        // point, so views after the failing step keep their previous content.
                        try {
                            PlusStockholderPlanActivity.this.mPlusStockholderInfo = mPlusStockholderInfo;
                            // The same default head image serves as placeholder and error image,
                            // and the avatar is cropped to a circle.
                            RequestOptions options = new RequestOptions()
                                    .error(R.mipmap.default_app_head)
                                    .placeholder(R.mipmap.default_app_head)
                                    .circleCrop();
                            Glide.with(iv_plus_head)
                                    .load(mPlusStockholderInfo.getPortrait())
                                    .apply(options)
                                    .into(iv_plus_head);
                            plus_name_tv.setText(mPlusStockholderInfo.getNickName());
                            // Appending "" passes a string to setText; a bare int would be read as
                            // a string resource id.
                            tv_plus_id.setText(mPlusStockholderInfo.getUserCode() + "");
                            // Level 0 hides the label but keeps its space (INVISIBLE). Levels 1, 2
                            // and 3 show it as province, city or district. Any other value leaves
                            // the label untouched.
                            switch (mPlusStockholderInfo.getAgentLevel()) {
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
                            long holderCount = mPlusStockholderInfo.getHolderCount();
                            long holderBlankCount = mPlusStockholderInfo.getHolderBlankCount();
                            tv_plus_stock1.setText(holderCount + "");
                            tv_plus_stock2.setText(holderBlankCount + "");
                            // The icon is revealed only after both counts have been written.
                            iv_plus_icon.setVisibility(View.VISIBLE);
                            List<PlusStockholderList> taskList = mPlusStockholderInfo.getTaskList();
                            // Both task rows need two entries: with none or only one task, neither
                            // row is filled and both keep their layout defaults.
                            if (taskList == null || taskList.size() < 2) {
                                return;
                            }
                            PlusStockholderList mPlusStockholderList = taskList.get(0);
                            tv_charge1.setText(mPlusStockholderList.getName());
                            long completedNeedCount = mPlusStockholderList.getCompletedNeedCount();
                            // The percentage uses integer division after widening to long. For
                            // example, 3 done of 8 gives 300 / 8 = 37. The result is not capped,
                            // so 12 of 10 gives 120. A need count of zero or less sets 0 instead
                            // of dividing.
                            if (completedNeedCount > 0) {
                                gpb_charge1.setMyProgress((int) (mPlusStockholderList.getCompletedCount() * 100L / completedNeedCount));
                            } else {
                                gpb_charge1.setMyProgress(0);
                            }
                            // The label shows raw counts, e.g. "3/8".
                            tv_progress1.setText(mPlusStockholderList.getCompletedCount() + "/" + mPlusStockholderList.getCompletedNeedCount());
                            mPlusStockholderList = taskList.get(1);
                            tv_charge2.setText(mPlusStockholderList.getName());
                            completedNeedCount = mPlusStockholderList.getCompletedNeedCount();
                            if (completedNeedCount > 0) {
                                // Same rule as the first row; the divisor is read again from the
                                // getter and equals completedNeedCount.
                                gpb_charge2.setMyProgress((int) (mPlusStockholderList.getCompletedCount() * 100L / mPlusStockholderList.getCompletedNeedCount()));
                            } else {
                                gpb_charge2.setMyProgress(0);
                            }
                            tv_progress2.setText(mPlusStockholderList.getCompletedCount() + "/" + mPlusStockholderList.getCompletedNeedCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Called for a server-side failure code; the server's message is shown
                        // as-is.
                        toast(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the exception message is shown.
                        super.onError(e);
                        toast(e.getMessage());
                    }
                });
    }
}
