/*
 * Shows the signed-in user's team screen: a header with the user's own profile and team counts,
 * and a member list filtered by three tabs. onCreate binds the list adapter and starts independent
 * requests for the profile, the tab-0 list and the team counts; each response fills its own views
 * on the main thread. One RecyclerView is shared by two adapters: initAdapter binds MyTeamAdapter
 * for the tab lists, and initLevelAdapter rebinds MyTeamLevelAdapter for a member's sub-list or a
 * search result. The clickRem flag links the row-click handler and the tab listener, so that
 * moving to tab 2 from a row does not reload that tab. Tapping a row fetches that member's details
 * and shows them in a reused MemberDialog.
 */
package com.obdelia.grapebuy.view.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.MyTeamAdapter;
import com.obdelia.grapebuy.adapter.MyTeamLevelAdapter;
import com.obdelia.grapebuy.api.AccountApi;
import com.obdelia.grapebuy.api.TeamApi;
import com.obdelia.grapebuy.base.BaseActivity;
import com.obdelia.grapebuy.bean.TeamMember;
import com.obdelia.grapebuy.bean.TeamMemberInfoBean;
import com.obdelia.grapebuy.bean.UserInfoBean;
import com.obdelia.grapebuy.bean.UserLevel1;
import com.obdelia.grapebuy.bean.UserLevelTeam;
import com.obdelia.grapebuy.bean.UserStatistics;
import com.obdelia.grapebuy.bean.UserTeamBean;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.BannerUtils;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.widget.MemberDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIColorHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen with ARouter under this path, so other screens open it by path rather than
 * by class.
 */
