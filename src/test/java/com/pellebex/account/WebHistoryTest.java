/*
 * Checks the link directory and the browsing history screens with the stub server reset and alice
 * logged in before each test. The directory test opens a site and runs searches, reading each
 * launched intent's EXTRA_URL. It searches once with the default engine and once after a search
 * engine is picked in a dialog. The history test seeds the local database directly, then opens,
 * deletes and clears entries through the UI. It checks the database and the views after each step.
 */
package com.pellebex.account;

import static com.pellebex.account.AccountTestSupport.*;
import static com.pellebex.moduleauth.AuthTests.navigated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.account.ui.activity.HistoryActivity;
import com.pellebex.account.ui.activity.NavigationActivity;
import com.pellebex.qmlikecommon.ui.activity.QmGirlWebActivity;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;
import com.pellebex.qmlikedatabase.model.db.entity.PostHistoryEntity;
import com.pellebex.qmlikedatabase.model.db.entity.WebHistoryEntity;
import com.pellebex.stubserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Web navigation and browsing history.
 */
@RunWith(RobolectricTestRunner.class)
public class WebHistoryTest {

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        login("alice");
    }

    @Test
    public void directoryOpensASiteAndSearchUsesTheEngine() {
        NavigationActivity activity = launch(NavigationActivity.class);
        // Waits for a known directory entry, so the list is loaded before a row is tapped.
        awaitText(activity, "资讯");
        tapRow(awaitText(activity, "词典"));
        // A directory site opens in QmGirlWebActivity, with its address in EXTRA_URL.
        Intent site = nextStarted();
        assertEquals(QmGirlWebActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("https://dict.example.com/", site.getStringExtra("EXTRA_URL"));

        ((EditText) activity.findViewById(R.id.etSearch)).setText("红楼梦");
        tap(activity.findViewById(R.id.ivSearch));
        // The default search appends the query, passed through Uri.encode, to the engine's query
        // URL, so the Chinese text arrives percent-encoded.
        assertEquals("https://www.baidu.com/s?wd=" + Uri.encode("红楼梦"), nextStarted().getStringExtra("EXTRA_URL"));
        // ivShowType opens SearchEngineDialog, and tvShenMa picks the other engine for the next
        // search.
        tap(activity.findViewById(R.id.ivShowType));
        tap(inDialog(activity, "SearchEngineDialog", R.id.tvShenMa));
        tap(activity.findViewById(R.id.ivSearch));
        // Only the prefix up to the encoded query is checked, so anything that follows it is
        // allowed.
        assertTrue(nextStarted().getStringExtra("EXTRA_URL").startsWith("https://m.sm.cn/s?q=" + Uri.encode("红楼梦")));
    }

    @Test
    public void historyOpensDeletesAndClears() {
        // One web entry and two post entries are written straight to the database before launch,
        // so both history pages have rows on first load.
        DatabaseHelper.saveWebHistory(new WebHistoryEntity("https://news.example.com/", "新闻页"));
        DatabaseHelper.savePostHistory(new PostHistoryEntity("7", "2", "小说", "看过的帖子"));
        DatabaseHelper.savePostHistory(new PostHistoryEntity("8", "2", "小说", "另一个帖子"));
        HistoryActivity activity = launch(HistoryActivity.class);

        tapRow(awaitText(activity, "新闻页"));
        assertEquals("https://news.example.com/", nextStarted().getStringExtra("EXTRA_URL"));

        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // After the pager moves to page 1 (the post history), the main looper is run so that
        // page's list binds before its rows are searched.
        idle();
        // Debug mode is switched on before the post row routes through ARouter.
        ARouter.openDebug();
        tapRow(awaitText(activity, "另一个帖子"));
        // The route's intent carries the tid as an int, 8, though the entity stored it as the
        // string "8".
        Intent post = navigated("/invitation/PostDetailActivity");
        assertEquals(8, post.getIntExtra("EXTRA_TID", 0));
        // Tapping the radio inside one row removes only that entry, leaving one post entry in the
        // database.
        tap(row(awaitText(activity, "看过的帖子")).findViewById(R.id.radio));
        assertEquals(1, DatabaseHelper.getPostHistory(1).getEntities().size());

        // Clearing needs the HintDialog confirm as well. Afterwards the database holds no post
        // entries, and the remaining row's text is gone from the window.
        tap(awaitText(activity, "清空"));
        tap(inDialog(activity, "HintDialog", R.id.tvConfirm));
        assertEquals(0, DatabaseHelper.getPostHistory(1).getEntities().size());
        assertNull(findText(activity.getWindow().getDecorView(), "另一个帖子"));
    }
}
