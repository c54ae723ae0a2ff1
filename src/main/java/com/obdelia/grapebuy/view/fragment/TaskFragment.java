/*
 * Shows the user's task page: a profile header, overall main-task progress out of 18, the unlock
 * card for the current medal tier, up to three main-task cards, one side-task card and up to two
 * notice-board rows. Two requests feed it. getUserInfo fetches a UserTask and passes it to
 * setUserInfo, which fills the views and caches the bean and its task lists in fields;
 * getBlackBoard fetches and shows the notices. Most click handlers read those cached fields by
 * index and do nothing until the matching response has arrived. Both requests run again whenever
 * the fragment becomes visible, and a successful unlock or reward claim refetches the user data.
 */
package com.obdelia.grapebuy.view.fragment;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.TaskApi;
import com.obdelia.grapebuy.bean.BlackboardNews;
import com.obdelia.grapebuy.bean.TaskComplete;
import com.obdelia.grapebuy.bean.UserMainTaskItem;
import com.obdelia.grapebuy.bean.UserTask;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactoryNew;
import com.obdelia.grapebuy.utils.SPUtils;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.utils.UMengLog;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.widget.GradientProgressBar;
import com.obdelia.grapebuy.widget.TaskCompletionDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 任务界面
 */
public class TaskFragment extends BaseFragment {

    /**
     * Avatar view. setUserInfo loads the portrait URL into it with Glide, cropped to a circle, and
     * shows default_app_head while loading and on error.
     */
    @BindView(R.id.iv_me_head)
    ImageView ivMeHead;

    /**
     * Despite its name, this is an ImageView. Tapping it (id money_rl) opens the guide banner URL
     * from the latest UserTask in the in-app browser.
     */
    @BindView(R.id.money_rl)
    ImageView moneyRl;
    @BindView(R.id.name_tv)
    TextView nameTv;
    /**
     * Shows the user code, which the copy_tv tap puts on the clipboard.
     */
    @BindView(R.id.code_tv)
    TextView codeTv;
    /**
     * Shows the points still to unlock, which setUserInfo computes as 100000 minus the user's
     * integral.
     */
    @BindView(R.id.tv_unbind_integral)
    TextView tv_unbind_integral;

    @BindView(R.id.tv_main_task_info)
    TextView tv_main_task_info;
    /**
     * Shows completed main tasks as count/18, with the count highlighted.
     */
    @BindView(R.id.tv_main_task_pro)
    TextView tv_main_task_pro;

    /**
     * Overall main-task bar. Its percent comes from the fixed table in dealChargeProgress, not
     * from count/18.
     */
    @BindView(R.id.gpb_main_task)
    GradientProgressBar gpb_main_task;

    /**
     * Medal row next to the nickname, filled or hidden by dealNickNameInfo from medalType.
     */
    @BindView(R.id.tv_nike_medal)
    TextView tv_nike_medal;
    @BindView(R.id.iv_nike_medal)
    ImageView iv_nike_medal;
    /**
     * Header of the unlock card. Its icon, title, info line and banner all come from taskMedalType
     * through the dealCharge* methods.
     */
    @BindView(R.id.iv_charge_title_icon)
    ImageView iv_charge_title_icon;
    @BindView(R.id.iv_charge_logo)
    ImageView iv_charge_logo;
    @BindView(R.id.tv_charge_title)
    TextView tv_charge_title;
    @BindView(R.id.tv_charge_title_info)
    TextView tv_charge_title_info;
    /**
     * Unlock button label and background. setUserInfo greys them out unless canUnlock is 1, and
     * the click sends a request only when it is 1.
     */
    @BindView(R.id.tv_unlock_task)
    TextView tv_unlock_task;
    @BindView(R.id.rl_unlock_task)
    RelativeLayout rl_unlock_task;

    @BindView(R.id.ll_nike_medal)
    LinearLayout ll_nike_medal;

    /**
     * The three main-task cards, mapped one to one to the first three entries of mainTaskList.
     * setUserInfo shows as many cards as there are items, for sizes 1 to 3.
     */
    @BindView(R.id.cl_charge1)
    ConstraintLayout cl_charge1;
    @BindView(R.id.cl_charge2)
    ConstraintLayout cl_charge2;
    @BindView(R.id.cl_charge3)
    ConstraintLayout cl_charge3;

    /**
     * Action icons on the main-task cards. dealIvProgress picks each image from the item's action,
     * and a tap runs that action through dealInviteBtn.
     */
    @BindView(R.id.iv_progress1)
    ImageView iv_progress1;
    @BindView(R.id.iv_progress2)
    ImageView iv_progress2;
    @BindView(R.id.iv_progress3)
    ImageView iv_progress3;

    @BindView(R.id.tv_charge1)
    TextView tv_charge1;
    @BindView(R.id.tv_charge2)
    TextView tv_charge2;
    @BindView(R.id.tv_charge3)
    TextView tv_charge3;

