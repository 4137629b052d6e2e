/*
 * Rewrites form requests so they carry the per-version common parameters from
 * NetConfig.configCommonParams, and logs each request through QLog. A POST with no body, or with a
 * body of known length zero, is rebuilt as a form holding only those parameters. Other bodies,
 * such as multipart or JSON, are sent unchanged, and only the method and URL are logged for them.
 */
package com.cybetix.modulenetwork.http.interceptor;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.NetConfig;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 给表单请求加上公共参数（由 NetConfig.configCommonParams 按版本给出）并记录请求。
 * 原有字段在前、公共参数在后；没有请求体的 POST 也当作空表单处理。
 */
public class RequestLogInterceptor implements Interceptor {

    private static final String TAG = "Request";

    private final NetConfig mConfig;
    private final String mVersion;

    private RequestLogInterceptor(NetConfig config, String version) {
        mConfig = config;
        mVersion = version;
    }

    public static RequestLogInterceptor create(NetConfig config, String version) {
        return new RequestLogInterceptor(config, version);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // contentLength() returns -1 when the length is unknown, so such a body is not treated as
        // empty.
        boolean emptyPost = "POST".equals(request.method()) && (body == null || body.contentLength() == 0);
        if (body instanceof FormBody || emptyPost) {
            String url = request.url().toString();
            FormBody.Builder builder = new FormBody.Builder();
            if (body instanceof FormBody) {
                FormBody form = (FormBody) body;
                for (int i = 0; i < form.size(); i++) {
                    // addEncoded copies names and values in their already encoded form, so they
                    // are not encoded a second time.
                    builder.addEncoded(form.encodedName(i), form.encodedValue(i));
                }
            }
            // Receives the full request URL so the config can choose parameters per endpoint;
            // whatever it adds comes after the copied fields.
            mConfig.configCommonParams(mVersion, url, builder);
            FormBody merged = builder.build();
            // The original method is kept; only the body is swapped for the merged form.
            request = request.newBuilder().method(request.method(), merged).build();
            QLog.d(TAG, request.method() + " " + url + " " + describe(merged));
        } else {
            QLog.d(TAG, request.method() + " " + request.url());
        }
        return chain.proceed(request);
    }

    /**
     * Joins the encoded pairs as name=value separated by "&", e.g. fields a=1 and b=2 give
     * "a=1&b=2".
     */
    private static String describe(FormBody form) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            if (i > 0) sb.append('&');
            sb.append(form.encodedName(i)).append('=').append(form.encodedValue(i));
        }
        return sb.toString();
    }
}
