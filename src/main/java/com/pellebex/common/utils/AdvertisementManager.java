/*
 * Keeps two shared static host lists, an ad whitelist and a main-host whitelist, each filled
 * lazily from CacheHelper when empty and matched against a URL by plain substring. addUrl puts a
 * URL's host at the front of the ad list and writes the whole list back to the cache.
 */
package com.pellebex.common.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cybetix.modlulelog.log.QLog;
import com.pellebex.common.model.cache.CacheHelper;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementManager {

    public static List<String> mWhite = new ArrayList<>();
    public static List<String> mMainWhite = new ArrayList<>();

    public static void addUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            QLog.e("TAG", "添加白名单" + uri.getHost());
            String m3u8 = uri.getHost();
            List<String> adWhite = CacheHelper.getAdWhite();
            // Filling from the cache first keeps addUrl from replacing the cached list with a
            // single host when setAdWhite writes it back.
            if (mWhite.isEmpty()) {
                mWhite.addAll(adWhite);
            }
            mWhite.add(0, m3u8);
            CacheHelper.setAdWhite(mWhite);
        }
    }

    public static boolean isWhiteList(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // Any URL ending in .m3u8 passes without consulting the list.
        if (url.endsWith(".m3u8")) return true;
        if (mWhite.isEmpty()) {
            mWhite.addAll(CacheHelper.getAdWhite());
        }
        // Built-in entries are inserted at the front only when absent, so repeated calls add no
        // duplicates.
        addDefaultWhite("www.mmmfp.com");
        addDefaultWhite("m.sm.cn");
        addDefaultWhite("bdstatic");
        addDefaultWhite("xyb3.net");
        addDefaultWhite("https://resourcecp.oss-cn-beijing.aliyuncs.com");
        String[] urls = new String[mWhite.size()];
        mWhite.toArray(urls);
        for (String s : urls) {
            if (!TextUtils.isEmpty(s)) {
                // An entry that splits into three or more pieces around a slash and the character
                // after it is reduced to its second and third pieces joined; a plain host such as
                // "a.b.com" has no slash and is kept whole.
                String[] split = s.split("/.");
                if (split.length >= 3) {
                    s = split[1] + split[2];
                }
                if (s.length() < 2) {
                    continue;
                }
                if (!TextUtils.isEmpty(url) && url.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void addDefaultWhite(String host) {
        if (!mWhite.contains(host)) {
            mWhite.add(0, host);
        }
    }

    public static boolean isMainWhite(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // Only the cached host list fills mMainWhite; unlike isWhiteList, no built-in entries are
        // added.
        if (mMainWhite.isEmpty()) {
            mMainWhite.addAll(CacheHelper.getHostWhite());
        }
        String[] urls = new String[mMainWhite.size()];
        mMainWhite.toArray(urls);
        for (String s : urls) {
            if (!TextUtils.isEmpty(s)) {
                if (s.length() < 2) {
                    Log.e("TAG", "filterUrls小于2的白名单");
                    continue;
                }
                if (!TextUtils.isEmpty(url) && url.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }

}
