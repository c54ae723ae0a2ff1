package com.obdelia.grapebuy.utils;

import java.util.regex.Pattern;

/**
 * Input checks by pattern.
 */
public class RegexUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A WeChat id: 6 to 20 characters, starting with a letter; letters, digits, - and _.
     */
    private static final Pattern WX = Pattern.compile("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$");

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isWX(String wxid) {
        return wxid != null && WX.matcher(wxid).matches();
    }
}
