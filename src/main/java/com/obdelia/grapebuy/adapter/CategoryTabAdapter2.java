/*
 * Binds one row per top-level category, showing its name and marking the row at mCheckedPosition
 * as selected; the host moves the mark with setCheckedPosition.
 */
package com.obdelia.grapebuy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.Category1Bean;

import java.util.List;

/**
 * The left list of the category screen: one row per top-level category, the checked one selected.
 */
public class CategoryTabAdapter2 extends BaseQuickAdapter<Category1Bean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected before any call.
     */
    private int mCheckedPosition;

    public CategoryTabAdapter2(int layoutResId, List<Category1Bean> data) {
        super(layoutResId, data);
    }

    public void setCheckedPosition(int checkedPosition) {
        mCheckedPosition = checkedPosition;
        // Rebinds every row so the previously checked one loses its selected state too.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Category1Bean item) {
        helper.setText(R.id.tv_category_name, item.getName());
        View name = helper.getView(R.id.tv_category_name);
        name.setSelected(helper.getAdapterPosition() == mCheckedPosition);
    }
}
