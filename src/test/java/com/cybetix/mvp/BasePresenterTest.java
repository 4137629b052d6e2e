/*
 * Runs a presenter against a local server and checks threading and detach behaviour.
 * NamePresenter.load composes BasePresenter's apply() into the Retrofit call and pushes the answer
 * to mView. The test view asserts that it is called on the main looper and records each name. A
 * first call must show its name; a second call, whose body is delayed, is detached before the body
 * arrives and must never reach the view, and mView is then expected to be null.
 */
package com.cybetix.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.NetManager;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.BaseApplication;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.stubserver.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.POST;

/**
 * A presenter's request runs off the main thread and answers on it through mView; once the screen
 * detaches the presenter, a request still in flight never reaches the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BasePresenterTest {

    interface TestApi extends Api {
        @POST("m/api.php?action=name")
        Observable<JsonResult<String>> name();
    }

    interface NameView extends BaseView {
        void showName(String name);
    }

    static class NamePresenter extends BasePresenter<NameView> {
        private final TestApi mApi;

        NamePresenter(NameView view, TestApi api) {
            super(view);
            mApi = api;
        }

        /**
         * Exposes the protected mView so the test can check that detachView clears it.
         */
        NameView view() {
            return mView;
        }

        void load() {
            // The view's looper assertion checks that callbacks of a call composed with apply()
            // are delivered on the main looper.
            mApi.name().compose(apply()).subscribe(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data, String message) {
                    mView.showName(data);
                }

                @Override
                public void onFailure(int errorCode, int status, String message) {
                    mView.showName("error " + message);
                }
            });
        }
    }

    private MockWebServer mServer;
    private TestApi mApi;
    private final List<String> mShown = new ArrayList<>();
    private final NameView mView = new NameView() {
        @Override
        public void showName(String name) {
            // Fails the callback path if the view is reached on any thread other than the main
            // looper.
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            mShown.add(name);
        }
    };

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

    @Test
    public void answerReachesViewOnMainThreadUntilDetached() throws Exception {
        mServer.enqueue(new MockResponse().setBody("{\"status\":20000,\"errorCode\":20000,\"data\":\"Alice\"}"));
        NamePresenter presenter = new NamePresenter(mView, mApi);
        presenter.load();
        mServer.takeRequest(5, TimeUnit.SECONDS);
        // Polls for up to 2000 ms, since the answer crosses threads before it reaches the view.
        Await.until(() -> mShown.size() >= 1, 2000);
        assertEquals("[Alice]", mShown.toString());

        mServer.enqueue(new MockResponse().setBody("{\"status\":20000,\"errorCode\":20000,\"data\":\"Bob\"}")
                .setBodyDelay(300, TimeUnit.MILLISECONDS));
        presenter.load();
        mServer.takeRequest(5, TimeUnit.SECONDS);
        presenter.detachView();
        // Sleeps past the delay, then drains the main looper so any queued delivery would have run
        // before the assertion.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Alice]", mShown.toString());
        assertNull(presenter.view());
    }
}
