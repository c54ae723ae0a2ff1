// Stand-in for BaseRecyclerViewAdapterHelper 2.x's AbstractExpandableItem: an item with sub-items that the
// adapter's expand and collapse show below it or hide.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {

    private final List<T> mSubItems = new ArrayList<>();
    private boolean mExpanded;

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        mSubItems.add(subItem);
    }
}
