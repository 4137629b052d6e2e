/*
 * Drives the browser's collect flow end to end in Robolectric against the shared stub API server.
 * Each test signs a user in, seeds categories in the server's store, opens a QmGirlWebActivity on
 * URL, taps its collect button and works the TestDialog that appears. Page HTML is fed in by
 * calling the dialog WebView's "htmlSource" JavaScript interface directly. After that, save is
 * tapped and the main looper is advanced so delayed work runs. Results are read back from store
 * rows, the latest toast and the local greenDAO database. setUp resets the server and accounts
 * before every test, and tearDown signs out and destroys the ARouter instance.
 */
package com.pellebex.qmlikecommon.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.qmlikecommon.R;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.widget.flowview.FlowView;
import com.pellebex.qmlikecommon.WebTests;
import com.pellebex.qmlikecommon.ui.activity.QmGirlWebActivity;
import com.pellebex.qmlikecommon.ui.activity.SelectUrlClassifyActivity;
import com.pellebex.qmlikedatabase.model.db.DbManager;
import com.pellebex.qmlikedatabase.model.db.entity.WebUrlTemplateEntity;
import com.pellebex.qmlikedatabase.model.db.gen.WhiteUrlEntityDao;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Collect the browser's page into a category. The page's HTML is handed to the dialog's
 * JavaScript bridge as the page would; the server keeps the URL (and the 50-URL limit of a user
 * who is not VIP).
 */
@RunWith(RobolectricTestRunner.class)
public class CollectUrlTest {
    /**
     * Every test opens the browser on this page; its host m.novel.example is what the white-list
     * check and the capture template's URL prefix match.
     */
    private static final String URL = "https://m.novel.example/book/12.html";

    /**
     * Taken again in setUp after the reset, so each test reads the store that its own reset
     * produced.
     */
    private Store s;

