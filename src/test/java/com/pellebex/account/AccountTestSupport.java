package com.pellebex.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.moduleutils.utils.JsonUtil;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

/**
 * Test helpers of the account module: server rows, signing in, finding and tapping views.
 */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    static Store state() {
        return ApiServer.shared().state();
    }

    /** A new user on the server, signed in on the app. */
    static Map<String, Object> login(String name) {
        Map<String, Object> u = state().createUser(name, "pw");
        String sid = state().newSession(u.get("id"));
        AccountInfoManager.getInstance().saveLoginResult(JsonUtil.getBean(
                "{\"sessionid\":\"" + sid + "\",\"winduid\":\"" + u.get("id") + "\"}", LoginResult.class));
        return u;
    }

    static Map<String, Object> user(String name) {
        return state().createUser(name, "pw");
    }

    /** A post row as the posts table holds it. */
    static Map<String, Object> post(Map<String, Object> author, String subject) {
        long tid = state().nextId("posts");
        return state().insert("posts", Store.row("id", tid, "tid", tid, "fid", 2, "authorid", String.valueOf(author.get("id")),
                "author", author.get("username"), "faceUrl", "", "subject", subject, "content", subject,
                "postdate", String.valueOf(1700000000 + tid), "replies", "0", "dig", "0", "tag", "小说"));
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view; time moves on first so that a debounced listener takes the tap. */
    static void tap(View v) {
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        idle();
    }

    /** The first view under root showing exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a view with this text is on the screen and returns it. */
    static TextView awaitText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        Await.until(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return findText(root, text) != null;
        });
        return findText(root, text);
    }

    /** The list row (the RecyclerView's child) that holds this view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void tapRow(View v) {
        tap(row(v));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** A view of the dialog shown under this tag (the dialog's simple class name). */
    static <T extends View> T inDialog(FragmentActivity activity, String tag, int id) {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
