/*
 * Opens the route-only BooksActivity through ARouter with a two-book list and checks where a tap
 * on each row leads. The book with a file path starts OfflineReaderActivity with that path. The
 * book with only an aid, a pathId and a cid starts OnlineReaderActivity with its aid, path id and
 * name. The start intent that ARouter records on the Robolectric application is taken back and
 * used to build the activity, so the BOOKS extra arrives as the router packed it.
 */
package com.pellebex.invitation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.invitation.R;
import com.pellebex.reader.reader.offline.OfflineReaderActivity;
import com.pellebex.reader.reader.online.OnlineReaderActivity;
import com.pellebex.stubserver.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The route-only book list (/invitation/BooksActivity): a stored book opens in the offline reader,
 * a file of an attachment in the online reader.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksActivityTest {

    /**
     * Fetches the shared server once per class, before any test method runs.
     */
    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void opensEachBookInItsReader() throws Exception {
        // The stored book points at a real temporary file holding a chapter line, so the path
        // handed to the offline reader exists on disk.
        File txt = File.createTempFile("novel", ".txt");
        Files.write(txt.toPath(), "第一章 开始\n正文".getBytes(StandardCharsets.UTF_8));
        LocalBook stored = new LocalBook();
        stored.bookName = "本地书";
        stored.bookPath = txt.getPath();
        // The online book has no bookPath, only aid, pathId and cid. That is the kind the test
        // expects to go to the online reader.
        LocalBook online = new LocalBook();
        online.bookName = "在线书";
        online.aid = "7";
        online.pathId = "2";
        online.cid = "1";
        ArrayList<LocalBook> books = new ArrayList<>();
        books.add(stored);
        books.add(online);

        // Under Robolectric, navigation() only records the start intent. It is read back with
        // getNextStartedActivity and passed to buildActivity.
        ARouter.getInstance().build("/invitation/BooksActivity").withParcelableArrayList("BOOKS", books).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BooksActivity activity = Robolectric.buildActivity(BooksActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Running the main looper's pending work lets the adapter receive both books before its
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // Rows are reached by adapter position. The test expects position 0 to be the stored book
        // and position 1 the online one, the order they were added to BOOKS.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent offline = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfflineReaderActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals(txt.getPath(), offline.getStringExtra("BOOK_PATH"));

        // The intent from the second tap is checked for aid "7", path id "2" and the book's name;
        // the cid "1" is not checked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnlineReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("7", reader.getStringExtra("EXTRA_AID"));
        assertEquals("2", reader.getStringExtra("EXTRA_PATH_ID"));
        assertEquals("在线书", reader.getStringExtra("EXTRA_NAME"));
    }
}
