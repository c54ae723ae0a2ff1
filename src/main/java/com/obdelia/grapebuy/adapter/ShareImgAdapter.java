package com.obdelia.grapebuy.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.grapebuy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The share screen's strip of product images, each with a check mark. The first image starts selected; a tap
 * (setSelect) toggles one image.
 */
public class ShareImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Whether the image at each index is selected; one entry per image.
     */
    public Map<Integer, Boolean> map = new HashMap<>();

    public ShareImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        int size = data == null ? 0 : data.size();
        for (int i = 0; i < size; i++) {
            map.put(i, i == 0);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_shop).error(R.mipmap.default_shop);
        Glide.with(mContext).load(item).apply(options).into((ImageView) helper.getView(R.id.iv_share_img));
        Boolean selected = map.get(helper.getAdapterPosition());
        helper.getView(R.id.iv_share_select).setSelected(selected != null && selected);
    }

    public void setSelect(int position) {
        Boolean selected = map.get(position);
        map.put(position, selected == null || !selected);
        notifyItemChanged(position);
    }

    /**
     * The selected images' URLs, in the strip's order.
     */
    public List<String> getSelectUrl() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            Boolean selected = map.get(i);
            if (selected != null && selected) {
                urls.add(getData().get(i));
            }
        }
        return urls;
    }
}
