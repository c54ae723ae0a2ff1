// Stand-in for EasySwipeMenuLayout: a row whose first child is the content and whose second child is a menu kept
// past the right edge, which a left swipe slides into view; an optional third child is a menu past the left edge,
// for a right swipe.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class EasySwipeMenuLayout extends ViewGroup {

    private final int mTouchSlop;
    private boolean mCanLeftSwipe = true;
    private boolean mCanRightSwipe = true;
    private float mDownX;
    private float mLastX;

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        mCanLeftSwipe = canLeftSwipe;
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        mCanRightSwipe = canRightSwipe;
    }

    /**
     * Closes any open menu.
     */
    public void resetStatus() {
        scrollTo(0, 0);
    }

    private int menuWidth(int index) {
        return getChildCount() > index ? getChildAt(index).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This stub finds its children by position (content first, then the right menu, then the
        // left menu). The library instead picks them by the content and menu view ids set in the
        // layout XML.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        for (int i = 1; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        getChildAt(0).layout(0, 0, width, height);
        if (getChildCount() > 1) {
            getChildAt(1).layout(width, 0, width + menuWidth(1), height);
        }
        if (getChildCount() > 2) {
            getChildAt(2).layout(-menuWidth(2), 0, 0, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mLastX = mDownX;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int max = mCanLeftSwipe ? menuWidth(1) : 0;
                int min = mCanRightSwipe ? -menuWidth(2) : 0;
                int x = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(Math.max(min, Math.min(max, x)), 0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Here the row jumps straight to its resting place on release, while the library
                // slides it there with an animation.
                if (getScrollX() > menuWidth(1) / 2) {
                    scrollTo(menuWidth(1), 0);
                } else if (getScrollX() < -menuWidth(2) / 2) {
                    scrollTo(-menuWidth(2), 0);
                } else {
                    scrollTo(0, 0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
