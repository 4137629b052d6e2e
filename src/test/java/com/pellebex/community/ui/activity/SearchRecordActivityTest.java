/*
 * Checks the search-history screen on its own. The history area starts hidden, and an empty search
 * is refused with a toast. A padded keyword is trimmed, then stored in the history database and
 * passed to SearchActivity. A history chip searches again with the same keyword. Clearing through
 * a confirm dialog hides the area and empties the database. Only ARouter is torn down afterwards;
 * no stub server is involved.
 */
package com.pellebex.community.ui.activity;

import static com.pellebex.community.CommunityTests.dialog;
import static com.pellebex.community.CommunityTests.layout;
import static com.pellebex.community.CommunityTests.started;
import static com.pellebex.community.CommunityTests.tap;
import static com.pellebex.community.CommunityTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.community.R;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A searched keyword is kept as a history chip and opens the search screen; a chip searches
 * again; clearing asks first and empties the history; an empty keyword is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRecordActivityTest {

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void searchKeepsHistoryChipsThatSearchAgainUntilCleared() {
        SearchRecordActivity activity = Robolectric.buildActivity(SearchRecordActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        View history = activity.findViewById(R.id.ll_history);
        // Hidden because the history database is empty at the start.
        assertEquals(View.GONE, history.getVisibility());

        tap(text(root, "搜索"));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_search)).setText(" 红楼 ");
        tap(text(root, "搜索"));
        Intent search = started();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("红楼", search.getStringExtra("content"));
        // Laid out again so the new chip and the now-visible history area are measured before
        // checking.
        layout(activity);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("红楼", DatabaseHelper.getAllSearchHistory().get(0).getKey());

        // The chip repeats the stored keyword without anything being typed again.
        tap(text(root, "红楼"));
        assertEquals("红楼", started().getStringExtra("content"));

        tap(text(root, "清除"));
        // Clearing does nothing until the activity's ConfirmDialog is confirmed.
        View confirm = dialog(activity.getSupportFragmentManager(), "ConfirmDialog").getWindow().getDecorView();
        tap(text(confirm, "确定"));
        layout(activity);
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(DatabaseHelper.getAllSearchHistory().isEmpty());
    }
}
