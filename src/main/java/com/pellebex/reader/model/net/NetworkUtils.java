/*
 * Wraps GsonHttpConnection so that each get, post, put and delete helper ends in sendRequest with
 * a fixed method code (0, 1, 2 or 3). sendRequest logs the URL. When AccountInfoManager reports a
 * logged-in user, it adds the current session id to the body params before passing everything to
 * GsonHttpConnection. sendRequestNoDeal does the same session step, but without logging and
 * without URL params. Each helper returns the string that GsonHttpConnection.sendRequest returns.
 */
package com.pellebex.reader.model.net;

import android.volley.GsonHttpConnection;
import android.volley.GsonHttpConnection.OnResultListener;

import androidx.collection.ArrayMap;

import com.cybetix.modlulelog.log.QLog;
import com.pellebex.common.model.auth.AccountInfoManager;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 公共方法
 *
 */
public class NetworkUtils {
    public static <T> String get(Object tag, String url, Type type, OnResultListener<T> resultListener) {
        return get(tag, url, null, type, resultListener);
    }

    /**
     * For method code 0 the map goes in as URL params and the body map is null, so a logged-in
     * session id lands in a fresh body map rather than beside these params.
     */
    public static <T> String get(Object tag, String url, Map<String, String> params, Type type, OnResultListener<T> resultListener) {
        return sendRequest(0, tag, url, params, null, type, resultListener);
    }

    /**
     * Passes null URL params, so params are sent only as the body map.
     */
    public static <T> String post(Object tag, String url, Map<String, String> params, Type type, OnResultListener<T> resultListener) {
        return post(tag, url, null, params, type, resultListener);
    }

    public static <T> String post(Object tag, String url, Map<String, String> urlParms, Map<String, String> params, Type type, OnResultListener<T> resultListener) {
        return sendRequest(1, tag, url, urlParms, params, type, resultListener);
    }

    public static <T> String put(Object tag, String url, Map<String, String> params, Type type, OnResultListener<T> resultListener) {
        return put(tag, url, null, params, type, resultListener);
    }

    public static <T> String put(Object tag, String url, Map<String, String> urlParams, Map<String, String> params, Type type, OnResultListener<T> resultListener) {
        return sendRequest(2, tag, url, urlParams, params, type, resultListener);
    }

    public static <T> String delete(Object tag, String url, Map<String, String> params, Type type, OnResultListener<T> resultListener) {
        return delete(tag, url, null, params, type, resultListener);
    }

    public static <T> String delete(Object tag, String url, Map<String, String> urlParams, Map<String, String> params, Type type, OnResultListener<T> resultListener) {
        return sendRequest(3, tag, url, urlParams, params, type, resultListener);
    }

    /**
     * The body map passed in is changed in place: a caller's map gets a sessionid entry and keeps
     * it after the call. When nobody is logged in, params stays as given, possibly null.
     */
    public static <T> String sendRequest(int method, Object tag, String url, Map<String, String> urlParams, Map<String, String> params, Type type, OnResultListener<T> resultListener) {
        //加入session
        QLog.e("Request", url);
        if (AccountInfoManager.getInstance().checkUserIsLogin()) {
            params = params == null ? new ArrayMap<>() : params;
            params.put("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
        }
        return GsonHttpConnection.getInstance().sendRequest(method, tag, url, urlParams, params, type, resultListener);
    }

    /**
     * Unlike sendRequest, this does not log the URL and always passes null URL params.
     */
    public static <T> String sendRequestNoDeal(int method, Object tag, String url, Map<String, String> params, Type type, OnResultListener<T> resultListener) {
        //加入session
        if (AccountInfoManager.getInstance().checkUserIsLogin()) {
            params = params == null ? new ArrayMap<>() : params;
            params.put("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
        }
        return GsonHttpConnection.getInstance().sendRequest(method, tag, url,null, params, type, resultListener);
    }
}
