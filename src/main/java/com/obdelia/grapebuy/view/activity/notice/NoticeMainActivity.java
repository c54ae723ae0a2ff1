package com.obdelia.grapebuy.view.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.CouponApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.NoticeUnreadBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/notification/main")
public class NoticeMainActivity extends BaseBackActivity {

	public static final String ID = "id";


	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_notice_main;
	}

	@BindView(R.id.tv_notice_team)
	TextView tv_notice_team;
	@BindView(R.id.view_notice_team)
	View view_notice_team;

	@BindView(R.id.tv_notice_income)
	TextView tv_notice_income;
	@BindView(R.id.view_notice_income)
	View view_notice_incmoe;

	@BindView(R.id.tv_notice_system)
	TextView tv_notice_system;
	@BindView(R.id.view_notice_system)
	View view_notice_system;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();
		getUnreadMsg();
	}

	@Override
	protected String setTitle() {
		return "消息";
	}

	@Override
	protected void onBack() {
		onBackPressed();
	}

	private void initAdapter(){


	}

	@Override
	public boolean isTranStatusbar() {
		return true;
	}

	@Override
	protected int getStatusBarView() {
		return R.id.statusBarView;
	}

	private void getUnreadMsg() {
		RetrofitFactoryNew.getInstance(CouponApi.class).getUnreadMsg()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<NoticeUnreadBean>() {

			@Override
			protected void onHandleSuccess(NoticeUnreadBean unreadBean, String msg) {
				if (unreadBean == null) {
					return;
				}
				try {
					long teams=unreadBean.getTeamNoticeCount();
					long systems=unreadBean.getSysNoticeCount();
					long incomes=unreadBean.getProfitNoticeCount();
					if(incomes>0||systems>0||teams>0){
						LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("message_change_add"));
					}else{
						LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("message_change_remove"));
					}
					if(teams>0){
						String team=String.format("您有%d条团队消息未读",teams);
						tv_notice_team.setText(team);
						view_notice_team.setVisibility(View.VISIBLE);
					}else{
						tv_notice_team.setText("暂无新信息");
						view_notice_team.setVisibility(View.GONE);
					}
					if(systems>0){
						String system=String.format("您有%d条通知未读",systems);
						tv_notice_system.setText(system);
						view_notice_system.setVisibility(View.VISIBLE);
					}else{
						tv_notice_system.setText("暂无新信息");
						view_notice_system.setVisibility(View.GONE);
					}

					if(incomes>0){
						String income=String.format("您有%d笔新的收益",incomes);
						tv_notice_income.setText(income);
						view_notice_incmoe.setVisibility(View.VISIBLE);
					}else{
						tv_notice_income.setText("暂无新信息");
						view_notice_incmoe.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void onHandleError(int code, String msg) {
				toast(msg);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				toast(e.getMessage());
			}
		});
	}


	@OnClick({R.id.ll_notice_main_income, R.id.ll_notice_main_team, R.id.ll_notice_main_system})
	public void back(View view) {
		switch (view.getId()) {
			case R.id.ll_notice_main_team:
				ARouter.getInstance().build("/notification/msg/team").navigation();
				break;
			case R.id.ll_notice_main_income:
				ARouter.getInstance().build("/notification/msg/income").navigation();
				break;
			case R.id.ll_notice_main_system:
				ARouter.getInstance().build("/notification/msg/system").navigation();
				break;
		}
	}

}
