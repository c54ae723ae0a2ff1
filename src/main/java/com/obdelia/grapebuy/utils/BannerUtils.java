/*
 * Turns a medal level into a drawable resource id with a single switch.
 */
package com.obdelia.grapebuy.utils;

import com.obdelia.grapebuy.R;

/**
 * 根据勋章等级返回头像勋章图标
 */
public class BannerUtils {

    public static int dealChargeBanner(int medalType) {
        switch (medalType) {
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
            // Level 1, 0, negative levels and anything above 7 all share the first medal image.
            default:
                return R.mipmap.head_medal_member1;
        }
    }
}
