/*
 * Drives the note-drawing screen under Robolectric. Pressing save with nothing drawn shows a toast
 * and writes no SingleHouseEntity row. After a synthetic stroke and a typed title, save finishes
 * the activity and stores one row whose title matches and whose local picture file is not empty.
 * The second half hosts MyDesignWorkFragment in a bare AppCompatActivity and reads the same
 * DesignDbManager singleton. Its list must hold that one row and hide its empty view, so both
 * halves depend on the shared database state and must run in this order.
 */
package com.pellebex.designlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.designdatabase.model.db.entity.SingleHouseEntity;
import com.pellebex.designlevel.model.db.DesignDbManager;
import com.pellebex.designlevel.ui.activity.NoteDrawerActivity;
import com.pellebex.designlevel.ui.fragment.MyDesignWorkFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * A page drawn on the note screen is kept (a picture and a SingleHouseEntity) and the journal
 * tab lists it; a blank page is not kept.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalTest {

    /**
     * ARouter is destroyed after each test, so no router instance carries over to the next test.
     */
    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Sends one down, move and up sequence from (10,10) through (80,60) to (120,90), with the
     * gesture's down time t on all three events. The target view must already have a size, or the
     * points fall outside it.
     */
    private static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 90, 0));
    }

    @Test
    public void aDrawnPageIsKeptAndListed() {
        NoteDrawerActivity activity = Robolectric.buildActivity(NoteDrawerActivity.class).setup().get();
        // the title bar's right text is the save action
        clickText(activity.getWindow().getDecorView(), "保存");
        assertEquals("请先画点什么", ShadowToast.getTextOfLatestToast());
        assertTrue(DesignDbManager.getInstance().getSingleHouseEntityDao().loadAll().isEmpty());

        // The draw view gets a 400x400 frame by hand. This keeps every stroke point, none above
        // 120, inside its bounds.
        View page = activity.findViewById(R.id.drawView);
        page.layout(0, 0, 400, 400);
        stroke(page);
        ((EditText) activity.findViewById(R.id.etTitle)).setText("第一页");
        // Lets 600 ms pass on the clock between the first and the second tap on the save text.
        SystemClock.sleep(600);
        clickText(activity.getWindow().getDecorView(), "保存");
        // A kept page ends the screen. Then exactly one row must exist, carrying the typed title
        // and a picture file with bytes in it.
        assertTrue(activity.isFinishing());
        List<SingleHouseEntity> works = DesignDbManager.getInstance().getSingleHouseEntityDao().loadAll();
        assertEquals(1, works.size());
        assertEquals("第一页", works.get(0).getTitle());
        assertTrue(new File(works.get(0).getLocalPath()).length() > 0);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyDesignWorkFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The RecyclerView is measured and laid out by hand so it creates its item views; without
        // this, getChildAt(0) has no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("第一页", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.tvEmpty).getVisibility());
    }

    /** Clicks the view showing exactly this text. */
    private static void clickText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The first view found is clicked. If no view carries the text, get(0) throws and the test
        // fails.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
