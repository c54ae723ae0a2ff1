/*
 * Binds rows of newly added users alongside their direct superior. Each row shows the user's
 * number, invite code, nickname, registration date, avatar and medal, plus the superior's
 * nickname, avatar and medal. Both medals go through the same dealChargeBanner mapping and the
 * same hide-on-zero rule. The shared RequestOptions field gives every image a circle crop and the
 * default head on failure.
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
import com.obdelia.grapebuy.bean.UserAddItem;

import java.util.List;

public class MyTeamAddAdapter extends BaseQuickAdapter<UserAddItem, BaseViewHolder> {

    /**
     * Reused for all four image loads in a row: the two avatars and the two medals.
     */
    RequestOptions options = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();

    public MyTeamAddAdapter(int layoutResId, @Nullable List<UserAddItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAddItem item) {
        // Position 0 shows "1". Appending "" turns a null superior nickname into the text "null".
        helper.setText(R.id.num_tv, helper.getAdapterPosition() + 1 + "")
                .setText(R.id.tv_invite_code, "邀请码:" + item.getUserCode())
                .setText(R.id.name_tv,item.getNickName())
                .setText(R.id.tv_register_time, "注册时间: " + item.getRegDateStr())
                .setText(R.id.tv_name_super, item.getSuperNickName() + "");

        // Hides the user's name view when the nickname is empty or null; the next line overrides
        // the name text set in the chain above.
        helper.setGone(R.id.name_tv, !TextUtils.isEmpty(item.getNickName()));
        helper.setText(R.id.name_tv, "" + item.getNickName());

        Glide.with(mContext).load(item.getPortrait()).apply(options).into((ImageView) helper.getView(R.id.head_iv));
        Glide.with(mContext).load(item.getSuperPortrait()).apply(options).into((ImageView) helper.getView(R.id.head_iv_super));

        //等级
        int medalType = item.getMedalType();
        // Medal type 0 hides the user's medal as INVISIBLE; any other value loads the mapped
        // image.
        if (medalType == 0){
            helper.setVisible(R.id.head_iv_medal,false);
        }else {
            helper.setVisible(R.id.head_iv_medal,true);
            Glide.with(mContext).load(dealChargeBanner(medalType)).apply(options).into((ImageView) helper.getView(R.id.head_iv_medal));
        }

        //直接上级等级
        int medalType_super = item.getSuperMedalType();
        // The superior's medal follows the same rule in its own view: 0 hides it as INVISIBLE, and
        // other values load the mapped image.
        if (medalType_super == 0){
            helper.setVisible(R.id.head_iv_medal_super,false);
        }else {
            helper.setVisible(R.id.head_iv_medal_super,true);
            Glide.with(mContext).load(dealChargeBanner(medalType_super)).apply(options).into((ImageView) helper.getView(R.id.head_iv_medal_super));
        }
    }

    /**
     * Types 2–7 each get their own medal image; 0, 1 and any other value, e.g. 8, fall back to the
     * first one.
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
