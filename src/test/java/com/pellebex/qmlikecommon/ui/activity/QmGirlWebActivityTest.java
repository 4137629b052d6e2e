/*
 * Robolectric tests of QmGirlWebActivity that drive its WebView clients by hand: they call
 * onProgressChanged, onPageFinished, onReceivedError, shouldInterceptRequest and
 * shouldOverrideUrlLoading directly, then check views, broadcasts, stub-server rows and ARouter
 * navigations. The stub ApiServer is started once for the class and reset before each test,
 * accounts are restarted and ARouter is put in debug mode. After each test the user is signed out
 * and ARouter is destroyed, so no route state is carried into the next test. Activities come from
 * WebTests.open and requests from WebTests.request.
 */
package com.pellebex.qmlikecommon.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.qmlikecommon.R;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.mvp.contract.WhiteADContract;
import com.pellebex.common.utils.cache.CacheManager;
import com.pellebex.moduleauth.AuthTests;
import com.pellebex.qmlikecommon.WebTests;
import com.pellebex.qmlikecommon.mvp.presenter.PellebexWhiteAdPresenter;
import com.pellebex.qmlikedatabase.model.db.DbManager;
import com.pellebex.qmlikedatabase.model.db.gen.WhiteUrlEntityDao;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * The in-app browser (page events, history, share, search, guide), following the uploader
 * from the header, the ad blocking by the server's white lists, the post-link redirect, and a
 * guest's collect.
 */
@RunWith(RobolectricTestRunner.class)
public class QmGirlWebActivityTest {
    /**
     * A page that is neither a post link nor a search page, so the browser keeps it and its links
     * load in place.
     */
    private static final String URL = "https://m.novel.example/book/12.html";

