/*
 * Callback for page clicks, given the clicked view and its position.
 */
package com.talvalia.loopviewpagers.interfaces;

import android.view.View;

/**
 * viewpager点击事件
 */
public interface OnPageClickListener{
    void onClick(View view, int position);
}