    /**
     * Per-task progress bars, set to completedCount times 100 divided by completedNeedCount.
     */
    @BindView(R.id.gpb_charge1)
    GradientProgressBar gpb_charge1;
    @BindView(R.id.gpb_charge2)
    GradientProgressBar gpb_charge2;
    @BindView(R.id.gpb_charge3)
    GradientProgressBar gpb_charge3;
    @BindView(R.id.tv_progress1)
    TextView tv_progress1;
    @BindView(R.id.tv_progress2)
    TextView tv_progress2;
    @BindView(R.id.tv_progress3)
    TextView tv_progress3;

    /**
     * Container for the three main-task cards. It stays hidden until setUserInfo sees a non-empty
     * main task list.
     */
    @BindView(R.id.ll_charge_all)
    LinearLayout ll_charge_all;

    /**
     * Side-task section and its single card. Only one side task is shown, the last one in
     * sideTaskList.
     */
    @BindView(R.id.cl_side_task)
    ConstraintLayout cl_side_task;

    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_invite_introduce)
    TextView tv_invite_introduce;
    @BindView(R.id.tv_invite_progress)
    TextView tv_invite_progress;
    @BindView(R.id.iv_invite)
    ImageView iv_invite;
    @BindView(R.id.cl_invite)
    ConstraintLayout cl_invite;

    /**
     * Notice-board section with two rows, matching the first two entries of blackboardNewsList.
     */
    @BindView(R.id.ll_blackboard_all)
    LinearLayout ll_blackboard_all;
    @BindView(R.id.tv_blackboard_title1)
    TextView tv_blackboard_title1;
    @BindView(R.id.tv_blackboard_msg1)
    TextView tv_blackboard_msg1;
    @BindView(R.id.tv_blackboard_title2)
    TextView tv_blackboard_title2;
    @BindView(R.id.tv_blackboard_msg2)
    TextView tv_blackboard_msg2;

    @BindView(R.id.ll_blackboard1)
    LinearLayout ll_blackboard1;
    @BindView(R.id.ll_blackboard2)
    LinearLayout ll_blackboard2;

    /**
     * Main tasks from the latest UserTask. Taps on the three action icons index into this list at
     * 0, 1 and 2.
     */
    private List<UserMainTaskItem> mainTaskList;
    /**
     * Side tasks from the latest UserTask. A tap on the invite icon acts on its last element.
     */
    private List<UserMainTaskItem> sideTaskList;
    /**
     * Notices from the latest getBlackBoard response, indexed by the two notice-row taps.
     */
    private List<BlackboardNews> blackboardNewsList;
    /**
     * Latest UserTask from getUserInfo. It is assigned before setUserInfo fills the task lists, so
     * whenever mainTaskList or sideTaskList is non-empty this field is non-null. dealInviteBtn and
     * dealExtraInviteBtn rely on that.
     */
    UserTask userTaskBean;
    private int progressTest;

    /**
     * No presenter is created; the fragment issues its own Retrofit requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_task_fragment;
    }

    /**
     * Hides the four data-driven sections first, so each appears only once setUserInfo or
     * getBlackBoard has data for it. It then starts the user and notice requests, which run
     * independently and may finish in either order.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets a dark status bar for this page; onHiddenChanged applies it again when the fragment
        // is shown again.
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());

        ll_charge_all.setVisibility(View.GONE);
        cl_side_task.setVisibility(View.GONE);
        cl_invite.setVisibility(View.GONE);
        ll_blackboard_all.setVisibility(View.GONE);

        getUserInfo();
        getBlackBoard();

    }

    /**
     * Routes every bound tap by view id. Cases that read userTaskBean, mainTaskList, sideTaskList
     * or blackboardNewsList check them first, so a tap before the matching response has arrived
     * does nothing.
     */
    @OnClick({R.id.copy_tv, R.id.money_rl, R.id.iv_progress1, R.id.iv_progress2, R.id.iv_progress3, R.id.iv_invite
            , R.id.iv_charge_logo, R.id.rl_unlock_task, R.id.ll_blackboard1, R.id.ll_blackboard2, R.id.ll_task_blackboard})
    public void onViewClicked(View view) {
        MainActivity activity = (MainActivity) getActivity();
        switch (view.getId()) {
            case R.id.setting_fl://设置
                UMengLog.eventClick(getContext(), "004003");
                ARouter.getInstance().build("/me/account").navigation();
                break;
            case R.id.copy_tv://复制邀请码
                UMengLog.eventClick(getContext(), "004001");
                // With no user data there is no code to copy. The click event is still logged, but
                // the clipboard and toast are skipped.
                if (userTaskBean == null) {
                    return;
                }
                // Puts the user code on the clipboard through the platform ClipboardManager, then
                // confirms with a toast that repeats the code.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                cm.setText(userTaskBean.getUserCode());
                ToastUtils.Companion.show(getContext(), userTaskBean.getUserCode() + "  邀请码已复制成功");

                break;
            case R.id.money_rl:
                if (userTaskBean != null) {
                    String guideBannerUrl = userTaskBean.getGuideBannerUrl();
                    // Only a non-empty banner URL opens the browser route; otherwise the tap is
                    // ignored.
                    if (!TextUtils.isEmpty(guideBannerUrl)) {
                        ARouter.getInstance().build("/browser/detail")
                                .withString("url", guideBannerUrl)
                                .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                .navigation();
                    }
                }

                break;
            case R.id.iv_progress1:
                // Each progress icon maps to a fixed index from 0 to 2. The size check stops a tap
                // from reading past the end of a shorter list.
                if (mainTaskList != null && mainTaskList.size() > 0) {
                    UserMainTaskItem userMainTaskItem = mainTaskList.get(0);
                    dealInviteBtn(userMainTaskItem);
                }

                break;
            case R.id.iv_progress2:
                if (mainTaskList != null && mainTaskList.size() > 1) {
                    UserMainTaskItem userMainTaskItem = mainTaskList.get(1);
                    dealInviteBtn(userMainTaskItem);
                }

                break;
            case R.id.iv_progress3:
                if (mainTaskList != null && mainTaskList.size() > 2) {
                    UserMainTaskItem userMainTaskItem = mainTaskList.get(2);
                    dealInviteBtn(userMainTaskItem);
                }

                break;
            case R.id.iv_invite:
                // The click acts on the last side task in the list, the one shown on screen.
                if (sideTaskList != null && sideTaskList.size() > 0) {
                    UserMainTaskItem userMainTaskItem = sideTaskList.get(sideTaskList.size() - 1);
                    dealExtraInviteBtn(userMainTaskItem);
                }

                break;
            case R.id.iv_charge_logo:
                if (userTaskBean != null) {
                    // Same browser navigation as the money_rl case, but with the charge banner
                    // URL.
                    String guideBannerUrl = userTaskBean.getChargeBannerUrl();
                    if (!TextUtils.isEmpty(guideBannerUrl)) {
                        ARouter.getInstance().build("/browser/detail")
                                .withString("url", guideBannerUrl)
                                .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                .navigation();
                    }
                }

                break;
            case R.id.rl_unlock_task:
                if (userTaskBean != null) {
                    int canUnlock = userTaskBean.getCanUnlock();
                    // Only canUnlock equal to 1 sends the unlock request, which matches the active
                    // button style set in setUserInfo. Any other value makes the tap do nothing.
                    if (canUnlock == 1) {
                        //可以解锁的
                        RetrofitFactoryNew.getInstance(TaskApi.class).getUsersAdd(userTaskBean.getTaskMedalType())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<String>() {
                                    // On success it shows the unlock dialog, then refetches user
                                    // info so the medal tier, button state and task lists reflect
                                    // the unlock.
                                    @Override
                                    protected void onHandleSuccess(String infoBean, @Nullable String msg) {
                                        Logger.e("解锁成功");
                                        // The dialog reads portrait, nickname, medal integral and
                                        // medal type from userTaskBean as it stands when the
                                        // response arrives.
                                        TaskCompletionDialog taskDialog = new TaskCompletionDialog(getActivity());
                                        taskDialog.setUnlockInvite(userTaskBean.getPortrait(), userTaskBean.getNickName(), userTaskBean.getTaskMedalIntegral(), userTaskBean.getTaskMedalType(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                        taskDialog.show();
                                        getUserInfo();
                                    }

                                    // A failure is only logged. The button keeps its current look
                                    // and the user sees nothing.
                                    @Override
                                    protected void onHandleError(int code, @Nullable String msg) {
                                        Logger.e("获取用户信息" + msg);
                                    }
                                });
                    }
                }


                break;
            case R.id.ll_blackboard1:
                // Same index guard as the progress icons: row 1 needs at least one notice, row 2
                // needs at least two.
                if (blackboardNewsList != null && blackboardNewsList.size() > 0) {
                    BlackboardNews news = blackboardNewsList.get(0);
                    String url = news.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        ARouter.getInstance()
                                .build("/browser/detail")
                                .withString("url", url)
                                .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                .navigation();
                    }
                }

                break;
            case R.id.ll_blackboard2:
                if (blackboardNewsList != null && blackboardNewsList.size() > 1) {
                    BlackboardNews news = blackboardNewsList.get(1);
                    String url = news.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        ARouter.getInstance()
                                .build("/browser/detail")
                                .withString("url", url)
                                .withTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                .navigation();
                    }
                }

                break;
            case R.id.ll_task_blackboard:
                // Opens the full notice list. Unlike the other cases, this one needs no loaded
                // data.
                ARouter.getInstance().build("/me/notice_list")
                        .navigation();
                break;
        }
    }

    /**
     * Runs a side task's action. share shows the dialog without any request. invite opens the
     * share page with the user id. receive claims the task by tid, then shows the dialog and
     * refreshes. shop sends the JUMP_SHOW_MAIN local broadcast. Any other action does nothing, and
     * a null action throws from the String switch. The dialog uses setExtralInvite, which takes no
     * task name or medal type.
     */
    private void dealExtraInviteBtn(UserMainTaskItem userMainTaskItem) {
        String action = userMainTaskItem.getAction();
        switch (action) {
            case "share"://分享
                TaskCompletionDialog taskDialog = new TaskCompletionDialog(getActivity());
                taskDialog.setExtralInvite(userTaskBean.getPortrait(), userTaskBean.getNickName(), userMainTaskItem.getIntegral(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                taskDialog.show();
                break;
            case "invite"://邀请
                // The id is turned into a String by concatenating it with an empty string, so an
                // id of 42 is passed as "42".
                ARouter.getInstance().build("/me/share")
                        .withString("user_id", userTaskBean.getUserId() + "").navigation();
                break;
            case "receive"://领取
                // tid names the task to claim. The reward dialog and the refresh happen only after
                // the server accepts the claim.
                long tid = userMainTaskItem.getTid();
                RetrofitFactoryNew.getInstance(TaskApi.class).getTaskComplete(tid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<TaskComplete>() {
                            @Override
                            protected void onHandleSuccess(TaskComplete infoBean, @Nullable String msg) {
                                Logger.e("我的——用户信息");
                                TaskCompletionDialog taskDialog = new TaskCompletionDialog(getActivity());
                                taskDialog.setExtralInvite(userTaskBean.getPortrait(), userTaskBean.getNickName(), userMainTaskItem.getIntegral(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                taskDialog.show();
                                // Refetching replaces the cached lists, so the claimed task's
                                // action and icon come from the new response.
                                getUserInfo();
                            }

                            @Override
                            protected void onHandleError(int code, @Nullable String msg) {
                                Logger.e("获取用户信息" + msg);
                            }
                        });
                break;
            case "shop"://购物
                // Only a broadcast is sent. The fragment does not navigate itself; the effect
                // depends on whichever receiver is registered for JUMP_SHOW_MAIN.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("JUMP_SHOW_MAIN"));
                break;

        }
    }

    /**
     * Runs a main task's action with the same four cases as dealExtraInviteBtn. Here both dialogs
     * come from setMainInvite, which also gets the task name and the user's taskMedalType.
     */
    private void dealInviteBtn(UserMainTaskItem userMainTaskItem) {
        String action = userMainTaskItem.getAction();
        switch (action) {
            case "share"://分享
                TaskCompletionDialog taskDialog = new TaskCompletionDialog(getActivity());
                taskDialog.setMainInvite(userTaskBean.getPortrait(), userTaskBean.getNickName(), userMainTaskItem.getName(), userMainTaskItem.getIntegral(), userTaskBean.getTaskMedalType(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                taskDialog.show();
                break;
            case "invite"://邀请
                ARouter.getInstance().build("/me/share")
                        .withString("user_id", userTaskBean.getUserId() + "").navigation();
                break;
            case "receive"://领取
                long tid = userMainTaskItem.getTid();
                // Same claim flow as the receive case in dealExtraInviteBtn, keyed by the main
                // task's tid.
                RetrofitFactoryNew.getInstance(TaskApi.class).getTaskComplete(tid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<TaskComplete>() {
                            @Override
                            protected void onHandleSuccess(TaskComplete infoBean, @Nullable String msg) {
                                Logger.e("我的——用户信息");
                                TaskCompletionDialog taskDialog = new TaskCompletionDialog(getActivity());
                                taskDialog.setMainInvite(userTaskBean.getPortrait(), userTaskBean.getNickName(), userMainTaskItem.getName(), userMainTaskItem.getIntegral(), userTaskBean.getTaskMedalType(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                taskDialog.show();
                                // Refreshes after a successful claim so the progress bars,
                                // count/18 and action icons match the server.
                                getUserInfo();
                            }

                            @Override
                            protected void onHandleError(int code, @Nullable String msg) {
                                Logger.e("获取用户信息" + msg);
                            }
                        });
                break;
            case "shop"://购物
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("JUMP_SHOW_MAIN"));
                break;

        }
    }


    @Override
    public void onResume(String pageName) {
        super.onResume(pageName);
        Logger.e("Me onResume");
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // An empty AppConfig.TEMP_TOKEN skips the request entirely, leaving the previous data on
        // screen. On success the bean is stored, setUserInfo fills the views, and the user code is
        // saved to SPUtils under user_code. The catches cover only exceptions thrown while the
        // request is built and subscribed, not those raised later in the callbacks.
        try {
            if (TextUtils.isEmpty(AppConfig.TEMP_TOKEN)) {
                return;
            }
            // The request runs on an IO thread. observeOn moves the callbacks to the main thread,
            // which the view updates in setUserInfo need.
            RetrofitFactoryNew.getInstance(TaskApi.class).getUserTask()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<UserTask>() {
                        @Override
                        protected void onHandleSuccess(UserTask infoBean, @Nullable String msg) {
                            Logger.e("我的——用户信息");
                            // Stored before setUserInfo, so click handlers see the bean even if
                            // setUserInfo stops part-way on an exception.
                            userTaskBean = infoBean;
                            setUserInfo(infoBean);

                            // Runs after setUserInfo, which catches its own exceptions, so the
                            // code is saved even when filling the views fails.
                            SPUtils.getInstance().setValue("user_code", infoBean.getUserCode());
                        }

                        @Override
                        protected void onHandleError(int code, @Nullable String msg) {
                            // On failure the previous bean, lists and views stay as they were.
                            Logger.e("获取用户信息" + msg);
                        }
                    });
        } catch (NullPointerException s) {
            s.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches notices with arguments 0 and 2 and shows at most the first two. A null list returns
     * at once. An empty list changes nothing, so the section keeps the visibility it had, which is
     * hidden on first load. Unlike getUserInfo, it does not check the token first.
     */
    private void getBlackBoard() {
        RetrofitFactoryNew.getInstance(TaskApi.class).getTaskNews(0, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<BlackboardNews>>() {
                    @Override
                    protected void onHandleSuccess(List<BlackboardNews> teamBean, String msg) {
                        if (teamBean == null) return;

                        try {
                            // Cached before any view work, so the row taps index the same list
                            // that is on screen.
                            blackboardNewsList = teamBean;

                            if (teamBean != null && teamBean.size() > 0) {
                                ll_blackboard_all.setVisibility(View.VISIBLE);
                            }

                            // One notice shows row 1 and hides row 2; two or more show both rows,
                            // using only indexes 0 and 1. Each row joins title and description,
                            // then publisher and date, with three spaces between them.
                            if (teamBean.size() == 1) {
                                //显示第一个
                                ll_blackboard1.setVisibility(View.VISIBLE);
                                ll_blackboard2.setVisibility(View.GONE);

                                BlackboardNews news = teamBean.get(0);
                                tv_blackboard_title1.setText(news.getTitle() + "   " + news.getDescription());
                                tv_blackboard_msg1.setText(news.getPublisher() + "   " + news.getPublishDateStr());

                            } else if (teamBean.size() > 1) {
                                ll_blackboard1.setVisibility(View.VISIBLE);
                                ll_blackboard2.setVisibility(View.VISIBLE);
                                //显示第1、2个
                                BlackboardNews news = teamBean.get(0);
                                tv_blackboard_title1.setText(news.getTitle() + "   " + news.getDescription());
                                tv_blackboard_msg1.setText(news.getPublisher() + "   " + news.getPublishDateStr());

                                BlackboardNews news2 = teamBean.get(1);
                                tv_blackboard_title2.setText(news2.getTitle() + "   " + news2.getDescription());
                                tv_blackboard_msg2.setText(news2.getPublisher() + "   " + news2.getPublishDateStr());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });

    }

    private void setUserInfo(@Nullable UserTask infoBean) {
        // The whole body runs in one try. Any exception stops the remaining updates, such as a
        // null bean or a null mainTaskList, which fails at its size() call. The views not yet
        // reached keep their previous values, and only a stack trace is printed.
        try {
            //设置头像
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_app_head)
                    .placeholder(R.mipmap.default_app_head)
                    .circleCrop();

            // Glide is bound to this fragment, so the image load follows the fragment's lifecycle.
            Glide.with(this)
                    .load(infoBean.getPortrait())
                    .apply(options)
                    .into(ivMeHead);
            // A null or empty nickname becomes an empty string.
            nameTv.setText(TextUtils.isEmpty(infoBean.getNickName()) ? "" : infoBean.getNickName());
            codeTv.setText(infoBean.getUserCode());

            //未解锁积分
            long unbindIntegral = 100000L - infoBean.getIntegral();
            // Example: an integral of 2500 gives 97500, shown as （待解锁97500积分）. An integral above
            // 100000 gives a negative number.
            tv_unbind_integral.setText("（待解锁" + unbindIntegral + "积分）");

            // Highlights characters 2 to 3, the "18" in the fixed heading.
            SpannableString spannableString = new SpannableString("完成18个任务，月入过万");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                    , 2, 4
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_main_task_info.setText(spannableString);

            // The highlight width follows the digit count. "7/18" has length 4, so only "7" is
            // coloured; "12/18" has length 5, so "12" is coloured. Other lengths get no highlight.
            SpannableString spaString = new SpannableString(infoBean.getMainTaskCompletedCount() + "/18");
            if (spaString.length() == 4) {
                spaString.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                        , 0, 1
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (spaString.length() == 5) {
                spaString.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                        , 0, 2
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tv_main_task_pro.setText(spaString);

            //-----------------------下方的任务积分-------------------------
            dealNickNameInfo(infoBean.getMedalType());

            // taskMedalType drives the whole unlock card: icon, title, button label, info line and
            // banner. For example, type 3 gives the title 金牌冲锋 and the label 解锁金牌冲锋.
            int taskMedalType = infoBean.getTaskMedalType();
            iv_charge_title_icon.setBackgroundResource(dealChargeTitleIcon(taskMedalType));
            tv_charge_title.setText(dealChargeTitle(taskMedalType));
            tv_unlock_task.setText("解锁" + dealChargeTitle(taskMedalType));
            dealChargeTitleInfo(taskMedalType);

            iv_charge_logo.setBackgroundResource(dealChargeBanner(taskMedalType));

            // canUnlock 1 gives black text and the active button image; any other value gives grey
            // text and the _no image. The click handler applies the same test.
            int canUnlock = infoBean.getCanUnlock();
            if (canUnlock == 1) {
                tv_unlock_task.setTextColor(Color.BLACK);
                rl_unlock_task.setBackgroundResource(R.mipmap.task_unlock_button);
            } else {
                tv_unlock_task.setTextColor(Color.parseColor("#787878"));
                rl_unlock_task.setBackgroundResource(R.mipmap.task_unlock_button_no);
            }

            //设置任务总的进度
            dealStage(infoBean.getMainTaskCompletedCount());
            // The bar uses the table in dealChargeProgress; for example, 10 completed tasks give
            // 50 percent.
            gpb_main_task.setMyProgress(dealChargeProgress(infoBean.getMainTaskCompletedCount()));

            //显示主任务进度，最多3个
            mainTaskList = infoBean.getMainTaskList();
            // There are branches for sizes 1, 2 and 3 only. With four or more items the container
            // becomes visible, but the three cards keep whatever state they had.
            if (mainTaskList.size() == 0) {
                ll_charge_all.setVisibility(View.GONE);
            } else {
                ll_charge_all.setVisibility(View.VISIBLE);

                if (mainTaskList.size() == 1) {
                    //显示第一个
                    cl_charge1.setVisibility(View.VISIBLE);
                    cl_charge2.setVisibility(View.GONE);
                    cl_charge3.setVisibility(View.GONE);

                    UserMainTaskItem item = mainTaskList.get(0);
                    tv_charge1.setText(item.getName());
                    // Multiplies by 100 before dividing, so the result is a percentage; for
                    // example, 3 of 5 gives 60.
                    gpb_charge1.setMyProgress((int) (item.getCompletedCount() * 100L / item.getCompletedNeedCount()));
                    tv_progress1.setText(item.getCompletedCount() + "/" + item.getCompletedNeedCount());

                    // Both the icon and the tap action of card 1 come from this item's action.
                    dealIvProgress(iv_progress1, item);
                } else if (mainTaskList.size() == 2) {
                    //显示2个
                    cl_charge1.setVisibility(View.VISIBLE);
                    cl_charge2.setVisibility(View.VISIBLE);
                    cl_charge3.setVisibility(View.GONE);
                    UserMainTaskItem item = mainTaskList.get(0);
                    tv_charge1.setText(item.getName());
                    gpb_charge1.setMyProgress((int) (item.getCompletedCount() * 100L / item.getCompletedNeedCount()));
                    tv_progress1.setText(item.getCompletedCount() + "/" + item.getCompletedNeedCount());

                    dealIvProgress(iv_progress1, item);
                    UserMainTaskItem item2 = mainTaskList.get(1);
                    tv_charge2.setText(item2.getName());
                    gpb_charge2.setMyProgress((int) (item2.getCompletedCount() * 100L / item2.getCompletedNeedCount()));
                    tv_progress2.setText(item2.getCompletedCount() + "/" + item2.getCompletedNeedCount());

                    dealIvProgress(iv_progress2, item2);
                } else if (mainTaskList.size() == 3) {
                    //显示3个
                    cl_charge1.setVisibility(View.VISIBLE);
                    cl_charge2.setVisibility(View.VISIBLE);
                    cl_charge3.setVisibility(View.VISIBLE);
                    UserMainTaskItem item = mainTaskList.get(0);
                    tv_charge1.setText(item.getName());
                    gpb_charge1.setMyProgress((int) (item.getCompletedCount() * 100L / item.getCompletedNeedCount()));
                    tv_progress1.setText(item.getCompletedCount() + "/" + item.getCompletedNeedCount());

                    dealIvProgress(iv_progress1, item);
                    UserMainTaskItem item2 = mainTaskList.get(1);
                    tv_charge2.setText(item2.getName());
                    gpb_charge2.setMyProgress((int) (item2.getCompletedCount() * 100L / item2.getCompletedNeedCount()));
                    tv_progress2.setText(item2.getCompletedCount() + "/" + item2.getCompletedNeedCount());
                    dealIvProgress(iv_progress2, item2);
                    UserMainTaskItem item3 = mainTaskList.get(2);
                    tv_charge3.setText(item3.getName());
                    gpb_charge3.setMyProgress((int) (item3.getCompletedCount() * 100L / item3.getCompletedNeedCount()));
                    tv_progress3.setText(item3.getCompletedCount() + "/" + item3.getCompletedNeedCount());

                    dealIvProgress(iv_progress3, item3);
                }
            }


            // A null list and an empty list both hide the side-task section and its card.
            sideTaskList = infoBean.getSideTaskList();
            if (sideTaskList == null) {
                cl_side_task.setVisibility(View.GONE);
                cl_invite.setVisibility(View.GONE);
            } else if (sideTaskList.size() == 0) {
                cl_side_task.setVisibility(View.GONE);
                cl_invite.setVisibility(View.GONE);
            } else {
                cl_side_task.setVisibility(View.VISIBLE);
                cl_invite.setVisibility(View.VISIBLE);

                // Each pass overwrites the same views, so after the loop the card shows the last
                // item. That is also the item the invite icon tap acts on.
                for (UserMainTaskItem item : sideTaskList) {
                    tv_invite.setText(item.getName());
                    tv_invite_introduce.setText("可领取" + item.getIntegral() + "积分");

                    SpannableString spa = new SpannableString(item.getCompletedCount() + "/" + item.getCompletedNeedCount());
                    // The highlight covers one character below 10 and two characters from 10 on.
                    // "3/5" colours "3", and "12/20" colours "12".
                    if (item.getCompletedCount() < 10) {
                        spa.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                                , 0, 1
                                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (item.getCompletedCount() >= 10) {
                        spa.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                                , 0, 2
                                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    tv_invite_progress.setText(spa);

                    dealIvProgress(iv_invite, item);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the action icon for a task from its action string; unknown actions get the grey
     * money icon. A null action throws from the String switch, and the catch in setUserInfo
     * absorbs it.
     */
    private void dealIvProgress(ImageView iv_invite, UserMainTaskItem item) {
        String action = item.getAction();
        switch (action) {
            case "share":
                iv_invite.setImageResource(R.mipmap.task_charge_strut);
                break;
            case "shop":
                iv_invite.setImageResource(R.mipmap.task_charge_shop);
                break;
            case "receive":
                iv_invite.setImageResource(R.mipmap.task_charge_money);
                break;
            case "invite":
                iv_invite.setImageResource(R.mipmap.task_charge_invite);
                break;
            default:
                iv_invite.setImageResource(R.mipmap.task_charge_money_gray);
        }
    }

    /**
     * Maps completed main tasks to the overall bar percent through a fixed table, not a formula.
     * Counts 0 to 2 give 0, 3 gives 9, 10 gives 50 and 18 gives 100. Counts above 18 or below 0
     * also give 0. The steps are uneven, for example 13 gives 74 and 14 gives 77.
     */
    private int dealChargeProgress(long mainTaskCompletedCount) {
        if (mainTaskCompletedCount == 0) {
            return 0;
        } else if (mainTaskCompletedCount == 1) {
            return 0;
        } else if (mainTaskCompletedCount == 2) {
            return 0;
        } else if (mainTaskCompletedCount == 3) {
            return 9;
        } else if (mainTaskCompletedCount == 4) {
            return 15;
        } else if (mainTaskCompletedCount == 5) {
            return 23;
        } else if (mainTaskCompletedCount == 6) {
            return 26;
        } else if (mainTaskCompletedCount == 7) {
            return 32;
        } else if (mainTaskCompletedCount == 8) {
            return 40;
        } else if (mainTaskCompletedCount == 9) {
            return 43;
        } else if (mainTaskCompletedCount == 10) {
            return 50;
        } else if (mainTaskCompletedCount == 11) {
            return 59;
        } else if (mainTaskCompletedCount == 12) {
            return 67;
        } else if (mainTaskCompletedCount == 13) {
            return 74;
        } else if (mainTaskCompletedCount == 14) {
            return 77;
        } else if (mainTaskCompletedCount == 15) {
            return 82;
        } else if (mainTaskCompletedCount == 16) {
            return 90;
        } else if (mainTaskCompletedCount == 17) {
            return 92;
        } else if (mainTaskCompletedCount == 18) {
            return 100;
        } else {
            return 0;
        }

    }

    /**
     * Title of the current tier's unlock card. Types 0 and 1 share the first title, and any value
     * outside 0 to 7 falls back to it as well.
     */
    private String dealChargeTitle(int taskMedalType) {
        switch (taskMedalType) {
            case 0:
            case 1:
                return "达人冲锋";
            case 2:
                return "银牌冲锋";
            case 3:
                return "金牌冲锋";
            case 4:
                return "明珠冲锋";
            case 5:
                return "银钻冲锋";
            case 6:
                return "金钻冲锋";
            case 7:
                return "皇冠冲锋";
            default:
                return "达人冲锋";
        }
    }

    /**
     * Icon for the tier title. Tiers are paired as 0/1, 2/3 and 5/6, while 4 and 7 have their own
     * icons; unknown types use the 0/1 icon.
     */
    private int dealChargeTitleIcon(int taskMedalType) {
        switch (taskMedalType) {
            case 0:
            case 1:
                return R.mipmap.charge_madal1;
            case 2:
            case 3:
                return R.mipmap.charge_madal2_3;
            case 4:
                return R.mipmap.charge_madal4;
            case 5:
            case 6:
                return R.mipmap.charge_madal5_6;
            case 7:
                return R.mipmap.charge_madal7;
            default:
                return R.mipmap.charge_madal1;
        }
    }

    /**
     * Banner for the unlock card, one per tier from 1 to 7. Type 0 and unknown types reuse banner
     * 1.
     */
    private int dealChargeBanner(int taskMedalType) {
        switch (taskMedalType) {
            case 0:
            case 1:
                return R.mipmap.charge_banner1;
            case 2:
                return R.mipmap.charge_banner2;
            case 3:
                return R.mipmap.charge_banner3;
            case 4:
                return R.mipmap.charge_banner4;
            case 5:
                return R.mipmap.charge_banner5;
            case 6:
                return R.mipmap.charge_banner6;
            case 7:
                return R.mipmap.charge_banner7;
            default:
                return R.mipmap.charge_banner1;
        }
    }


    /**
     * Reads medalType, which is separate from the taskMedalType that drives the unlock card. Types
     * 1 to 7 show the row with a string per tier, while tiers 2/3 and 5/6 share images. Values
     * outside 0 to 7 display tier 1.
     */
    private void dealNickNameInfo(int medalType) {
        switch (medalType) {
            case 0://没有达到初始水平
                ll_nike_medal.setVisibility(View.GONE);
                break;
            case 1:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick1);
                tv_nike_medal.setText(R.string.team_medal_1);


                break;
            case 2:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick2_3);
                tv_nike_medal.setText(R.string.team_medal_2);
                break;
            case 3:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick2_3);
                tv_nike_medal.setText(R.string.team_medal_3);
                break;
            case 4:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick4);
                tv_nike_medal.setText(R.string.team_medal_4);
                break;
            case 5:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick5_6);
                tv_nike_medal.setText(R.string.team_medal_5);
                break;
            case 6:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick5_6);
                tv_nike_medal.setText(R.string.team_medal_6);
                break;
            case 7:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick7);
                tv_nike_medal.setText(R.string.team_medal_7);
                break;
            default:
                ll_nike_medal.setVisibility(View.VISIBLE);
                iv_nike_medal.setImageResource(R.mipmap.task_nick1);
                tv_nike_medal.setText(R.string.team_medal_1);
                break;
        }
    }

    /**
     * Sets the reward line and highlights its number. The span starts after the five-character
     * prefix 完成可解锁, and its end grows with the digit count: 5..8 for 100, 5..9 for 2200 and 5..10
     * for 40000. Types 6 and 7 share the same text, and 0, 1 and unknown types use 100.
     */
    private void dealChargeTitleInfo(int taskMedalType) {
        switch (taskMedalType) {
            case 0:
            case 1:
                SpannableString spannableString1 = new SpannableString("完成可解锁100积分!");
                spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                        , 5, 8
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spannableString1);
                break;

            case 2:
                SpannableString spannableString2 = new SpannableString("完成可解锁900积分!");
                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                        , 5, 8
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spannableString2);

                break;
            case 3:
                SpannableString spannableString3 = new SpannableString("完成可解锁2200积分!");
                spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                        , 5, 9
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spannableString3);

                break;
            case 4:
                SpannableString spannableString4 = new SpannableString("完成可解锁6300积分!");
                spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                        , 5, 9
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spannableString4);

                break;
            case 5:
                SpannableString spannableString5 = new SpannableString("完成可解锁9000积分!");
                spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                        , 5, 9
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spannableString5);

                break;
            case 6:
                SpannableString spannableString6 = new SpannableString("完成可解锁40000积分!");
                spannableString6.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                        , 5, 10
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spannableString6);

                break;
            case 7:
                SpannableString spannableString7 = new SpannableString("完成可解锁40000积分!");
                spannableString7.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                        , 5, 10
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spannableString7);

                break;
            default:
                SpannableString spannable = new SpannableString("完成可解锁100积分!");
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F55959"))
                        , 5, 8
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_charge_title_info.setText(spannable);

                break;
        }
    }

    /**
     * Buckets the completed count into stages 0 to 7. Below 2 is 0, 2–3 is 1, 4–6 is 2, 7–9 is 3,
     * 10–11 is 4, 12–14 is 5 and 15–17 is 6. Exactly 18 is 7, and anything above 18 returns 0.
     */
    private int dealStage(long mainTaskCompletedCount) {
        if (mainTaskCompletedCount < 2) {
            return 0;
        } else if (mainTaskCompletedCount < 4) {
            return 1;
        } else if (mainTaskCompletedCount < 7) {
            return 2;
        } else if (mainTaskCompletedCount < 10) {
            return 3;
        } else if (mainTaskCompletedCount < 12) {
            return 4;
        } else if (mainTaskCompletedCount < 15) {
            return 5;
        } else if (mainTaskCompletedCount < 18) {
            return 6;
        } else if (mainTaskCompletedCount == 18) {
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * Each time the fragment is shown again after being hidden, it refetches user info and notices
     * and applies the dark status bar again. Hiding the fragment does no work.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Logger.e("Me onHiddenChanged");
            getUserInfo();
            getBlackBoard();
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        }
    }

}
