/*
 * Callback that applies an animation to a pager indicator view.
 */
package com.talvalia.loopviewpagers.interfaces;

import android.view.View;

/**
 * viewPager指示器动画interface
 */
public interface IndicatorAnimator {
    void indicatorView(View view);
}
