/*
 * Binds numbered rows of invited users: position, invite code, nickname, a time-window label,
 * invite count, a circular avatar and an optional medal. The time window is not read from the
 * item. It is rebuilt on every bind from the device clock, ending now and starting
 * AppConfig.DAY_TIME_INTERVAL earlier, with both ends formatted by TimeUtils.getTime.
 * dealChargeBanner maps medal types to images, and dealRank maps levels 1–10 to fixed labels.
 */
package com.obdelia.grapebuy.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.config.AppConfig;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.bean.UsersInvite;
import com.obdelia.grapebuy.utils.TimeUtils;

import java.util.List;

public class MyTeamAdd15Adapter extends BaseQuickAdapter<UsersInvite, BaseViewHolder> {
    /**
     * Circle-crops with the default head as the error image; shared by the avatar and medal loads.
     */
    RequestOptions options = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();
    public MyTeamAdd15Adapter(int layoutResId, @Nullable List<UsersInvite> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsersInvite item) {
        // 获取系统当前时间戳
        long nowDate = System.currentTimeMillis();
        // The subtraction is in milliseconds, the unit System.currentTimeMillis returns, so the
        // interval constant is taken as milliseconds too.
        long beforeDate = nowDate - AppConfig.DAY_TIME_INTERVAL;

        String time = TimeUtils.getTime(nowDate);
        String beforeTime = TimeUtils.getTime(beforeDate);

        // Row numbers are 1-based: adapter position 0 shows "1" and position 4 shows "5". The
        // invite count is split across three text views: a prefix, the number and a suffix.
        helper.setText(R.id.num_tv, helper.getAdapterPosition() + 1 + "")
                .setText(R.id.tv_invite_code, "邀请码:" + item.getUserCode())
                .setText(R.id.name_tv,item.getNickName())
                .setText(R.id.tv_register_time, beforeTime + "至 " + time)
                .setText(R.id.tv_invited_number1,"共邀请  ")
                .setText(R.id.tv_invited_number, item.getInviteCount() + "")
                .setText(R.id.tv_invited_number2," 位");

        // Overrides the name text set in the chain above. The view is gone when the nickname is
        // empty or null, which hides the "null" string the concatenation would produce.
        helper.setGone(R.id.name_tv, !TextUtils.isEmpty(item.getNickName()));
        helper.setText(R.id.name_tv, "" + item.getNickName());

        Glide.with(mContext).load(item.getPortrait()).apply(options).into((ImageView) helper.getView(R.id.head_iv));

        //等级
        int medalType = item.getMedalType();
        // Type 0 makes the medal INVISIBLE; every other value loads its mapped image.
        if (medalType == 0){
            helper.setVisible(R.id.head_iv_medal,false);
        }else {
            helper.setVisible(R.id.head_iv_medal,true);
            Glide.with(mContext).load(dealChargeBanner(medalType)).apply(options).into((ImageView) helper.getView(R.id.head_iv_medal));
        }
        if (item.getMedalType() == 1){
        }

        // Registers both halves of the row for the adapter's child-click callback, so the handler
        // can tell them apart by view id.
        helper.addOnClickListener(R.id.ll_team_add_15_left)
                .addOnClickListener(R.id.ll_team_add_15_right);
    }

    /**
     * Types 2–7 each get their own medal; 0, 1 and any other value use the first medal image.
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
     * Levels 1–10 map to their own label; anything else, such as 0 or 11, gets the level-1 label.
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
