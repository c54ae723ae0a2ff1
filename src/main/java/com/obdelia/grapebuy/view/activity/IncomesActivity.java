package com.obdelia.grapebuy.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.application.BaseBackActivity;
import com.obdelia.grapebuy.view.fragment.IncomesFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细
 */

public class IncomesActivity extends BaseBackActivity {

    /**
     * The annotated fields are filled by IncomesActivity_ViewBinding, so each id must exist in
     * activity_income_detail.
     */
    @BindView(R.id.segment)
    QMUITabSegment mSegment;

    @BindView(R.id.income_vp)
    ViewPager mIncomeVp;

    IncomePagerAdapter pagerAdapter;

    /**
     * The list order is the page order and the tab order: index 0 holds "incom_type" 1, index 1
     * holds 2, index 2 holds 3.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupTabs uses mSegment and mIncomeVp, so it must run only after super.onCreate, once
        // they are bound.
        setupTabs();
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }


    /**
     * Builds three IncomesFragment pages that differ only in the "incom_type" argument, so a page
     * at position i gets type i + 1.
     */
    private void setupTabs() {
        IncomesFragment tabAllFragment = IncomesFragment.newInstance();
        Bundle mundle = new Bundle();
        mundle.putInt("incom_type",1);
        tabAllFragment.setArguments(mundle);
        IncomesFragment tabUnUseFragment = IncomesFragment.newInstance();
        Bundle mundle1 = new Bundle();
        mundle1.putInt("incom_type",2);
        tabUnUseFragment.setArguments(mundle1);
        IncomesFragment tabUsedFragment = IncomesFragment.newInstance();
        Bundle mundle2 = new Bundle();
        mundle2.putInt("incom_type",3);
        tabUsedFragment.setArguments(mundle2);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // a fragment.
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

        // The adapter is created after the list is filled, and getCount reads its size, so the
        // pager sees three pages.
        pagerAdapter = new IncomePagerAdapter(getSupportFragmentManager());
        mIncomeVp.setAdapter(pagerAdapter);
        mIncomeVp.setCurrentItem(0, false);

        // titles
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.taobao_mall)));
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.jingdong)));
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.pinduoduo)));

        // Passing false keeps the three tabs added above instead of taking titles from the
        // adapter, which defines none. The tab count must match the page count.
        mSegment.setupWithViewPager(mIncomeVp, false);
        mSegment.setMode(1);
        mSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void a(int index) {
                mSegment.c(index);
            }

            @Override
            public void b(int index) {
            }

            @Override
            public void c(int index) {
                mSegment.c(index);
            }

            @Override
            public void d(int index) {
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected String getTitleText() {
        return "收益明细";
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    /**
     * Serves pages straight from fragments, so position must be below fragments.size().
     * FragmentPagerAdapter calls getItem only when the manager has no fragment for that position
     * yet.
     */
    class IncomePagerAdapter extends FragmentPagerAdapter {

        public IncomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
