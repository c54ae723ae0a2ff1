package com.obdelia.grapebuy.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obdelia.grapebuy.application.MyApplication;

/**
 * Puts the app's text on the clipboard.
 */
public class ClipBoardUtil {

    public static boolean setClipboardCopy(String text) {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.Companion.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        // The app's own text: the clipboard check doesn't ask about it.
        MyApplication.mContent = text;
        return true;
    }
}
