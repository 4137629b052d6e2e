package com.pellebex.invitation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.dialog.VipHintDialog;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.qmgirl.QmgirlTests;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Test helper of the invitation module: posts on the stand-in server (as the publishing screens
 * leave them), an attachment uploaded as the upload screen does, and the post detail screen opened
 * by its route as the app's lists open it.
 */
public final class PostFixtures {
    private static final List<ActivityController<PostDetailActivity>> OPENED = new ArrayList<>();

    private PostFixtures() {
    }

    /** Destroys the screens a test opened (they leave the app's event bus, as on leaving them). */
    public static void closeAll() {
        for (ActivityController<PostDetailActivity> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    public static Map<String, Object> post(Map<String, Object> author, String subject, int fid) {
        Store s = ApiServer.shared().state();
        Map<String, Object> p = s.insert("posts", Store.row("fid", String.valueOf(fid),
                "authorid", String.valueOf(author.get("id")), "author", author.get("username"), "subject", subject,
                "content", "<p>正文</p>", "postdate", "1700000000", "dig", "0", "replies", "0", "tag", "小说",
                "forumStr", "小说分享"));
        p.put("tid", String.valueOf(p.get("id")));
        return p;
    }

    public static Map<String, Object> reply(Map<String, Object> post, Map<String, Object> author, String content) {
        Map<String, Object> r = ApiServer.shared().state().insert("replies", Store.row("tid", post.get("tid"),
                "fid", post.get("fid"), "authorid", String.valueOf(author.get("id")), "author", author.get("username"),
                "content", content, "postdate", "1700000000"));
        r.put("pid", String.valueOf(r.get("id")));
        return r;
    }

    /** Uploads a file as the signed-in user (the app's upload endpoint); returns its attachment row. */
    public static Map<String, Object> upload(String name, byte[] bytes) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId())
                .addFormDataPart("attach", name, RequestBody.create(MediaType.parse("text/plain"), bytes))
                .build();
        String url = ApiServer.shared().baseUrl() + "m/api.php?action=attach&job=add&categoryid=8";
        try (Response r = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).post(body).build()).execute()) {
            if (!r.isSuccessful()) {
                throw new IOException("upload failed: " + r.code());
            }
        }
        Store s = ApiServer.shared().state();
        return s.table("attachments").get(s.table("attachments").size() - 1);
    }

    /** Opens the post by its route, as the app's post lists do, and waits for its replies. */
    public static PostDetailActivity open(Map<String, Object> post) {
        PostDetailActivity activity = start(post);
        Await.until(() -> activity.findViewById(R.id.tv_comment_count) != null);
        return activity;
    }

    /** Opens the post by its route. */
    public static PostDetailActivity start(Map<String, Object> post) {
        ARouter.getInstance().build("/invitation/PostDetailActivity")
                .withInt("EXTRA_TID", Integer.parseInt(String.valueOf(post.get("tid"))))
                .withInt("EXTRA_FID", Integer.parseInt(String.valueOf(post.get("fid"))))
                .withString("EXTRA_TAG", String.valueOf(post.get("tag")))
                .navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PostDetailActivity> controller = Robolectric.buildActivity(PostDetailActivity.class, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dialog of that class shown by the activity, or null. */
    public static <D extends DialogFragment> D dialog(FragmentActivity activity, Class<D> type) {
        return QmgirlTests.dialog(activity, type);
    }

    /** The title of the VIP prompt the activity shows, or null. */
    public static String vipPrompt(FragmentActivity activity) {
        DialogFragment hint = dialog(activity, VipHintDialog.class);
        return hint == null ? null : ((TextView) hint.getDialog().findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Lets the 500 ms tap guard of the app's click listeners pass before the next tap. */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
