package com.pellebex.account;

import static com.pellebex.account.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.pellebex.account.ui.activity.HistoryActivity;
import com.pellebex.account.ui.activity.NavigationActivity;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;
import com.pellebex.qmlikedatabase.model.db.entity.PostHistoryEntity;
import com.pellebex.qmlikedatabase.model.db.entity.WebHistoryEntity;
import com.pellebex.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Web navigation (AC1) and browsing history (AC2).
 */
@RunWith(RobolectricTestRunner.class)
public class WebHistoryTest {

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        login("alice");
    }

    @After
    public void tearDown() {
        resetRouter();
    }

    @Test
    public void directoryOpensASiteAndSearchUsesTheEngine() {
        NavigationActivity activity = launch(NavigationActivity.class);
        awaitText(activity, "资讯");
        tap(awaitText(activity, "词典"));
        Intent site = nextStarted();
        assertTrue(site.getComponent().getClassName().endsWith("QmGirlWebActivity"));
        assertTrue(site.getExtras().toString().contains("https://dict.example.com/"));

        ((EditText) activity.findViewById(R.id.etSearch)).setText("红楼梦");
        tap(activity.findViewById(R.id.ivSearch));
        Intent search = nextStarted();
        assertTrue(search.getExtras().toString().contains("baidu.com/s?wd="));
    }

    @Test
    public void historyOpensDeletesAndClears() {
        DatabaseHelper.saveWebHistory(new WebHistoryEntity("https://news.example.com/", "新闻页"));
        DatabaseHelper.savePostHistory(new PostHistoryEntity("7", "2", "小说", "看过的帖子"));
        DatabaseHelper.savePostHistory(new PostHistoryEntity("8", "2", "小说", "另一个帖子"));
        HistoryActivity activity = launch(HistoryActivity.class);

        tap(awaitText(activity, "新闻页"));
        assertTrue(nextStarted().getExtras().toString().contains("https://news.example.com/"));

        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        awaitText(activity, "看过的帖子");
        android.view.ViewGroup row = (android.view.ViewGroup) awaitText(activity, "看过的帖子").getParent();
        tap(row.findViewById(R.id.radio));
        assertEquals(1, DatabaseHelper.getPostHistory(1).getEntities().size());

        tap(awaitText(activity, "清空"));
        tap(activity.getSupportFragmentManager().findFragmentByTag("HintDialog").getView().findViewById(R.id.tvConfirm));
        assertEquals(0, DatabaseHelper.getPostHistory(1).getEntities().size());
        assertNull(findText(activity.getWindow().getDecorView(), "另一个帖子"));
    }
}
