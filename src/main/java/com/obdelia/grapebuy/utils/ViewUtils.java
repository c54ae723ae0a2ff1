package com.obdelia.grapebuy.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Input rules for edit texts.
 */
public class ViewUtils {

    /**
     * Keeps spaces and special characters out of the text: letters and digits only.
     */
    public static void setEditTextInhibitInputSpaceAndSpeChar(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (Character.isLetterOrDigit(source.charAt(i))) {
                    kept.append(source.charAt(i));
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        };
        editText.setFilters(new InputFilter[]{filter});
    }
}
