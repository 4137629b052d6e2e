/*
 * Robolectric tests drive CloudBookcaseActivity and SelectDownloadFileActivity. Each test first
 * seeds rows into the server store's "bookcase" table through entry, then polls with Await until
 * the asynchronously loaded list or calendar catches up. Each test starts from
 * BookstoreTests.setUp with a non-VIP user signed in and kept in mMe, whose id is written as the
 * uid of every seeded row; tearDown undoes the shared setup. The helpers reach the recycler view
 * inside its refresh wrapper, find a calendar day cell by its visible text, and force a layout so
 * that a scroll can reach the list's end. Assertions read row text, started intents, the local
 * book database and the store's downloads table.
 */
package com.pellebex.cloudbookcase;

import static com.pellebex.bookstore.BookstoreTests.row;
import static com.pellebex.bookstore.BookstoreTests.state;
import static com.pellebex.bookstore.BookstoreTests.tap;
import static com.pellebex.bookstore.BookstoreTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.cloudbookcase.ui.activity.CloudBookcaseActivity;
import com.pellebex.cloudbookcase.ui.activity.SelectDownloadFileActivity;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.community.ui.activity.SelectPathActivity;
import com.pellebex.reader.reader.offline.OfflineReaderActivity;
import com.pellebex.reader.reader.online.OnlineReaderActivity;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