    @BeforeClass
    public static void server() {
        // Touching the shared instance once before any test makes sure the stub server exists
        // before setUp resets it.
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        // Reset comes before the state is fetched, so s never points at rows left by an earlier
        // test.
        ApiServer.shared().reset();
        TestAccounts.restart();
        s = ApiServer.shared().state();
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void collectsThePageIntoACategoryPickedInTheSelector() throws Exception {
        // Local image server: any path containing "big" gets the head of a 600x400 PNG and every
        // other path a 40x30 one, so the page has one clearly largest image.
        MockWebServer images = new MockWebServer();
        images.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean big = request.getPath().contains("big");
                return new MockResponse().setBody(new Buffer().write(png(big ? 600 : 40, big ? 400 : 30)));
            }
        });
        // Port 0 lets the system pick a free port; images.url() then builds URLs carrying that
        // port, which the page HTML and the imgurl assertion both use.
        images.start(InetAddress.getByName("127.0.0.1"), 0);
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        // Two categories are seeded. Only the second one's row is kept, because its cid is what
        // the picker's choice must store.
        category(me, "小说");
        Map<String, Object> comics = category(me, "漫画");
        QmGirlWebActivity browser = WebTests.open(URL, "小说页", null);
        Dialog dialog = collect(browser).getDialog();
        // The dialog's own WebView loads the same URL the browser shows.
        assertEquals(URL, shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl());
        FlowView tags = dialog.findViewById(R.id.flowView);
        assertEquals("选择更多", text(tags, 2));

        // Tapping the 选择更多 tag starts SelectUrlClassifyActivity for a result. Robolectric only
        // records the intent, so the picker is built from it by hand on the next lines.
        tags.getChildAt(2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(browser).getNextStartedActivityForResult();
        SelectUrlClassifyActivity picker = Robolectric.buildActivity(SelectUrlClassifyActivity.class, pick.intent).setup().get();
        ((FlowView) picker.findViewById(R.id.flowView)).getChildAt(1).performClick();
        find(picker.getWindow().getDecorView(), "确认").performClick();
        // The picker's result intent is handed back to the browser by hand, and the looper is
        // idled so the dialog can redraw its tags.
        shadowOf(browser).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The picked category now sits at index 1 and is marked selected, so it is the one the
        // save will use.
        assertEquals("漫画", text(tags, 1));
        assertTrue(tags.getChildAt(1).findViewById(R.id.tvContent).isSelected());

        // The og:title meta wins over the <title> for the stored title. The two images, 40x30 and
        // 600x400, let the cover choice be checked by size.
        save(dialog, "<head><title>小说页</title><meta name=\"og:title\" content=\"收藏的小说\"></head><body><div>正文</div>"
                + "<img src=\"" + images.url("/small.png") + "\"><img src=\"" + images.url("/big.png") + "\"></body>");
        // The save finishes asynchronously, so the test polls for both the server row and the
        // success toast before reading the row.
        Await.until(() -> s.find("weburls", "uid", me.get("id")) != null);
        Await.until(() -> "添加网址成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> row = s.find("weburls", "uid", me.get("id"));
        assertEquals(URL, row.get("url"));
        assertEquals("收藏的小说", row.get("title"));
        assertEquals(comics.get("cid"), row.get("cid"));
        // the cover is the page's largest image
        assertEquals(images.url("/big.png").toString(), row.get("imgurl"));
        // the site's ads are let through from now on
        assertEquals(1, DbManager.getInstance().getDaoSession().getWhiteUrlEntityDao().queryBuilder()
                .where(WhiteUrlEntityDao.Properties.Url.eq("m.novel.example")).count());
        images.shutdown();
    }

    @Test
    public void createsACategoryAndKeepsAScreenshotForACaptureSite() {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        Map<String, Object> novels = category(me, "小说");
        // the site's template says its pages are kept as a screenshot
        DbManager.getInstance().getDaoSession().getWebUrlTemplateEntityDao()
                .insert(new WebUrlTemplateEntity("1", "小说站", "https://m.novel.example/", "class", "capture", ""));
        // The capture template matches URL by its prefix, so this page is handled as a screenshot
        // site.
        TestDialog collect = collect(WebTests.open(URL, "小说页", null));
        Dialog dialog = collect.getDialog();

        // Opens CreateUrlClassifyDialog as a child fragment of the collect dialog; idling commits
        // it so the lookup by tag finds it.
        dialog.findViewById(R.id.tvCreateClassify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog create = ((CreateUrlClassifyDialog) collect.getChildFragmentManager()
                .findFragmentByTag("CreateUrlClassifyDialog")).getDialog();
        // the field and the button show on the screen (the dialog is not squeezed to nothing)
        assertTrue(create.findViewById(R.id.etInput).getGlobalVisibleRect(new Rect())
                && create.findViewById(R.id.tvConfirm).getGlobalVisibleRect(new Rect()));
        ((EditText) create.findViewById(R.id.etInput)).setText("漫画");
        // Confirm creates the category on the server. The tag row then grows to 3, with the new
        // category at index 1 and 选择更多 last.
        create.findViewById(R.id.tvConfirm).performClick();
        FlowView tags = dialog.findViewById(R.id.flowView);
        Await.until(() -> tags.getChildCount() == 3);
        assertEquals("漫画", text(tags, 1));
        assertEquals("选择更多", text(tags, 2));
        assertNotNull(s.find("urlclassify", "cname", "漫画"));

        // Picks the first tag, the seeded 小说 category, whose cid the saved row must carry.
        tags.getChildAt(0).performClick();
        // save is tapped before the page is in; the page's HTML comes later
        dialog.findViewById(R.id.tvSave).performClick();
        // Four seconds of delayed work pass before any HTML arrives, so the save has to wait for
        // the bridge call that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        WebView web = dialog.findViewById(R.id.webView);
        // Robolectric's WebView takes no frame from a layout: it gets the size it has on a device
        web.setRight(240);
        web.setBottom(160);
        ((TestDialog.HtmlSource) shadowOf(web).getJavascriptInterface("htmlSource"))
                .showSource("<head><title>小说页</title></head><body><div>第一章</div></body>");
        // The row appears only after the late HTML, which shows that the earlier tap was not
        // dropped.
        Await.until(() -> s.find("weburls", "uid", me.get("id")) != null);
        Map<String, Object> row = s.find("weburls", "uid", me.get("id"));
        assertEquals(novels.get("cid"), row.get("cid"));
        // The cover URL points into the stub server's upload/ path, so a screenshot was uploaded.
        // The URL itself is the failure message, so a mismatch shows what was stored.
        assertTrue(String.valueOf(row.get("imgurl")), String.valueOf(row.get("imgurl"))
                .startsWith(ApiServer.shared().baseUrl() + "upload/"));
    }

    @Test
    public void aUserWhoIsNotVipCollectsAtMost50Urls() {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        Map<String, Object> novels = category(me, "小说");
        // Fifty rows written straight into the store put a user who is not VIP at the limit before
        // the dialog opens.
        for (int i = 0; i < 50; i++) {
            s.insert("weburls", Store.row("uid", String.valueOf(me.get("id")), "cid", novels.get("cid"),
                    "title", "网页" + i, "url", "https://www.novel.example/" + i));
        }
        QmGirlWebActivity browser = WebTests.open(URL, "小说页", null);
        String page = "<head><meta name=\"og:title\" content=\"收藏的小说\"></head><body></body>";
        Dialog dialog = collect(browser).getDialog();
        ((FlowView) dialog.findViewById(R.id.flowView)).getChildAt(0).performClick();
        save(dialog, page);
        // Saving at the limit shows a toast naming the 50-URL cap, and the row count stays at 50.
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("收藏50个网址"));
        assertEquals(50, s.where("weburls", "uid", me.get("id")).size());

        // Once the user is VIP, the looper runs for a second before the dialog is reopened on the
        // same browser.
        TestAccounts.setVip(me.get("id"), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog = collect(browser).getDialog();
        ((FlowView) dialog.findViewById(R.id.flowView)).getChildAt(0).performClick();
        save(dialog, page);
        // The same save now goes through, so the count reaches 51.
        Await.until(() -> s.where("weburls", "uid", me.get("id")).size() == 51);
    }

    /**
     * The store's next id is used both as the numeric id and as the string cid; the user's id is
     * stored as a string in uid. The inserted row is returned so callers can read its cid.
     */
    private Map<String, Object> category(Map<String, Object> user, String name) {
        long id = s.nextId("urlclassify");
        return s.insert("urlclassify", Store.row("id", id, "cid", String.valueOf(id), "uid", String.valueOf(user.get("id")),
                "cname", name, "creattime", "0", "updatetime", "0"));
    }

    /** Taps the browser's collect button; the category dialog opens once the categories are in. */
    private static TestDialog collect(QmGirlWebActivity browser) {
        browser.findViewById(R.id.iv_collect).performClick();
        // The dialog is added only after the categories are loaded, so the test polls for its
        // fragment tag; idling then settles its views before it is returned.
        Await.until(() -> browser.getSupportFragmentManager().findFragmentByTag("TestDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (TestDialog) browser.getSupportFragmentManager().findFragmentByTag("TestDialog");
    }

    /** The page's HTML arrives through the bridge, then save is tapped and its delays pass. */
    private static void save(Dialog dialog, String html) {
        // The HTML is fed in before the tap, so the save already has the page. Six seconds of
        // idling then let its delayed steps run.
        WebView web = dialog.findViewById(R.id.webView);
        ((TestDialog.HtmlSource) shadowOf(web).getJavascriptInterface("htmlSource")).showSource(html);
        dialog.findViewById(R.id.tvSave).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /**
     * Reads the tvContent label inside the tag at index; it throws if that index has no child.
     */
    private static String text(FlowView tags, int index) {
        return ((TextView) tags.getChildAt(index).findViewById(R.id.tvContent)).getText().toString();
    }

    /**
     * Depth-first search that checks the view itself before its children. It returns the first
     * TextView whose text equals text, or null when none does. contentEquals compares characters,
     * so styled text still matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The head of a PNG file of that size (all an image-size reader needs). */
    private static byte[] png(int width, int height) {
        // 33 bytes: a 16-byte fixed head, width and height as 4-byte big-endian ints (ByteBuffer's
        // default order), then 9 more bytes. The buffer is filled exactly, so array() holds the
        // whole file head.
        ByteBuffer b = ByteBuffer.allocate(33);
        b.put(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'});
        b.putInt(width).putInt(height).put(new byte[]{8, 6, 0, 0, 0, 0, 0, 0, 0});
        return b.array();
    }
}
