/*
 * Wraps one shared Gson instance to parse JSON into beans and lists and to serialise objects,
 * turning parse failures into null or an empty list.
 */
package com.cybetix.moduleutils.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T getBean(String json, Class<T> clazz) {
        try {
            // Any parse exception gives null instead of propagating.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析失败或空串时返回空列表
     */
    public static <T> List<T> getList(String json, TypeToken<List<T>> typeToken) {
        List<T> list = null;
        try {
            // The TypeToken carries the element type, which a plain Class cannot express for
            // List<T>.
            list = GSON.fromJson(json, typeToken.getType());
        } catch (Exception ignored) {
        }
        // Gson yields null for empty input, so empty input and parse failures both give a new
        // empty list.
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * 服务端以对象返回的列表（key 为序号或 id），按原顺序取出每个值转成 clazz
     */
    public static <T> List<T> mapToList(Map<String, Object> map, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (map == null) {
            return list;
        }
        // Order follows the given map's iteration order; each value is converted to a JSON tree
        // first, so generic map values become clazz instances.
        for (Object value : map.values()) {
            list.add(GSON.fromJson(GSON.toJsonTree(value), clazz));
        }
        return list;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
