package com.pellebex.common.utils;

import android.content.Context;
import android.os.Build;

/**
 * 升级时去哪个应用商店：vivo 手机返回 1（调用方打开 vivo 商店的下载页），其他返回 0（调用方直接下载安装包）
 */
public class AppMarketUtils {
    public static final int MARKET_NONE = 0;
    public static final int MARKET_VIVO = 1;

    public static int gotoMarket(Context context) {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) ? MARKET_VIVO : MARKET_NONE;
    }
}
