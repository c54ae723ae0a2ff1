package com.obdelia.grapebuy.view.activity.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.CouponApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.NoticeMsgBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.single.NoticeSingle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/notification/msg/income")
public class NoticeIncomeActivity extends BaseBackActivity {

	public static final String ID = "id";

	BaseQuickAdapter mMyTeamAdapter;
	List<NoticeMsgBean> mDatas=new ArrayList<>();
	@BindView(R.id.rv)
	RecyclerView mRv;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	View mEmpty;
	View mLoading;
	int mLastPage=0;
	int limit=10;

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_base_recycler_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ARouter.getInstance().inject(this);
		initAdapter();
		getTeamInfo(true);
	}


	@Override
	protected String setTitle() {
		return "收益通知";
	}

	@Override
	protected void onBack() {
		onBackPressed();
	}

	private void initAdapter(){

		mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty, null, false);
		mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
		mMyTeamAdapter = new BaseQuickAdapter<NoticeMsgBean, BaseViewHolder>(R.layout.item_notice_income) {
			@Override
			protected void convert(BaseViewHolder helper, NoticeMsgBean item) {
				helper.setText(R.id.tv_notice_income_time,item.getPublishDateStr());
				helper.setText(R.id.tv_notice_income_title,item.getTitle());
				String contents=item.getContents();
				TextView tv=helper.getView(R.id.tv_notice_income_msg);
				if(TextUtils.isEmpty(contents)){
					tv.setVisibility(View.GONE);
				}else{
					tv.setVisibility(View.VISIBLE);
					tv.setText(contents);
				}
				contents=item.getTags();
				tv=helper.getView(R.id.title_tv_plus);
				if(TextUtils.isEmpty(contents)){
					tv.setVisibility(View.GONE);
				}else{
					tv.setVisibility(View.VISIBLE);
					tv.setText(contents);
				}
			}
		};
		mRv.setLayoutManager(new LinearLayoutManager(this));
		mMyTeamAdapter.bindToRecyclerView(mRv);
		mMyTeamAdapter.setEmptyView(mLoading);
		mMyTeamAdapter.setHeaderFooterEmpty(true, true);
		mMyTeamAdapter.setFooterViewAsFlow(false);

		mMyTeamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				getTeamInfo(false);
			}
		}, mRv);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				getTeamInfo(true);
			}
		});
	}

	@Override
	public boolean isTranStatusbar() {
		return true;
	}

	@Override
	protected int getStatusBarView() {
		return R.id.statusBarView;
	}

	private void getTeamInfo(boolean isRefresh) {

		if (isRefresh){
			mLastPage=0;
		}else{
			mLastPage+=limit;
		}
		RetrofitFactoryNew.getInstance(CouponApi.class).getNoticesMsg(2,mLastPage,limit)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> {
					if (mRefreshLayout != null) {
						mRefreshLayout.finishRefresh();
					}
				}).subscribe(new BaseObserver<List<NoticeMsgBean>>() {

			@Override
			protected void onHandleSuccess(List<NoticeMsgBean> teamBean, String msg) {
				if (teamBean == null) {
					return;
				}
				try {
					if (isRefresh){
						if (teamBean.size() == 0) {
							mMyTeamAdapter.setNewData(null);
							mMyTeamAdapter.setEmptyView(mEmpty);
						} else {
							mMyTeamAdapter.setNewData(teamBean);
							mMyTeamAdapter.notifyItemChanged(0);
							mDatas.clear();
							mDatas.addAll(teamBean);
							if(teamBean.size()<limit){
								mMyTeamAdapter.loadMoreEnd();
							}
						}
					}else{
						mMyTeamAdapter.addData(teamBean);
						mMyTeamAdapter.loadMoreComplete();
						mDatas.addAll(teamBean);
						if(teamBean!=null&&teamBean.size()<limit){
							mMyTeamAdapter.loadMoreEnd();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					mMyTeamAdapter.setNewData(null);
					mMyTeamAdapter.setEmptyView(mEmpty);
				}
			}

			@Override
			protected void onHandleError(int code, String msg) {
				if (!isRefresh) {
					mLastPage -= limit;
					mMyTeamAdapter.loadMoreFail();
					return;
				}
				mMyTeamAdapter.setNewData(null);
				mMyTeamAdapter.setEmptyView(mEmpty);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				if (!isRefresh) return;
				mMyTeamAdapter.setNewData(null);
				mMyTeamAdapter.setEmptyView(mEmpty);

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NoticeSingle.getInstance().getUnreadMsg(false);
	}
}
