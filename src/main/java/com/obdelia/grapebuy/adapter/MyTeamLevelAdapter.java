/*
 * Binds team members listed by level, showing invite code, nickname, a circular avatar and an
 * optional medal. The clickable team item layout is always removed in this list. Medal images for
 * types 1–3 come from local resources, while higher types are delegated to
 * BannerUtils.dealChargeBanner. That utility therefore decides which image every type above 3
 * gets.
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
import com.obdelia.grapebuy.bean.UserLevelTeam;
import com.obdelia.grapebuy.utils.BannerUtils;

import java.util.List;

public class MyTeamLevelAdapter extends BaseQuickAdapter<UserLevelTeam, BaseViewHolder> {
    /**
     * Circle-crops with the default head as the error image, for both avatar and medal.
     */
    RequestOptions options = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();
    public MyTeamLevelAdapter(int layoutResId, @Nullable List<UserLevelTeam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLevelTeam item) {
        helper.setText(R.id.id_tv, "邀请码:" + item.getUserCode());

        // Hides the name for an empty or null nickname, which keeps the "null" text from the next
        // line out of sight.
        helper.setGone(R.id.name_tv,!TextUtils.isEmpty(item.getNickName()));
        helper.setText(R.id.name_tv, "" + item.getNickName());

        // Always GONE here, whereas MyTeamAdapter uses the showRecommend flag. Setting it on every
        // bind keeps recycled rows consistent.
        helper.setGone(R.id.ll_team_item_layout, false);

        Glide.with(mContext).load(item.getPortrait()).apply(options).into((ImageView) helper.getView(R.id.head_iv));

        //等级
        int medalType = item.getMedalType();
        // Type 0 hides the medal as INVISIBLE; other types load the image chosen below.
        if (medalType == 0){
            helper.setVisible(R.id.head_iv_medal,false);
        }else {
            helper.setVisible(R.id.head_iv_medal,true);
            Glide.with(mContext).load(dealChargeBanner(medalType)).apply(options).into((ImageView) helper.getView(R.id.head_iv_medal));
        }
    }


    /**
     * Types 1–3 map directly; other types take BannerUtils' icon, as the other team lists do.
     * Type 0 gives a transparent color, but convert never passes 0.
     */
    private int dealChargeBanner(int type) {
        switch (type) {
            case 0:
                return android.R.color.transparent;
            case 1:
                return R.mipmap.head_medal_member1;
            case 2:
                return R.mipmap.head_medal_member2;
            case 3:
                return R.mipmap.head_medal_member3;
            default:
                return BannerUtils.dealChargeBanner(type);
        }
    }

}
