/*
 * Shows one team member's profile, activity counts and first-level team list, and lets the user
 * move up or down the team tree. onCreate reads the target ids and mode from the launching intent,
 * sets up the list, then fires two independent requests: getUserInfo fills the profile and stores
 * memberInfoBean, and getTeamInfo fills the adapter. The stored memberInfoBean is then read by the
 * menu button, the segment tabs, the copy action and the item-click depth check. In search mode,
 * moving between members reloads both requests in place; otherwise each step down starts a new
 * instance via startAct.
 */
package com.obdelia.grapebuy.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.adapter.MyTeamLevelAdapter;
import com.obdelia.grapebuy.api.TeamApi;
import com.obdelia.grapebuy.base.BaseActivity;
import com.obdelia.grapebuy.bean.TeamBean;
import com.obdelia.grapebuy.bean.TeamMemberInfoBean;
import com.obdelia.grapebuy.bean.UserLevel1;
import com.obdelia.grapebuy.bean.UserLevelTeam;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.BannerUtils;
import com.obdelia.grapebuy.utils.MoneyUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIObservableScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TeamLevelActivity extends BaseActivity {
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.scrollView)
    QMUIObservableScrollView scrollView;
    @BindView(R.id.toolbar_ll)
    LinearLayout toolbarLl;
    @BindView(R.id.my_icon)
    ImageView myIcon;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.my_id)
    TextView myId;
    @BindView(R.id.my_wx)
    TextView myWx;
    @BindView(R.id.wx_ll)
    LinearLayout wxLL;
    @BindView(R.id.tv_accumulated_income)
    TextView tv_accumulated_income;
    @BindView(R.id.iv_me_head_medal)
    ImageView iv_me_head_medal;
    @BindView(R.id.tv_segment1)
    TextView tv_segment1;
    @BindView(R.id.tv_segment2)
    TextView tv_segment2;
    @BindView(R.id.tv_segment3)
    TextView tv_segment3;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Not bound by ButterKnife; initAdapter inflates it and it acts as the list's empty view until
     * getTeamInfo answers.
     */
    View mLoading;
    @BindView(R.id.buy_num_tv)
    TextView buyNumTv;
    @BindView(R.id.personl_num)
    TextView personlNum;
    @BindView(R.id.person_num_indirect)
    TextView person_num_indirect;
    @BindView(R.id.personal_num)
    TextView personalNum;
    @BindView(R.id.time_tv_register)
    TextView time_tv_register;
    MyTeamLevelAdapter mMyTeamAdapter;
    /**
     * Backing list handed to the adapter in initAdapter; later loads replace the adapter's data
     * through setNewData rather than editing this list.
     */
    List<UserLevelTeam> mDatas = new ArrayList<>();
    /**
     * Null until the first successful getUserInfo, and overwritten by each later load, so it
     * always describes the member currently displayed.
     */
    TeamMemberInfoBean memberInfoBean;
    TeamBean mTeamBean;

    /**
     * Id of the member loaded when the screen opens, read from the ID extra with 0 as default; it
     * is also passed as the parent id when a child screen is started.
     */
    long myUseId;
    /**
     * Parent id from the SUPERID extra; in search mode the menu button compares the loaded
     * member's superior id against it to decide whether to leave for the team home screen.
     */
    long superId;
    /**
     * Selects the navigation mode: true reloads this same screen for other members, false opens a
     * new screen per level.
     */
    boolean isSearch = false;

    @BindView(R.id.personal_num2)
    TextView personalNum2;


    /**
     * Shown in place of the list when the team count is zero or a team request fails.
     */
    View mEmpty;
    public static final String PIC = "pic";
    public static final String SUPERID = "superid";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String IS_SEARCH = "is_search";
    //设置 RequestOptions 对象
    RequestOptions options = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();

    @Override
    protected BasePresenter createPresenter() {
        // The screen uses no presenter; all loading is done with direct Retrofit calls below.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_team_level;
    }

    @Override
    public boolean isTranStatusbar() {

        return true;
    }

    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is inflated from a ViewStub, so tv_title and btn_menu can only be found
        // after inflate() has run.
        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_type_0);
        viewStub.inflate();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        Button btnMenu = (Button) findViewById(R.id.btn_menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In search mode the button walks one level up: if the current member's superior
                // is the screen's starting parent, it leaves for the team home; otherwise it
                // reloads both requests for that superior. This reads memberInfoBean, which is set
                // only once the first user-info response has arrived.
                if (isSearch) {
                    if (memberInfoBean.getSuperiorId() == superId) {
                        startActivity(new Intent(TeamLevelActivity.this, MyTeamActivity.class));
                    } else {
                        getUserInfo(memberInfoBean.getSuperiorId());
                        getTeamInfo(memberInfoBean.getSuperiorId());
                    }
                } else {
                    startActivity(new Intent(TeamLevelActivity.this, MyTeamActivity.class));
                }

            }
        });
        tvTitle.setText("会员信息");
        btnMenu.setTextColor(getResources().getColor(R.color.color_666666));
        btnMenu.setVisibility(View.VISIBLE);
        myUseId = getIntent().getLongExtra(ID, 0);
        superId = getIntent().getLongExtra(SUPERID, 0);
        isSearch = getIntent().getBooleanExtra(IS_SEARCH, false);
        if (isSearch) {
            btnMenu.setText("查看上一级");
        } else {
            btnMenu.setText("团队首页");
        }

        // Shows the compact toolbar once the scroll offset reaches the header block's height, e.g.
        // with a 600px contentLl, t = 650 shows it and t = 300 hides it.
        scrollView.addOnScrollChangedListener(new QMUIObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(QMUIObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                int height = t;

                if (height >= contentLl.getHeight()) {
                    toolbarLl.setVisibility(View.VISIBLE);
                } else {
                    toolbarLl.setVisibility(View.GONE);
                }
            }
        });
        // The adapter must exist before getTeamInfo can hand it data, so initAdapter runs before
        // either request is sent.
        initAdapter();
        getUserInfo(myUseId);
        getTeamInfo(myUseId);

    }

    /**
     * Extras are written under IS_SEARCH, SUPERID, ID, NAME, PIC and the literal key "user_code".
     */
    public static void startAct(Context context, boolean isSearch, long superId, long myid, String name, String usercode, String pic) {
        Intent intent = new Intent(context, TeamLevelActivity.class);
        intent.putExtra(IS_SEARCH, isSearch);
        intent.putExtra(SUPERID, superId);
        intent.putExtra(ID, myid);
        intent.putExtra("user_code", usercode);
        intent.putExtra(NAME, name);
        intent.putExtra(PIC, pic);
        context.startActivity(intent);
    }


    @OnClick(R.id.back_iv)
    void back() {
        onBackPressed();
    }

    private void initAdapter() {
        // Both views are inflated without a parent so the adapter can attach them later as its
        // empty view.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.empty_empty_team, null, false);
        mLoading = LayoutInflater.from(this).inflate(R.layout.empty_loading, null, false);
        mMyTeamAdapter = new MyTeamLevelAdapter(R.layout.item_team, mDatas);
        mRv.setHasFixedSize(true);
        mRv.setNestedScrollingEnabled(false);
        mRv.setFocusable(false);
        mRv.setLayoutManager(new LinearLayoutManager(TeamLevelActivity.this));
        mRv.addItemDecoration(new DividerItemDecoration(TeamLevelActivity.this, DividerItemDecoration.VERTICAL));
        mMyTeamAdapter.bindToRecyclerView(mRv);
        // Until the team request returns, the loading view occupies the empty list.
        mMyTeamAdapter.setEmptyView(mLoading);

        final View footView = LayoutInflater.from(this).inflate(R.layout.item_team_foot, null, true);
        TextView buyNumTv = footView.findViewById(R.id.buy_num_tv);
        String te = "* 好友注册小程序后，只要在七天内<font color='#f55959'>下载登录葡萄购APP</font>或<font color='#f55959'>完成首单</font>或<font color='#f55959'>邀请一位有效会员</font>，就会正式绑定成为您的有效会员";

        // Html.fromHtml turns the font tags into coloured spans, so only the three conditions
        // appear in red.
        buyNumTv.setText(Html.fromHtml(te));
        // Lets header and footer stay visible while the empty view is showing.
        mMyTeamAdapter.setHeaderFooterEmpty(true, true);
        mMyTeamAdapter.setFooterViewAsFlow(false);
        mMyTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drilling down stops once the level of the member shown here reads "八级", since
                // the team has at most eight levels. The check runs once member info has loaded.
                if (memberInfoBean != null && dealRank(memberInfoBean.getLevel()).equals("八级")) {
                    ToastUtils.Companion.show(TeamLevelActivity.this, "团队成员共8级,已是最后一级");
                    return;
                }
                // Items with a user id of 0 are ignored, so only real members can be opened.
                UserLevelTeam team = (UserLevelTeam) mMyTeamAdapter.getData().get(position);
                long userId = team.getUserId();
                if (userId == 0) {
                    return;
                }
                // In search mode the same screen reloads for the tapped member; otherwise a new
                // screen opens with this member as its parent and search mode off, so its button
                // reads as the team home link.
                if (isSearch) {
                    getUserInfo(team.getUserId());
                    getTeamInfo(team.getUserId());
                } else {
                    startAct(TeamLevelActivity.this, isSearch, myUseId, userId, team.getNickName(), team.getUserCode(), team.getPortrait());
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is neither stored with setIntent nor reloaded, so the member already
        // shown stays on screen.
        Log.e("test", "onNewIntent");
    }

    @OnClick(R.id.my_wx)
    public void copy() {
        // Nothing is copied until user info has loaded, since the WeChat id comes from
        // memberInfoBean.
        if (memberInfoBean == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(memberInfoBean.getWechatId());
        ToastUtils.Companion.show(TeamLevelActivity.this, memberInfoBean.getWechatId() + "  微信号已复制成功");
    }

    /**
     * 获取用户详情
     */
    private void getUserInfo(long targetUserId) {
        // The request runs on the IO scheduler and its result is handled on the main thread;
        // doFinally closes the shared loading dialog whether the call succeeds or fails.
        RetrofitFactoryNew.getInstance(TeamApi.class)
                .getTeamUserInfo(targetUserId)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> {
                    if (mloadDialog != null && mloadDialog.isShowing()) {
                        mloadDialog.dismiss();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TeamMemberInfoBean>() {
                    @Override
                    protected void onHandleSuccess(TeamMemberInfoBean memberBean, String msg) {
                        try {
                            // Stored before any view updates, so the menu button and segment tabs
                            // see the new member even if a later line throws.
                            memberInfoBean = memberBean;
                            myName.setText(TextUtils.isEmpty(memberBean.getNickName()) ? "" : memberBean.getNickName());
                            myId.setText("邀请码：" + memberBean.getUserCode());
                            myWx.setText("微信号：" + memberBean.getWechatId());
                            // The WeChat row is hidden when the id is empty, which also hides the
                            // copy target.
                            wxLL.setVisibility(TextUtils.isEmpty(memberBean.getWechatId()) ? View.GONE : View.VISIBLE);
                            timeTv.setText(memberBean.getLastOnlineDateStr());
                            time_tv_register.setText(memberBean.getRegDateStr());
                            tv_accumulated_income.setText(MoneyUtils.calculateMoneyTwo(memberBean.getTotalIncome()));
                            Glide.with(TeamLevelActivity.this).load(memberBean.getPortrait()).apply(options).into(myIcon);
                            int medalType = memberBean.getMedalType();
                            // A medal type above zero selects a medal image through BannerUtils;
                            // zero or below hides the medal view.
                            if (medalType > 0) {
                                iv_me_head_medal.setVisibility(View.VISIBLE);
                                Glide.with(TeamLevelActivity.this).load(BannerUtils.dealChargeBanner(medalType)).apply(options).into(iv_me_head_medal);
                            } else {
                                iv_me_head_medal.setVisibility(View.GONE);
                            }
                            // Each load resets the counters to the 30-day tab, whichever tab was
                            // selected before.
                            initSegment(memberBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onHandleError(final int code, final String msg) {
                        ToastUtils.Companion.show(TeamLevelActivity.this, msg);
                    }
                });
    }

    /**
     * Shows the 30-day figures and marks the first tab as selected; a null member leaves the views
     * untouched.
     */
    private void initSegment(TeamMemberInfoBean memberBean) {
        if (memberBean == null) {
            return;
        }
        setMonthday(memberBean.getSelfBuyCountDay30(), memberBean.getUserCountLevel1Day30(), memberBean.getUserCountLevel2_8Day30());
        tv_segment1.setSelected(true);
        tv_segment2.setSelected(false);
        tv_segment3.setSelected(false);
    }

    /**
     * The three tabs show the member's own purchase count, direct-member count and level 2 to 8
     * member count over 30 days, 7 days and 1 day respectively; before user info loads each tab
     * shows zeros.
     */
    @OnClick({R.id.tv_segment1, R.id.tv_segment2, R.id.tv_segment3})
    void setSegment(View v) {
        switch (v.getId()) {
            case R.id.tv_segment1:
                if (memberInfoBean != null) {
                    setMonthday(memberInfoBean.getSelfBuyCountDay30(), memberInfoBean.getUserCountLevel1Day30(), memberInfoBean.getUserCountLevel2_8Day30());
                } else {
                    setMonthday(0, 0, 0);
                }
                tv_segment1.setSelected(true);
                tv_segment2.setSelected(false);
                tv_segment3.setSelected(false);
                break;
            case R.id.tv_segment2:
                if (memberInfoBean != null) {
                    setMonthday(memberInfoBean.getSelfBuyCountDay7(), memberInfoBean.getUserCountLevel1Day7(), memberInfoBean.getUserCountLevel2_8Day7());
                } else {
                    setMonthday(0, 0, 0);
                }
                tv_segment1.setSelected(false);
                tv_segment2.setSelected(true);
                tv_segment3.setSelected(false);
                break;
            case R.id.tv_segment3:
                if (memberInfoBean != null) {
                    setMonthday(memberInfoBean.getSelfBuyCountDay1(), memberInfoBean.getUserCountLevel1Day1(), memberInfoBean.getUserCountLevel2_8Day1());
                } else {
                    setMonthday(0, 0, 0);
                }
                tv_segment1.setSelected(false);
                tv_segment2.setSelected(false);
                tv_segment3.setSelected(true);
                break;
        }
    }

    /**
     * Writes the three counters with a leading plus sign, e.g. (5, 12, 0) shows "+5", "+12" and
     * "+0".
     */
    private void setMonthday(long data1, long data2, long data3) {
        buyNumTv.setText("+" + data1);
        personlNum.setText("+" + data2);
        person_num_indirect.setText("+" + data3);
    }

    private void getTeamInfo(long targetUserId) {
        // Asks for the member's first-level list, passing 0 and 100 as the further arguments of
        // getUsersLevel1.
        RetrofitFactoryNew.getInstance(TeamApi.class)
                .getUsersLevel1(targetUserId, 0, 100)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserLevel1>() {
                    @Override
                    protected void onHandleSuccess(UserLevel1 teamBean, String msg) {
                        // A null body leaves the list and its loading view as they are.
                        if (teamBean == null) {
                            return;
                        }
                        try {
                            long count = teamBean.getCount();
                            personalNum.setText("排名(" + count + "人)");
                            // A count of 0 clears the list and swaps the loading view for the
                            // empty-team view; any other count shows the returned user list.
                            if (count == 0) {
                                mMyTeamAdapter.setNewData(null);
                                mMyTeamAdapter.setEmptyView(mEmpty);
                            } else {
                                List<UserLevelTeam> userList = teamBean.getUserList();
                                mMyTeamAdapter.setNewData(userList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mMyTeamAdapter.setNewData(null);
                            mMyTeamAdapter.setEmptyView(mEmpty);
                        }
                    }

                    @Override
                    protected void onHandleError(final int code, final String msg) {
                        mMyTeamAdapter.setNewData(null);
                        mMyTeamAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the list is cleared.
                        super.onError(e);
                        mMyTeamAdapter.setNewData(null);
                        mMyTeamAdapter.setEmptyView(mEmpty);
                    }
                });
    }

    /**
     * Maps levels 1 to 10 to their Chinese level words; any other value, such as 0 or 11, falls
     * back to the level-one word. Level 8 returns the word that the item-click handler uses to
     * stop drilling down.
     */
    private String dealRank(int rank) {
        switch (rank) {
            case 1:
                return "一级";
            case 2:
                return "二级";
            case 3:
                return "三级";
            case 4:
                return "四级";
            case 5:
                return "五级";
            case 6:
                return "六级";
            case 7:
                return "七级";
            case 8:
                return "八级";
            case 9:
                return "九级";
            case 10:
                return "十级";
        }
        return "一级";
    }
}
