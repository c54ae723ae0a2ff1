/*
 * Callback that reports one item's checked state together with its position.
 */
package com.obdelia.grapebuy.utils;

public interface CheckListener {
    public void check(int position,boolean isChecked);
}
