/*
 * Binds one row per medal holder, loading the avatar and, for a nonzero medal type, a medal image
 * through Glide with the shared options.
 */
package com.obdelia.grapebuy.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.UsersMedalItem;
import com.obdelia.grapebuy.utils.BannerUtils;

import java.util.List;

/**
 * Binds the members who hold one medal: avatar, medal, nickname and invite code.
 */
public class MyTeamMedalMemberAdapter extends BaseQuickAdapter<UsersMedalItem, BaseViewHolder> {
    /**
     * Shared by both images, so the medal image is also cropped to a circle and falls back to the
     * default head on error.
     */
    RequestOptions options = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();

    public MyTeamMedalMemberAdapter(int layoutResId, @Nullable List<UsersMedalItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsersMedalItem item) {
        helper.setText(R.id.id_tv, "邀请码:" + item.getUserCode());
        // The name view shows only for a non-empty nickname, so the text set next is never seen as
        // "null" when the nickname is missing.
        helper.setGone(R.id.name_tv, !TextUtils.isEmpty(item.getNickName()));
        helper.setText(R.id.name_tv, "" + item.getNickName());
        helper.setGone(R.id.ll_team_item_layout, false);
        Glide.with(mContext).load(item.getPortrait()).apply(options).into((ImageView) helper.getView(R.id.head_iv));
        // Medal type 0 makes the medal view invisible and skips the load; any other type loads the
        // image BannerUtils.dealChargeBanner gives for it.
        helper.setVisible(R.id.head_iv_medal, item.getMedalType() != 0);
        if (item.getMedalType() != 0) {
            Glide.with(mContext).load(BannerUtils.dealChargeBanner(item.getMedalType())).apply(options)
                    .into((ImageView) helper.getView(R.id.head_iv_medal));
        }
    }
}
