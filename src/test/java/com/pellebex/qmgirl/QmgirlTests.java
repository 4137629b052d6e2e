package com.pellebex.qmgirl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.utils.UiPreference;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.mvp.event.EventManager;
import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pellebex.common.utils.cache.CacheManager;
import com.pellebex.qmgirl.ui.activity.MainActivityV2;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeUtils;

/**
 * Test helper of the app shell: the app as a returning user leaves it, the screens it starts, its
 * dialogs, the main screen ready (first-use guides seen, background checks done).
 */
public final class QmgirlTests {
    private QmgirlTests() {
    }

    /**
     * A clean server and app; the event bus and AppCompat's day/night list (static, so they outlive
     * a test) without the screens and sticky events that earlier tests left on them.
     */
    public static void setUp() {
        BookstoreTests.setUp();
        forgetEarlierScreens();
    }

    public static void tearDown() {
        BookstoreTests.tearDown();
        forgetEarlierScreens();
    }

    private static void forgetEarlierScreens() {
        try {
            for (Field field : new Field[]{EventManager.class.getDeclaredField("LISTENERS"),
                    EventManager.class.getDeclaredField("STICKY"), AppCompatDelegate.class.getDeclaredField("sActivityDelegates")}) {
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else {
                    ((java.util.Collection<?>) value).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** This version has run before and the protocol is agreed (no guide pages, no protocol). */
    public static void returning() {
        UiPreference.putString("PREFERENCE_KEY_VERSION", SwipeUtils.getVersionName(RuntimeEnvironment.getApplication()));
        CacheHelper.setFirstInApp(false);
    }

    /** The first-use guide overlays already seen. */
    public static void guidesSeen() {
        CacheHelper.setGuide23053101();
        CacheHelper.setGuide23053102();
        CacheHelper.setGuide23053103();
        CacheHelper.setGuide23053105();
        CacheHelper.setGuide23053106();
        CacheHelper.setGuide23053107();
    }

    /** The activity the app started last: asserts its class and launches it as the system would. */
    public static <A extends Activity> A follow(Class<A> expected) {
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(expected, intent).setup().get();
        BookstoreTests.idle();
        return activity;
    }

    /** The main screen with its background checks (base URL and the rest) answered. */
    public static MainActivityV2 main() {
        guidesSeen();
        return launchMain(new Intent(RuntimeEnvironment.getApplication(), MainActivityV2.class));
    }

    public static MainActivityV2 launchMain(Intent intent) {
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class, intent).setup().get();
        Await.until(() -> CacheManager.getInt("BOOKCASE_ID") > 0);
        later(1000);
        return main;
    }

    /** The next screen of this app the app started (the system's permission request skipped). */
    public static Intent next() {
        Intent intent = BookstoreTests.started();
        while (intent != null && intent.getComponent() == null) {
            intent = BookstoreTests.started();
        }
        return intent;
    }

    public static String nextName() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The tab the main screen shows. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F tab(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.flContainer && !f.isHidden()) {
                return (F) f;
            }
        }
        return null;
    }

    /** A view of a layout's own (a tab inside has views of the same ids). */
    public static View own(View root, int id) {
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == id) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    /** The items of a list of the app (its adapter's getItems). */
    public static List<?> items(RecyclerView list) {
        try {
            return (List<?>) list.getAdapter().getClass().getMethod("getItems").invoke(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls the list up for its next page (or down to refresh) and waits for the answer. */
    public static void pull(RefreshRecyclerView list, boolean more) {
        try {
            Method start = SmartRefreshLayout.class.getDeclaredMethod(more ? "startLoadMore" : "startRefresh");
            start.setAccessible(true);
            start.invoke(list.getChildAt(0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        later(500);
        Await.until(() -> !isPulling((SmartRefreshLayout) list.getChildAt(0)));
    }

    private static boolean isPulling(SmartRefreshLayout layout) {
        try {
            Field loading = SmartRefreshLayout.class.getDeclaredField("mLoading");
            Field refreshing = SmartRefreshLayout.class.getDeclaredField("mRefreshing");
            loading.setAccessible(true);
            refreshing.setAccessible(true);
            return loading.getBoolean(layout) || refreshing.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <D extends DialogFragment> D dialog(FragmentActivity activity, Class<D> type) {
        BookstoreTests.idle();
        return (D) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    public static <D extends DialogFragment> D dialog(Fragment host, Class<D> type) {
        BookstoreTests.idle();
        return (D) host.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    public static View view(DialogFragment dialog, int id) {
        Dialog d = dialog.getDialog();
        return d.findViewById(id);
    }

    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static Map<String, Object> category(Map<String, Object> owner, String name) {
        Store s = BookstoreTests.state();
        long id = s.nextId("urlclassify");
        return s.insert("urlclassify", Store.row("id", id, "cid", String.valueOf(id), "uid", String.valueOf(owner.get("id")),
                "cname", name, "creattime", "1", "updatetime", "1"));
    }

    public static Map<String, Object> url(Map<String, Object> owner, Map<String, Object> category, String title) {
        return BookstoreTests.state().insert("weburls", Store.row("uid", String.valueOf(owner.get("id")),
                "cid", category.get("cid"), "title", title, "url", "http://example.com/" + title.hashCode(),
                "imgurl", "", "viewtime", "1"));
    }
}
