/*
 * Binds team member rows showing invite code, referral count, nickname, a circular avatar and an
 * optional medal image chosen by medal type. convert runs once per bound row and calls
 * dealChargeBanner to turn the medal type into a drawable. The shared RequestOptions field is
 * reused for both the avatar load and the medal load.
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
import com.obdelia.grapebuy.bean.TeamMember;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<TeamMember, BaseViewHolder> {

    /**
     * Circle-crops the image and falls back to the default head on load failure. Because it is
     * also applied to the medal, a failed medal load shows the default head too.
     */
    RequestOptions options = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();

    public MyTeamAdapter(int layoutResId, @Nullable List<TeamMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMember item) {
        helper.setText(R.id.id_tv, "邀请码:" + item.getUserCode())
                .setText(R.id.recommend_person_num_tv, "已推" + item.getRefCount() + "人");
        helper.addOnClickListener(R.id.ll_team_item_layout);

        // setGone shows the name only for a non-empty nickname, so the "null" text that the next
        // line produces for a null nickname is never visible.
        helper.setGone(R.id.name_tv,!TextUtils.isEmpty(item.getNickName()));
        helper.setText(R.id.name_tv, "" + item.getNickName());

        // The showRecommend flag decides whether the clickable item layout is shown or removed
        // from layout. Both branches set it because rows are recycled.
        if(!item.isShowRecommend()){
            helper.setGone(R.id.ll_team_item_layout,false);
        } else {
            helper.setGone(R.id.ll_team_item_layout,true);
        }

        //头像
        Glide.with(mContext).load(item.getPortrait()).apply(options).into((ImageView) helper.getView(R.id.head_iv));
        //等级
        int medalType = item.getMedalType();
        // Medal type 0 hides the medal as INVISIBLE, keeping its space; any other type loads the
        // mapped image.
        if (medalType == 0){
            helper.setVisible(R.id.head_iv_medal,false);
        }else {
            helper.setVisible(R.id.head_iv_medal,true);
            Glide.with(mContext).load(dealChargeBanner(medalType)).apply(options).into((ImageView) helper.getView(R.id.head_iv_medal));
        }

    }

    /**
     * Types 2–7 each pick their own medal image; 0, 1 and anything outside 0–7, e.g. 9, fall back
     * to the first medal.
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
}
