/*
 * Sends HTTP requests through one shared Volley queue and turns each response into the type the
 * caller asks for. sendRequest builds the final URL and body, wraps them in a GsonRequest and
 * hands it to addRequest, which creates the queue on first use. On the network thread the response
 * goes through parse; at delivery, deliver or deliverError turn success, business failure, parse
 * failure or network failure into a single onSuccess or onFail call. parse, deliver and
 * deliverError are static so MultipartRequest reuses the same handling.
 */
package android.volley;

import android.volley.msg.Msg;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.DiskBasedCache;
import com.cybetix.moduleutils.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Volley 请求：结果按 type 用 Gson 解析（只读 @Expose 字段），type 为 String 时直接返回文本。
 * 解析出的 Msg 先调用 parase()，业务码不是成功码时回调 onFail(code, message)。
 */
public class GsonHttpConnection {

    /**
     * Created lazily by the synchronized getInstance, so every caller shares one instance and
     * therefore one queue.
     */
    private static GsonHttpConnection sInstance;

    private final Gson mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    /**
     * Null until the first addRequest, which creates and starts it under the instance lock so two
     * threads cannot start two queues.
     */
    private RequestQueue mQueue;

    public static synchronized GsonHttpConnection getInstance() {
        if (sInstance == null) {
            sInstance = new GsonHttpConnection();
        }
        return sInstance;
    }

    public Gson getGson() {
        return mGson;
    }

    /**
     * 把请求加入队列
     */
    public synchronized void addRequest(Request<?> request) {
        if (mQueue == null) {
            // Volley 自带的 HttpStack 引用已移除的 Apache HttpClient，这里用 OkHttp 发请求
            File cacheDir = new File(AppUtils.getContext().getCacheDir(), "volley");
            mQueue = new RequestQueue(new DiskBasedCache(cacheDir), new OkHttpNetwork());
            mQueue.start();
        }
        mQueue.add(request);
    }

    /**
     * @param method    Volley 的 Request.Method（0 GET、1 POST、2 PUT、3 DELETE）
     * @param urlParams 拼到网址上的参数
     * @param params    表单参数（GET、DELETE 时拼到网址上）
     * @return 实际请求的网址
     */
    public <T> String sendRequest(int method, Object tag, String url, Map<String, String> urlParams, Map<String, String> params,
                                  Type type, OnResultListener<T> listener) {
        String fullUrl = appendQuery(url, urlParams);
        // GET、DELETE 没有请求体，表单参数也拼到网址上
        boolean noBody = method == Request.Method.GET || method == Request.Method.DELETE;
        if (noBody) {
            fullUrl = appendQuery(fullUrl, params);
        }
        // params is passed as null for GET and DELETE so getBody returns null and the form data is
        // not sent a second time.
        GsonRequest<T> request = new GsonRequest<>(method, fullUrl, noBody ? null : params, type, listener);
        request.setTag(tag);
        addRequest(request);
        // The returned string is the exact URL handed to Volley, query included.
        return fullUrl;
    }

    /**
     * Adds the encoded params after "?", or after "&" when the URL already has a query; "/a?x=1"
     * plus {y=2} gives "/a?x=1&y=2". Null or empty params leave the URL unchanged.
     */
    private static String appendQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + encode(params, "UTF-8");
    }

    /**
     * Joins entries as key=value with "&" in the map's iteration order, URL-encoding both sides; a
     * null value is sent empty, so {k=null} gives "k=".
     */
    private static String encode(Map<String, String> params, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), charset));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this only fires for another
            // charset name.
            throw new IllegalArgumentException(e);
        }
        return sb.toString();
    }

    /**
     * 按 type 解析返回文本（MultipartRequest 共用）
     */
    @SuppressWarnings("unchecked")
    public static <T> Response<T> parse(Gson gson, NetworkResponse response, Type type) {
        try {
            // The charset comes from the response Content-Type header, with UTF-8 when the header
            // names none.
            String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            // For String.class the raw text is returned without Gson; any other type is
            // deserialized with the Gson passed in.
            T result = type == String.class ? (T) text : (T) gson.fromJson(text, type);
            // parase() runs here, on Volley's network thread before delivery; an exception from it
            // is caught below just like a JSON error.
            if (result instanceof Msg) {
                ((Msg) result).parase();
            }
            // Cache headers are parsed so the response can be stored in the disk cache.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure becomes a ParseError, which deliverError reports with the data-parse
            // error code.
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Runs on Volley's delivery thread, the main thread by default; exactly one of onSuccess or
     * onFail is called, and nothing happens when the listener is null.
     */
    public static <T> void deliver(T result, OnResultListener<T> listener) {
        if (listener == null) {
            return;
        }
        // A null result, which Response.success accepts, is reported as a content-load failure and
        // never reaches onSuccess.
        if (result == null) {
            listener.onFail(Msg.NETWORK_ERROR_TYPE_DATA_PRASE, "内容加载失败");
        } else if (result instanceof Msg && !((Msg) result).isSuccessFul()) {
            listener.onFail(((Msg) result).getCode(), ((Msg) result).getMessage());
        } else {
            listener.onSuccess(result);
        }
    }

    /**
     * ParseError gets the data-parse code; every other VolleyError, including timeouts and HTTP
     * error statuses, gets the network-error code with the error's message appended after a colon
     * when it has one.
     */
    public static void deliverError(VolleyError error, OnResultListener<?> listener) {
        if (listener == null) {
            return;
        }
        if (error instanceof ParseError) {
            listener.onFail(Msg.NETWORK_ERROR_TYPE_DATA_PRASE, "数据解析失败");
        } else {
            listener.onFail(Msg.NETWORK_ERROR_TYPE_NETWORK_ERROR, "网络请求失败" + (error.getMessage() == null ? "" : ":" + error.getMessage()));
        }
    }

    /**
     * Non-static inner class so parsing can use the outer instance's Gson.
     */
    private class GsonRequest<T> extends Request<T> {
        private final Map<String, String> mParams;
        private final Type mType;
        private final OnResultListener<T> mListener;

        GsonRequest(int method, String url, Map<String, String> params, Type type, final OnResultListener<T> listener) {
            // Volley calls this listener for network, HTTP-status and parse errors, routing them
            // all through deliverError.
            super(method, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    GsonHttpConnection.deliverError(error, listener);
                }
            });
            mParams = params;
            mType = type;
            mListener = listener;
        }

        @Override
        public String getBodyContentType() {
            // Used as the request Content-Type only when getBody returns bytes; OkHttpNetwork
            // ignores it when there is no body.
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            // No params gives a null body, and OkHttpNetwork then sends an empty body for POST and
            // PUT.
            if (mParams == null || mParams.isEmpty()) {
                return null;
            }
            return encode(mParams, "UTF-8").getBytes(Charset.forName("UTF-8"));
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            return parse(mGson, response, mType);
        }

        @Override
        protected void deliverResponse(T response) {
            deliver(response, mListener);
        }
    }

    /**
     * Callback pair for one request; deliver or deliverError calls exactly one of these per
     * delivered result or error.
     */
    public interface OnResultListener<T> {
        void onSuccess(T result);

        void onFail(int code, String msg);
    }
}
