/*
 * Small static helpers for the UI layer: relative time text from a seconds value, a system file
 * picker launched for a result, and URL encoding that copes with null text and unknown charsets.
 */
package com.cybetix.moduleutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utils {

    /**
     * 秒级时间显示为距今多久
     */
    public static String formatTime(Context context, int seconds) {
        // Seconds are widened with a long factor, so values above about 2.15 million seconds do
        // not overflow int before reaching milliseconds.
        return DateUtils.getTimeDiffer(seconds * 1000L, "yyyy-MM-dd");
    }

    /**
     * 打开系统文件选择，结果回到 onActivityResult(requestCode)
     */
    public static void showFileChooser(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), requestCode);
    }

    public static String toURLEncoded(String text, String charset) {
        // Null gives an empty string, and an unknown charset name returns the text unencoded; for
        // example ("a b", "UTF-8") gives "a+b".
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
