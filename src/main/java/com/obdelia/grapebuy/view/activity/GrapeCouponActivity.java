/*
 * Lists the user's coupons as expandable rows. onCreate binds GrapeCouponAdapter with a loading
 * placeholder, fetches getCollections from CouponApi on an io thread, and on the main thread wraps
 * each coupon in a title entry holding one content entry. An empty result or a failed request
 * swaps the prepared empty view in for the loading one.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.GrapeCouponAdapter;
import com.obdelia.grapebuy.api.CouponApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.CouponBean;
import com.obdelia.grapebuy.bean.CouponContentBean;
import com.obdelia.grapebuy.bean.CouponTitleExpandBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的葡萄券: each coupon is a row showing its status; tapping it shows how it was got and its state.
 */
@Route(path = "/me/grape_coupon")
public class GrapeCouponActivity extends BaseBackActivity {
    GrapeCouponAdapter mAdapter;
    View mEmpty;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_grape_coupon;
    }

    @Override
    protected String setTitle() {
        return "我的葡萄券";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GrapeCouponAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(rv);
        // Inflated once up front and held until the request ends, when it replaces the loading
        // view.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
        // The loading view shows while the list is empty, that is, until the first response
        // arrives.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false));
        RetrofitFactory.getInstance(CouponApi.class).getCollections()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CouponBean>>() {
                    @Override
                    protected void onHandleSuccess(List<CouponBean> coupons, String msg) {
                        List<MultiItemEntity> list = new ArrayList<>();
                        if (coupons != null) {
                            for (CouponBean coupon : coupons) {
                                // Each title carries the coupon's status and exactly one sub item,
                                // so expanding a row reveals only that coupon; three coupons give
                                // three titles.
                                CouponTitleExpandBean title = new CouponTitleExpandBean(coupon.getStatus());
                                title.addSubItem(new CouponContentBean(coupon));
                                list.add(title);
                            }
                        }
                        // setNewData replaces the list even when it is empty, so a null response
                        // leaves no rows.
                        mAdapter.setNewData(list);
                        // Only an empty result needs mEmpty; otherwise the rows show instead of
                        // any empty view.
                        if (list.isEmpty()) {
                            mAdapter.setEmptyView(mEmpty);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        toast(msg);
                        // On failure the list stays empty, so setting mEmpty replaces the loading
                        // view that would otherwise remain.
                        mAdapter.setEmptyView(mEmpty);
                    }
                });
    }
}
