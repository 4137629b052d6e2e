/*
 * Robolectric tests for local files, collected URLs, the download centre and 我的收藏, run against the
 * shared stub ApiServer. Each test resets the server and signs in through TestAccounts. It then
 * seeds two kinds of state: rows in the server's store, and local books written as real files
 * under the app's files directory and saved through DbLocalBookDao. Screens are driven by taps and
 * long presses. Results are read from started or routed intents, from the store after Await.until,
 * and from the file system and the local book DAO. URL tests seed a category with classify before
 * its URLs with url, since each URL row takes its category's cid.
 */
package com.pellebex.account;

import static com.pellebex.account.AccountTestSupport.*;
import static com.pellebex.moduleauth.AuthTests.navigated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.account.ui.activity.DownloadCenterActivity;
import com.pellebex.account.ui.activity.MyCollectionActivity;
import com.pellebex.account.ui.activity.MyFansActivity;
import com.pellebex.account.ui.fragment.FileFragment;
import com.pellebex.account.ui.fragment.WebFragment;
import com.pellebex.cloudbookcase.ui.activity.SelectDownloadFileActivity;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.qmlikecommon.ui.activity.QmGirlWebActivity;
import com.pellebex.qmlikedatabase.model.db.DbManager;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Local files and storing them in the cloud bookcase, collected URLs, the
 * download-centre activity, the old 我的收藏's bar over them, the VIP gate on file search and
 * the URL filters.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesUrlsTest {

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        // Granted up front so that code checking WRITE_EXTERNAL_STORAGE finds it granted under
        // Robolectric and goes on to touch the files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File book(String name, String aid) throws IOException {
        // Each book is a real file with some text, so tests can check that deleting it removes it
        // from disk, plus a LocalBook row that points to it by absolute path.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), "第一章".getBytes("UTF-8"));
        LocalBook book = new LocalBook();
        book.bookName = name;
        book.bookPath = file.getAbsolutePath();
        book.aid = aid;
        // An empty aid leaves the book without a server URL; a non-empty aid gives it
        // upload/<aid>.txt on the stub host, which selectedFilesGoIntoTheCloudBookcase relies on.
        book.bookUrl = aid.isEmpty() ? "" : "http://127.0.0.1/upload/" + aid + ".txt";
        book.cid = "2";
        DbLocalBookDao.getInstance().saveLocalBook(book);
        return file;
    }

    private static RecyclerView list(View root, int id) {
        // Takes the view id because the URL screen has two lists, recyclerView and recyclerView2.
        return ((RefreshRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    @Test
    public void localFilesOpenInTheReaderAndDelete() throws IOException {
        TestAccounts.signIn("alice", false);
        File kept = book("红楼梦.txt", "");
        File gone = book("西游记.txt", "");
        FileFragment files = centreTab(FileFragment.class);
        ARouter.openDebug();
        tapRow(awaitText(files.requireActivity(), "红楼梦.txt"));
        Intent reader = navigated("/qmReader/OfflineReaderActivity");
        // A txt book opens in the offline reader, which is given the file's absolute path.
        assertEquals(kept.getAbsolutePath(), reader.getStringExtra("BOOK_PATH"));

        row(awaitText(files.requireActivity(), "西游记.txt")).performLongClick();
        // After a long press the fragment is in selection mode, and operate reports 1 for it.
        assertEquals(1, operate(files));
        // In selection mode this tap selects 西游记, so delete takes that book only: its file goes,
        // 红楼梦's file stays, and one DAO row is left.
        tapRow(awaitText(files.requireActivity(), "西游记.txt"));
        files.delete();
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertEquals(1, DbLocalBookDao.getInstance().getAllBook().size());
    }

    // A file other than txt goes to a viewer with its type and a content link
    @Test
    public void aPdfOpensInAViewerAsPdf() throws IOException {
        TestAccounts.signIn("alice", false);
        book("说明.pdf", "");
        FileFragment files = centreTab(FileFragment.class);
        tapRow(awaitText(files.requireActivity(), "说明.pdf"));
        Intent viewer = nextStarted();
        assertEquals("application/pdf", viewer.getType());
        assertEquals("content", viewer.getData().getScheme());
    }

    @Test
    public void sharingUploadsTheFileFirstAndZipsUnzip() throws IOException {
        TestAccounts.signIn("alice", false);
        book("红楼梦.txt", "");
        File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "三国.zip");
        // A zip with one entry, 三国.txt, saved as a LocalBook with bookZip but no bookPath, so
        // opening it goes through the unzip step checked below.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("三国.txt"));
            out.write("第一回".getBytes("UTF-8"));
        }
        LocalBook packed = new LocalBook();
        packed.bookName = "三国.zip";
        packed.bookZip = zip.getAbsolutePath();
        packed.bookUrl = "http://127.0.0.1/upload/9.zip";
        DbLocalBookDao.getInstance().saveLocalBook(packed);
        FileFragment files = centreTab(FileFragment.class);

        ARouter.openDebug();
        tapRow(awaitText(files.requireActivity(), "三国.zip"));
        // The unzip dialog closes once the archive is unpacked; the reader is then given the
        // extracted 三国.txt.
        Await.until(() -> shown(files.requireActivity(), "UnZipDialog") == null);
        Intent reader = navigated("/qmReader/OfflineReaderActivity");
        assertTrue(reader.getStringExtra("BOOK_PATH").endsWith("三国.txt"));

        // 红楼梦 has no aid, so the first share uploads it, adds one attachments row for alice, and
        // then offers ShareToFriendDialog.
        tap(row(awaitText(files.requireActivity(), "红楼梦.txt")).findViewById(R.id.iv_share));
        Map<String, Object> alice = state().userByName("alice");
        Await.until(() -> state().where("attachments", "uid", alice.get("id")).size() == 1);
        Await.until(() -> shown(files.requireActivity(), "ShareToFriendDialog") != null);
        tap(row(awaitText(files.requireActivity(), "红楼梦.txt")).findViewById(R.id.iv_share));
        // The second share opens MyFansActivity, passing the id of the attachment made by the
        // first share as EXTRA_AID.
        Intent fans = nextStarted();
        assertEquals(MyFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(String.valueOf(state().where("attachments", "uid", alice.get("id")).get(0).get("id")), fans.getStringExtra("EXTRA_AID"));
    }

    @Test
    public void fileSearchIsForVipOnly() throws IOException {
        TestAccounts.signIn("alice", false);
        book("红楼梦.txt", "");
        FileFragment files = centreTab(FileFragment.class);
        EditText search = files.requireView().findViewById(R.id.etSearch);
        // For a non-VIP user the search box takes no focus, and tapping it shows VipHintDialog
        // instead.
        assertFalse(search.isFocusable());
        tap(search);
        assertNotNull(inDialog(files.requireActivity(), "VipHintDialog", R.id.tvRight));

        TestAccounts.signIn("vera", true);
        // The local book DAO is not cleared on sign-in, so vera's list also shows 红楼梦 from the
        // first half.
        book("西游记.txt", "");
        FileFragment vipFiles = centreTab(FileFragment.class);
        EditText vipSearch = vipFiles.requireView().findViewById(R.id.etSearch);
        awaitText(vipFiles.requireActivity(), "红楼梦.txt");
        vipSearch.setText("西游");
        vipSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The count is read right after the search action with no wait; of the two books only 西游记
        // matches.
        assertEquals(1, list(vipFiles.requireView(), R.id.recyclerView).getAdapter().getItemCount());
        awaitText(vipFiles.requireActivity(), "西游记.txt");
    }

    @Test
    public void selectedFilesGoIntoTheCloudBookcase() throws IOException {
        Map<String, Object> me = TestAccounts.signIn("alice", false);
        // An uploaded attachment for alice, and a local book carrying its id as aid, so the cloud
        // bookcase can refer to that upload.
        Map<String, Object> up = state().insert("attachments", Store.row("uid", String.valueOf(me.get("id")),
                "name", "红楼梦.txt", "attachurl", "http://127.0.0.1/upload/1.txt", "size", "9", "categoryid", "8"));
        book("红楼梦.txt", String.valueOf(up.get("id")));
        FileFragment files = centreTab(FileFragment.class);
        row(awaitText(files.requireActivity(), "红楼梦.txt")).performLongClick();
        tapRow(awaitText(files.requireActivity(), "红楼梦.txt"));
        // Adds the selected book; the new bookcase row holds the attachment id as its aid.
        files.addCloudBookcase();
        Await.until(() -> state().where("bookcase", "uid", me.get("id")).size() == 1);
        assertEquals(String.valueOf(up.get("id")), state().where("bookcase", "uid", me.get("id")).get(0).get("aid"));
    }

    /**
     * 我的收藏 on a tab. The bar reaches the tabs by events that every live file tab hears, those
     * that earlier tests left too, so the checks name their own books.
     */
    private static ActivityController<MyCollectionActivity> myCollection(int position) {
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class).putExtra("POSITION", position)).setup();
        idle();
        return controller;
    }

    @Test
    public void myCollectionBarDeletesStoresUploadsAndExports() throws IOException {
        Map<String, Object> me = TestAccounts.signIn("alice", false);
        File gone = book("红楼梦.txt", "");
        book("西游记.txt", "");
        // Position 2 opens the activity on the tab that lists the local books, which the bar's
        // edit and delete act on below.
        ActivityController<MyCollectionActivity> screen = myCollection(2);
        MyCollectionActivity activity = screen.get();
        tap(activity.findViewById(R.id.tv_edit));
        tapRow(awaitText(activity, "红楼梦.txt"));
        // Delete removes the selected 红楼梦 file and its DAO row, leaving 西游记.
        tap(activity.findViewById(R.id.btnDeleteBookMark));
        assertFalse(gone.exists());
        assertEquals(1, DbLocalBookDao.getInstance().getAllBook().size());

        tap(activity.findViewById(R.id.btn_cloud));
        tap(activity.findViewById(R.id.btnSelectAll));
        // Cloud mode with select-all takes the one book left, 西游记, into alice's bookcase.
        tap(activity.findViewById(R.id.btnAddCloud));
        Await.until(() -> state().find("bookcase", "name", "西游记.txt") != null);
        assertEquals(String.valueOf(me.get("id")), state().find("bookcase", "name", "西游记.txt").get("uid"));

        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "聊斋志异.txt");
        Files.write(picked.toPath(), "第一篇".getBytes("UTF-8"));
        tap(activity.findViewById(R.id.btn_upload));
        // The upload button starts a picker for a result; the test answers it with a file URI in
        // place of a user's pick.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Confirming the upload dialog sends the file, which then appears in the list with one
        // attachments row.
        tap(inDialog(activity, "UploadDialog", R.id.btnConfirm));
        awaitText(activity, "聊斋志异.txt");
        assertEquals(1, state().where("attachments", "name", "聊斋志异.txt").size());

        tap(activity.findViewById(R.id.btn_save));
        assertEquals(SelectDownloadFileActivity.class.getName(), nextStarted().getComponent().getClassName());
        screen.destroy();
    }

    @Test
    public void myCollectionLeavingATabEndsEditing() throws IOException {
        TestAccounts.signIn("alice", false);
        book("红楼梦.txt", "");
        ActivityController<MyCollectionActivity> screen = myCollection(2);
        MyCollectionActivity activity = screen.get();
        View radio = row(awaitText(activity, "红楼梦.txt")).findViewById(R.id.radio);
        tap(activity.findViewById(R.id.tv_edit));
        // Edit mode shows each row's radio selector.
        assertEquals(View.VISIBLE, radio.getVisibility());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // Moving to another page ends editing: the edit label reads 编辑 again, and the bottom bar
        // and radio selectors hide.
        assertEquals("编辑", ((TextView) activity.findViewById(R.id.tv_edit)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rlDownload).getVisibility());
        assertEquals(View.GONE, radio.getVisibility());
        screen.destroy();
    }

    private static Map<String, Object> classify(Map<String, Object> me, String name) {
        Map<String, Object> c = state().insert("urlclassify", Store.row("uid", String.valueOf(me.get("id")), "cname", name));
        // The category's generated id is copied into cid as a string, the key that url() writes on
        // each URL row.
        c.put("cid", String.valueOf(c.get("id")));
        return c;
    }

    private static void url(Map<String, Object> me, Map<String, Object> c, String title, String url) {
        // Each URL carries its category's cid, an empty image URL and a fixed viewtime.
        state().insert("weburls", Store.row("uid", String.valueOf(me.get("id")), "cid", c.get("cid"), "title", title,
                "url", url, "imgurl", "", "viewtime", "1700000000"));
    }

    @Test
    public void urlsFilterByCategoryAndKeywordShowAsFlowAndOpen() {
        Map<String, Object> me = TestAccounts.signIn("alice", false);
        Map<String, Object> novels = classify(me, "小说");
        Map<String, Object> tools = classify(me, "工具");
        url(me, novels, "晋江文学", "https://www.example.com/jj");
        url(me, tools, "在线词典", "https://dict.example.com/");
        url(me, tools, "翻译工具", "https://translate.example.com/");
        WebFragment web = centreTab(WebFragment.class);
        View root = web.requireView();
        RecyclerView rows = list(root, R.id.recyclerView);
        // All three URLs are listed before any filter.
        Await.until(() -> rows.getAdapter().getItemCount() == 3);

        tapItem(awaitText(web.requireActivity(), "工具"));
        // Tapping the 工具 category leaves its two URLs.
        Await.until(() -> rows.getAdapter().getItemCount() == 2);
        ((EditText) root.findViewById(R.id.etSearch)).setText("词典");
        tap(root.findViewById(R.id.ivSearch));
        // The keyword 词典 narrows those two to 在线词典.
        Await.until(() -> rows.getAdapter().getItemCount() == 1);
        tapItem(awaitText(web.requireActivity(), "全部"));
        // Going back to 全部 keeps the keyword, so the list still holds only 在线词典.
        Await.until(() -> rows.getAdapter().getItemCount() == 1 && findText(root, "在线词典") != null);

        tap(root.findViewById(R.id.ivShowType));
        tap(inDialog(web.requireActivity(), "ShowTypeDialog", R.id.tvFlow));
        // The flow style shows the second list and hides the scroll view.
        assertEquals(View.VISIBLE, root.findViewById(R.id.recyclerView2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.scrollView).getVisibility());
        RecyclerView flow = list(root, R.id.recyclerView2);
        layout(web.requireActivity());
        tap(flow.getChildAt(0));
        Intent page = nextStarted();
        assertEquals(QmGirlWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://dict.example.com/", page.getStringExtra("EXTRA_URL"));
        // Opening the URL also stores one entry in the local WhiteUrlEntity table.
        assertEquals(1, DbManager.getInstance().getDaoSession().getWhiteUrlEntityDao().loadAll().size());
    }

    @Test
    public void urlsDeleteOneAllSelectedAndACategory() {
        Map<String, Object> me = TestAccounts.signIn("alice", false);
        Map<String, Object> novels = classify(me, "小说");
        Map<String, Object> tools = classify(me, "工具");
        url(me, novels, "晋江文学", "https://www.example.com/jj");
        url(me, tools, "在线词典", "https://dict.example.com/");
        url(me, tools, "翻译工具", "https://translate.example.com/");
        WebFragment web = centreTab(WebFragment.class);
        row(awaitText(web.requireActivity(), "晋江文学")).performLongClick();
        tap(inDialog(web.requireActivity(), "ConfirmDialog", R.id.tvPositive));
        // A long press and confirm delete one URL, leaving two.
        Await.until(() -> state().where("weburls", "uid", me.get("id")).size() == 2);

        RecyclerView rows = list(web.requireView(), R.id.recyclerView);
        Await.until(() -> rows.getAdapter().getItemCount() == 2);
        web.selectAll();
        web.delete();
        // Bulk delete asks for confirmation before the rows go.
        tap(inDialog(web.requireActivity(), "ConfirmDialog", R.id.tvPositive));
        Await.until(() -> state().where("weburls", "uid", me.get("id")).isEmpty());

        ((View) awaitText(web.requireActivity(), "小说").getParent()).performLongClick();
        // The long press goes to the parent of the 小说 text; it removes that category and leaves
        // 工具.
        Await.until(() -> state().where("urlclassify", "uid", me.get("id")).size() == 1);
        assertEquals("工具", state().where("urlclassify", "uid", me.get("id")).get(0).get("cname"));
    }

    @Test
    public void downloadCentreAddsAUrlWithANewCategory() {
        Map<String, Object> me = TestAccounts.signIn("alice", false);
        classify(me, "小说");
        DownloadCenterActivity centre = launch(DownloadCenterActivity.class);
        // The download centre has four tabs.
        assertEquals(4, ((TabLayout) centre.findViewById(R.id.tabLayout)).getTabCount());
        View panel = centre.findViewById(R.id.layoutAddUrl);
        // The URL input panel stays hidden until the web option of the add dialog opens it.
        assertEquals(View.GONE, panel.getVisibility());
        tap(centre.findViewById(R.id.ivAdd));
        tap(inDialog(centre, "AddContentDialog", R.id.tvWeb));
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) panel.findViewById(R.id.etInput)).setText("https://www.example.com/novel");
        tap(panel.findViewById(R.id.btnSend));
        // Sending a URL asks for a category in SelectUrlClassifyDialog.
        Await.until(() -> centre.getSupportFragmentManager().findFragmentByTag("SelectUrlClassifyDialog") != null);
        View create = inDialog(centre, "SelectUrlClassifyDialog", R.id.tvCreateClassify);
        // The category list fills in later, so each poll lays the dialog out again until the
        // seeded 小说 row can be found.
        Await.until(() -> {
            layout(create.getRootView());
            return findText(create.getRootView(), "小说") != null;
        });

        tap(create);
        ((EditText) inDialog(centre, "CreateUrlClassifyDialog", R.id.etInput)).setText("资讯");
        tap(inDialog(centre, "CreateUrlClassifyDialog", R.id.tvConfirm));
        // Creating a category from here adds a urlclassify row named 资讯.
        Await.until(() -> state().find("urlclassify", "cname", "资讯") != null);
    }
}
