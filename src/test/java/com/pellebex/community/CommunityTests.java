package com.pellebex.community;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test helper of the community and label tests: views found by their text, list rows as laid out,
 * taps (past the 500 ms tap debounce), shown dialogs and started screens.
 */
public final class CommunityTests {
    private CommunityTests() {
    }

    /** Lays the screen out (lists create their rows in layout) and runs what is due. */
    public static void layout(Activity activity) {
        idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps the view, after the debounce time of the previous tap. */
    public static void tap(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** Taps the list row that shows the view (rows take the taps). */
    public static void tapRow(View view) {
        tap(rowOf(view));
    }

    /** The list row that shows the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the nearest view around this one (or itself) that has the id. */
    public static void tapAround(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The shown views whose text is exactly text, in layout order. */
    public static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    public static TextView text(View root, String text) {
        List<TextView> found = texts(root, text);
        assertNotNull("no view shows " + text, found.isEmpty() ? null : found.get(0));
        return found.get(0);
    }

    /** Waits until the screen shows text (laying it out while waiting). */
    public static TextView await(Activity activity, String text) {
        Await.until(() -> {
            layout(activity);
            return !texts(activity.getWindow().getDecorView(), text).isEmpty();
        });
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The laid-out row of a list at a position. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The dialog of the dialog fragment shown under tag (its class name), or null. */
    public static Dialog dialog(FragmentManager fm, String tag) {
        idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    /** A post on the server ("posts" row with the Tiezi keys). */
    public static Map<String, Object> post(Map<String, Object> author, int tid, String subject, int replies, String tag) {
        Store s = ApiServer.shared().state();
        return s.insert("posts", Store.row("tid", tid, "fid", 618, "authorid", String.valueOf(author.get("id")),
                "author", author.get("username"), "faceUrl", "", "subject", subject, "content", subject,
                "postdate", String.valueOf(1700000000 + tid), "replies", String.valueOf(replies), "dig", "0",
                "tag", tag, "forumStr", "小说分享"));
    }

    /** A file the user shared ("attachments" row, as the upload endpoint keeps it). */
    public static Map<String, Object> upload(Map<String, Object> owner, String name) {
        Map<String, Object> a = ApiServer.shared().state().insert("attachments", Store.row("uid", owner.get("id"),
                "name", name, "attachurl", "upload/" + name, "size", "2048", "categoryid", "8", "time", "1700000000"));
        a.put("aid", String.valueOf(a.get("id")));
        return a;
    }

    /** Waits for the dialog fragment shown under tag; its window's views. */
    public static View awaitDialog(FragmentManager fm, String tag) {
        Await.until(() -> dialog(fm, tag) != null);
        return dialog(fm, tag).getWindow().getDecorView();
    }

    public static Intent started() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
