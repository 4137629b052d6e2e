/*
 * Tests the hot-topic page against the shared stub server. The page hosts a fragment in
 * flContainer; that fragment's child fragment manager holds the tab pages, found by the tags "f0"
 * and "f3", and the create-topic dialog, found by its class name. Tests reach inner views through
 * this chain, idle the main looper so fragment and dialog transactions take effect, and poll with
 * Await.until for lists backed by the server. Topics are read back from the store as posts with
 * fid "600".
 */
package com.pellebex.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;
import com.pellebex.topic.ui.activity.HotTopicActivity;
import com.pellebex.topic.ui.dialog.CreateTopicDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The hot-topic page shows its four lists and the top ad (the home banner's ad, which opens its
 * post); a topic created there (name and text required) becomes a post of the topic section and
 * heads the newest list; the followed list holds the topics of followed authors.
 */
@RunWith(RobolectricTestRunner.class)
public class HotTopicTest {

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        // Resets the shared server and restarts the accounts, so no topic, follow or session is
        // left over from an earlier test.
        ApiServer.shared().reset();
        TestAccounts.restart();
    }

    @After
    public void tearDown() {
        // openDebug comes first because ARouter's destroy acts only in debug mode.
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private static HotTopicActivity open() {
        // Runs the page up to resumed with no intent extras.
        return Robolectric.buildActivity(HotTopicActivity.class).setup().get();
    }

    @Test
    public void aCreatedTopicHeadsTheNewestList() {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        HotTopicActivity activity = open();
        TabLayout tabs = activity.findViewById(com.pellebex.qmgirl.R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("最新", tabs.getTabAt(0).getText().toString());

        activity.findViewById(com.pellebex.qmgirl.R.id.ivPublish).performClick();
        // The click shows the dialog through a fragment transaction; idling the main looper lets
        // it commit, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment hub = activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        CreateTopicDialog dialog = (CreateTopicDialog) hub.getChildFragmentManager().findFragmentByTag("CreateTopicDialog");
        Dialog window = dialog.getDialog();
        // Submitting with no name is refused before anything is sent.
        window.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入话题名称", ShadowToast.getTextOfLatestToast());
        ((EditText) window.findViewById(R.id.etTitle)).setText("你最爱的配角");
        ((EditText) window.findViewById(R.id.etContent)).setText("说说你心里的那个配角");
        // Moves Robolectric's clock 600 ms forward before the second submit.
        SystemClock.sleep(600);
        window.findViewById(R.id.btnSubmit).performClick();
        Await.until(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new topic is stored as a post with fid "600", written by the signed-in user.
        List<Map<String, Object>> topics = ApiServer.shared().state().where("posts", "fid", "600");
        assertEquals(1, topics.size());
        assertEquals("你最爱的配角", topics.get(0).get("subject"));
        assertEquals(String.valueOf(me.get("id")), topics.get(0).get("authorid"));

        // the newest list was empty when the page opened: a pull down on its empty notice reloads it
        HotTopicActivity again = activity;
        Fragment newest = again.getSupportFragmentManager().findFragmentById(R.id.flContainer)
                .getChildFragmentManager().findFragmentByTag("f0");
        RefreshRecyclerView pulled = newest.getView().findViewById(R.id.recyclerView);
        RecyclerView list = pulled.getRecyclerView();
        assertEquals(0, list.getAdapter().getItemCount());
        // The pull makes the list reload, and the reload picks up the topic created after the page
        // opened.
        pullDown(pulled);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // the ad loads apart from the list, and a tap before it has loaded does nothing
        Intent[] post = new Intent[1];
        Await.until(() -> {
            // Each poll advances the main looper 600 ms, taps the ad image and checks whether an
            // activity started; while the ad has not loaded no activity starts, so polling goes
            // on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            again.findViewById(com.pellebex.qmgirl.R.id.ivImage2).performClick();
            return (post[0] = shadowOf(again).getNextStartedActivity()) != null;
        });
        assertEquals("com.pellebex.invitation.ui.activity.PostDetailActivity", post[0].getComponent().getClassName());
    }

    /** A finger put down near the view's top and drawn 400 pixels down. */
    private static void pullDown(View view) {
        // All events share the down time t; each MOVE comes 10 ms and 40 px after the last, so ten
        // moves run from y 10 to 410 and the UP lands at y 410 at t+110.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 410, 0));
    }

    @Test
    public void theFollowedListHoldsTopicsOfFollowedAuthors() {
        Store s = ApiServer.shared().state();
        Map<String, Object> author = TestAccounts.user("author");
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        // The reader follows the author, and the author's topic row is written straight into the
        // store with fid "600".
        s.insert("follows", Store.row("uid", me.get("id"), "fuid", author.get("id")));
        s.insert("posts", Store.row("tid", "7", "fid", "600", "authorid", String.valueOf(author.get("id")), "author", "author",
                "subject", "一个话题", "content", "内容", "postdate", "1700000000", "hits", "3", "replies", "0"));
        HotTopicActivity activity = open();
        TabLayout tabs = activity.findViewById(com.pellebex.qmgirl.R.id.tabLayout);
        // Tab 3 is the followed list; selecting it and idling creates its page, tagged "f3".
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment followed = activity.getSupportFragmentManager().findFragmentById(R.id.flContainer)
                .getChildFragmentManager().findFragmentByTag("f3");
        RecyclerView list = ((RefreshRecyclerView) followed.getView().findViewById(R.id.recyclerView)).getRecyclerView();
        Await.until(() -> list.getAdapter().getItemCount() == 1);
    }
}
