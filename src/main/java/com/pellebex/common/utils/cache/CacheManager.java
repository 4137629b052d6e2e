package com.pellebex.common.utils.cache;

import android.text.TextUtils;

import com.cybetix.moduleutils.utils.JsonUtil;
import com.tencent.mmkv.MMKV;

/**
 * 键值缓存（MMKV，CacheHelper.init 里初始化）。对象以 "类名|JSON" 保存，读取时不给类型也能还原。
 */
public class CacheManager {

    private static final char TYPE_SEPARATOR = '|';

    private static MMKV mmkv() {
        return MMKV.defaultMMKV();
    }

    public static void putString(String key, String value) {
        mmkv().encode(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return mmkv().decodeString(key, defaultValue);
    }

    public static void putInteger(String key, int value) {
        mmkv().encode(key, value);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return mmkv().decodeInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        mmkv().encode(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return mmkv().decodeLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        mmkv().encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv().decodeBool(key, defaultValue);
    }

    /**
     * null 删除这个键
     */
    public static void putObject(String key, Object value) {
        if (value == null) {
            clearForKey(key);
            return;
        }
        mmkv().encode(key, value.getClass().getName() + TYPE_SEPARATOR + JsonUtil.toJson(value));
    }

    /**
     * clazz 为 null 时按保存时的类型还原；没有保存或无法解析时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, Class<T> clazz) {
        String value = mmkv().decodeString(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        int separator = value.indexOf(TYPE_SEPARATOR);
        if (separator < 0) {
            return null;
        }
        try {
            Class<?> type = clazz != null ? clazz : Class.forName(value.substring(0, separator));
            return (T) JsonUtil.getBean(value.substring(separator + 1), type);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static void clearForKey(String key) {
        mmkv().removeValueForKey(key);
    }

    public static void clearForKeys(String[] keys) {
        for (String key : keys) {
            clearForKey(key);
        }
    }
}
