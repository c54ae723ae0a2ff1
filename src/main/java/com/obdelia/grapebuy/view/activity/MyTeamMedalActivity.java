/*
 * Shows how many team members hold each of seven medal grades and opens the member list for a
 * grade when its row is tapped. onCreate sets up a title-bar button that opens a bundled HTML
 * page, then fetches the statistics once. The success callback stores the seven counts in fields
 * that the click handler reads. A tap that comes before the response, or after a failed one, or on
 * a grade whose count is zero, does nothing.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.TeamApi;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.bean.MedalsStatisticsBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*
 *勋章团队
 */
@Route(path = "/me/my_team_medal")
public class MyTeamMedalActivity extends BaseBackActivity {
    public static final String ID = "id";
    @BindView(R.id.tv_team_medal_1)
    TextView tv_team_medal_1;
    @BindView(R.id.tv_team_medal_2)
    TextView tv_team_medal_2;
    @BindView(R.id.tv_team_medal_3)
    TextView tv_team_medal_3;
    @BindView(R.id.tv_team_medal_4)
    TextView tv_team_medal_4;
    @BindView(R.id.tv_team_medal_5)
    TextView tv_team_medal_5;
    @BindView(R.id.tv_team_medal_6)
    TextView tv_team_medal_6;
    @BindView(R.id.tv_team_medal_7)
    TextView tv_team_medal_7;

    /**
     * Counts per grade stay zero until the statistics response sets them, and back() ignores taps
     * while a count is zero.
     */
    private long medalNumber1;
    private long medalNumber2;
    private long medalNumber3;
    private long medalNumber4;
    private long medalNumber5;
    private long medalNumber6;
    private long medalNumber7;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_team_medal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu button is looked up by id rather than bound, and it gets its label, color and
        // click action before it is made visible.
        Button btn_menu= findViewById(R.id.btn_menu);
        btn_menu.setText("勋章体系");
        btn_menu.setTextColor(getResources().getColor(R.color.color_666666));
        btn_menu.setVisibility(View.VISIBLE);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the browser route on a page packed in the app's assets, with a slide-in
                // transition.
                ARouter.getInstance().build("/browser/detail")
                        .withString("url", "file:///android_asset/medalsystem.html")
                        .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                        .navigation();
            }
        });
        initAdapter();
        getTeamInfo();
    }

    @Override
    protected String setTitle() {
        return "勋章团队";
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }

    private void initAdapter() {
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
     * Makes a single request with no paging and no refresh, so the counts change only when the
     * activity is created.
     */
    private void getTeamInfo() {
        RetrofitFactoryNew.getInstance(TeamApi.class)
                .getMedalsStatistics()
                .subscribeOn(Schedulers.io())
                .doFinally(() -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MedalsStatisticsBean>() {
                    @Override
                    protected void onHandleSuccess(MedalsStatisticsBean teamBean, String msg) {
                        // A null result leaves every count at zero and every text as the layout
                        // set it.
                        if (teamBean == null) {
                            return;
                        }
                        // All seven counts are stored before any text is set, so the click handler
                        // can use them even if a later setText fails.
                        try {
                            medalNumber1 = teamBean.getType1Count();
                            medalNumber2 = teamBean.getType2Count();
                            medalNumber3 = teamBean.getType3Count();
                            medalNumber4 = teamBean.getType4Count();
                            medalNumber5 = teamBean.getType5Count();
                            medalNumber6 = teamBean.getType6Count();
                            medalNumber7 = teamBean.getType7Count();
                            // A count of zero or less keeps the layout's default text: type3Count
                            // 0 leaves tv_team_medal_3 as it was, while 4 shows "4人".
                            if (medalNumber1 > 0) {
                                tv_team_medal_1.setText(medalNumber1 + "人");
                            }
                            if (medalNumber2 > 0) {
                                tv_team_medal_2.setText(medalNumber2 + "人");
                            }
                            if (medalNumber3 > 0) {
                                tv_team_medal_3.setText(medalNumber3 + "人");
                            }
                            if (medalNumber4 > 0) {
                                tv_team_medal_4.setText(medalNumber4 + "人");
                            }
                            if (medalNumber5 > 0) {
                                tv_team_medal_5.setText(medalNumber5 + "人");
                            }
                            if (medalNumber6 > 0) {
                                tv_team_medal_6.setText(medalNumber6 + "人");
                            }
                            if (medalNumber7 > 0) {
                                tv_team_medal_7.setText(medalNumber7 + "人");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A server error is ignored, so all counts stay zero and every row tap is
                    // ignored.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base handling runs; no count or text changes.
                        super.onError(e);
                    }
                });
    }

    /**
     * Each of the seven rows maps to its grade number. For example, tapping ll_team_medal_5 while
     * medalNumber5 is 3 opens the member list with medal_grade 5, and a zero count returns without
     * navigating.
     */
    @OnClick({R.id.ll_team_medal_1, R.id.ll_team_medal_2, R.id.ll_team_medal_3, R.id.ll_team_medal_4, R.id.ll_team_medal_5, R.id.ll_team_medal_6, R.id.ll_team_medal_7})
    public void back(View view) {
        switch (view.getId()) {
            case R.id.ll_team_medal_1:
                if (medalNumber1 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member")
                        .withInt("medal_grade", 1)
                        .navigation();
                break;
            case R.id.ll_team_medal_2:
                if (medalNumber2 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member")
                        .withInt("medal_grade", 2)
                        .navigation();
                break;
            case R.id.ll_team_medal_3:
                if (medalNumber3 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member")
                        .withInt("medal_grade", 3)
                        .navigation();
                break;
            case R.id.ll_team_medal_4:
                if (medalNumber4 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member")
                        .withInt("medal_grade", 4)
                        .navigation();
                break;
            case R.id.ll_team_medal_5:
                if (medalNumber5 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member")
                        .withInt("medal_grade", 5)
                        .navigation();
                break;
            case R.id.ll_team_medal_6:
                if (medalNumber6 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member")
                        .withInt("medal_grade", 6)
                        .navigation();
                break;
            case R.id.ll_team_medal_7:
                if (medalNumber7 == 0) {
                    return;
                }
                ARouter.getInstance().build("/me/my_team_medal_member")
                        .withInt("medal_grade", 7)
                        .navigation();
                break;
        }
    }
}