@Route(path = "/me/my_team")
public class MyTeamActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    public static final String ID = "id";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tab_myteam)
    QMUITabSegment tabSegment;
    @BindView(R.id.my_icon)
    ImageView myIcon;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.my_id)
    TextView myId;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_level)
    TextView myLevel;
    @BindView(R.id.sum_people_tv)
    TextView mSumPeopleTv;
    @BindView(R.id.et_team_search)
    EditText et_team_search;
    @BindView(R.id.tv_team_4)
    TextView tv_team_4;
    @BindView(R.id.tv_fan_all_count)
    TextView tvFanAllCount;
    @BindView(R.id.tv_all_number)
    TextView tv_all_number;
    @BindView(R.id.avart_iv)
    ImageView avartIv;
    @BindView(R.id.iv_me_head_medal)
    ImageView iv_me_head_medal;
    /**
     * Placeholders set as the bound adapter's empty view: mLoading while a request is pending, and
     * mEmpty when a result is empty or fails. Both are inflated again each time initAdapter or
     * initLevelAdapter runs, so every new adapter gets its own instances.
     */
    View mEmpty, mLoading;
    /**
     * Read once in onCreate from SPUtils under "user_id", with 0 when the key is absent.
     */
    int myUserId;
    /**
     * Initial backing list given to each MyTeamAdapter that initAdapter builds; responses arrive
     * through setNewData.
     */
    private List<TeamMember> mDatas = new ArrayList<>();
    /**
     * Initial backing list given to each MyTeamLevelAdapter that initLevelAdapter builds.
     */
    private List<UserLevelTeam> mLevelDatas = new ArrayList<>();
    /**
     * Counts the load-mores; getTeamType does not send it.
     */
    private int mPageNo = 0;
    private MyTeamAdapter mMyTeamAdapter;
    private MyTeamLevelAdapter mMyTeamAdapterLevel;
    private MemberDialog memberDialog;
    /**
     * Cached by getTeamQuantity and passed as an extra to the 15-day screen; it stays 0 until that
     * request succeeds.
     */
    private long userCountDay15Add;
    /**
     * Index of the selected tab (0, 1 or 2). It is also the type that refresh and load-more send
     * to getTeamType.
     */
    private int mCurrentPage = 0;
    /**
     * Set just before the row handler selects tab 2, and cleared by the tab listener on every
     * selection. It is true only when tab 2 was not already current, so a real tab change is
     * needed to consume it.
     */
    private boolean clickRem = false;

    /**
     * Holds the sub-user statistics from the last successful getTeamQuantity response.
     */
    private UserStatistics subUserStatistics;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this activity makes its network calls directly.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored value is read as a number and narrowed to int.
        myUserId = SPUtils.getInstance().getValue("user_id", 0).intValue();
        // Binds the list adapter before any request, because the response callbacks write into
        // mMyTeamAdapter.
        initAdapter();
        getUserInfo();
        getTeamType(0);
        getTeamQuantity();
        // Runs after getTeamType(0), and its own selectTab(0) happens before the listener is
        // attached, so tab 0 is loaded once, not twice.
        initTabPager();
        // Only the keyboard's search action is handled; it is consumed even when the text is
        // empty, in which case nothing is sent.
        et_team_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = et_team_search.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Moves the shared list onto the level adapter before the search request
                        // starts.
                        initLevelAdapter();
                        getTeamSearch(text);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initTabPager() {
        // Tabs are added in this order, so their indexes 0, 1 and 2 match the type that
        // getTeamType sends and labels.
        QMUITabSegment.Tab tab_all = new QMUITabSegment.Tab(getString(R.string.all));
        QMUITabSegment.Tab tab_able = new QMUITabSegment.Tab(getString(R.string.directly_fan));
        QMUITabSegment.Tab tab_disable = new QMUITabSegment.Tab(getString(R.string.recommend_fan));
        tabSegment.addTab(tab_all).addTab(tab_able).addTab(tab_disable);
        tabSegment.notifyDataChanged();
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorDrawable(ContextCompat.getDrawable(this, R.drawable.tab_line_bg));
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(false);
        // Both colours are black with different alpha: 80 when selected, 50 otherwise.
        tabSegment.setDefaultSelectedColor(QMUIColorHelper.setColorAlpha(Color.parseColor("#000000"), 80f));
        tabSegment.setDefaultNormalColor(QMUIColorHelper.setColorAlpha(Color.parseColor("#000000"), 50f));
        // Only the selected tab is bold; returning a null typeface keeps the default font.
        tabSegment.setTypefaceProvider(new QMUITabSegment.TypefaceProvider() {
            @Override
            public boolean isNormalTabBold() {
                return false;
            }

            @Override
            public boolean isSelectedTabBold() {
                return true;
            }

            @Nullable
            @Override
            public Typeface getTypeface() {
                return null;
            }
        });
        // Selected before the listener is attached, so this call triggers no load.
        tabSegment.selectTab(0);
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Recorded before the clickRem check, so refresh and load-more use the new tab
                // even when this selection skips the reload.
                mCurrentPage = index;
                // A tab switch triggered by opening a member's sub-list must not reload the tab
                if (!clickRem) {
                    getTeamType(index);
                }
                clickRem = false;
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    /**
     * Builds a fresh MyTeamAdapter and binds it to mRv, replacing whichever adapter was bound. It
     * is called at the start of every getTeamType, so the tab lists always show the loading view
     * until their response arrives, and all listeners are registered again.
     */
    private void initAdapter() {
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty_team, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mMyTeamAdapter = new MyTeamAdapter(R.layout.item_team_copy, mDatas);
        // The list reports that it cannot scroll vertically, so it never scrolls by itself.
        mRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mMyTeamAdapter.bindToRecyclerView(mRv);
        mMyTeamAdapter.setEmptyView(mLoading);
        // Keeps the header and footer visible while the empty or loading view is shown.
        mMyTeamAdapter.setHeaderFooterEmpty(true, true);
        mMyTeamAdapter.setFooterViewAsFlow(false);
        mRefreshLayout.setEnableRefresh(false);
        // No load-more when the rows do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Registers this activity for load-more; the refresh half of this listener is replaced by
        // the lambda set just below.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // A plain row tap opens the member detail dialog for that row's user id.
        mMyTeamAdapter.setOnItemClickListener((adapter, view, position) -> {
            getUserDetailInfo(mMyTeamAdapter.getData().get(position).getUserId());
        });
        // Refresh reloads both the current tab and the header counts.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getTeamType(mCurrentPage);
            getTeamQuantity();
        });
        // A tap on the row layout child opens that member's level-1 list: the level adapter is
        // bound first, then the request starts, then the tab moves to 2.
        mMyTeamAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_team_item_layout) {
                initLevelAdapter();
                getTeamInfo(mMyTeamAdapter.getData().get(position).getUserId());
                clickRem = mCurrentPage != 2;
                tabSegment.selectTab(2);
            }
        });
    }

    /**
     * Same setup as initAdapter, but binds MyTeamLevelAdapter. Here refresh reloads only the
     * header counts, because the level list has no tab type to reload with.
     */
    private void initLevelAdapter() {
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty_team, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mMyTeamAdapterLevel = new MyTeamLevelAdapter(R.layout.item_team_copy, mLevelDatas);
        mRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mMyTeamAdapterLevel.bindToRecyclerView(mRv);
        mMyTeamAdapterLevel.setEmptyView(mLoading);
        mMyTeamAdapterLevel.setHeaderFooterEmpty(true, true);
        mMyTeamAdapterLevel.setFooterViewAsFlow(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mMyTeamAdapterLevel.setOnItemClickListener((adapter, view, position) -> {
            // The level row's user id is cast to int because getUserDetailInfo takes an int.
            getUserDetailInfo((int) mMyTeamAdapterLevel.getData().get(position).getUserId());
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getTeamQuantity();
        });
    }

    /**
     * Reuses one MemberDialog: the first call creates it, and later calls dismiss it if it is
     * still showing before filling it with the new member.
     */
    private void showMemberDialog(TeamMemberInfoBean teamMemberInfoBean) {
        MemberDialog hidden = memberDialog;
        if (hidden != null) {
            if (hidden.isShowing()) {
                memberDialog.dismiss();
            }
        } else {
            memberDialog = new MemberDialog(MyTeamActivity.this);
        }
        memberDialog.setIconPath(teamMemberInfoBean.getPortrait()).setMedalType(teamMemberInfoBean.getMedalType())
                .setName(teamMemberInfoBean.getNickName())
                .setInvitation(teamMemberInfoBean.getUserCode())
                .setWechart(teamMemberInfoBean.getWechatId())
                .setFancount("" + teamMemberInfoBean.getUserCountLevel1())
                .setLasttime(teamMemberInfoBean.getLastOnlineDateStr())
                .setRegistetime(teamMemberInfoBean.getRegDateStr())
                .setLastnumber(MoneyUtils.calculateMoney((int) teamMemberInfoBean.getLastMonthIncome()))
                .setCumulativenumber(MoneyUtils.calculateMoney((int) teamMemberInfoBean.getTotalIncome()))
                .setTodaynumber("" + teamMemberInfoBean.getSelfBuyCountDay1())
                .setSevennumber("" + teamMemberInfoBean.getSelfBuyCountDay7());

        // Sizes the dialog window to its content after all fields are set and before show.
        Window dialogWindow = memberDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        memberDialog.show();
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
     * Shows the base activity's loading dialog, then fetches one member's details off the main
     * thread. doFinally hides the dialog and ends any refresh on both success and error. Errors
     * are dropped silently, and a null body shows no dialog.
     */
    private void getUserDetailInfo(int userId) {
        mloadDialog.show();
        RetrofitFactoryNew.getInstance(TeamApi.class).getTeamUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                    if (mloadDialog != null && mloadDialog.isShowing()) {
                        mloadDialog.dismiss();
                    }
                })
                .subscribe(new BaseObserver<TeamMemberInfoBean>() {
                    @Override
                    protected void onHandleSuccess(TeamMemberInfoBean beanList, @Nullable String msg) {
                        if (beanList != null) {
                            showMemberDialog(beanList);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {

                    }
                });
    }

    /**
     * Loads the member list for a tab type (0, 1 or 2). The adapter is rebuilt first so the
     * loading view shows at once. On success the count label and rows are replaced; on error, or
     * on any exception while rendering, the list is cleared and mEmpty is shown. A null body
     * leaves the loading view in place.
     */
    private void getTeamType(int index) {
        initAdapter();
        RetrofitFactoryNew.getInstance(TeamApi.class)
                .getTeamType(index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Ends both refresh and load-more, since onLoadMore also comes through here.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                })
                .subscribe(new BaseObserver<List<TeamMember>>() {
                    @Override
                    protected void onHandleSuccess(List<TeamMember> teamLise, @Nullable String msg) {
                        if (teamLise == null) {
                            return;
                        }
                        try {
                            switch (index) {
                                case 0:
                                    // The label counts the rows actually returned: a response of
                                    // 12 members on tab 0 puts 12 into the tab-0 text.
                                    tvFanAllCount.setText("全部粉丝共" + teamLise.size() + "位");
                                    break;
                                case 1:
                                    tvFanAllCount.setText("直属粉丝共" + teamLise.size() + "位");
                                    break;
                                case 2:
                                    tvFanAllCount.setText("推荐粉丝共" + teamLise.size() + "位");
                                    break;
                            }
                            // Rows of tab 1 are flagged to show their recommend field; every row
                            // of every other tab is flagged off, so a reused member object never
                            // keeps a stale flag.
                            if (index == 1) {
                                for (TeamMember teamMember : teamLise) {
                                    teamMember.setShowRecommend(true);
                                }
                            } else {
                                for (TeamMember teamMember : teamLise) {
                                    teamMember.setShowRecommend(false);
                                }
                            }
                            // setNewData replaces the rows instead of appending, so each call,
                            // load-more included, shows one response only.
                            mMyTeamAdapter.setNewData(teamLise);
                            // A non-empty result replaces the loading view with rows; an empty one
                            // shows mEmpty instead.
                            if (teamLise.isEmpty()) {
                                mMyTeamAdapter.setEmptyView(mEmpty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mMyTeamAdapter.setNewData(null);
                            mMyTeamAdapter.setEmptyView(mEmpty);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, @Nullable String msg) {
                        mMyTeamAdapter.setNewData(null);
                        mMyTeamAdapter.setEmptyView(mEmpty);
                    }

                });
    }

    /**
     * Fetches one member's level-1 list (arguments 0 and 100) into the level adapter, which the
     * caller must have bound first. The label shows the server's count from getCount, not the size
     * of the list, so it can be larger than the number of rows shown.
     */
    private void getTeamInfo(int userId) {
        RetrofitFactoryNew.getInstance(TeamApi.class).getUsersLevel1(userId, 0, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<UserLevel1>() {
                    @Override
                    protected void onHandleSuccess(UserLevel1 userLevel1, String msg) {
                        if (userLevel1 == null) {
                            return;
                        }
                        try {
                            List<UserLevelTeam> list = userLevel1.getUserList();
                            mMyTeamAdapterLevel.setNewData(list);
                            tvFanAllCount.setText("推荐粉丝共" + userLevel1.getCount() + "位");
                            // The empty view appears when the list is null or empty, even though
                            // setNewData has already run.
                            if (list == null || list.isEmpty()) {
                                mMyTeamAdapterLevel.setEmptyView(mEmpty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mMyTeamAdapterLevel.setNewData(null);
                            mMyTeamAdapterLevel.setEmptyView(mEmpty);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        mMyTeamAdapterLevel.setNewData(null);
                        mMyTeamAdapterLevel.setEmptyView(mEmpty);
                    }

                    // Also clears the list and shows mEmpty when the stream fails outright, after
                    // BaseObserver's own handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMyTeamAdapterLevel.setNewData(null);
                        mMyTeamAdapterLevel.setEmptyView(mEmpty);
                    }
                });
    }

    /**
     * Fills the header with the total team size and the today and 15-day additions, and caches the
     * 15-day count and the sub-user statistics. Failures leave the header as it was.
     */
    private void getTeamQuantity() {
        RetrofitFactoryNew.getInstance(TeamApi.class).getUserTeam()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<UserTeamBean>() {
                    @Override
                    protected void onHandleSuccess(UserTeamBean userTeamBean, String msg) {
                        if (userTeamBean == null) {
                            return;
                        }
                        try {
                            tv_all_number.setText(String.valueOf(userTeamBean.getUserCount()));//全部粉丝
                            SpannableString spanString = new SpannableString("+" + String.valueOf(userTeamBean.getUserCountDayAdd()));//今日新增
                            // One 40-pixel AbsoluteSizeSpan covers only the first character, the
                            // "+", of both strings. For example, a daily add of 3 gives "+3", with
                            // the "+" drawn at 40 px and the 3 at the TextView's own size.
                            AbsoluteSizeSpan colorSpan = new AbsoluteSizeSpan(40);
                            spanString.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            mSumPeopleTv.setText(spanString);
                            // Kept for the 15-day button, which passes it on in back().
                            userCountDay15Add = userTeamBean.getUserCountDay15Add();
                            SpannableString spanString2 = new SpannableString("+" + String.valueOf(userTeamBean.getUserCountDay15Add()));//15日新增
                            spanString2.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tv_team_4.setText(spanString2);
                            subUserStatistics = userTeamBean.getSubUserStatistics();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Searches by the code typed in the search box and shows the matches in the level adapter. A
     * count above 0 shows the list; a count of 0 shows a toast instead. The empty view is set only
     * when the list is also null or empty. Server and stream errors toast their message and clear
     * the list.
     */
    private void getTeamSearch(String userCode) {
        initLevelAdapter();
        RetrofitFactoryNew.getInstance(TeamApi.class).getUsersSearch(userCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new BaseObserver<UserLevel1>() {
                    @Override
                    protected void onHandleSuccess(UserLevel1 userLevel1, String msg) {
                        if (userLevel1 == null) {
                            return;
                        }
                        try {
                            List<UserLevelTeam> list = userLevel1.getUserList();
                            if (userLevel1.getCount() > 0) {
                                mMyTeamAdapterLevel.setNewData(list);
                            } else {
                                ToastUtils.Companion.show(MyTeamActivity.this, "请输入正确的邀请码！");
                            }
                            // Runs whether or not the count was positive, so a zero count with an
                            // empty list also shows mEmpty.
                            if (list == null || list.isEmpty()) {
                                mMyTeamAdapterLevel.setEmptyView(mEmpty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.Companion.show(MyTeamActivity.this, "请输入正确的邀请码！");
                            mMyTeamAdapterLevel.setNewData(null);
                            mMyTeamAdapterLevel.setEmptyView(mEmpty);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtils.Companion.show(MyTeamActivity.this, msg);
                        mMyTeamAdapterLevel.setNewData(null);
                        mMyTeamAdapterLevel.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.Companion.show(MyTeamActivity.this, e.getMessage());
                        mMyTeamAdapterLevel.setNewData(null);
                        mMyTeamAdapterLevel.setEmptyView(mEmpty);
                    }
                });
    }

    /**
     * Reloads the whole current tab. The result replaces the rows because getTeamType uses
     * setNewData.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPageNo++;
        getTeamType(mCurrentPage);
    }

    /**
     * Left empty: the refresh listener registered here is replaced by the lambdas set in
     * initAdapter and initLevelAdapter.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * One click handler for the back button and the two "added" panels.
     */
    @OnClick({R.id.btn_back, R.id.ll_team_add_today, R.id.ll_team_add_week})
    public void back(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_team_add_today:
                // Opens the today-added screen with addTeamType set to 1.
                ARouter.getInstance().build("/me/my_team_add").withInt("addTeamType", 1).navigation();//今日新增
                break;
            case R.id.ll_team_add_week:
                // Passes the cached 15-day count, which is 0 if getTeamQuantity has not succeeded
                // yet.
                ARouter.getInstance().build("/me/my_team_add_15")
                        .withLong("userCountDay15Add", userCountDay15Add).navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the signed-in user's profile into the header: a circle-cropped avatar with the default
     * head image as placeholder and error image, the nickname, and a medal image when the medal
     * type is positive. Errors are only logged.
     */
    public void getUserInfo() {
        try {
            RetrofitFactoryNew.getInstance(AccountApi.class).getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<UserInfoBean>() {
                        @Override
                        protected void onHandleSuccess(UserInfoBean userInfoBean, @Nullable String msg) {
                            Logger.e("我的——用户信息");
                            RequestOptions requestOptions = new RequestOptions()
                                    .error(R.mipmap.default_app_head)
                                    .placeholder(R.mipmap.default_app_head)
                                    .circleCrop();
                            Glide.with(MyTeamActivity.this)
                                    .load(userInfoBean.getPortrait())
                                    .apply(requestOptions)
                                    .into(avartIv);
                            // A null or empty nickname is shown as an empty string.
                            nameTv.setText(TextUtils.isEmpty(userInfoBean.getNickName()) ? "" : userInfoBean.getNickName());
                            int type = userInfoBean.getMedalType();
                            // Medal types of 0 or below hide the medal view; positive types are
                            // mapped to an image by BannerUtils.dealChargeBanner.
                            if (type > 0) {
                                iv_me_head_medal.setVisibility(View.VISIBLE);
                                Glide.with(MyTeamActivity.this)
                                        .load(BannerUtils.dealChargeBanner(type))
                                        .apply(requestOptions)
                                        .into(iv_me_head_medal);
                            } else {
                                iv_me_head_medal.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        protected void onHandleError(int code, @Nullable String msg) {
                            Logger.e("获取用户信息" + msg);
                        }
                    });
        } catch (NullPointerException s){
            s.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
