package com.obdelia.grapebuy.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The month picker's popup: a full-width window that holds the given content view, shown above or below its
 * anchor (DIRECTION_TOP, DIRECTION_BOTTOM) or at the bottom of the screen (DIRECTION_NONE). A touch outside
 * or back closes it.
 */
public class QMUITimePopup extends PopupWindow {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_NONE = 2;

    private int mPreferredDirection;

    public QMUITimePopup(Context context, int preferredDirection) {
        super(context);
        mPreferredDirection = preferredDirection;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * 0 shows the popup without animation, any other value fades it in and out.
     */
    public void setAnimStyle(int animStyle) {
        setAnimationStyle(animStyle == 0 ? 0 : android.R.style.Animation_Dialog);
    }

    public void setPreferredDirection(int preferredDirection) {
        mPreferredDirection = preferredDirection;
    }

    public void showPop(View anchor) {
        switch (mPreferredDirection) {
            case DIRECTION_TOP:
                View content = getContentView();
                content.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
                break;
            case DIRECTION_BOTTOM:
                showAsDropDown(anchor);
                break;
            default:
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
