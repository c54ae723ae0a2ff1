/*
 * Callback for a click on the item at a position, with a type value.
 */
package com.obdelia.grapebuy.widget.adapter;

public interface RvListener {
    void onItemClick(int position, int type);
}
