/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. The size sums only file lengths and is turned into short text with binary units.
 */
package com.obdelia.grapebuy.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache directories: their total size and clearing them.
 */
public class FileCacheUtils {

    /**
     * E.g. "0K", "2.5M".
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; folderSize
        // counts that as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        // The cache directories themselves stay; only what is inside them is removed.
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first because File.delete fails on a directory that is not empty.
            deleteChildren(child);
            // A failed delete is ignored, so that file stays and still counts toward the next
            // size.
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kilo = bytes / 1024.0;
        if (kilo < 1) {
            return "0K";
        }
        String[] units = {"K", "M", "G", "T"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is T; e.g. 2,621,440 bytes is
        // 2560K, then 2.5 with unit M.
        while (kilo >= 1024 && unit < units.length - 1) {
            kilo /= 1024;
            unit++;
        }
        // K is rounded to a whole number and larger units to two decimals, half up, so the example
        // above prints as 2.50M.
        return new BigDecimal(kilo).setScale(unit == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
