/*
 * Drives the three callback types through real Retrofit calls to a local MockWebServer set up by
 * NetManager. Each test queues one answer per call, subscribes one callback per call in a loop,
 * and records one line per outcome in mCalls. The assertions read mCalls right after the loop with
 * no waiting, so each outcome must already be in the list when subscribe returns. RequestCallBack
 * and PageRequestCallback turn a non-20000 envelope into onFailure with errorCode and status, and
 * a transport error into -1, -1 and a message. EmptyCallBack hands over the raw body whatever it
 * holds and reports the HTTP code on error.
 */
package com.cybetix.modulenetwork.http;

import static org.junit.Assert.assertEquals;

import com.cybetix.modulenetwork.http.callback.EmptyCallBack;
import com.cybetix.modulenetwork.http.callback.PageRequestCallback;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.ResponseBody;
import retrofit2.http.POST;

/**
 * The three callbacks against a real Retrofit call to a local server: success, API error (status and
 * errorCode not 20000) and transport error (HTTP 500).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RequestCallbacksTest {

    interface TestApi extends Api {
        /**
         * These relative paths resolve against the server root given to NetManager in setUp.
         */
        @POST("m/api.php?action=test")
        Observable<JsonResult<String>> json();

        @POST("api/test/list/")
        Observable<PageResult<List<String>, Map<String, String>>> page();

        /**
         * A raw ResponseBody skips envelope parsing, and this is the call EmptyCallBack is tested
         * on.
         */
        @POST("m/raw.php")
        Observable<ResponseBody> raw();
    }

    private MockWebServer mServer;
    private TestApi mApi;
    /**
     * Shared by all callbacks in a test; index i holds the outcome of the i-th queued answer.
     */
    private final List<String> mCalls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = new MockWebServer();
        mServer.start(InetAddress.getByName("127.0.0.1"), 0);
        mApi = new NetManager(mServer.url("/").toString()).create().createApi(TestApi.class);
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
    }

    private void enqueue(int code, String body) {
        mServer.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    @Test
    public void requestCallBackMapsSuccessApiErrorAndTransportError() {
        // Queued in order: a success envelope, an API error with status 50000, and an HTTP 500
        // whose body is never parsed.
        enqueue(200, "{\"status\":20000,\"errorCode\":20000,\"message\":\"ok\",\"data\":\"hello\"}");
        enqueue(200, "{\"status\":50000,\"errorCode\":50000,\"message\":\"需要VIP\"}");
        enqueue(500, "oops");
        for (int i = 0; i < 3; i++) {
            mApi.json().subscribe(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data, String message) {
                    mCalls.add("success " + data + " " + message);
                }

                @Override
                public void onFailure(int errorCode, int status, String message) {
                    mCalls.add("failure " + errorCode + " " + status + " " + message);
                }
            });
        }
        assertEquals("success hello ok", mCalls.get(0));
        assertEquals("failure 50000 50000 需要VIP", mCalls.get(1));
        // A transport error gives -1 for both codes and a fixed message prefix followed by the
        // HTTP status text, e.g. code 500 gives "HTTP 500 Server Error".
        assertEquals("failure -1 -1 网络请求失败!HTTP 500 Server Error", mCalls.get(2));
    }

    @Test
    public void pageRequestCallbackPassesDataAndPage() {
        enqueue(200, "{\"status\":20000,\"errorCode\":20000,\"message\":\"\",\"data\":[\"a\",\"b\"],"
                + "\"page\":{\"total\":\"25\",\"pagesize\":\"10\",\"page\":\"1\"}}");
        // errorCode 40001 and status 40000 differ on purpose, so the assertion shows which
        // argument receives which: errorCode first, status second.
        enqueue(200, "{\"status\":40000,\"errorCode\":40001,\"message\":\"no\"}");
        enqueue(404, "");
        for (int i = 0; i < 3; i++) {
            mApi.page().subscribe(new PageRequestCallback<List<String>, Map<String, String>>() {
                @Override
                public void onSuccess(List<String> data, Map<String, String> page) {
                    // The page values arrive as strings, e.g. total "25" and page "1" print as
                    // 25/1.
                    mCalls.add("success " + data + " " + page.get("total") + "/" + page.get("page"));
                }

                @Override
                public void onFailure(int errorCode, int status, String message) {
                    mCalls.add("failure " + errorCode + " " + status + " " + message);
                }
            });
        }
        assertEquals("success [a, b] 25/1", mCalls.get(0));
        assertEquals("failure 40001 40000 no", mCalls.get(1));
        assertEquals("failure -1 -1 网络请求失败!HTTP 404 Client Error", mCalls.get(2));
    }

    @Test
    public void emptyCallBackPassesBodyUncheckedAndHttpCodeOnError() throws Exception {
        // A 40000 status is not treated as an error by EmptyCallBack, so this body arrives
        // unchanged in onSuccess.
        enqueue(200, "{\"status\":40000}");
        enqueue(503, "");
        for (int i = 0; i < 2; i++) {
            mApi.raw().subscribe(new EmptyCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody data, String message) {
                    try {
                        mCalls.add("success " + data.string() + " " + message);
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }

                @Override
                public void onFailure(int code, int status, String message) {
                    mCalls.add("failure " + code + " " + status);
                }
            });
        }
        // The message passed on success comes from EmptyCallBack itself and is not read from the
        // body.
        assertEquals("success {\"status\":40000} 成功", mCalls.get(0));
        // On error the first argument is the HTTP code 503, while the status argument is expected
        // to be 200.
        assertEquals("failure 503 200", mCalls.get(1));
    }
}
