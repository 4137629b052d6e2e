/*
 * Reads display metrics from the application context, falling back to system resources when there
 * is none, and uses them for dp/px conversion and screen sizes. realMetrics asks the WindowManager
 * for the full display size and falls back to the same metrics when that is unavailable. The
 * brightness helpers read the system setting and set the window's own brightness.
 */
package com.cybetix.moduleutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸、单位换算和亮度
 */
public class UiUtils {

    private static DisplayMetrics metrics() {
        Context context = AppUtils.getContext();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(int px) {
        // Same rounding in reverse, e.g. 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10
        // dp.
        return (int) (px / metrics().density + 0.5f);
    }

    /**
     * The density comes from the caller rather than from the display metrics.
     */
    public static int sp2px(int sp, float density) {
        return (int) (sp * density + 0.5f);
    }

    public static int getScreenWidth() {
        // Reports the area given by the metrics, which can leave out system bars;
        // getRealScreenWidth includes them.
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getRealScreenWidth() {
        return realMetrics().widthPixels;
    }

    public static int getRealScreenHeight() {
        return realMetrics().heightPixels;
    }

    private static DisplayMetrics realMetrics() {
        Context context = AppUtils.getContext();
        DisplayMetrics real = new DisplayMetrics();
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return metrics();
        }
        // getRealMetrics reports the whole display, including system decorations.
        wm.getDefaultDisplay().getRealMetrics(real);
        return real;
    }

    /**
     * 系统状态栏高度，取不到时按 24dp 计
     */
    public static int getStatusBarHeight() {
        Context context = AppUtils.getContext();
        if (context != null) {
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the resource does not exist.
            if (id > 0) {
                return context.getResources().getDimensionPixelSize(id);
            }
        }
        // The 24 dp fallback is converted with the current density.
        return dip2px(24);
    }

    /**
     * 系统亮度（0-255）
     */
    public static int getSystemBright(Context context) {
        // 125 is returned when the setting cannot be read.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * 设置当前界面亮度（0-255）
     */
    public static void setAppBright(Activity activity, int bright) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clamps to 1–255 before scaling to 0–1, e.g. 0 becomes 1/255 and 300 becomes 1.0.
        params.screenBrightness = Math.max(1, Math.min(bright, 255)) / 255f;
        activity.getWindow().setAttributes(params);
    }
}
