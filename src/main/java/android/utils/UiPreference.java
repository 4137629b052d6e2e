/*
 * Reads and writes string values in a private SharedPreferences file named "ui_preference", looked
 * up again through the application context on every call.
 */
package android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybetix.moduleutils.utils.AppUtils;

/**
 * 界面相关的简单键值（SharedPreferences "ui_preference"）
 */
public class UiPreference {

    private static SharedPreferences preferences() {
        return AppUtils.getContext().getSharedPreferences("ui_preference", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        preferences().edit().putString(key, value).apply();
    }
}
