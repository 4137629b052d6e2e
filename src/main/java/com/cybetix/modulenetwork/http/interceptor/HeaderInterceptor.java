/*
 * Adds an Accept: application/json header to every outgoing request; create returns a new instance
 * on each call.
 */
package com.cybetix.modulenetwork.http.interceptor;

import com.cybetix.modulenetwork.http.NetConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头：声明接受 JSON 返回
 */
public class HeaderInterceptor implements Interceptor {

    private HeaderInterceptor() {
    }

    public static HeaderInterceptor create(NetConfig config, String version) {
        return new HeaderInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Accept value the request already had instead of adding a second
        // one.
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
