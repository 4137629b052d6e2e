/*
 * Runs NetManager against two local servers. init hands VersionConfig the first server's URL, and
 * VersionConfig registers managers under v1 and v2 whose header and log interceptors are built
 * from the config and the key. post() looks a manager up by key and sends one form field. The test
 * reads the raw form bodies to see that each carries its key's version and the full request URL
 * after the caller's field, then switches the base URL and checks that the next call reaches only
 * the second server.
 */
package com.cybetix.modulenetwork.http;

import static org.junit.Assert.assertEquals;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * NetManager.init builds one manager per version key through the app's NetConfig; each manager's
 * form bodies get that version's common fields; newBaseUrl moves every manager to a new server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetManagerTest {

    interface TestApi extends Api {
        @FormUrlEncoded
        @POST("/api/cate/op/")
        Observable<JsonResult<Object>> post(@FieldMap Map<String, Object> params);
    }

    /** Like the app's NetConfigImpl: per-key managers whose interceptors carry the key. */
    static class VersionConfig implements NetConfig {
        @Override
        public void createNetManager(Map<String, NetManager> managers, String baseUrl) {
            // Two keys, so the test can tell each manager's common fields apart in the request
            // bodies.
            for (String key : new String[]{"v1", "v2"}) {
                managers.put(key, new NetManager(baseUrl)
                        .addInterceptor(com.cybetix.modulenetwork.http.interceptor.HeaderInterceptor.create(this, key))
                        .addInterceptor(com.cybetix.modulenetwork.http.interceptor.RequestLogInterceptor.create(this, key))
                        .create());
            }
        }

        @Override
        public void configCommonParams(String version, String url, FormBody.Builder formBody) {
            // These fields are added after the caller's own, which is why every expected body
            // below starts with page=2.
            formBody.add("version", version);
            formBody.add("url", url);
        }
    }

    private MockWebServer mFirst;
    private MockWebServer mSecond;

    @Before
    public void setUp() throws Exception {
        mFirst = new MockWebServer();
        mFirst.start(InetAddress.getByName("127.0.0.1"), 0);
        mSecond = new MockWebServer();
        mSecond.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        mFirst.shutdown();
        mSecond.shutdown();
    }

    /**
     * The callbacks are empty because the test judges only what the server receives, not how the
     * answer is handled.
     */
    private void post(String key) {
        NetManager.get(key).createApi(TestApi.class)
                .post(Collections.<String, Object>singletonMap("page", 2))
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                    }

                    @Override
                    public void onFailure(int errorCode, int status, String message) {
                    }
                });
    }

    @Test
    public void commonFieldsFollowTheVersionAndTheBaseUrl() throws Exception {
        String ok = "{\"status\":20000,\"errorCode\":20000}";
        mFirst.enqueue(new MockResponse().setBody(ok));
        mFirst.enqueue(new MockResponse().setBody(ok));
        mSecond.enqueue(new MockResponse().setBody(ok));
        // Three answers are queued: two on the first server for the v1 and v2 calls, and one on
        // the second server for the call after newBaseUrl.
        NetManager.init(new VersionConfig(), mFirst.url("/").toString());

        post("v1");
        post("v2");
        RecordedRequest v1 = mFirst.takeRequest();
        // The url field holds the absolute request URL, form-encoded, so its ':' and '/'
        // characters appear as %3A and %2F.
        assertEquals("page=2&version=v1&url=" + encoded(mFirst.url("/api/cate/op/").toString()), v1.getBody().readUtf8());
        // The header interceptor is expected to set this Accept value on the request.
        assertEquals("application/json", v1.getHeader("Accept"));
        assertEquals("page=2&version=v2&url=" + encoded(mFirst.url("/api/cate/op/").toString()), mFirst.takeRequest().getBody().readUtf8());

        NetManager.newBaseUrl(mSecond.url("/").toString());
        post("v2");
        assertEquals("page=2&version=v2&url=" + encoded(mSecond.url("/api/cate/op/").toString()), mSecond.takeRequest().getBody().readUtf8());
        // Only the two earlier requests reached the first server, so the post after newBaseUrl did
        // not go there.
        assertEquals(2, mFirst.getRequestCount());
    }

    /**
     * Form-encodes the URL as UTF-8 so it can be compared with the body's url field.
     */
    private static String encoded(String url) throws Exception {
        return java.net.URLEncoder.encode(url, "UTF-8");
    }
}