/**
 * The cloud bookcase lists the entries of the day picked on the calendar (days with entries
 * marked) or of a keyword; an online book opens in the reader, another is downloaded and then
 * read; an entry is deleted. Downloaded books exported to a folder.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudBookcaseTest {
    /**
     * Server user map returned by signIn; its "id" becomes the uid of every seeded entry and is
     * the key for counting this user's downloads.
     */
    private Map<String, Object> mMe;

    @Before
    public void setUp() {
        // Shared environment first, then the account is created inside the state it leaves.
        BookstoreTests.setUp();
        mMe = TestAccounts.signIn("reader", false);
    }

    @After
    public void tearDown() {
        BookstoreTests.tearDown();
    }

    /** An entry of the user's cloud bookcase (qmlikecommon's table), stored on that day. */
    private Map<String, Object> entry(String name, String cid, String attachurl, LocalDate day) {
        // Noon in the default zone, as epoch seconds, sits far from both ends of the day, so the
        // entry falls on the given calendar day.
        long time = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        // The fixed aid "5" is what the online reader later receives as EXTRA_AID, and size "2048"
        // is what the list shows as "2KB"; the tests use cid "1" for the online book and "2" for
        // the others.
        return state().insert("bookcase", Store.row("uid", String.valueOf(mMe.get("id")), "aid", "5", "cid", cid,
                "name", name, "type", "txt", "size", "2048", "attachurl", attachurl, "pathid", "",
                "timestamp", String.valueOf(time)));
    }

    private static RecyclerView list(CloudBookcaseActivity activity) {
        // The list is wrapped in RefreshRecyclerView, so the inner RecyclerView is fetched through
        // getRecyclerView rather than by id.
        return ((RefreshRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    /** The small calendar's cell of that day of the month shown. */
    private static TextView day(CloudBookcaseActivity activity, int dayOfMonth) {
        ViewGroup calendar = (MaterialCalendarView) activity.findViewById(R.id.calendar_view_small);
        // Children from index 1 on are walked as rows of TextView cells; child 0 is not searched.
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) {
                TextView cell = (TextView) line.getChildAt(c);
                // Only visible cells match, and the first visible cell with that number is
                // returned.
                if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals(String.valueOf(dayOfMonth))) {
                    return cell;
                }
            }
        }
        // A day that cannot be found fails the test instead of returning null.
        throw new AssertionError("no day " + dayOfMonth);
    }

    /**
     * Only today's entry is listed at start; the other day's entry shows only after its dot-marked
     * cell is tapped.
     */
    @Test
    public void entriesOfThePickedDay() {
        LocalDate today = LocalDate.now();
        // Always a different day of the same month: on the 1st this gives the 2nd, and on the 17th
        // it gives the 1st.
        LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        entry("今天存的书", "2", "upload/1.txt", today);
        entry("那天存的书", "2", "upload/2.txt", other);
        CloudBookcaseActivity activity = Robolectric.buildActivity(CloudBookcaseActivity.class).setup().get();
        RecyclerView list = list(activity);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("今天存的书", text(row(list, 0), R.id.name));
        // The stored size 2048 is displayed as "2KB".
        assertEquals("2KB", text(row(list, 0), R.id.size));
        // both days are marked on the calendar (every day has the font's span before the marks come)
        Await.until(() -> day(activity, other.getDayOfMonth()).getText() instanceof Spanned
                && ((Spanned) day(activity, other.getDayOfMonth()).getText()).getSpans(0, 1, DotSpan.class).length > 0);
        Spanned marked = (Spanned) day(activity, other.getDayOfMonth()).getText();
        // Exactly one dot is drawn on the other day's cell.
        assertEquals(1, marked.getSpans(0, marked.length(), DotSpan.class).length);

        // Tapping the other day reloads the list with that day's single entry in place of today's.
        tap(day(activity, other.getDayOfMonth()));
        Await.until(() -> "那天存的书".equals(text(row(list, 0), R.id.name)));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * The 15th exists in every month, so the entry's day is always found after the calendar moves
     * forward.
     */
    @Test
    public void theNextMonthButtonMovesTheCalendarOneMonth() {
        entry("下个月存的书", "2", "upload/3.txt", LocalDate.now().plusMonths(1).withDayOfMonth(15));
        CloudBookcaseActivity activity = Robolectric.buildActivity(CloudBookcaseActivity.class).setup().get();
        RecyclerView list = list(activity);
        tap(activity.findViewById(R.id.iv_next));
        // After iv_next only next month's cells are visible, so day 15 resolves to the seeded day.
        tap(day(activity, 15));
        Await.until(() -> list.getAdapter().getItemCount() == 1 && "下个月存的书".equals(text(row(list, 0), R.id.name)));
    }

    @Test
    public void keywordFindsAnyDayAndOnlineBooksOpenInTheReader() {
        entry("今天存的书", "2", "upload/1.txt", LocalDate.now());
        // Stored a year ago with cid "1", so the opening day filter hides it and only a keyword
        // search can reach it.
        entry("在线的书", "1", "upload/2.txt", LocalDate.now().minusYears(1));
        CloudBookcaseActivity activity = Robolectric.buildActivity(CloudBookcaseActivity.class).setup().get();
        RecyclerView list = list(activity);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        ((EditText) activity.findViewById(R.id.et_search)).setText("在线");
        // The keyword search ignores the day, so the year-old entry is listed.
        Await.until(() -> "在线的书".equals(text(row(list, 0), R.id.name)));
        assertEquals(1, list.getAdapter().getItemCount());

        tap(row(list, 0));
        // The next started intent is the reader, carrying the entry's aid and name as extras.
        Intent reader = BookstoreTests.started();
        assertEquals(OnlineReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("5", reader.getStringExtra("EXTRA_AID"));
        assertEquals("在线的书", reader.getStringExtra("EXTRA_NAME"));
    }

    /**
     * Twelve entries today and one from last year: pages hold ten rows, the day filter hides the
     * old entry, and refresh lifts that filter.
     */
    @Test
    public void nextPageOnScrollingToTheEndAndRefreshListsEveryDay() {
        for (int i = 0; i < 12; i++) {
            entry("书" + i, "2", "upload/1.txt", LocalDate.now());
        }
        entry("去年的书", "2", "upload/1.txt", LocalDate.now().minusYears(1));
        CloudBookcaseActivity activity = Robolectric.buildActivity(CloudBookcaseActivity.class).setup().get();
        RecyclerView list = list(activity);
        // First page of the day's list: 10 of the 12 entries.
        Await.until(() -> list.getAdapter().getItemCount() == 10);
        scrollToTheEnd(list);
        // Scrolling to the end loads the next page, so 10 + 2 = 12.
        Await.until(() -> list.getAdapter().getItemCount() == 12);

        tap(activity.findViewById(R.id.btn_refresh));
        // Refresh starts again from the first page, now over every day.
        Await.until(() -> list.getAdapter().getItemCount() == 10);
        scrollToTheEnd(list);
        // The next page now adds three rows (10 + 3 = 13), with last year's entry last at index
        // 12.
        Await.until(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("去年的书", text(row(list, 12), R.id.name));
    }

    /**
     * Robolectric performs no real layout here, so the list is measured and laid out by hand in a
     * 1080x300 box before scrolling.
     */
    private static void scrollToTheEnd(RecyclerView list) {
        // Back to the top first, so every call starts from the same offset.
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        // An offset far beyond the content, so the list always ends up at its last row.
        list.scrollBy(0, 100000);
    }

    /**
     * The first tap on the share icon downloads the book; the second tap opens the local copy in
     * the offline reader without a new download.
     */
    @Test
    public void downloadThenReadTheLocalCopy() {
        // Storage permissions are granted up front so the download can write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Uploaded through the server, so the entry's URL points at a real attachment.
        Map<String, Object> file = BookstoreTests.upload(mMe, "云端书.txt", "第一章 开始");
        // the collection centre stores the full download URL
        entry("云端书", "2", HttpConfig.BASE_DOWNLOAD_URL + "/" + file.get("attachurl"), LocalDate.now());
        CloudBookcaseActivity activity = Robolectric.buildActivity(CloudBookcaseActivity.class).setup().get();
        RecyclerView list = list(activity);
        Await.until(() -> list.getAdapter().getItemCount() == 1);

        tap(row(list, 0).findViewById(R.id.iv_share));
        String url = HttpConfig.BASE_DOWNLOAD_URL + "/" + file.get("attachurl");
        // The download is finished once a local book is stored under the entry's URL.
        Await.until(() -> !DbLocalBookDao.getInstance().getLocalBookByUrl(url).isEmpty());
        assertEquals("云端书.txt", DbLocalBookDao.getInstance().getLocalBookByUrl(url).get(0).bookName);
        // The server counts exactly one download for this user.
        assertEquals(1, state().where("downloads", "uid", mMe.get("id")).size());

        tap(row(list, 0).findViewById(R.id.iv_share));
        Intent reader;
        // Drains started intents until the offline reader appears or none are left; the loop body
        // is empty on purpose.
        while ((reader = BookstoreTests.started()) != null
                && !OfflineReaderActivity.class.getName().equals(reader.getComponent().getClassName())) {
        }
        assertNotNull(reader);
        // Still one download, so the second tap read the local copy.
        assertEquals(1, state().where("downloads", "uid", mMe.get("id")).size());
    }

    @Test
    public void longPressDeletesTheEntry() {
        entry("要删的书", "2", "upload/1.txt", LocalDate.now());
        CloudBookcaseActivity activity = Robolectric.buildActivity(CloudBookcaseActivity.class).setup().get();
        RecyclerView list = list(activity);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // A long press opens the delete dialog; idling lets its fragment be added before it is
        // looked up by tag.
        row(list, 0).performLongClick();
        BookstoreTests.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeleteCloudDialog");
        tap(dialog.getDialog().findViewById(R.id.tv_delete));
        Await.until(() -> list.getAdapter().getItemCount() == 0);
        // The row is removed from the server table, not only from the list.
        assertTrue(state().table("bookcase").isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Every downloaded book selected, then copied into the folder picked. */
    @Test
    public void selectedDownloadsAreExportedToAFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Two files, each holding its own name as UTF-8 text, are saved as local books with
        // distinct URLs.
        for (String name : new String[]{"甲.txt", "乙.txt"}) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
            LocalBook book = new LocalBook();
            book.bookName = name;
            book.bookPath = file.getPath();
            book.bookUrl = "http://host/" + name;
            DbLocalBookDao.getInstance().saveLocalBook(book);
        }
        SelectDownloadFileActivity activity = Robolectric.buildActivity(SelectDownloadFileActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Select all marks both rows before the confirm button is pressed.
        tap(activity.findViewById(R.id.tvSelectAll));
        // The action bar's child at index 2 is used as the confirm button.
        tap(((ViewGroup) activity.findViewById(R.id.action_bar)).getChildAt(2));

        Intent intent = BookstoreTests.started();
        assertEquals(SelectPathActivity.class.getName(), intent.getComponent().getClassName());
        // The picker is built from the started intent, so it receives the selected files.
        SelectPathActivity picker = Robolectric.buildActivity(SelectPathActivity.class, intent).setup().get();
        ((ViewGroup) picker.findViewById(com.pellebex.community.R.id.action_bar)).getChildAt(2).performClick();
        // The picker's confirm copies into the default folder, checked here as external storage.
        File folder = Environment.getExternalStorageDirectory();
        // The copy keeps the original bytes, so the file reads back as its own name.
        assertEquals("甲.txt", new String(Files.readAllBytes(new File(folder, "甲.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(folder, "乙.txt").exists());

        // confirmed again, back from the picker: the same two files, not four
        tap(((ViewGroup) activity.findViewById(R.id.action_bar)).getChildAt(2));
        // A second confirm sends a "files" extra that still holds two entries.
        assertEquals(2, ((List<?>) BookstoreTests.started().getSerializableExtra("files")).size());
    }
}
