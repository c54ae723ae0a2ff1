// Stand-in for QMUI 1.x's QMUITabSegment (QMUI 2.x, which is served, has only widget.tab.QMUITabSegment): a row of
// text or icon tabs with an indicator under the selected one, which reports selection to its listeners and can
// switch a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends LinearLayout {

    /**
     * Tabs share the width equally; any other mode gives each tab the width of its text.
     */
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    public interface TypefaceProvider {
        boolean isNormalTabBold();

        boolean isSelectedTabBold();

        Typeface getTypeface();
    }

    public static class Tab {

        private final Drawable mNormalIcon;
        private final Drawable mSelectedIcon;
        private CharSequence mText;
        private boolean mHasTextColor;
        private int mNormalColor;
        private int mSelectedColor;

        public Tab(CharSequence text) {
            this(null, null, text, false);
        }

        /**
         * An icon tab: the icon sits above the text. The icons keep their own colours whatever the flag says.
         */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor) {
            mNormalIcon = normalIcon;
            mSelectedIcon = selectedIcon;
            mText = text;
        }

        public void setText(CharSequence text) {
            mText = text;
        }

        public void setTextColor(int normalColor, int selectedColor) {
            mHasTextColor = true;
            mNormalColor = normalColor;
            mSelectedColor = selectedColor;
        }
    }

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private int mSelectedIndex = -1;
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor = Color.BLACK;
    private float mTabTextSize;
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator;
    private Drawable mIndicatorDrawable;
    private boolean mIndicatorTop;
    private boolean mIndicatorWidthAdjustContent = true;
    private TypefaceProvider mTypefaceProvider;
    private ViewPager mViewPager;

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTabTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    public QMUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        notifyDataChanged();
        return this;
    }

    public Tab getTab(int index) {
        return mTabs.get(index);
    }

    /**
     * Redraws the tabs from their current texts and colours.
     */
    public void notifyDataChanged() {
        removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            TextView view = new TextView(getContext());
            view.setText(tab.mText);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            int index = i;
            view.setOnClickListener(v -> selectTab(index));
            addView(view, mMode == MODE_FIXED
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            Tab tab = mTabs.get(i);
            TextView view = (TextView) getChildAt(i);
            boolean selected = i == mSelectedIndex;
            if (tab.mHasTextColor) {
                view.setTextColor(selected ? tab.mSelectedColor : tab.mNormalColor);
            } else {
                view.setTextColor(selected ? mSelectedColor : mNormalColor);
            }
            Drawable icon = selected && tab.mSelectedIcon != null ? tab.mSelectedIcon : tab.mNormalIcon;
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            if (mTypefaceProvider != null) {
                boolean bold = selected ? mTypefaceProvider.isSelectedTabBold() : mTypefaceProvider.isNormalTabBold();
                view.setTypeface(mTypefaceProvider.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
        invalidate();
    }

    /**
     * Selects the tab and its ViewPager page; listeners hear the unselected tab, then the selected one (or a
     * reselection of the current tab).
     */
    public void selectTab(int index) {
        List<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (index == mSelectedIndex) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(index);
            }
            return;
        }
        int previous = mSelectedIndex;
        mSelectedIndex = index;
        showSelection();
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, false);
        }
        for (OnTabSelectedListener listener : listeners) {
            if (previous != -1) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(index);
        }
    }

    /**
     * Hides the tab's unread-count badge; this stand-in shows no badges, so there is nothing to hide.
     */
    public void hideSignCountView(int index) {
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Tabs and pages follow each other. With useAdapterTitle the tabs are made from the adapter's page titles,
     * otherwise the tabs already added stay.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        mViewPager = viewPager;
        if (useAdapterTitle) {
            mTabs.clear();
            PagerAdapter adapter = viewPager.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                mTabs.add(new Tab(adapter.getPageTitle(i)));
            }
            notifyDataChanged();
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelectedIndex) {
                    selectTab(position);
                }
            }
        });
        if (!mTabs.isEmpty()) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    public void setMode(int mode) {
        mMode = mode;
        notifyDataChanged();
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        showSelection();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        showSelection();
    }

    public void setTabTextSize(int textSize) {
        mTabTextSize = textSize;
        notifyDataChanged();
    }

    public void setTypefaceProvider(TypefaceProvider typefaceProvider) {
        mTypefaceProvider = typefaceProvider;
        showSelection();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    /**
     * Drawn as the indicator, at its own height; without one the indicator is a line in the selected colour.
     */
    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
        invalidate();
    }

    /**
     * Above the tabs when true, below them when false.
     */
    public void setIndicatorPosition(boolean isIndicatorTop) {
        mIndicatorTop = isIndicatorTop;
        invalidate();
    }

    /**
     * As wide as the selected tab's text when true, as the whole tab when false.
     */
    public void setIndicatorWidthAdjustContent(boolean indicatorWidthAdjustContent) {
        mIndicatorWidthAdjustContent = indicatorWidthAdjustContent;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mHasIndicator || mSelectedIndex < 0 || mSelectedIndex >= getChildCount()) {
            return;
        }
        TextView tab = (TextView) getChildAt(mSelectedIndex);
        int left = tab.getLeft();
        int right = tab.getRight();
        if (mIndicatorWidthAdjustContent) {
            int textWidth = (int) tab.getPaint().measureText(String.valueOf(tab.getText()));
            left = (tab.getLeft() + tab.getRight() - textWidth) / 2;
            right = left + textWidth;
        }
        int height = mIndicatorDrawable != null && mIndicatorDrawable.getIntrinsicHeight() > 0
                ? mIndicatorDrawable.getIntrinsicHeight()
                : (int) (2 * getResources().getDisplayMetrics().density);
        int top = mIndicatorTop ? 0 : getHeight() - height;
        if (mIndicatorDrawable != null) {
            mIndicatorDrawable.setBounds(left, top, right, top + height);
            mIndicatorDrawable.draw(canvas);
        } else {
            mIndicatorPaint.setColor(tab.getCurrentTextColor());
            canvas.drawRect(left, top, right, top + height, mIndicatorPaint);
        }
    }
}
