/*
 * Holds a ViewPager and a dot indicator in a FrameLayout. setData copies the items, installs a
 * fresh adapter whose pages come from the CreateView, and rebuilds one dot per item. A page-change
 * listener keeps only the current page's dot selected. startBanner posts a runnable that moves one
 * page forward and reposts itself, going from the last page back to the first; endBanner and
 * detaching from the window cancel it. Call setData before startBanner: the runnable checks the
 * item count on each tick and stops for good at fewer than two.
 */
package com.talvalia.loopviewpagers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvalia.loopviewpagers.interfaces.CreateView;
import com.talvalia.loopviewpagers.interfaces.OnPageClickListener;
import com.talvalia.loopviewpagers.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages made by a CreateView, an indicator of dots, and auto-paging that goes round from the last
 * page to the first.
 */
public class LoopViewPager<T> extends FrameLayout {

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    /**
     * A copy of the caller's list; later changes to that list reach the pager only through another
     * setData.
     */
    private final List<T> mData = new ArrayList<>();
    private CreateView<T> mCreateView;
    private OnPageClickListener mOnPageClickListener;
    private long mInterval;
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one item the runnable neither moves nor reposts, so auto-paging needs a
            // new startBanner after more data arrives.
            if (mData.size() > 1) {
                // E.g. three items on page 2: (2 + 1) % 3 = 0, a smooth scroll back to the first
                // page.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mData.size(), true);
                // Reposts the same runnable, so endBanner's removeCallbacks cancels the whole
                // chain.
                postDelayed(this, mInterval);
            }
        }
    };

    /**
     * The only constructor, for inflation from a layout.
     */
    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Lifts the dot row 8 dp above the banner's bottom edge.
        params.bottomMargin = DensityUtils.dp2px(context, 8);
        addView(mIndicator, params);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Works because dots and pages correspond one to one by index.
                for (int i = 0; i < mIndicator.getChildCount(); i++) {
                    mIndicator.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    public void setData(Context context, List<T> data, CreateView<T> createView) {
        mData.clear();
        mData.addAll(data);
        mCreateView = createView;
        // A new adapter on each call makes the pager rebuild every page from the new data.
        mPager.setAdapter(new Adapter());
        mIndicator.removeAllViews();
        // Dots are 6 dp wide with half that as margin on each side. E.g. at density 2 that gives
        // 12 px dots spaced 12 px apart.
        int size = DensityUtils.dp2px(context, 6);
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(context);
            GradientDrawable selected = new GradientDrawable();
            selected.setShape(GradientDrawable.OVAL);
            selected.setColor(Color.WHITE);
            GradientDrawable normal = new GradientDrawable();
            normal.setShape(GradientDrawable.OVAL);
            normal.setColor(Color.GRAY);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, selected);
            // The empty state set matches any state, so it has to be added after the selected one
            // or it would always win.
            states.addState(new int[]{}, normal);
            dot.setBackground(states);
            // Selected here because the pager starts on the first page with the new adapter.
            dot.setSelected(i == 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mIndicator.addView(dot, params);
        }
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    public void showIndicator(boolean show) {
        mIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    public void startBanner(long interval) {
        // Cancels any earlier post first, so repeated calls never run two chains at once.
        endBanner();
        mInterval = interval;
        postDelayed(mNextPage, interval);
    }

    public void endBanner() {
        removeCallbacks(mNextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the chain so nothing keeps posting to a detached view.
        endBanner();
    }

    private class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its view, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mCreateView.createView(position);
            mCreateView.updateView(view, position, mData.get(position));
            view.setOnClickListener(v -> {
                if (mOnPageClickListener != null) {
                    // Reports the position captured when the page was made, which is also its
                    // index in mData.
                    mOnPageClickListener.onClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // Tells the CreateView which position's page left the pager.
            mCreateView.deleteView(position);
        }
    }
}
