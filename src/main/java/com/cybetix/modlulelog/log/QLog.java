/*
 * Logs through android.util.Log, using the tag "QLog" when the tag is null or not given, and
 * String.valueOf so a null message is logged as "null".
 */
package com.cybetix.modlulelog.log;

import android.util.Log;

/**
 * 日志输出，统一走 android.util.Log。
 */
public class QLog {

    private static final String DEFAULT_TAG = "QLog";

    public static void d(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    private static String tag(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }
}
