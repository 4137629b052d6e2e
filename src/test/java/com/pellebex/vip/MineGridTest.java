/*
 * Shows the Mine tab's fragment in a bare Robolectric activity for a signed-in account, lays out
 * its function grid and checks what two entries start. Before each test the shared stub server is
 * reset and the test accounts restarted; afterwards the account is signed out and the router
 * destroyed, so neither carries into the next test.
 */
package com.pellebex.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.mudulemessage.ui.activity.ChatActivity;
import com.pellebex.qmgirl.ui.fragment.NewMineFragment;
import com.pellebex.qmliketask.ui.activity.TaskActivity;
import com.pellebex.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mine tab's function grid lists its seven entries and opens the task centre and the
 * support chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MineGridTest {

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
        TestAccounts.signOut();
        // ARouter's destroy only acts in debug mode, so debug is switched on just before it.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void gridOpensTheTaskCentreAndTheSupportChat() {
        TestAccounts.signIn("reader", false);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMineFragment()).commitNow();
        RecyclerView grid = host.findViewById(com.pellebex.qmgirl.R.id.recyclerView);
        // The RecyclerView creates its item views only once laid out, so without these two calls
        // getChildAt would give null.
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 2000);
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals("任务中心", ((TextView) grid.getChildAt(1).findViewById(R.id.tvName)).getText().toString());

        // Robolectric records each started activity instead of opening it; getNextStartedActivity
        // takes the next one off that record.
        grid.getChildAt(1).performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Under Robolectric this moves the simulated clock on 600 ms instead of blocking, so the
        // second click comes that long after the first.
        SystemClock.sleep(600);
        // Child 6 is the seventh and last entry of the grid.
        grid.getChildAt(6).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1566057", chat.getStringExtra("USER_ID"));
        assertEquals("青蔓客服", chat.getStringExtra("USER_NAME"));
    }
}
