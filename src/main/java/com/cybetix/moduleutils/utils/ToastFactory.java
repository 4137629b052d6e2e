/*
 * Shows short toasts with the application context, either at the default position or centred. Both
 * methods do nothing for a null or empty message, or when no context is available.
 */
package com.cybetix.moduleutils.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastFactory {

    public static void showSystemToast(String msg) {
        if (TextUtils.isEmpty(msg) || AppUtils.getContext() == null) {
            return;
        }
        Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 居中显示的提示
     */
    public static void showWarpToast(String msg) {
        if (TextUtils.isEmpty(msg) || AppUtils.getContext() == null) {
            return;
        }
        Toast toast = Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT);
        // Zero offsets put the toast at the exact centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
