/*
 * Binds numbered rows of inviters showing invite code, nickname, registration date, order count, a
 * circular avatar and an optional medal. convert fills each bound row and calls dealChargeBanner
 * to pick the medal image. dealRank maps levels 1–10 to fixed labels.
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
import com.obdelia.grapebuy.bean.UserInvites;

import java.util.List;

public class MyTeamInviterAdapter extends BaseQuickAdapter<UserInvites, BaseViewHolder> {
    /**
     * Circle-crops with the default head as the error image, for both avatar and medal.
     */
    RequestOptions options = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();
    public MyTeamInviterAdapter(int layoutResId, @Nullable List<UserInvites> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInvites item) {
        // Numbers rows from adapter position plus one. An order count of 12 shows as "12" followed
        // by the fixed unit character.
        helper.setText(R.id.num_tv, helper.getAdapterPosition() + 1 + "")
                .setText(R.id.tv_invite_code, "邀请码:" + item.getUserCode())
                .setText(R.id.name_tv,item.getNickName())
                .setText(R.id.tv_register_time, "注册时间: " + item.getRegDateStr())
                .setText(R.id.tv_invited_number, item.getOrderCount() + "单");
        // Forced visible on every bind, whatever the layout declares.
        helper.setVisible(R.id.tv_invited_nu, true);

        // The name view is gone for an empty or null nickname, so the "null" text from the
        // concatenation below stays hidden.
        helper.setGone(R.id.name_tv, !TextUtils.isEmpty(item.getNickName()));
        helper.setText(R.id.name_tv, "" + item.getNickName());

        Glide.with(mContext).load(item.getPortrait()).apply(options).into((ImageView) helper.getView(R.id.head_iv));

        //等级
        int medalType = item.getMedalType();
        // Type 0 hides the medal as INVISIBLE; other values load the mapped image.
        if (medalType == 0){
            helper.setVisible(R.id.head_iv_medal,false);
        }else {
            helper.setVisible(R.id.head_iv_medal,true);
            Glide.with(mContext).load(dealChargeBanner(medalType)).apply(options).into((ImageView) helper.getView(R.id.head_iv_medal));
        }
    }

    /**
     * Types 2–7 each get their own image; 0, 1 and out-of-range values use the first medal.
     */
    private int dealChargeBanner(int type) {
        switch (type) {
            case 0:
            case 1:
                return R.mipmap.head_medal_member1;
            case 2:
                return R.mipmap.head_medal_member2;
            case 3:
                return R.mipmap.head_medal_member3;
            case 4:
                return R.mipmap.head_medal_member4;
            case 5:
                return R.mipmap.head_medal_member5;
            case 6:
                return R.mipmap.head_medal_member6;
            case 7:
                return R.mipmap.head_medal_member7;
            default:
                return R.mipmap.head_medal_member1;
        }
    }

    /**
     * Levels 1–10 map to their own label; any other value gets the level-1 label.
     */
    private String dealRank(int type){
        switch (type){
            case 1:
                return "一级";
            case 2:
                return "二级";
            case 3:
                return "三级";
            case 4:
                return "四级";
            case 5:
                return "五级";
            case 6:
                return "六级";
            case 7:
                return "七级";
            case 8:
                return "八级";
            case 9:
                return "九级";
            case 10:
                return "十级";
            default:
                return "一级";
        }
    }
}
