/*
 * Robolectric tests that drive MainActivityV2 against the server state held in BookstoreTests and
 * check what the main screen does besides showing its tabs: tab switching, start-up fetches,
 * update and VIP prompts, announcements, the unread dot, clipboard offers, publishing entry
 * points, guides, web history and logout. Each test seeds accounts, cache values or server rows
 * first and only then builds the screen through QmgirlTests.main() or launchMain(), because most
 * checks depend on what the screen reads while it starts. Asynchronous results are polled with
 * Await.until or flushed with BookstoreTests.idle before anything is asserted. Events posted on
 * EventManager trigger what other screens would otherwise cause.
 */
package com.pellebex.qmgirl.ui.activity;

import static com.pellebex.bookstore.BookstoreTests.tap;
import static com.pellebex.qmgirl.QmgirlTests.dialog;
import static com.pellebex.qmgirl.QmgirlTests.next;
import static com.pellebex.qmgirl.QmgirlTests.nextName;
import static com.pellebex.qmgirl.QmgirlTests.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.pellebex.account.ui.activity.SelectAddClassifyActivity;
import com.pellebex.account.ui.dialog.AddAlbumDialog;
import com.pellebex.account.ui.dialog.ClipboardDialog;
import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.ui.activity.CommonWebActivity;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.invitation.ui.dialog.AnnouncementDialog;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.moduleauth.ui.activity.SettingActivity;
import com.pellebex.moduleauth.ui.dialog.UpdateDialog;
import com.pellebex.mudulemessage.ui.fragment.MessageFragment;
import com.pellebex.qmgirl.QmgirlTests;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.ui.fragment.DownloadCenterFragment;
import com.pellebex.qmgirl.ui.fragment.NewHomeFragmentV2;
import com.pellebex.qmgirl.ui.fragment.NewMineFragment;
import com.pellebex.qmlikecommon.ui.dialog.TestDialog;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;
import com.pellebex.qmlikedatabase.model.db.DbManager;
import com.pellebex.qmreader.ui.dialog.UpdateLevelDialog;
import com.pellebex.reader.model.dto.UserLevelDto;
import com.pellebex.section.ui.activity.PublishDynamicActivity;
import com.pellebex.section.ui.activity.PublishFileActivity;
import com.pellebex.section.ui.activity.SelectBanKuaiActivity;
import com.pellebex.section.ui.dialog.PublishDialog;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;
import com.pellebex.vip.ui.activity.BuyVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The main shell and what it runs beside its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityV2Test {

    @Before
    public void setUp() {
        QmgirlTests.setUp();
    }

    @After
    public void tearDown() {
        QmgirlTests.tearDown();
    }

    // The four tabs; signed in, the collection tab reads "话题"; back leaves the app
    @Test
    public void tabsSwitchAndBackLeaves() {
        // The screen opens on the community tab, so its home fragment and selected state are
        // checked before any tap.
        MainActivityV2 main = QmgirlTests.main();
        assertTrue(QmgirlTests.tab(main) instanceof NewHomeFragmentV2);
        assertTrue(main.findViewById(R.id.communityTab).isSelected());
        tap(main.findViewById(R.id.bookcaseTab));
        assertTrue(QmgirlTests.tab(main) instanceof DownloadCenterFragment);
        assertTrue(main.findViewById(R.id.bookcaseTab).isSelected());
        tap(main.findViewById(R.id.msgTab));
        assertTrue(QmgirlTests.tab(main) instanceof MessageFragment);
        tap(main.findViewById(R.id.myTab));
        assertTrue(QmgirlTests.tab(main) instanceof NewMineFragment);
        // Selection follows the current tab: after the mine tab is tapped, the community tab is no
        // longer selected.
        assertFalse(main.findViewById(R.id.communityTab).isSelected());
        tap(main.findViewById(R.id.communityTab));
        assertTrue(QmgirlTests.tab(main) instanceof NewHomeFragmentV2);

        // Posting TO_BOOK_FRAGMENT switches to the collection tab with no tap, away from the
        // community tab that was just reselected.
        EventManager.post(new Event("TO_BOOK_FRAGMENT"));
        assertTrue(QmgirlTests.tab(main) instanceof DownloadCenterFragment);
        // The label only changes once a session exists and LOGIN_SUCCESS has been posted, so
        // signIn must come before the event.
        TestAccounts.signIn("me", false);
        EventManager.post(new Event("LOGIN_SUCCESS"));
        assertEquals("话题", ((TextView) main.findViewById(R.id.tvBookcase)).getText().toString());

        // Back on the main screen finishes the activity instead of stepping back through the tabs.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // On start the bookstore cut-off uid, the ad/host white lists and a level-up are fetched
    @Test
    public void backgroundChecksOnStart() {
        // The user's totalcredit is raised before the screen starts, so the level check made on
        // start finds a level-up to report.
        Map<String, Object> me = TestAccounts.signIn("me", false);
        BookstoreTests.state().user(me.get("id")).put("totalcredit", "100000");
        List<Event> levels = new ArrayList<>();
        // The listener is registered before the screen is built, so a SHOW_UPDATE_LEVEL_DIALOG
        // posted during start-up cannot be missed; the finally block unregisters it so it does not
        // outlive this test.
        EventManager.OnEventListener listener = event -> {
            if ("SHOW_UPDATE_LEVEL_DIALOG".equals(event.getKey())) {
                levels.add(event);
            }
        };
        EventManager.register(listener);
        MainActivityV2 main;
        try {
            main = QmgirlTests.main();
            Await.until(() -> !levels.isEmpty());
        } finally {
            EventManager.unregister(listener);
        }
        // The first captured event carries the UserLevelDto, whose up value must be 1.
        UserLevelDto level = (UserLevelDto) levels.get(0).getData();
        assertEquals(1, level.getUp());
        // its dialog: the level reached, between the current and the next level
        UpdateLevelDialog dialog = dialog(main, UpdateLevelDialog.class);
        assertEquals("恭喜你升级到 Lv6！", ((TextView) view(dialog, R.id.tv_content)).getText().toString());
        // tv_level1 and tv_level3 must show the DTO's current and next level strings unchanged.
        assertEquals(level.getCurrentLevel(), ((TextView) view(dialog, R.id.tv_level1)).getText().toString());
        assertEquals(level.getNextLevel(), ((TextView) view(dialog, R.id.tv_level3)).getText().toString());
        // The cut-off uid fetched on start is read back from the cache under BOOKCASE_ID.
        assertEquals(100000, com.pellebex.common.utils.cache.CacheManager.getInt("BOOKCASE_ID"));
        // The white-list rows are counted on the server first; the local table only has to reach
        // that count, so rows already stored do not break the check.
        int white = BookstoreTests.state().table("adwhite").size();
        Await.until(() -> DbManager.getInstance().getDaoSession().getWhiteUrlEntityDao().count() >= white);
        // the data file's one site template
        Await.until(() -> DbManager.getInstance().getDaoSession().getWebUrlTemplateEntityDao().count() == 1);
    }

    // A newer release is offered; installing downloads it
    @Test
    public void updatePromptDownloads() {
        // An operator uploads the package so the ApiServer can serve it; the update row's downapk
        // joins the server's base URL to the upload's attachurl, and its content is what tvContent
        // must show.
        Map<String, Object> apk = BookstoreTests.upload(TestAccounts.user("operator"), "app.apk", "apk");
        BookstoreTests.state().insert("update", Store.row("appType", "2", "version", "9.9.9", "content", "修复了已知问题",
                "force", "0", "downapk", ApiServer.shared().baseUrl() + apk.get("attachurl"), "vivodownapk", ""));
        MainActivityV2 main = QmgirlTests.main();
        UpdateDialog update = dialog(main, UpdateDialog.class);
        assertEquals("修复了已知问题", ((TextView) view(update, R.id.tvContent)).getText().toString());
        // Tapping update starts the download, and the installer intent only appears after it
        // completes, so the check polls.
        tap(view(update, R.id.tvUpdate));
        Await.until(() -> {
            Intent started = BookstoreTests.started();
            // the installer gets a content link, not a raw file
            return started != null && "application/vnd.android.package-archive".equals(started.getType())
                    && "content".equals(started.getData().getScheme());
        });
    }

    // A VIP ending within five days is reminded once a day and can renew
    @Test
    public void vipExpiryReminderOncePerDay() {
        Map<String, Object> me = TestAccounts.signIn("vip", true);
        // overtimes is now in seconds plus 3 × 86400 = 259200 s, three days ahead and so inside
        // the five-day window; updateUserInfo(false) reloads the user before the screen starts.
        BookstoreTests.state().user(me.get("id")).put("overtimes", String.valueOf(System.currentTimeMillis() / 1000 + 3 * 86400));
        AccountInfoManager.getInstance().updateUserInfo(false);
        MainActivityV2 main = QmgirlTests.main();
        Await.until(() -> dialog(main, ConfirmDialog.class) != null);
        ConfirmDialog reminder = dialog(main, ConfirmDialog.class);
        assertTrue(((TextView) view(reminder, R.id.tvContent)).getText().toString().contains("到期"));
        // The negative button is the renew action here and opens BuyVipActivity.
        tap(view(reminder, R.id.tvNegative));
        assertEquals(BuyVipActivity.class.getName(), nextName());

        // Fetching the VIP info again must not repeat the reminder: the test waits until the shown
        // date is cached, flushes pending work, and expects no ConfirmDialog.
        AccountInfoManager.getInstance().getUserVipInfo();
        Await.until(() -> CacheHelper.getShowVipTipsDialogDate() > 0);
        BookstoreTests.idle();
        assertNull(dialog(main, ConfirmDialog.class));
    }

    // A signed-in non-VIP sees the notice and the VIP pop-up once; they open the post / VIP
    @Test
    public void announcementsOpenThePostOrVip() {
        TestAccounts.signIn("me", false);
        MainActivityV2 main = QmgirlTests.main();
        // Both pop-ups are added asynchronously, so the test waits for exactly two
        // AnnouncementDialog fragments before collecting them in fragment-manager order.
        Await.until(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AnnouncementDialog).count() == 2);
        List<AnnouncementDialog> pops = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnnouncementDialog) {
                pops.add((AnnouncementDialog) f);
            }
        }
        // The first pop-up's detail opens post 1 through EXTRA_TID; the second one's opens
        // BuyVipActivity.
        tap(view(pops.get(0), R.id.tv_detail));
        Intent post = next();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1, post.getIntExtra("EXTRA_TID", 0));
        tap(view(pops.get(1), R.id.tv_detail));
        assertEquals(BuyVipActivity.class.getName(), nextName());

        // A second main screen in the same state shows neither pop-up.
        MainActivityV2 again = QmgirlTests.main();
        BookstoreTests.idle();
        assertNull(dialog(again, AnnouncementDialog.class));
    }

    // The message tab shows a dot while messages are unread
    @Test
    public void unreadBadge() {
        Map<String, Object> me = TestAccounts.signIn("me", false);
        // One unread message (isread 0) addressed to the signed-in user makes the start-up count
        // non-zero, so the red dot must appear.
        BookstoreTests.state().insert("messages", Store.row("fromuid", "1", "touid", String.valueOf(me.get("id")),
                "title", "你好", "content", "你好", "categoryid", "1", "isread", "0", "time", "1"));
        MainActivityV2 main = QmgirlTests.main();
        Await.until(() -> main.findViewById(R.id.iv_red).getVisibility() == View.VISIBLE);
        // Emptying the table leaves nothing unread for the next count.
        BookstoreTests.state().table("messages").clear();
        // a count the start asked for before the messages were read may still answer last
        Await.until(() -> {
            // READED_MESSAGE is re-posted on every poll because one post could be answered before
            // a late count from start-up, which would make the dot visible again.
            EventManager.post(new Event("READED_MESSAGE"));
            BookstoreTests.idle();
            return main.findViewById(R.id.iv_red).getVisibility() == View.GONE;
        });
    }

    // Copied text is offered on resume: a URL goes to the collect dialog, text to publishing
    @Test
    public void clipboardIsOfferedOnce() {
        TestAccounts.signIn("me", false);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds text with a URL inside, so tvSave leads to the collect flow and its
        // TestDialog appears on the screen.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "好看 http://example.com/page 快来"));
        MainActivityV2 main = QmgirlTests.main();
        ClipboardDialog offer = dialog(main, ClipboardDialog.class);
        tap(view(offer, R.id.tvSave));
        Await.until(() -> dialog(main, TestDialog.class) != null);

        Robolectric.buildActivity(MainActivityV2.class).setup();
        BookstoreTests.idle();
        // Text without a URL goes to publishing instead: SelectBanKuaiActivity receives the clip
        // unchanged in the data extra.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "今天读完了一本书"));
        MainActivityV2 second = QmgirlTests.main();
        tap(view(dialog(second, ClipboardDialog.class), R.id.tvSave));
        Intent publish = next();
        assertEquals(SelectBanKuaiActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("今天读完了一本书", publish.getStringExtra("data"));
    }

    // The centre button: guests log in; members pick what to add
    @Test
    public void publishMenuAddsAUrlOrPictures() throws IOException {
        // Without a session the centre button sends the user to LoginActivity.
        MainActivityV2 guest = QmgirlTests.main();
        tap(guest.findViewById(R.id.clPublish));
        assertEquals(LoginActivity.class.getName(), nextName());

        TestAccounts.signIn("me", false);
        MainActivityV2 main = QmgirlTests.main();
        // The collection tab is selected first; the collect dialogs below are looked for on that
        // tab's fragment.
        tap(main.findViewById(R.id.bookcaseTab));
        tap(main.findViewById(R.id.clPublish));
        // The classify picker is started for a result, and answering with POSITION 4 shows the
        // add-URL panel.
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SelectAddClassifyActivity.class.getName(), add.getComponent().getClassName());
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("POSITION", 4));
        // The panel is looked up under the bottom bar's parent through QmgirlTests.own.
        View panel = QmgirlTests.own((View) main.findViewById(R.id.llBottomTab).getParent(), R.id.layoutAddUrl);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) panel.findViewById(R.id.etInput)).setText("http://example.com/a");
        assertEquals("20/500", ((TextView) panel.findViewById(R.id.tvWordCount)).getText().toString());
        // Sending hides the panel and hands the URL to the collection fragment, which then shows
        // its TestDialog.
        tap(panel.findViewById(R.id.btnSend));
        assertEquals(View.GONE, panel.getVisibility());
        DownloadCenterFragment collection = (DownloadCenterFragment) QmgirlTests.tab(main);
        Await.until(() -> dialog(collection, TestDialog.class) != null);

        // 3: pictures from the album are collected, then offered to an album
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("POSITION", 3));
        // Answering the same classify request with POSITION 3 makes the screen start an album
        // picker for a result.
        Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        // A small file in the cache dir is returned as the picked picture's file Uri; once it has
        // been collected, AddAlbumDialog appears on the collection fragment.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Await.until(() -> dialog(collection, AddAlbumDialog.class) != null);
    }

    // The floating button's pop-up publishes a dynamic, a file or a post
    @Test
    public void floatingPublishPopup() {
        MainActivityV2 main = QmgirlTests.main();
        // ids and targets are parallel arrays: each pop-up item must open the activity at the same
        // index.
        int[] ids = {R.id.tvDynamic, R.id.tvFile, R.id.tvPost};
        Class<?>[] targets = {PublishDynamicActivity.class, PublishFileActivity.class, SelectBanKuaiActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // The floating button is tapped on every pass, so each item is chosen from a newly
            // shown PublishDialog.
            tap(main.findViewById(R.id.ftButton));
            tap(view(dialog(main, PublishDialog.class), ids[i]));
            assertEquals(targets[i].getName(), nextName());
        }
    }

    // The page a guest was reading before logging in opens again
    @Test
    public void pendingWebPageReopens() {
        QmgirlTests.guidesSeen();
        // The launch intent carries the pending page's url and title; the screen must pass the url
        // on to CommonWebActivity as EXTRA_URL.
        QmgirlTests.launchMain(new Intent(RuntimeEnvironment.getApplication(), MainActivityV2.class)
                .putExtra("url", "http://example.com/book").putExtra("title", "书"));
        Intent web = next();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.com/book", web.getStringExtra("EXTRA_URL"));
    }

    // Web screens' history broadcasts are saved
    @Test
    public void webHistoryIsSaved() {
        QmgirlTests.main();
        // The main screen is started first because it is what saves the broadcast; the data extra
        // is a two-element array, URL then title.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ADD_WEB_HISTORY")
                .putExtra("data", new String[]{"http://example.com/x", "某页"}));
        // idle delivers the broadcast and lets the save finish before the history is read back.
        BookstoreTests.idle();
        assertEquals("http://example.com/x", DatabaseHelper.getWebHistory(1).getEntities().get(0).getUrl());
    }

    // A level reached while another screen is on top (the task centre) shows when main is back
    @Test
    public void levelUpUnderAnotherScreenShowsOnReturn() {
        Map<String, Object> me = TestAccounts.signIn("me", false);
        QmgirlTests.guidesSeen();
        // The controller is kept rather than the activity so the test can drive pause, stop and
        // restart itself.
        ActivityController<MainActivityV2> main = Robolectric.buildActivity(MainActivityV2.class).setup();
        // A non-zero BOOKCASE_ID shows the start-up fetches have answered before the screen is
        // stopped.
        Await.until(() -> com.pellebex.common.utils.cache.CacheManager.getInt("BOOKCASE_ID") > 0);
        main.pause().stop();
        // With main stopped, the credit changes and CHECK_UPDATE_LEVEL is posted; the dialog is
        // added while stopped, and after restart, start and resume it must be showing.
        BookstoreTests.state().user(me.get("id")).put("totalcredit", "50");
        EventManager.post(new Event("CHECK_UPDATE_LEVEL"));
        Await.until(() -> dialog(main.get(), UpdateLevelDialog.class) != null);
        main.restart().start().resume();
        BookstoreTests.idle();
        assertTrue(dialog(main.get(), UpdateLevelDialog.class).getDialog().isShowing());
    }

    // The first-use guides step from the publish button to the tab to the web entry
    @Test
    public void firstUseGuidesStepThrough() {
        // Without guidesSeen the guides are still pending, so this plain launch shows guideView.
        MainActivityV2 main = QmgirlTests.launchMain(new Intent(RuntimeEnvironment.getApplication(), MainActivityV2.class));
        BookstoreTests.idle();
        View guide = main.findViewById(R.id.guideView);
        // Three taps step through the three guides; after the last one the overlay is gone and
        // both guide flags read false.
        for (int step = 0; step < 3; step++) {
            assertEquals(View.VISIBLE, guide.getVisibility());
            tapGuide(guide);
        }
        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(CacheHelper.getGuide23053101());
        assertFalse(CacheHelper.getGuide23053103());
    }

    /** A finger on the bottom bar's 发布, which the guide points at: the overlay, drawn above the bar, takes it. */
    private static void tapGuide(View guide) {
        View bar = guide.getRootView().findViewById(R.id.llBottomTab);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The touch point is the centre of llBottomTab in window coordinates: a 1080 × 150 bar at
        // (0, 1800) gives (540, 1875).
        float x = at[0] + bar.getWidth() / 2f;
        float y = at[1] + bar.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up go to the root view rather than the bar, so normal dispatch chooses the
        // receiver and the overlay drawn on top takes them.
        guide.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        guide.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        BookstoreTests.idle();
    }

    // Logging out in the settings clears the session and returns to the old main screen
    @Test
    public void logoutClearsTheSession() {
        TestAccounts.signIn("me", false);
        // The login type is set so the test can check that logout resets it to an empty string.
        CacheHelper.setLoginType("LOGIN_ACCOUNT");
        MainActivityV2 main = QmgirlTests.main();
        // SettingActivity is built on its own beside the running main screen; logout must finish
        // it and start MainActivity while MainActivityV2 stays open.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(com.pellebex.moduleauth.R.id.tvLogout));
        assertFalse(AccountInfoManager.getInstance().checkUserIsLogin());
        assertNull(AccountInfoManager.getInstance().getUserInfo());
        assertEquals("", CacheHelper.getLoginType());
        assertEquals(MainActivity.class.getName(), nextName());
        assertTrue(settings.isFinishing());
        assertFalse(main.isFinishing());
    }
}
