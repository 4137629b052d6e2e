/*
 * Reads string and int settings from the app's default SharedPreferences without writing to them,
 * so each call returns the stored value or the caller's default.
 */
package com.pellebex.common.utils.cache;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 旧版本保存在默认 SharedPreferences 里的设置（只读，新值都存在 CacheManager）
 */
public class PreferenceUtils {

    public static String getPrefString(Context context, String key) {
        // A missing key yields an empty string here, never null.
        return getPrefString(context, key, "");
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }
}
