/*
 * A singleton over the default MMKV instance, fetched again on every call. setValue chooses the
 * encode overload by the value's runtime type and getValue chooses the decode method by the
 * default's type, so a value should be read with a default of the type it was stored as.
 */
package com.obdelia.grapebuy.utils;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value store (MMKV). A value is read by the type of its default; a null default means String.
 */
public class SPUtils {

    private static final SPUtils sInstance = new SPUtils();

    public static SPUtils getInstance() {
        return sInstance;
    }

    private MMKV mmkv() {
        return MMKV.defaultMMKV();
    }

    /**
     * Stores Boolean, String, Integer, Long, Float or Double; null removes the key.
     */
    public void setValue(String key, Object value) {
        if (value == null) {
            mmkv().removeValueForKey(key);
        } else if (value instanceof Boolean) {
            mmkv().encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            mmkv().encode(key, (Integer) value);
        } else if (value instanceof Long) {
            mmkv().encode(key, (Long) value);
        } else if (value instanceof Float) {
            mmkv().encode(key, (Float) value);
        } else if (value instanceof Double) {
            mmkv().encode(key, (Double) value);
        } else {
            // Any other type, such as a Short or a custom object, is stored as its toString text
            // and reads back as a String.
            mmkv().encode(key, value.toString());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        Object value;
        if (defaultValue instanceof Boolean) {
            value = mmkv().decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = mmkv().decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = mmkv().decodeLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = mmkv().decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            value = mmkv().decodeDouble(key, (Double) defaultValue);
        } else {
            // A null default lands here and reads a String; a default of an unlisted type such as
            // Short fails this cast with ClassCastException.
            value = mmkv().decodeString(key, (String) defaultValue);
        }
        // The cast to T is unchecked, so a mismatch between T and the stored type shows up only
        // where the caller uses the result.
        return (T) value;
    }

    /**
     * Removes several keys in one call; a single key can also be removed with setValue(key, null).
     */
    public void removeValue(String[] keys) {
        mmkv().removeValuesForKeys(keys);
    }
}
