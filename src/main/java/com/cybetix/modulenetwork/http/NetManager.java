/*
 * Holds one Retrofit client per API version in a static map keyed by version. init stores the
 * app's NetConfig and calls newBaseUrl, which asks that config to fill a fresh map with configured
 * NetManager instances and then swaps it in. get looks one up by version and throws until init has
 * run. Each instance builds its OkHttp client and Retrofit lazily and caches one proxy per service
 * interface, so interceptors must be added before the first createApi or create call.
 */
package com.cybetix.modulenetwork.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 一个接口版本的 Retrofit 客户端。各版本的实例由应用的 NetConfig 建立：
 * 应用启动时调用 {@link #init(NetConfig, String)}，之后用 {@link #get(String)} 按版本取出。
 */
public class NetManager {

    /** 服务端成功码 */
    private static final int SUCCESS_CODE = 20000;

    /**
     * Guarded by its own monitor and replaced as a whole on every base URL change.
     */
    private static final Map<String, NetManager> MANAGERS = new HashMap<>();
    private static NetConfig sNetConfig;

    private final String mBaseUrl;
    private final List<Interceptor> mInterceptors = new ArrayList<>();
    private final Map<Class<?>, Object> mApis = new HashMap<>();
    private Retrofit mRetrofit;

    public NetManager(String baseUrl) {
        // Retrofit rejects a base URL that does not end in "/", so one is appended when missing.
        mBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public NetManager addInterceptor(Interceptor interceptor) {
        mInterceptors.add(interceptor);
        return this;
    }

    /**
     * 用已加入的拦截器建立 OkHttp + Retrofit（Gson 解析，RxJava2 返回 Observable）
     */
    public NetManager create() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // The server-rewriting interceptor is added before the caller's interceptors, so they see
        // the rewritten URL.
        builder.addInterceptor(serverInterceptor());
        for (Interceptor interceptor : mInterceptors) {
            builder.addInterceptor(interceptor);
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return this;
    }

    /**
     * 接口里写了完整地址（其他主机，如云书架）的请求也发往 baseUrl 的服务端：协议、主机和端口换成 baseUrl 的
     */
    private Interceptor serverInterceptor() {
        final HttpUrl base = HttpUrl.parse(mBaseUrl);
        return chain -> {
            HttpUrl url = chain.request().url();
            // Only host and port are compared; a request already aimed at the base server, or any
            // request when the base URL could not be parsed, passes through untouched.
            if (base == null || (url.host().equals(base.host()) && url.port() == base.port())) {
                return chain.proceed(chain.request());
            }
            // Path and query of the original URL are kept and only scheme, host and port come from
            // the base, so an absolute URL on another host reaches the same path on the base
            // server.
            HttpUrl server = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(chain.request().newBuilder().url(server).build());
        };
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T createApi(Class<T> service) {
        // Builds the client on first use; once mRetrofit exists, a later addInterceptor has no
        // effect unless create is called again.
        if (mRetrofit == null) {
            create();
        }
        // Proxies are cached per interface class, so repeated calls return the same instance.
        Object api = mApis.get(service);
        if (api == null) {
            api = mRetrofit.create(service);
            mApis.put(service, api);
        }
        return (T) api;
    }

    /**
     * 保存应用的 NetConfig 并为 baseUrl 建立各版本的 NetManager
     */
    public static void init(NetConfig config, String baseUrl) {
        sNetConfig = config;
        newBaseUrl(baseUrl);
    }

    /**
     * 服务端地址变更：用同一个 NetConfig 为新地址重建所有版本的 NetManager
     */
    public static void newBaseUrl(String baseUrl) {
        if (sNetConfig == null) {
            throw new IllegalStateException("NetManager.init(NetConfig, String) has not been called");
        }
        // The new map is filled outside the lock, so get keeps returning the old managers while
        // the config builds the new ones.
        Map<String, NetManager> managers = new HashMap<>();
        sNetConfig.createNetManager(managers, baseUrl);
        synchronized (MANAGERS) {
            // Instances already obtained by callers keep their old base URL; only later get calls
            // see the new ones.
            MANAGERS.clear();
            MANAGERS.putAll(managers);
        }
    }

    public static NetManager get(String key) {
        synchronized (MANAGERS) {
            NetManager manager = MANAGERS.get(key);
            if (manager == null) {
                throw new IllegalStateException("No NetManager for " + key + "; call NetManager.init first");
            }
            return manager;
        }
    }

    /**
     * JsonResult.isOk applies this to both status and errorCode.
     */
    public static boolean isSuccess(int code) {
        return code == SUCCESS_CODE;
    }
}
