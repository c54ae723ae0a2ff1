/*
 * Callback reporting that the item at a position was checked or unchecked.
 */
package com.obdelia.grapebuy.widget.adapter;

public interface CheckListener {
    void check(int position,boolean isCheck);
}
