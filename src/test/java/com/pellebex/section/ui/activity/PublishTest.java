/*
 * Drives the post screens under Robolectric against a shared stub server, then checks what each
 * action leaves in the server's store and on screen. Each test starts from a reset server and
 * restarted accounts, signs in where it needs a user, builds the activity and acts through its
 * views; title-bar buttons are tapped by their text through tapText. The picture is carried across
 * two screens by hand: the publish screen's request goes to the picker, the picker's own request
 * gets a faked system answer, and the picker's result is handed back. Await.until holds a test
 * until asynchronous work shows its effect.
 */
package com.pellebex.section.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.section.R;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A post with a picture and a txt attachment is published after both are uploaded; the
 * section chosen sets the post's type; a post without title or content is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Calls ApiServer.shared() once before any test of the class runs; setUp then resets that same
     * instance before each test.
     */
    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
    }

    /**
     * ARouter's destroy takes effect only in debug mode, so openDebug comes first; otherwise
     * routing set up in one test would carry into the next.
     */
    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Taps the view that shows this text (the title bar's action has no id). */
    public static void tapText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view in the window whose text contains the given
        // string, ignoring case, searching down from the decor view.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is clicked; with no match, get(0) throws IndexOutOfBoundsException
        // and the test fails.
        found.get(0).performClick();
    }

    /** Fills in and publishes the post screen. */
    public static void publish(Activity activity, String title, String content) {
        ((EditText) activity.findViewById(R.id.inputTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.inputContent)).setText(content);
        tapText(activity, "发布");
    }

    @Test
    public void publishesAPostWithAPictureAndAnAttachment() throws IOException {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Both files go into the app's cache dir: an 8×8 ARGB PNG at quality 100, and a UTF-8 text
        // file.
        File picture = new File(dir, "cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File book = new File(dir, "book.txt");
        Files.write(book.toPath(), "第一章 开始".getBytes(StandardCharsets.UTF_8));

        PublishInvitationActivity2 activity = Robolectric.buildActivity(PublishInvitationActivity2.class).setup().get();
        RecyclerView tiles = activity.findViewById(R.id.addFileList);
        // A RecyclerView built off-screen has no child views until it is measured and laid out;
        // the 800×400 layout creates the tiles, so getChildAt(0) is the first tile and not null.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 800, 400);
        tiles.getChildAt(0).performClick();
        // the picture picker answers the picture chosen in the system's picker
        ShadowActivity.IntentForResult toPicker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is built from the exact intent the publish screen sent, so it gets that
        // intent's extras.
        AddImageActivity picker = Robolectric.buildActivity(AddImageActivity.class, toPicker.intent).setup().get();
        // The picker asks the system for a picture; that request is answered with RESULT_OK and
        // the picture's file Uri.
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are handed to the publish screen under the request it started.
        shadowOf(activity).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The txt attachment skips any picker: onActivityResult is called directly with request
        // code 2 and the book's file Uri.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(book)));
        // After one picture and one file the tile list holds three items.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.addFileList)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chooseFile).getVisibility());
        publish(activity, "推荐一本书", "很好看");

        Store s = ApiServer.shared().state();
        // Publishing runs asynchronously; the screen finishing marks its end, and only then are
        // the toast and the store read.
        Await.until(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("发布帖子成功"));
        // Posts are found by the signed-in user's id; exactly one may exist, with the title, fid
        // "593" and one URL each in imageUrls and zipUrls.
        List<Map<String, Object>> posts = s.where("posts", "authorid", me.get("id"));
        assertEquals(1, posts.size());
        Map<String, Object> post = posts.get(0);
        assertEquals("推荐一本书", post.get("subject"));
        assertEquals("593", post.get("fid"));
        assertEquals(String.valueOf(me.get("id")), post.get("authorid"));
        assertEquals(1, ((List<?>) post.get("imageUrls")).size());
        assertEquals(1, ((List<?>) post.get("zipUrls")).size());
        // The attachment is looked up by the post's aid and must point back to the post through
        // the same tid.
        Map<String, Object> attachment = s.get("attachments", post.get("aid"));
        assertEquals("book.txt", attachment.get("name"));
        assertEquals(post.get("tid"), attachment.get("tid"));
        // the txt reads online
        assertEquals("第一章 开始", s.find("readatt", "aid", post.get("aid")).get("content"));

        // then the section's page lists the new post
        Intent section = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(593, section.getIntExtra("EXTRA_FID", 0));
        SectionActivity page = Robolectric.buildActivity(SectionActivity.class, section).setup().get();
        RefreshRecyclerView list = page.findViewById(com.pellebex.community.R.id.recyclerView);
        // The list fills asynchronously, so its count is polled and not read once.
        Await.until(() -> list.getRecyclerView().getAdapter().getItemCount() == 2); // and the operator's
    }

    @Test
    public void aPostNeedsATitleAndContent() {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        PublishInvitationActivity2 activity = Robolectric.buildActivity(PublishInvitationActivity2.class).setup().get();
        // A title of a single space is refused as empty, just like a missing one.
        publish(activity, " ", "很好看");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // Robolectric's SystemClock.sleep moves the simulated clock 600 ms forward, so the second
        // tap falls well after the first.
        android.os.SystemClock.sleep(600);
        publish(activity, "推荐一本书", "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may leave a post on the server.
        assertTrue(ApiServer.shared().state().where("posts", "authorid", me.get("id")).isEmpty());
    }

    @Test
    public void aDynamicIsPublishedAsAPostOfTheDefaultSection() {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        PublishDynamicActivity activity = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.inputTitle).getVisibility());
        // Tapping publish with no content is refused before anything is sent.
        tapText(activity, "发布");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        android.os.SystemClock.sleep(600);
        ((EditText) activity.findViewById(R.id.inputContent)).setText("今天读完了一本很长很长很长很长很长很长的书");
        tapText(activity, "发布");
        Await.until(activity::isFinishing);
        Map<String, Object> post = ApiServer.shared().state().where("posts", "authorid", me.get("id")).get(0);
        assertEquals("593", post.get("fid"));
        // The subject is cut from the content: the content has 21 characters and the subject keeps
        // the first 20, dropping the final 书.
        assertEquals("今天读完了一本很长很长很长很长很长很长的", post.get("subject"));
    }

    @Test
    public void theChosenSectionSetsThePostType() {
        // The "data" extra given to the section chooser must come out unchanged on the next
        // screen's intent.
        SelectBanKuaiActivity activity = Robolectric.buildActivity(SelectBanKuaiActivity.class,
                new Intent().putExtra("data", "剪贴板里的字")).setup().get();
        RecyclerView sections = activity.findViewById(R.id.recyclerView);
        sections.measure(0, 0);
        // A 2000-pixel-high layout creates enough rows for getChildAt(1) to exist.
        sections.layout(0, 0, 800, 2000);
        sections.getChildAt(1).performClick();
        tapText(activity, "下一步");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishInvitationActivity2.class.getName(), next.getComponent().getClassName());
        // Choosing the second row puts 1310 in EXTRA_P_TYPE; the chooser finishes itself once it
        // has started the publish screen.
        assertEquals(1310, next.getIntExtra("EXTRA_P_TYPE", 0));
        assertEquals("剪贴板里的字", next.getStringExtra("data"));
        assertTrue(activity.isFinishing());
    }
}
