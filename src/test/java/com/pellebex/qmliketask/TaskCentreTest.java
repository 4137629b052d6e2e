/*
 * Checks the task centre against the stub server. A signed-in reader applies for a task, which
 * opens the publish screen for a result carrying forum id 593. A post published there returns
 * result code 1, and feeding that back to TaskActivity makes it report success, reload the list
 * and credit 10 points. The same result with no post on the server gives a "not done" toast
 * instead. A guest sees only the empty view. Each test starts from a reset server and restarted
 * accounts and ends by signing out and destroying ARouter.
 */
package com.pellebex.qmliketask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.qmliketask.ui.activity.TaskActivity;
import com.pellebex.section.ui.activity.PublishInvitationActivity2;
import com.pellebex.section.ui.activity.PublishTest;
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

import java.util.Map;

/**
 * A "post" task is started, done through the publish screen and marked finished with its
 * credits; a reward is not given before the post exists; a guest sees the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        // A clean server keeps the checks on jifen, usertasks, posts and creditlogs to this test's
        // own records.
        ApiServer.shared().reset();
        TestAccounts.restart();
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Lays the list out at 800×2000 before reading a child, because rows exist only after layout;
     * getChildAt counts on-screen children, which match adapter positions only while the list is
     * unscrolled.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 800, 2000);
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPostTaskIsDoneThroughThePublishScreen() {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        // The list fills from a server response that arrives later, so the test polls until both
        // tasks are bound.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("申请任务", text(row(list, 0), R.id.tvSubmit));
        row(list, 0).findViewById(R.id.tvSubmit).performClick();

        // The publish screen is started for result after the click is handled asynchronously, so
        // the test polls before taking the intent.
        Await.until(() -> shadowOf(tasks).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forPublish = shadowOf(tasks).getNextStartedActivityForResult();
        assertEquals(593, forPublish.intent.getIntExtra("EXTRA_FID", 0));
        // The publish screen is built from the intent TaskActivity sent, so it receives EXTRA_FID
        // 593.
        PublishInvitationActivity2 publish = Robolectric.buildActivity(PublishInvitationActivity2.class, forPublish.intent)
                .setup().get();
        PublishTest.publish(publish, "任务帖", "一本好书");
        Await.until(publish::isFinishing);
        // The publish screen finishes with code 1, which is Activity.RESULT_FIRST_USER.
        assertEquals(1, shadowOf(publish).getResultCode());

        // Passing the publish screen's code and data back by hand stands for onActivityResult,
        // which starts the completion check.
        shadowOf(tasks).receiveResult(forPublish.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        Await.until(() -> "恭喜您完成任务".equals(ShadowToast.getTextOfLatestToast()));
        // reloaded: the other task still to apply for, this one among the finished
        Await.until(() -> list.getAdapter().getItemCount() == 2 && row(list, 1) != null
                && "已完成".equals(text(row(list, 1), R.id.tvCompleted)));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvCompleted).getVisibility());
        Store s = ApiServer.shared().state();
        assertEquals("10", s.user(me.get("id")).get("jifen"));
        // The task record and the post share one jobid, which links the credited task to the post
        // that did it.
        assertEquals(s.where("usertasks", "uid", me.get("id")).get(0).get("jobid"), s.where("posts", "authorid", me.get("id")).get(0).get("jobid"));
        assertEquals("完成任务：发一篇推书帖", s.where("creditlogs", "uid", me.get("id")).get(0).get("descrip"));
    }

    @Test
    public void noRewardBeforeThePostAndNoListForAGuest() {
        // No sign-in has happened yet in this test, so TaskActivity opens as a guest and shows
        // only ivEmpty.
        TaskActivity guest = Robolectric.buildActivity(TaskActivity.class).setup().get();
        Await.until(() -> guest.findViewById(R.id.ivEmpty).getVisibility() == View.VISIBLE);

        TestAccounts.signIn("reader", false);
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.tvSubmit).performClick();
        Await.until(() -> shadowOf(tasks).peekNextStartedActivityForResult() != null);
        // back from the publish screen without posting: the task is not done
        shadowOf(tasks).receiveResult(shadowOf(tasks).getNextStartedActivityForResult().intent, 1, null);
        Await.until(() -> "任务还没有完成".equals(ShadowToast.getTextOfLatestToast()));
    }
}
