/*
 * Binds each MeBean to an item_me_mash row. Its title goes into the name view, and its resid is
 * passed to Glide to load into the icon view.
 */
package com.obdelia.grapebuy.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.MeBean;

import java.util.List;

public class MeAdapter extends BaseQuickAdapter<MeBean, BaseViewHolder> {

    public MeAdapter(@Nullable List<MeBean> data) {
        super(R.layout.item_me_mash, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MeBean item) {
        helper.setText(R.id.tv_item_mash_name, item.title);
        Glide.with(mContext)
                .load(item.resid)
                .into((ImageView) helper.getView(R.id.iv_item_mash_icon));
    }

}
