/*
 * Application-wide helpers built on the BaseApplication instance: resource lookups, the installed
 * version name, a server-version comparison and closing the activity stack.
 */
package com.cybetix.moduleutils.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.cybetix.mvp.base.ActivityStack;
import com.cybetix.mvp.base.BaseApplication;

public class AppUtils {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static int getDimen(int dimenId) {
        return getContext().getResources().getDimensionPixelSize(dimenId);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives "", which checkVersion reads as version 0.
            return "";
        }
    }

    /**
     * 服务端版本比当前安装的版本新时返回 true，按点分数字逐段比较，例如 "1.10.0" 新于 "1.9.3"
     */
    public static boolean checkVersion(String version) {
        if (version == null) {
            return false;
        }
        // Splits on literal dots; the backslash is needed because a bare "." in a regex matches
        // any character.
        String[] remote = version.trim().split("\\.");
        String[] local = getAppVersionName(getContext()).trim().split("\\.");
        // Compares segment by segment as integers and pads the shorter list with 0. So "1.2"
        // equals "1.2.0", and "1.10.0" beats "1.9.3" at the second segment (10 > 9). Non-numeric
        // segments count as 0 via NumberUtils.toInt.
        for (int i = 0; i < Math.max(remote.length, local.length); i++) {
            int r = i < remote.length ? NumberUtils.toInt(remote[i]) : 0;
            int l = i < local.length ? NumberUtils.toInt(local[i]) : 0;
            if (r != l) {
                return r > l;
            }
        }
        // Equal versions are not counted as newer.
        return false;
    }

    /**
     * 退出应用：关闭所有界面
     */
    public static void exitApp() {
        ActivityStack.finishAllActivitiesExceptClass(new Class[0]);
    }
}
