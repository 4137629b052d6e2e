package com.pellebex.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.moduleutils.utils.JsonUtil;
import com.pellebex.account.ui.fragment.IDownloadCenterFragment;
import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.common.TestAccounts;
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
        Map<String, Object> u = user(name);
        String sid = state().newSession(u.get("id"));
        AccountInfoManager.getInstance().saveLoginResult(JsonUtil.getBean(
                "{\"sessionid\":\"" + sid + "\",\"winduid\":\"" + u.get("id") + "\"}", LoginResult.class));
        return u;
    }

    static Map<String, Object> user(String name) {
        return TestAccounts.user(name);
    }

    /** A post row as the posts table holds it. */
    static Map<String, Object> post(Map<String, Object> author, String subject) {
        long tid = state().nextId("posts");
        return state().insert("posts", Store.row("id", tid, "tid", tid, "fid", 2, "authorid", String.valueOf(author.get("id")),
                "author", author.get("username"), "faceUrl", "", "subject", subject, "content", subject,
                "postdate", String.valueOf(1700000000 + tid), "replies", "0", "dig", "0", "tag", "小说"));
    }

    /** An album row as the server keeps it (zid = id); returns its zid. */
    static String album(Map<String, Object> owner, String name) {
        Map<String, Object> a = state().insert("albums", Store.row("uid", String.valueOf(owner.get("id")), "name", name));
        a.put("zid", String.valueOf(a.get("id")));
        return (String) a.get("zid");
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
        BookstoreTests.idle();
    }

    /** Taps a view; time moves on first so that a debounced listener takes the tap. */
    static void tap(View v) {
        if (!v.isEnabled()) {
            throw new AssertionError("tapped a disabled view " + v);
        }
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
            layout(activity);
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

    /** Taps the nearest view, from this one up, that takes taps (e.g. a chip around its text). */
    static void tapItem(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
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

    /** A view of the dialog shown under this tag by the activity or any of its fragments. */
    static <T extends View> T inDialog(FragmentActivity activity, String tag, int id) {
        DialogFragment dialog = shown(activity, tag);
        if (dialog == null) {
            throw new AssertionError("no dialog " + tag);
        }
        return dialog.getDialog().findViewById(id);
    }

    /** The dialog shown under this tag by the activity or any of its fragments, or null. */
    static DialogFragment shown(FragmentActivity activity, String tag) {
        idle();
        return find(activity.getSupportFragmentManager(), tag);
    }

    private static DialogFragment find(FragmentManager fm, String tag) {
        if (fm.findFragmentByTag(tag) instanceof DialogFragment) {
            return (DialogFragment) fm.findFragmentByTag(tag);
        }
        for (Fragment f : fm.getFragments()) {
            DialogFragment found = find(f.getChildFragmentManager(), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Measures and lays out the activity's window as a phone screen would. */
    static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    static void layout(View root) {
        idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Shows one collection-centre tab the way the app hosts it: as the child of a fragment that
     * answers IDownloadCenterFragment (the app's DownloadCenterFragment does not compile yet).
     */
    static <T extends Fragment> T centreTab(Class<T> tab) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CentreHost host = new CentreHost();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        try {
            T fragment = tab.newInstance();
            host.getChildFragmentManager().beginTransaction().add(CentreHost.ID, fragment).commitNow();
            idle();
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The bottom bar the tab asked for: -1 none, else the flag given to showOperate. */
    static int operate(Fragment tab) {
        return ((CentreHost) tab.getParentFragment()).operate;
    }

    public static class CentreHost extends Fragment implements IDownloadCenterFragment {
        static final int ID = View.generateViewId();
        int operate = -1;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(ID);
            return frame;
        }

        @Override
        public void showOperate(int flag) {
            operate = flag;
        }

        @Override
        public void showOperate() {
            operate = 0;
        }

        @Override
        public void showGuide(int type, View view) {
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
