package com.obdelia.grapebuy.utils;

import android.text.TextUtils;

/**
 * Text helpers.
 */
public class StringUtils {

    /**
     * 13812345678 gives 138****5678; null or a short number gives itself (null as "").
     */
    public static String hide4Phone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
