package com.pellebex.bookstore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.cloudbookcase.ui.activity.SelectDownloadFileActivity;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Test helper of the bookstore, bookstack, cloudbookcase, signin and shopping modules: a clean
 * server and app, posts of the shared "posts" table, and a user's taps on lists.
 */
public final class BookstoreTests {
    private BookstoreTests() {
    }

    public static void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
    }

    public static void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Signs the user in and waits for the profile refresh that a login starts. */
    public static Map<String, Object> signIn(String name, boolean vip) {
        Map<String, Object> user = TestAccounts.signIn(name, vip);
        UserInfo saved = AccountInfoManager.getInstance().getUserInfo();
        Await.until(() -> AccountInfoManager.getInstance().getUserInfo() != saved);
        return user;
    }

    public static Store state() {
        return ApiServer.shared().state();
    }

    /** A post of the shared "posts" table, keyed after the app's Tiezi getters. */
    public static Map<String, Object> post(int tid, int fid, Map<String, Object> author, String subject, int dig, long postdate, String... images) {
        return state().insert("posts", Store.row("tid", String.valueOf(tid), "fid", String.valueOf(fid),
                "authorid", String.valueOf(author.get("id")), "author", author.get("username"), "faceUrl", "",
                "subject", subject, "content", subject + "简介", "postdate", String.valueOf(postdate), "replies", "0",
                "dig", String.valueOf(dig), "tag", "书评", "forumStr", "小说分享",
                "imageUrls", new ArrayList<>(Arrays.asList(images)), "zipUrls", new ArrayList<>()));
    }

    /** A file the user uploaded (the app's attachment upload); its "attachments" row. */
    public static Map<String, Object> upload(Map<String, Object> user, String name, String text) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sessionid", state().newSession(user.get("id")))
                .addFormDataPart("attach", name, RequestBody.create(MediaType.get("text/plain"), text.getBytes(StandardCharsets.UTF_8)))
                .build();
        try {
            new OkHttpClient().newCall(new Request.Builder().post(body)
                    .url(ApiServer.shared().baseUrl() + "m/api.php?action=attach&job=add&categoryid=8").build()).execute().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        List<Map<String, Object>> mine = state().where("attachments", "uid", user.get("id"));
        return mine.get(mine.size() - 1);
    }

    /** A fragment of the app in a running screen of the app. */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(SelectDownloadFileActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits past SingleListener's debounce, then clicks. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    /** The list laid out tall enough for every row; the row at that adapter position. */
    public static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity the app started last (ARouter without an activity), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
