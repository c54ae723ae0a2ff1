// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseMultiItemQuickAdapter: rows take the layout registered for
// their item's type, and expandable items show or hide their sub-items below them.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        return mLayouts.get(viewType);
    }

    /**
     * Inserts the sub-items of the expandable item at the given adapter position right below it.
     */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        int index = position - getHeaderLayoutCount();
        AbstractExpandableItem<T> item = (AbstractExpandableItem<T>) getData().get(index);
        if (item.isExpanded()) {
            return;
        }
        item.setExpanded(true);
        getData().addAll(index + 1, item.getSubItems());
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, item.getSubItems().size());
    }

    /**
     * Removes the sub-items that expand put below the expandable item at the given adapter position.
     */
    @SuppressWarnings("unchecked")
    public void collapse(int position) {
        int index = position - getHeaderLayoutCount();
        AbstractExpandableItem<T> item = (AbstractExpandableItem<T>) getData().get(index);
        if (!item.isExpanded()) {
            return;
        }
        item.setExpanded(false);
        int count = item.getSubItems().size();
        getData().subList(index + 1, index + 1 + count).clear();
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
    }
}
