package com.obdelia.grapebuy.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts come in fen (cents); these give yuan, with the number of decimals their names say.
 */
public class MoneyUtils {

    public static String calculateMoney(int fen) {
        return yuan(fen, 2);
    }

    public static String calculateMoneyTwo(long fen) {
        return yuan(fen, 2);
    }

    public static String calculateMoneyOne(int fen) {
        return yuan(fen, 1);
    }

    public static String calculateMoneyZero(int fen) {
        return yuan(fen, 0);
    }

    /**
     * No trailing zeros: 1250 gives "12.5", 1200 gives "12".
     */
    public static String calculateMoneyNone(int fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    private static String yuan(long fen, int decimals) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
