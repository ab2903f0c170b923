/*
 * Wraps one preferences file, "shared_preference_data", behind a lazily created singleton opened
 * from the application context. Each setter edits and calls apply, so the new value is visible at
 * once in memory while the disk write happens in the background. Getters return fixed defaults
 * ("", false, 0) for missing keys, so a missing key cannot be told apart from a stored default.
 * The multi-key methods read or write several keys in one edit and keep the caller's order in
 * their arrays.
 */
package com.sylerio.racerandroid.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sylerio.racerandroid.base.RacerApplication;

import java.util.Map;

public class SpUtils {

    public static final String SHARED_PREFERENCE_DATA = "shared_preference_data";

    /**
     * volatile together with the double-checked lock in getInstance ensures that a thread reading
     * a non-null value sees a fully built instance, and that only one instance is created.
     */
    private static volatile SpUtils sInstance;
    private SharedPreferences mSharedPreferences;

    private SpUtils() {
        // The file is opened once, here, and reused by every later call.
        mSharedPreferences = RacerApplication.getAppContext().getSharedPreferences(SHARED_PREFERENCE_DATA, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        if (sInstance == null) {
            synchronized (SpUtils.class) {
                if (sInstance == null) {
                    sInstance = new SpUtils();
                }
            }
        }
        return sInstance;
    }

    public void setStringValue(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getStringValue(String key) {
        // A missing key returns "", the same as a stored empty string.
        return mSharedPreferences.getString(key, "");
    }

    public void setMultiStringValue(Map<String, String> map) {
        // A null or empty map returns without creating an editor.
        if (map == null || map.size() == 0) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries whose key or value is empty are skipped, so this method cannot overwrite a
            // value with "". For example {"a":"1","b":""} writes only "a".
            if (!TextUtils.isEmpty(key)
                    && !TextUtils.isEmpty(value)) {
                editor.putString(key, value);
            }
        }
        editor.apply();
    }

    public String[] getMultiStringValue(String... keyArrays) {
        // Returns null, not an empty array, when no keys are given.
        if (keyArrays == null || keyArrays.length == 0) {
            return null;
        }

        String[] valueArrays = new String[keyArrays.length];
        for (int i = 0; i < keyArrays.length; i++) {
            // Each result sits at the same index as its key; an empty key yields "" without
            // reading the file.
            if (!TextUtils.isEmpty(keyArrays[i])) {
                valueArrays[i] = mSharedPreferences.getString(keyArrays[i], "");
            } else {
                valueArrays[i] = "";
            }
        }
        return valueArrays;
    }

    public void setBooleanValue(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 获取value boolean值
     * 默认值false
     *
     * @param key
     * @return
     */
    public boolean getBooleanValue(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    /**
     * 获取value boolean值
     *
     * @param key
     * @return
     */
    public boolean getBooleanValue(String key, boolean isOpen) {
        // isOpen is the value returned when the key is missing.
        return mSharedPreferences.getBoolean(key, isOpen);
    }

    /**
     * 保存多个key-boolean值
     *
     * @param map
     */
    public void setMultiBooleanValue(Map<String, Boolean> map) {
        if (map == null || map.size() == 0) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            String key = entry.getKey();
            Boolean value = entry.getValue();
            // Only the key is checked. A null Boolean value is unboxed for putBoolean and throws
            // NullPointerException.
            if (!TextUtils.isEmpty(key)) {
                editor.putBoolean(key, value);
            }
        }
        editor.apply();
    }

    /**
     * 获取多个key-boolean值
     *
     * @param keyArrays
     * @return
     */
    public boolean[] getMultiBooleanValue(String[] keyArrays) {
        if (keyArrays == null || keyArrays.length == 0) {
            return null;
        }

        boolean[] valueArrays = new boolean[keyArrays.length];
        for (int i = 0; i < keyArrays.length; i++) {
            if (!TextUtils.isEmpty(keyArrays[i])) {
                // Empty keys and missing keys both give false, so the array keeps one slot per
                // key.
                valueArrays[i] = mSharedPreferences.getBoolean(keyArrays[i], false);
            } else {
                valueArrays[i] = false;
            }
        }
        return valueArrays;
    }

    public void setFloatValue(String key, float value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }


    public float getFloatValue(String key) {
        return mSharedPreferences.getFloat(key, (float) 0);
    }

    public void setIntValue(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }


    public int getIntValue(String key) {
        return mSharedPreferences.getInt(key, (int) 0);
    }

    /**
     * 清除全部数据
     */
    public void clear() {
        // Removes every key in the file, whichever method wrote it.
        mSharedPreferences.edit().clear().apply();
    }

    /**
     * 移除某个value
     *
     * @param keys
     */
    public void removeValue(String... keys) {
        // All removals go into one edit. Calling with no keys applies an empty edit, and an
        // explicit null array throws NullPointerException in the loop.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
