/*
 * Runs the search screen: a four-way switch picks the platform, and the search button sends the
 * typed text to MainActivity's search result screen and records it in history. The delete button
 * clears history through the presenter, which reaches the history list, hot list, title and input
 * through the ISearchView getters. History is refreshed whenever the fragment is hidden or shown
 * and whenever a local broadcast with the cart action arrives. The receiver is registered in
 * onActivityCreated and removed in onDestroyView.
 */
package com.obdelia.grapebuy.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.base.BaseFragment;
import com.obdelia.config.SaleTab;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.persenter.ISearchPersenteer;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.obdelia.grapebuy.utils.UMengLog;
import com.obdelia.grapebuy.view.activity.MainActivity;
import com.obdelia.grapebuy.view2interface.ISearchView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

import me.gujun.android.taggroup.TagGroup;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索页面
 */
public class SearchFragment extends BaseFragment<ISearchView, ISearchPersenteer> implements ISearchView {

    /**
     * Argument key: false keeps the back button and imageView2 visible, while true or no arguments
     * hides them.
     */
    public static final String TAB = "tab";
    @BindView(R.id.tag_history_group)
    TagGroup mTagHistoryGroup;
    @BindView(R.id.tag_hot_group)
    TagGroup mTagHotGroup;
    @BindView(R.id.ts_search_tab)
    ToggleSwitch mToggleSwitchButton;
    @BindView(R.id.et_search_content)
    EditText etSerachContent;
    @BindView(R.id.tv_hot_search_title)
    TextView tvHotSearchTitle;
    @BindView(R.id.view)
    ConstraintLayout view;
    /**
     * Platform sent with each search; it holds the taobao type until the switch picks another.
     */
    private String platform = SaleTab.TAOBAO.getType();

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }

    @Override
    protected ISearchPersenteer createPresenter() {
        return new ISearchPersenteer();
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // Defaults to true, so a fragment created without arguments has no back navigation.
        boolean isTab = true;
        if (getArguments() != null) {
            isTab = getArguments().getBoolean(TAB, true);
        }
        if (isTab) {
            rootView.findViewById(R.id.imageView2).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_back).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.vs_type_0).setVisibility(View.VISIBLE);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.tab_search);
        // The label order must match the position switch below, where positions 0 to 3 map to the
        // SaleTab values in the same order.
        ArrayList<String> labels = new ArrayList<>();
        labels.add(getString(R.string.search_taobao));
        labels.add("搜京东");
        labels.add(getString(R.string.search_pinduoduo));
        labels.add(getString(R.string.search_weipinhui));
        mToggleSwitchButton.setLabels(labels);
        mToggleSwitchButton.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                // The listener also fires for the tab being unchecked; only the newly checked
                // position changes the platform, and any other position leaves it unchanged.
                if (!isChecked) {
                    return;
                }
                switch (position) {
                    case 0:
                        platform = SaleTab.TAOBAO.getType();
                        break;
                    case 1:
                        platform = SaleTab.JD.getType();
                        break;
                    case 2:
                        platform = SaleTab.PINDUODUO.getType();
                        break;
                    case 3:
                        platform = SaleTab.WEIPINHUI.getType();
                        break;
                }
            }
        });

        // Tapping the background closes the soft keyboard; an exception there is printed rather
        // than thrown on.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    hideInputKeyboard(etSerachContent);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick(R.id.btn_back)
    void back() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_search_ticket)
    void search() {
          String  content=etSerachContent.getText().toString();
        searchContent(content);
    }

    @OnClick(R.id.btn_delete)
    public void deleteHistory() {
        UMengLog.eventClick(getContext(), "003004");
        mPresenter.delete(mTagHistoryGroup);
    }

    @NotNull
    @Override
    public EditText getSearchContentView() {
        return etSerachContent;
    }

    @NotNull
    @Override
    public SearchFragment getSearchFragment() {
        return this;
    }

    @NotNull
    @Override
    public TagGroup getHistoryListView() {
        return mTagHistoryGroup;
    }

    @NotNull
    @Override
    public TagGroup getHotListView() {
        return mTagHotGroup;
    }

    /**
     * Empty text and whitespace-only text get the same toast; text that passes is sent as typed,
     * with any leading or trailing spaces.
     */
    public void searchContent(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.Companion.show(getContext(), getString(R.string.please_input_search_shop));
            return;
        } else if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.Companion.show(getContext(), getString(R.string.please_input_search_shop));
            return;
        }
        // The input is cleared before navigating, but content already holds the text.
        etSerachContent.setText("");
        // Logs the searched platform as 1 to 4 in switch order; a platform string that matches no
        // case logs nothing, and the search still goes ahead.
        switch (platform) {
            case "taobao":
                UMengLog.event(getContext(), "003002", "1");
                break;
            case "jd":
                UMengLog.event(getContext(), "003002", "2");
                break;
            case "pinduoduo":
                UMengLog.event(getContext(), "003002", "3");
                break;
            case "vip":
                UMengLog.event(getContext(), "003002", "4");
                break;
        }
        hideInputKeyboard(etSerachContent);
        ((MainActivity) getActivity()).startSearchResultFragment(SaleTab.SEARCH, content, platform);
        // History is added after the result screen has started, using the untrimmed text.
        mPresenter.addHistoryData(content);
    }

    @NotNull
    @Override
    public TextView getHotSearchTitle() {
        return tvHotSearchTitle;
    }

    /**
     * Needs an attached fragment, since getContext() is used without a null check.
     */
    protected void hideInputKeyboard(View v) {
        //隐藏输入框
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing both refresh history, but only showing reapplies the light status
        // bar.
        if (!hidden) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
        mPresenter.notifyHistory();
    }

    /**
     * Local broadcast state built in onActivityCreated; mReceiver is nulled after unregistering,
     * so onDestroyView unregisters it only once.
     */
    LocalBroadcastManager broadcastManager;

    IntentFilter intentFilter;

    BroadcastReceiver mReceiver;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        // Any local broadcast with this action makes the presenter refresh history; mPresenter is
        // checked in case it is not set when the broadcast arrives.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mPresenter != null) {
                    mPresenter.notifyHistory();
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        if (broadcastManager != null && mReceiver != null) {
            broadcastManager.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroyView();
    }

}
