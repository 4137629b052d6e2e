/*
 * Shortcut that forwards the same duration constant and arguments to the platform Toast.
 */
package android.utils;

import android.content.Context;

/**
 * 系统 Toast 的简写
 */
public class Toast {
    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;

    public static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
        // Only builds the toast; the caller still has to call show() on the returned object.
        return android.widget.Toast.makeText(context, text, duration);
    }
}
