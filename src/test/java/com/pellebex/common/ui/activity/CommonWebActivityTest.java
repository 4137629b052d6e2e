/*
 * Opens CommonWebActivity in Robolectric with a fixed URL, title and share flag, then taps its
 * views and checks what reaches the stub server's Store, the toasts, the dialog fragments and the
 * started activities. Dialog lookups idle the main looper first so pending fragment transactions
 * have run. setUp resets the server and accounts before each test. tearDown clears the
 * advertisement main whitelist, signs out and destroys ARouter, because each of these holds static
 * state across tests.
 */
package com.pellebex.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.R;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.dialog.VipHintDialog;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.utils.AdvertisementManager;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/**
 * The web page (load, collect under the VIP limit), the share sheet, the image viewer bridge.
 * The screen is never destroyed here: its onDestroy ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {
    /**
     * Page address loaded by every test; also the url expected in the collected weburls row.
     */
    private static final String URL = "https://example.com/page";

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
    }

    @After
    public void tearDown() {
        // mMainWhite is static, so a test that fills it would change later tests without this
        // clear.
        AdvertisementManager.mMainWhite.clear();
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private CommonWebActivity open() {
        // The title "示例" is the value expected later in the collected row and in the share sheet's
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("EXTRA_URL", URL).putExtra("EXTRA_TITLE", "示例").putExtra("EXTRA_SHARE", true);
        // setup() takes the activity through create, start and resume, so the WebView has already
        // been asked to load URL when this returns.
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    private static DialogFragment dialog(CommonWebActivity activity, String tag) {
        // Idling first runs pending fragment transactions, so a just-shown dialog is found by its
        // tag and a dismissed one returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void loadsThePageAndCollectsIt() {
        Map<String, Object> user = TestAccounts.signIn("reader", false);
        CommonWebActivity activity = open();
        // The WebView shadow records the last loadUrl call, which shows that the intent's
        // EXTRA_URL reached the page.
        assertEquals(URL, shadowOf(activity.getWebView()).getLastLoadedUrl());
        // the first visit shows the mask once
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_go_read).getVisibility());
        activity.findViewById(R.id.btn_readed).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_go_read).getVisibility());

        // Collecting is asynchronous; the wait ends on the success toast, after which the user's
        // weburls row must carry the page's url and title.
        activity.findViewById(R.id.iv_collect).performClick();
        Await.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> row = ApiServer.shared().state().find("weburls", "uid", String.valueOf(user.get("id")));
        assertEquals(URL, row.get("url"));
        assertEquals("示例", row.get("title"));
    }

    // A host on the host whitelist lets its own requests through, not every request of any page
    @Test
    public void hostWhitelistPassesOnlyRequestsToThatHost() {
        // With only "iqiyi" on the host list and the main list empty, a request to another host is
        // intercepted (true), while one to an iqiyi host passes (false).
        CacheHelper.setHostWhite(Arrays.asList("iqiyi"));
        AdvertisementManager.mMainWhite.clear();
        CommonWebActivity activity = open();
        assertTrue(activity.onInterceptRequest("https://ads.example.net/banner.js"));
        assertFalse(activity.onInterceptRequest("https://www.iqiyi.com/player.js"));
    }

    @Test
    public void collectLimitOpensTheVipGateForNonVip() {
        Store s = ApiServer.shared().state();
        Map<String, Object> user = TestAccounts.signIn("reader", false);
        // Fifty stored links put a non-VIP reader at the collect limit, so the tap opens the VIP
        // dialog and inserts nothing, and the count stays at 50.
        for (int i = 0; i < 50; i++) {
            s.insert("weburls", Store.row("uid", String.valueOf(user.get("id")), "url", "https://example.com/" + i));
        }
        CommonWebActivity activity = open();
        activity.findViewById(R.id.iv_collect).performClick();
        Await.until(() -> dialog(activity, "VipHintDialog") != null);
        assertEquals(50, s.where("weburls", "uid", user.get("id")).size());

        ARouter.openDebug();
        VipHintDialog hint = (VipHintDialog) dialog(activity, "VipHintDialog");
        ((TextView) hint.getDialog().findViewById(R.id.tvRight)).performClick();
        // Tapping the dialog's right button routes to the VIP purchase screen; idling lets both
        // the navigation and the dismissal finish before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.pellebex.vip.ui.activity.BuyVipActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(dialog(activity, "VipHintDialog"));
    }

    @Test
    public void shareSheetShowsThePageTitle() {
        CommonWebActivity activity = open();
        activity.findViewById(R.id.iv_share).performClick();
        // The sheet is looked up straight after the click; dialog() idles the looper so the
        // fragment is already attached.
        DialogFragment sheet = dialog(activity, "ShareDialog");
        TextView title = sheet.getDialog().findViewById(R.id.title);
        assertEquals("示例", title.getText().toString());
        // Picking a share target dismisses the sheet, so the following lookup finds nothing.
        sheet.getDialog().findViewById(R.id.wechat).performClick();
        assertNull(dialog(activity, "ShareDialog"));
    }

    @Test
    public void tappedImageOpensThePhotoViewer() {
        CommonWebActivity activity = open();
        // The object registered under BaseWebActivity.IMAGE_BRIDGE is fetched from the WebView
        // shadow and called the way page script would call it.
        ImageJavascriptInterface bridge = (ImageJavascriptInterface)
                shadowOf(activity.getWebView()).getJavascriptInterface(BaseWebActivity.IMAGE_BRIDGE);
        // The list string starts with a comma, yet the expected extra holds only the two URLs, so
        // the empty leading piece is dropped; the tapped b.png is the second image.
        bridge.openImage("https://example.com/b.png", ",https://example.com/a.png,https://example.com/b.png");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BigPhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("https://example.com/a.png", "https://example.com/b.png"),
                started.getStringArrayListExtra("imageUrls"));
        BigPhotoActivity viewer = Robolectric.buildActivity(BigPhotoActivity.class, started).setup().get();
        // With b.png at index 1 of two images, the viewer shows "2/2" and its pager opens on item
        // 1.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tvIndex)).getText().toString());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
