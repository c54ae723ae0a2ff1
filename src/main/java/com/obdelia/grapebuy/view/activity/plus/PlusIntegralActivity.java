/*
 * Shows one user's PLUS integral page: a header with portrait, name, code, shareholder rank or
 * PLUS icon and area mark, the integral period, and a ranking list. getPlusIntegral fetches a
 * single PlusIntegral for targetUserId and fills all of these parts from it. It runs once in
 * onCreate and again on each pull-to-refresh. The ranking is not paged, so each response replaces
 * the whole list.
 */
package com.obdelia.grapebuy.view.activity.plus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.PlusApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.PlusIntegral;
import com.obdelia.grapebuy.bean.PlusIntegralList;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

/**
 * PLUS integral, reached through "/plus/integral": the target user's header, the integral period and
 * the integral ranking of the period. Pulling reloads.
 */
@Route(path = "/plus/integral")
public class PlusIntegralActivity extends BaseBackActivity {

    /**
     * Whose integral is shown; 0 means the logged-in user.
     */
    @Autowired
    long targetUserId;
    /**
     * 是否直接进入积分记录页面
     */
    @Autowired
    boolean targetBoolean;

    @BindView(R.id.iv_plus_head)
    ImageView iv_plus_head;
    @BindView(R.id.plus_name_tv)
    TextView plus_name_tv;
    @BindView(R.id.tv_plus_id)
    TextView tv_plus_id;
    @BindView(R.id.ll_integral_honor_ranking)
    LinearLayout llRanking;
    @BindView(R.id.tv_integral_honor_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_plus_area)
    TextView tv_plus_area;
    @BindView(R.id.iv_plus_icon)
    ImageView iv_plus_icon;
    @BindView(R.id.tv_plus_integral_time)
    TextView tv_plus_integral_time;
    @BindView(R.id.refreshLayout_plus)
    SmartRefreshLayout refreshLayout_plus;
    @BindView(R.id.rv_plus)
    RecyclerView rv_plus;

    /**
     * Row adapter for the ranking. Each row's rank number is derived from the row's place in the
     * adapter data.
     */
    BaseQuickAdapter<PlusIntegralList, BaseViewHolder> mRankingAdapter;
    View mEmpty;
    /**
     * Shared by the header and the rows: the default head image stands in while loading and on
     * error, and the picture is cropped to a circle.
     */
    RequestOptions options = new RequestOptions()
            .error(R.mipmap.default_app_head)
            .placeholder(R.mipmap.default_app_head)
            .circleCrop();
    /**
     * Keeps at most two decimals and drops trailing zeros. For example, 12.5 shows as "12.5", 3.0
     * as "3" and 1.256 as "1.26".
     */
    DecimalFormat integralFormat = new DecimalFormat("0.##");

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_plus_integral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills targetUserId from the route extras before getPlusIntegral reads it.
        ARouter.getInstance().inject(this);
        initAdapter();
        getPlusIntegral();
    }

    @Override
    protected String setTitle() {
        return "积分营业额";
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

    private void initAdapter() {
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        mRankingAdapter = new BaseQuickAdapter<PlusIntegralList, BaseViewHolder>(R.layout.item_plus_integral) {
            @Override
            protected void convert(BaseViewHolder helper, PlusIntegralList item) {
                // The rank is indexOf(item) + 1, so the first entry in the data shows 1, the
                // second shows 2, and so on.
                helper.setText(R.id.tv_plus_integral_rank, String.valueOf(getData().indexOf(item) + 1))
                        .setText(R.id.tv_plus_integral_name, item.getNickName())
                        .setText(R.id.tv_plus_integral_value, integralFormat.format(item.getIntegral()));
                ImageView head = helper.getView(R.id.iv_plus_integral_head);
                Glide.with(head).load(item.getPortrait()).apply(options).into(head);
            }
        };
        rv_plus.setLayoutManager(new LinearLayoutManager(this));
        rv_plus.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRankingAdapter.bindToRecyclerView(rv_plus);
        // A pull reloads the header, the period and the ranking together.
        refreshLayout_plus.setOnRefreshListener(refreshLayout -> getPlusIntegral());
    }

    private void getPlusIntegral() {
        RetrofitFactoryNew.getInstance(PlusApi.class)
                .getPlusUserIntegral(targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (refreshLayout_plus != null) {
                        refreshLayout_plus.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<PlusIntegral>() {
                    @Override
                    protected void onHandleSuccess(PlusIntegral plusIntegral, String msg) {
                        // A null result leaves the page as it was.
                        if (plusIntegral == null) return;
                        Glide.with(iv_plus_head)
                                .load(plusIntegral.getPortrait())
                                .apply(options)
                                .into(iv_plus_head);
                        plus_name_tv.setText(plusIntegral.getNickName());
                        tv_plus_id.setText(plusIntegral.getUserCode() + "");
                        int shareholderIdx = plusIntegral.getShareholderIdx();
                        // A positive shareholder index shows "No." plus the index (3 gives "No.3")
                        // and hides the PLUS icon. Otherwise the icon shows only when isPlus()
                        // returns 1.
                        if (shareholderIdx > 0) {
                            llRanking.setVisibility(View.VISIBLE);
                            tvRanking.setText("No." + shareholderIdx);
                            iv_plus_icon.setVisibility(View.GONE);
                        } else {
                            llRanking.setVisibility(View.GONE);
                            iv_plus_icon.setVisibility(plusIntegral.isPlus() == 1 ? View.VISIBLE : View.GONE);
                        }
                        // Level 0 hides the mark but keeps its space. Levels 1 to 3 show 省, 市 or
                        // 区. Any other value leaves the view as it was.
                        switch (plusIntegral.getAgentLevel()) {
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
                        // The period text comes from the plus_integral_period string filled with
                        // the start and end dates.
                        tv_plus_integral_time.setText(getString(R.string.plus_integral_period,
                                plusIntegral.getStartDate(), plusIntegral.getEndDate()));
                        mRankingAdapter.setNewData(plusIntegral.getRankingList());
                        // The empty view appears only when the ranking list is null or empty.
                        if (plusIntegral.getRankingList() == null || plusIntegral.getRankingList().isEmpty()) {
                            mRankingAdapter.setEmptyView(mEmpty);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // On error only a toast appears, and the current content stays.
                        toast(msg);
                    }
                });
    }
}
