/*
 * Walks the file-sharing flow from picking a document to the server row and the local book list.
 * The pick screen's chooser request is answered by calling its onActivityResult with the chooser's
 * own request code; the pick screen then starts the confirm screen, whose intent builds a new
 * activity. Sharing runs asynchronously, so the test waits for the confirm screen to finish before
 * it reads the toast, the attachments table and the local book database.
 */
package com.pellebex.section.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.section.R;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;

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
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * A document picked on the upload screen is confirmed with a few words, uploaded and kept among
 * the user's files.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFileTest {

    /**
     * Calls ApiServer.shared() once for the class; setUp resets that same server before each test.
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

    @After
    public void tearDown() {
        // openDebug comes first because ARouter's destroy acts only in debug mode.
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void aPickedDocumentIsConfirmedAndShared() throws IOException {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        // The name holds non-ASCII characters, and every later check expects it back unchanged: on
        // screen, on the server and among the local books.
        File book = new File(RuntimeEnvironment.getApplication().getCacheDir(), "好书.txt");
        Files.write(book.toPath(), "第一章 开始".getBytes(StandardCharsets.UTF_8));

        PublishFileActivity pick = Robolectric.buildActivity(PublishFileActivity.class).setup().get();
        pick.findViewById(R.id.ivAdd).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(pick).getNextStartedActivityForResult();
        // The chooser's own requestCode is passed back, so the result reaches the screen's
        // handling for that request.
        pick.onActivityResult(chooser.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(book)));
        Intent confirm = shadowOf(pick).getNextStartedActivity();

        PublishFileConfirmActivity activity = Robolectric.buildActivity(PublishFileConfirmActivity.class, confirm).setup().get();
        assertEquals("好书.txt", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        ((EditText) activity.findViewById(R.id.etDescrip)).setText("推荐给大家");
        activity.findViewById(R.id.btnPublish).performClick();
        Await.until(activity::isFinishing);
        assertEquals("分享成功，已保存到我的文件", ShadowToast.getTextOfLatestToast());

        // The shared row is found by the uploader's uid; its name and the description typed on the
        // confirm screen must both match.
        Map<String, Object> shared = ApiServer.shared().state().where("attachments", "uid", me.get("id")).get(0);
        assertEquals("好书.txt", shared.get("name"));
        assertEquals("推荐给大家", shared.get("descrip"));
        assertTrue(DbLocalBookDao.getInstance().getAllBook().stream().anyMatch(b -> "好书.txt".equals(b.bookName)));
    }
}