    @BeforeClass
    public static void server() {
        // Starts the shared stub server once for the class; setUp only resets its state.
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        ARouter.openDebug();
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void browsesAPageAndReportsItToTheHistory() {
        // With this flag true the guide is still due; dismissing it below turns
        // CacheHelper.getGuide23053108 false, so the guide shows once.
        CacheManager.putBoolean("GUIDE_23053108", true);
        QmGirlWebActivity activity = WebTests.open(URL, "小说", null);
        WebView web = activity.getWebView();
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // the first visit shows the guide once
        shadowOf(Looper.getMainLooper()).idle();
        View guide = activity.findViewById(R.id.flGuide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(CacheHelper.getGuide23053108());

        ProgressBar progress = activity.findViewById(R.id.progress);
        // The chrome client's progress is copied into the bar as given: 60 in, 60 shown.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, progress.getProgress());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, URL);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_error).getVisibility());
        // A finished page broadcasts ADD_WEB_HISTORY with data = {url, title}; only the last
        // broadcast sent is checked.
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent history = sent.get(sent.size() - 1);
        assertEquals("ADD_WEB_HISTORY", history.getAction());
        assertArrayEquals(new String[]{URL, "小说"}, history.getStringArrayExtra("data"));

        // a failed page shows the error; refresh loads it again
        client.onReceivedError(web, WebTests.request(URL, true), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_error).getVisibility());
        activity.findViewById(R.id.tvRefresh).performClick();
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, URL);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_error).getVisibility());

        activity.findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the share dialog is found by its ShareDialog tag, and its title field
        // carries the page title.
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        assertEquals("小说", ((TextView) share.getDialog().findViewById(com.pellebex.common.R.id.title)).getText().toString());
        share.dismiss();

        // The search button loads the search engine's home page in the same WebView.
        activity.findViewById(R.id.ivSearch).performClick();
        assertEquals("https://www.baidu.com/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void followsTheUploaderFromTheHeader() {
        Store s = ApiServer.shared().state();
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        Map<String, Object> uploader = TestAccounts.user("uploader");
        // Passing the uploader's id as USER_ID makes the header show that user's name and a follow
        // button once the profile arrives.
        QmGirlWebActivity activity = WebTests.open(URL, "小说", String.valueOf(uploader.get("id")));
        TextView follow = activity.findViewById(R.id.tvFollow);
        Await.until(() -> follow.getVisibility() == View.VISIBLE);
        assertEquals("uploader", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        Await.until(() -> "已关注".equals(follow.getText().toString()));
        // Following writes a follows row for the reader; unfollowing deletes it, checked by where
        // returning an empty list.
        assertNotNull(s.find("follows", "uid", me.get("id")));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        follow.performClick();
        Await.until(() -> "关注".equals(follow.getText().toString()));
        assertTrue(s.where("follows", "uid", me.get("id")).isEmpty());

        activity.findViewById(R.id.ivAvatar).performClick();
        // The avatar routes by ARouter path to the account profile with the uploader's id in
        // USER_ID.
        Intent profile = AuthTests.navigated("/account/UserInfoMainActivity");
        assertEquals(String.valueOf(uploader.get("id")), profile.getStringExtra("USER_ID"));
    }

    @Test
    public void blocksRequestsOutsideTheServersWhiteLists() {
        // adblock rows make up the host list, stored locally with Host 1; adwhite rows make up the
        // ad list, stored with Host 0.
        Store s = ApiServer.shared().state();
        // host list: every request of a page of such a site passes; ad list: requests to these hosts
        s.insert("adblock", Store.row("url", "forum.example"));
        // Twelve ad-list rows make the list arrive in two pages, so finding cdn11.example, the
        // last one, proves both pages were read.
        for (int i = 0; i < 12; i++) {
            s.insert("adwhite", Store.row("url", "cdn" + i + ".example"));
        }
        // A presenter with an empty view is enough to fetch both lists into the local white-URL
        // table.
        PellebexWhiteAdPresenter lists = new PellebexWhiteAdPresenter(new WhiteADContract.WhiteView() {
        });
        lists.getHostWhiteList();
        lists.getWhiteAdList();
        WhiteUrlEntityDao dao = DbManager.getInstance().getDaoSession().getWhiteUrlEntityDao();
        // the ad list comes in two pages
        Await.until(() -> dao.queryBuilder().where(WhiteUrlEntityDao.Properties.Url.eq("cdn11.example"),
                WhiteUrlEntityDao.Properties.Host.eq(0)).count() == 1
                && dao.queryBuilder().where(WhiteUrlEntityDao.Properties.Url.eq("forum.example"),
                WhiteUrlEntityDao.Properties.Host.eq(1)).count() == 1);

        // On a page whose host is not listed, a non-null shouldInterceptRequest result means
        // blocked: ads.tracker.net is blocked, static.cdn11.example passes as a subdomain of a
        // listed host, and cdn11.example.tracker.net is blocked because the listed name is not the
        // host's ending.
        QmGirlWebActivity page = WebTests.open("https://www.novel.example/a.html", "小说", null);
        assertTrue(blocked(page, "https://ads.tracker.net/banner.js"));
        assertFalse(blocked(page, "https://static.cdn11.example/cover.png"));
        assertTrue(blocked(page, "https://cdn11.example.tracker.net/x.js"));
        // a video passes, and so does everything later asked of its host
        assertFalse(blocked(page, "https://v.clips.net/movie.mp4"));
        assertFalse(blocked(page, "https://api.clips.net/next.json"));
        // A main-frame request to the same blocked host returns null, so the page navigation
        // itself is not blocked.
        assertNull(shadowOf(page.getWebView()).getWebViewClient()
                .shouldInterceptRequest(page.getWebView(), WebTests.request("https://ads.tracker.net/", true)));

        // bbs.forum.example ends with the host-list entry forum.example, so every request of its
        // page passes, the ad host included.
        QmGirlWebActivity listed = WebTests.open("https://bbs.forum.example/t.html", "帖子", null);
        assertFalse(blocked(listed, "https://ads.tracker.net/banner.js"));
    }

    /**
     * Sends a sub-resource request (mainFrame false) and counts any non-null response from the
     * client as blocked.
     */
    private static boolean blocked(QmGirlWebActivity page, String url) {
        WebView web = page.getWebView();
        return shadowOf(web).getWebViewClient().shouldInterceptRequest(web, WebTests.request(url, false)) != null;
    }

    @Test
    public void postLinksOpenThePostScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // start recognises both post-link forms, read.php?tid=123 and read-htm-tid-456.html, and
        // routes to the post screen with the tid as an int extra rather than opening the browser.
        QmGirlWebActivity.start(app, "https://www.forum.example/read.php?tid=123", "帖子", false, "");
        Intent post = AuthTests.navigated("/invitation/PostDetailActivity");
        assertEquals(123, post.getIntExtra("EXTRA_TID", 0));
        QmGirlWebActivity.start(app, "https://www.forum.example/read-htm-tid-456.html", "帖子", false, "");
        post = AuthTests.navigated("/invitation/PostDetailActivity");
        assertEquals(456, post.getIntExtra("EXTRA_TID", 0));
        // any other link opens the browser through its route
        QmGirlWebActivity.start(app, URL, "小说", true, "9");
        Intent web = AuthTests.navigated("/qmgirlcommon/QmGirlWebActivity");
        assertEquals(QmGirlWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(URL, web.getStringExtra("EXTRA_URL"));
        assertEquals("9", web.getStringExtra("USER_ID"));

        // a post link opened in the browser itself closes it for the post screen
        QmGirlWebActivity closed = WebTests.open("https://www.forum.example/read-htm-tid-789.html", "帖子", null);
        assertTrue(closed.isFinishing());
        AuthTests.navigated("/invitation/PostDetailActivity");

        // on a search results page a tapped link opens in a new browser, once until it is back
        QmGirlWebActivity search = WebTests.open("https://www.baidu.com/s?wd=novel", "搜索", null);
        WebViewClient client = shadowOf(search.getWebView()).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(search.getWebView(), WebTests.request(URL, true)));
        assertEquals(URL, AuthTests.navigated("/qmgirlcommon/QmGirlWebActivity").getStringExtra("EXTRA_URL"));
        assertTrue(client.shouldOverrideUrlLoading(search.getWebView(), WebTests.request(URL + "?p=2", true)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // elsewhere a link loads in place
        QmGirlWebActivity novel = WebTests.open(URL, "小说", null);
        // On an ordinary page shouldOverrideUrlLoading returns false, so the WebView loads the
        // link itself.
        assertFalse(shadowOf(novel.getWebView()).getWebViewClient()
                .shouldOverrideUrlLoading(novel.getWebView(), WebTests.request(URL + "?p=2", true)));
    }

    @Test
    public void guestCollectGoesToLogin() {
        QmGirlWebActivity activity = WebTests.open(URL, "小说", null);
        // A guest tapping collect is routed to the login with the page URL in EXTRA_URL, and the
        // browser finishes.
        activity.findViewById(R.id.iv_collect).performClick();
        Intent login = AuthTests.navigated("/auth/LoginActivity");
        assertEquals(URL, login.getStringExtra("EXTRA_URL"));
        assertTrue(activity.isFinishing());
    }
}
