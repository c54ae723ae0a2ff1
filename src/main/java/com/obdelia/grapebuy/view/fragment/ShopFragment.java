/*
 * Hosts the shop's bottom tabs and swaps child fragments in one container. Each tab position maps
 * to a tag in TAGS, and showFragmentView shows the tagged child for the chosen position, creating
 * it on first use, while hiding the rest. mCurrentIndex is the shared position: showFragmentView
 * sets it, onSaveInstanceState saves it, and initView restores it before initTabs selects the
 * matching tab. AppConfig.IS_USE_PLUS is read when tabs are built, when fragments are created and
 * in meTag, so it decides where the Me tab and its MeFragment2 sit. userInfoChange, loginout and
 * withDrawSuccess forward to that MeFragment2 only if it already exists.
 */
package com.obdelia.grapebuy.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.utils.UMengLog;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class ShopFragment extends BaseFragment {

    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;

    /**
     * Child manager of this fragment, set in initView; every tab fragment is added to it under its
     * TAGS entry.
     */
    FragmentManager mFragmentManager;
    /**
     * Bundle key for the saved tab position; it has the same text as the INDEX fragment tag, but
     * the two are used in separate places.
     */
    private final static String STATE_INDEX = "index";

    private static final String INDEX = "index";
    private static final String CATEGORY = "category";
    private static final String SEARCH = "search";
    private static final String ME = "me";

    /**
     * Position of the tab being shown; it starts at 0, the first tab.
     */
    private int mCurrentIndex = 0;

    /**
     * Tag for each tab position, used to find existing child fragments instead of adding
     * duplicates. Without the PLUS tab, the Me fragment lives under SEARCH at position 2, and ME
     * is filled only when position 3 is shown.
     */
    private final String[] TAGS = new String[]{
            INDEX, CATEGORY, SEARCH, ME
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        mFragmentManager = getChildFragmentManager();
        // On recreation the child manager brings back the tagged fragments, so restoreFragment
        // needs only the saved position; a fresh start opens the first tab.
        if (savedInstanceState != null) {
            restoreFragment(savedInstanceState);
        } else {
            showFragmentView(0);
        }
        // The listener is attached after the initial selectTab, so that selection does not call
        // showFragmentView again.
        initTabs();
    }

    private void restoreFragment(Bundle savedInstanceState) {
        // getInt returns 0 when the key is absent, which falls back to the first tab.
        mCurrentIndex = savedInstanceState.getInt(STATE_INDEX);
        showFragmentView(mCurrentIndex);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored so that restoreFragment can show the same tab after recreation.
        outState.putInt(STATE_INDEX, mCurrentIndex);
        super.onSaveInstanceState(outState);
    }

    private void initTabs() {
        // The default colors apply to every tab; the plus tab overrides its selected color with
        // setTextColor below.
        int normalColor = getResources().getColor(R.color.color_666666);
        int selectColor = getResources().getColor(R.color.color_f55959);
        mTabSegment.setDefaultNormalColor(normalColor);
        mTabSegment.setDefaultSelectedColor(selectColor);

        QMUITabSegment.Tab index = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_index_unselect),
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_index_select),
                getString(R.string.tab_index), false);
        QMUITabSegment.Tab category = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_search_unselect),
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_search_select),
                getString(R.string.tab_search), false);
        QMUITabSegment.Tab search = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_task_unselect),
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_task_select),
                getString(R.string.tab_category), false);
        search.setTextColor(getResources().getColor(R.color.color_666666), getResources().getColor(R.color.color_BA9F66));

        QMUITabSegment.Tab plus = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_plus_unselect),
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_plus_select),
                getString(R.string.tab_plus), false);
        plus.setTextColor(getResources().getColor(R.color.color_666666), getResources().getColor(R.color.color_f55959));

        QMUITabSegment.Tab me = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_me_unselect),
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_me_select),
                getString(R.string.tab_me), false);

        // The tab count must match the positions that showFragmentView and getShopFragment handle.
        // With PLUS there are four tabs (0 index, 1 category, 2 plus, 3 me); otherwise there are
        // three, with Me at position 2.
        if (AppConfig.IS_USE_PLUS) {
            mTabSegment.addTab(index)
                    .addTab(category)
                    .addTab(plus)
                    .addTab(me);
        } else {
            mTabSegment.addTab(index)
                    .addTab(category)
                    .addTab(me);
        }
        // notifyDataChanged renders the added tabs before selectTab highlights the restored or
        // initial position.
        mTabSegment.notifyDataChanged();
        mTabSegment.selectTab(mCurrentIndex);

        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Each user selection switches the child fragment and updates mCurrentIndex
                // through showFragmentView.
                showFragmentView(index);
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

    private void showFragmentView(int index) {
        mCurrentIndex = index;
        // Records click analytics for the chosen position before switching; position 2 also sends
        // a second event.
        switch (index) {
            case 0:
                //首页
                UMengLog.eventClick(getContext(), "020001");
                break;
            case 1:
                // 搜索
                UMengLog.eventClick(getContext(), "020002");
                break;
            case 2:
                UMengLog.eventClick(getContext(), "020003");
                UMengLog.event(getContext(), "003001", "2");
                break;
            case 3:
                // 我的
                UMengLog.eventClick(getContext(), "020004");
                break;
            default:
                break;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Walks every tag, not only the target, so whatever was shown before gets hidden. Example:
        // going from 0 to 1 hides the fragment tagged index and shows or adds the one tagged
        // category, and tags with no fragment yet are skipped. An index outside 0 to 3 matches no
        // tag, so everything is hidden.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = mFragmentManager.findFragmentByTag(TAGS[i]);

            if (i == index) { //需要选中的Fragment
                if (fragment != null) {
                    ft.show(fragment);
                } else { //防止添加多个Fragment相同的Tag
                    fragment = getShopFragment(index);
                    ft.add(R.id.cl_index_container, fragment, TAGS[i]);
                }
            } else {
                if (fragment != null) ft.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after state was saved, at the
        // cost that this transaction may be lost on recreation.
        ft.commitAllowingStateLoss();
    }

    /**
     * Builds the fragment for a position on first use. Position 2 depends on IS_USE_PLUS, and any
     * position outside 0 to 3 returns null.
     */
    private Fragment getShopFragment(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new IndexFragment();
                break;
            case 1:
                fragment = new SearchFragment();
                break;
            case 2:
                if (AppConfig.IS_USE_PLUS) {
                    fragment = new PlusFragment();
                } else {
                    fragment = new MeFragment2();
                }
                break;
            case 3:
                fragment = new MeFragment2();
                break;
        }
        return fragment;
    }

    /**
     * The Me tab's tag: its position is 3 with the PLUS tab, else 2.
     */
    private String meTag() {
        return AppConfig.IS_USE_PLUS ? TAGS[3] : TAGS[2];
    }

    /**
     * Once initTabs has attached its listener, this selection goes through onTabSelected to
     * showFragmentView.
     */
    public void selectTab(int index) {
        mTabSegment.selectTab(index);
    }

    /**
     * Does nothing while the Me tab has not been created yet.
     */
    public void userInfoChange() {
        Fragment fragment = mFragmentManager.findFragmentByTag(meTag());
        if (fragment != null) {
            // The cast holds because getShopFragment gives the tag from meTag only a MeFragment2.
            MeFragment2 meFragment = (MeFragment2) fragment;
            meFragment.getUserInfo();
        }
    }

    /**
     * Forwards a logout to the Me fragment if it exists; a Me fragment not yet created is left
     * alone.
     */
    public void loginout() {
        Fragment fragment = mFragmentManager.findFragmentByTag(meTag());
        if (fragment != null) {
            MeFragment2 meFragment = (MeFragment2) fragment;
            meFragment.loginout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every tagged child, so none stays in the child manager once this fragment is
        // destroyed.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (String TAG : TAGS) {
            Fragment fragment = fm.findFragmentByTag(TAG);
            if (fragment != null) {
                ft.remove(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Refreshes the Me fragment's user center data when that fragment exists.
     */
    public void withDrawSuccess() {
        Fragment fragment = mFragmentManager.findFragmentByTag(meTag());
        if (fragment != null) {
            MeFragment2 meFragment = (MeFragment2) fragment;
            meFragment.getUserCenter();
        }
    }
}
