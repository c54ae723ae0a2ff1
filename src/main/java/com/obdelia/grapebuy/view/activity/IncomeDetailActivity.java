/*
 * Shows the income details as three swipeable pages under a tab strip. onCreate calls setupTabs,
 * which creates three IncomeDetailFragment pages and puts them in the shared fragments list that
 * IncomePagerAdapter reads from. It then styles the tab strip, attaches the adapter to the pager
 * and ties the tab strip to the pager. setupTabs uses the bound segment and pager fields, so they
 * must be non-null when onCreate calls it.
 */
package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.view.fragment.IncomeDetailFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细
 */

@Route(path = "/me/incomedetail")
public class IncomeDetailActivity extends BaseBackActivity {

    /**
     * The annotated fields are filled by IncomeDetailActivity_ViewBinding, so each id must exist in
     * activity_income_detail.
     */
    @BindView(R.id.segment)
    QMUITabSegment mSegment;

    @BindView(R.id.income_vp)
    ViewPager mIncomeVp;

    IncomePagerAdapter pagerAdapter;

    /**
     * Page list shared with IncomePagerAdapter; indexes 0, 1 and 2 hold the pages with incom_type
     * 1, 2 and 3, and it is filled before the adapter is attached.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();
    }

    @Override
    protected void onBack() {
        onBackPressed();
    }


    /**
     * Builds three IncomeDetailFragment pages that differ only in the "incom_type" argument, so a page
     * at position i gets type i + 1.
     */
    private void setupTabs() {
        IncomeDetailFragment tabAllFragment = IncomeDetailFragment.newInstance();
        Bundle mundle = new Bundle();
        mundle.putInt("incom_type",1);
        tabAllFragment.setArguments(mundle);
        IncomeDetailFragment tabUnUseFragment = IncomeDetailFragment.newInstance();
        Bundle mundle1 = new Bundle();
        mundle1.putInt("incom_type",2);
        tabUnUseFragment.setArguments(mundle1);
        IncomeDetailFragment tabUsedFragment = IncomeDetailFragment.newInstance();
        Bundle mundle2 = new Bundle();
        mundle2.putInt("incom_type",3);
        tabUsedFragment.setArguments(mundle2);
        // A limit of 3 pages on each side covers both other pages, so all three are created up
        // front and none is torn down while swiping.
        mIncomeVp.setOffscreenPageLimit(3);
        fragments.add(tabAllFragment);
        fragments.add(tabUnUseFragment);
        fragments.add(tabUsedFragment);

        int normalColor = getResources().getColor(R.color.color_666666);
        int selectColor = getResources().getColor(R.color.color_f85855);
        mSegment.setDefaultNormalColor(normalColor);
        mSegment.setDefaultSelectedColor(selectColor);
        mSegment.setTabTextSize(DensityUtils.dp2px(this, 13f));
        mSegment.setHasIndicator(true);
        mSegment.setIndicatorWidthAdjustContent(true);

        // The adapter is set before setupWithViewPager so the tab strip syncs with a pager that
        // already has its pages; setCurrentItem(0, false) opens the first page without a scroll
        // animation.
        pagerAdapter = new IncomePagerAdapter(getSupportFragmentManager());
        mIncomeVp.setAdapter(pagerAdapter);
        mIncomeVp.setCurrentItem(0, false);

        // titles
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.taobao_mall)));
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.jingdong)));
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.pinduoduo)));

        // The false argument keeps the three tabs added above as titles instead of taking them
        // from the adapter, which defines no page titles.
        mSegment.setupWithViewPager(mIncomeVp, false);
        mSegment.setMode(1);
        // Selecting or reselecting a tab hides that tab's sign count badge; unselect and double
        // tap do nothing.
        mSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                mSegment.hideSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
                mSegment.hideSignCountView(index);
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * This layout must contain the segment, income_vp and statusBarView ids used by this class.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected String setTitle() {
        return "收益明细";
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
     * Non-static inner class so it can read the activity's fragments list; FragmentPagerAdapter
     * keeps the fragment for each position in the FragmentManager and calls getItem only when that
     * fragment is not there yet.
     */
    class IncomePagerAdapter extends FragmentPagerAdapter {

        public IncomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1, here 0 to 2.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
