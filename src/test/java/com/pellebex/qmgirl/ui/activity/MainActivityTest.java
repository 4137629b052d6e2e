/*
 * Tests the old MainActivity shell and the pages shown inside it. Each test clears the server and
 * static listeners, marks the first-use guides as seen, and opens the shell on a tab with open. It
 * then taps views and checks one of three things: the class of the next started activity, a dialog
 * found by its tag in the right fragment manager, or rows in the stub store. Server answers arrive
 * asynchronously, so steps wait with Await.until, and QmgirlTests.later advances the main looper
 * to run delayed posts.
 */
package com.pellebex.qmgirl.ui.activity;

import static com.pellebex.bookstore.BookstoreTests.row;
import static com.pellebex.bookstore.BookstoreTests.tap;
import static com.pellebex.qmgirl.QmgirlTests.dialog;
import static com.pellebex.qmgirl.QmgirlTests.next;
import static com.pellebex.qmgirl.QmgirlTests.nextName;
import static com.pellebex.qmgirl.QmgirlTests.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.google.android.flexbox.FlexboxLayout;
import com.pellebex.account.ui.activity.MyFansActivity;
import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.dialog.SelectPicTypeDialog;
import com.pellebex.common.dialog.VipHintDialog;
import com.pellebex.community.ui.activity.SearchRecordActivity;
import com.pellebex.invitation.ui.activity.FreeBookActivity;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.invitation.ui.dialog.MaskDialog;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.qmlikecommon.model.dto.RankPermissionDto;
import com.pellebex.moduleauth.ui.activity.SettingActivity;
import com.pellebex.mudulemessage.ui.fragment.MessageFragment;
import com.pellebex.qmgirl.QmgirlTests;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.ui.dialog.AddUrlDialog;
import com.pellebex.qmgirl.ui.fragment.BookStoreFragment;
import com.pellebex.qmgirl.ui.fragment.CommunityFragment;
import com.pellebex.qmgirl.ui.fragment.DiscoveryFragment;
import com.pellebex.qmgirl.ui.fragment.HomeFragment;
import com.pellebex.qmgirl.ui.fragment.MineFragment;
import com.pellebex.qmgirl.ui.fragment.NewHotTopicFragment;
import com.pellebex.qmliketask.ui.dialog.AnsweredDialog;
import com.pellebex.qmliketask.ui.dialog.QuestionDialog;
import com.pellebex.qmliketask.ui.dialog.TaskDialog;
import com.pellebex.section.ui.activity.PublishInvitationActivity2;
import com.pellebex.section.ui.activity.PublishTest;
import com.pellebex.section.ui.dialog.PublishDialog;

import com.pellebex.stubserver.Await;
import com.pellebex.topic.ui.activity.HotTopicActivity;
import com.pellebex.topic.ui.dialog.CreateTopicDialog;
import com.pellebex.vip.ui.activity.BuyVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The old main shell (opened after logging out) and its old tabs; the old pages
 * no tab holds (bookstore home, hot-topic hub) and the add-URL dialog, shown in it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        QmgirlTests.setUp();
        // Without this, guide overlays would sit over the views the tests tap.
        QmgirlTests.guidesSeen();
    }

    @After
    public void tearDown() {
        // Cleared again so the event-bus and day/night lists do not carry this test's screens into
        // the next one.
        QmgirlTests.tearDown();
    }

    /**
     * Waits for a visible fragment in flContainer. The home tab needs no tap because the checks on
     * it find HomeFragment already showing. The clock then advances one second for delayed work.
     */
    private static MainActivity open(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.until(() -> QmgirlTests.tab(main) != null);
        if (tab != R.id.homeTab) {
            tap(main.findViewById(tab));
        }
        QmgirlTests.later(1000);
        return main;
    }

    private static View page(MainActivity main) {
        // Throws NullPointerException if no fragment in the container is visible.
        return QmgirlTests.tab(main).getView();
    }

    private static <F extends Fragment> F show(MainActivity main, F page) {
        // Adds a page no tab holds straight into the container; commitNow gives it a view before
        // the return.
        main.getSupportFragmentManager().beginTransaction().add(R.id.flContainer, page).commitNow();
        QmgirlTests.later(1000);
        return page;
    }

    /** Ticks the options of the question dialog shown, then goes on. */
    private static void answer(Fragment host, int... options) {
        // Dialogs are looked up by their simple class name in the host fragment's child manager.
        QuestionDialog question = dialog(host, QuestionDialog.class);
        RecyclerView list = (RecyclerView) view(question, com.pellebex.qmliketask.R.id.recyclerView);
        for (int option : options) {
            // Each option is a row position, so answer(home, 0, 1, 3) ticks the first, second and
            // fourth rows.
            row(list, option).performClick();
        }
        tap(view(question, com.pellebex.qmliketask.R.id.btnNext));
        // Idles so the next question dialog, or the result, is shown before the caller continues.
        BookstoreTests.idle();
    }

    // The old home: today's challenge text, the quiz (category, questions, score), the
    // publish pop-up, the VIP gate of the filter, search
    @Test
    public void oldHomeQuizAndEntries() {
        Map<String, Object> me = TestAccounts.signIn("me", false);
        MainActivity main = open(R.id.homeTab);
        HomeFragment home = QmgirlTests.tab(main);
        TextView challenge = page(main).findViewById(R.id.tvChallenge);
        Await.until(() -> "今日挑战：答题赢积分".contentEquals(challenge.getText()));
        // The first tap shows only the mask tip; the quiz opens on the second tap.
        tap(page(main).findViewById(R.id.ivChallenge));
        assertEquals("点这里答题挑战，答对有奖励",
                ((TextView) view(dialog(home, MaskDialog.class), com.pellebex.invitation.R.id.tv_mask_tip)).getText().toString());
        tap(page(main).findViewById(R.id.ivChallenge));
        Await.until(() -> dialog(home, QuestionDialog.class) != null);
        // Three questions: the first two are answered with option 0, the third with options 0, 1
        // and 3.
        answer(home, 0);
        Await.until(() -> dialog(home, QuestionDialog.class) != null);
        answer(home, 0);
        answer(home, 0, 1, 3);
        // The answered dialog goes in the activity's manager, not the home fragment's child
        // manager.
        Await.until(() -> main.getSupportFragmentManager().findFragmentByTag("AnsweredDialog") != null);
        assertEquals("答题成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", String.valueOf(BookstoreTests.state().user(me.get("id")).get("jifen")));

        // The publish dialog belongs to the activity and the VIP hint to the home fragment, so
        // each is looked up in its own manager.
        tap(page(main).findViewById(R.id.ftButton));
        assertNotNull(dialog(main, PublishDialog.class));
        tap(page(main).findViewById(R.id.ivFilter));
        assertNotNull(dialog(home, VipHintDialog.class));
        tap(page(main).findViewById(R.id.ivSearch));
        assertEquals(SearchRecordActivity.class.getName(), nextName());
    }

    // The home's task pop-up: 去完成 starts the task and opens the publish screen for a
    // result; its post carries the job id, and back on the home that job is reported done
    @Test
    public void oldHomeTaskIsDoneThroughThePublishScreen() {
        Map<String, Object> me = TestAccounts.signIn("me", false);
        MainActivity main = open(R.id.homeTab);
        HomeFragment home = QmgirlTests.tab(main);
        // The task dialog appears without a tap, once its data has come.
        Await.until(() -> dialog(home, TaskDialog.class) != null);
        tap(view(dialog(home, TaskDialog.class), com.pellebex.qmliketask.R.id.btnNext));
        // peek leaves the request in place; the get on the next line consumes it.
        Await.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forPublish = shadowOf(main).getNextStartedActivityForResult();
        // Built from the same intent, so the extras the task put in reach the publish screen.
        PublishInvitationActivity2 publish = Robolectric.buildActivity(PublishInvitationActivity2.class, forPublish.intent)
                .setup().get();
        PublishTest.publish(publish, "任务帖", "一本好书");
        Await.until(publish::isFinishing);
        // Hands the publish screen's result code and intent back to the shell, which then reports
        // the task.
        shadowOf(main).receiveResult(forPublish.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        Await.until(() -> "完成任务成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("finish", BookstoreTests.state().where("usertasks", "uid", me.get("id")).get(0).get("state"));
    }

    // The old mine tab: login, VIP, settings, the check-in
    @Test
    public void oldMineTab() {
        // A guest shell comes first, because the login entry shows only while nobody is signed in.
        MainActivity guest = open(R.id.myTab);
        assertTrue(QmgirlTests.tab(guest) instanceof MineFragment);
        tap(page(guest).findViewById(R.id.click_to_login));
        assertEquals(LoginActivity.class.getName(), nextName());

        Map<String, Object> me = TestAccounts.signIn("me", false);
        MainActivity main = open(R.id.myTab);
        // the account's row, counters and entries show on the tab's first screen
        for (int id : new int[]{R.id.tv_user_name, R.id.tv_fans, R.id.iv_clock_in, R.id.iv_exchange}) {
            // getGlobalVisibleRect is true only if part of the view is on screen, so each view is
            // checked as visible on the first screen.
            assertTrue(page(main).findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        tap(page(main).findViewById(R.id.tv_fans));
        assertEquals(MyFansActivity.class.getName(), nextName());
        tap(page(main).findViewById(R.id.tv_open_vip));
        assertEquals(BuyVipActivity.class.getName(), nextName());
        tap(page(main).findViewById(R.id.setting));
        assertEquals(SettingActivity.class.getName(), nextName());
        tap(page(main).findViewById(R.id.iv_clock_in));
        // The check-in is written asynchronously; a punches row for the account shows it arrived.
        Await.until(() -> !BookstoreTests.state().where("punches", "uid", me.get("id")).isEmpty());
    }

    // The night toggle recreates the shell: it takes back the tabs the system restored (one
    // mine tab shows, no second set), and the title bars darken with the pages
    @Test
    public void nightToggleKeepsOneSetOfTabs() {
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        tap(shell.get().findViewById(R.id.myTab));
        QmgirlTests.later(1000);
        tap(page(shell.get()).findViewById(R.id.iv_night));
        QmgirlTests.later(1000);
        MainActivity main = shell.get();
        List<Fragment> tabs = new ArrayList<>();
        // Hidden fragments count too, so a second set of restored tabs would raise the count above
        // two.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.flContainer) {
                tabs.add(f);
            }
        }
        // the two tabs opened so far (home, mine), each once
        assertEquals(2, tabs.size());
        assertTrue(QmgirlTests.tab(main) instanceof MineFragment);
        assertTrue(main.findViewById(R.id.myTab).isSelected());
        tap(main.findViewById(R.id.homeTab));
        assertTrue(QmgirlTests.tab(main) instanceof HomeFragment);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0xFF1C1C1E, ((ColorDrawable) page.getChildAt(0).getBackground()).getColor());
        // The default night mode is static across the app, so it is reset to keep later tests in
        // day mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    // The old community home: picture tags, active users to follow, the novel tile to the
    // book tab; a VIP changes the background (album, upload)
    @Test
    public void communityTab() throws IOException {
        Map<String, Object> me = TestAccounts.signIn("me", true);
        Map<String, Object> writer = TestAccounts.user("writer");
        writer.put("postnum", "3");
        MainActivity main = open(R.id.communityTab);
        CommunityFragment community = QmgirlTests.tab(main);
        View root = community.getView();
        // picture tags before the "+"
        Await.until(() -> ((FlexboxLayout) root.findViewById(R.id.flexboxLayout)).getChildCount() > 1);
        RecyclerView active = root.findViewById(R.id.rvActivePeople);
        Await.until(() -> active.getAdapter().getItemCount() > 0);
        tap(row(active, 0).findViewById(R.id.btn_concern));
        Await.until(() -> !BookstoreTests.state().where("follows", "uid", me.get("id")).isEmpty());

        tap(root.findViewById(R.id.iv_home_background));
        tap(view(dialog(main, SelectPicTypeDialog.class), R.id.tvAlbum));
        Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The first four bytes of the PNG signature, enough for a picture file to exist at
            // that path.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Answers the album request as if that file had been picked.
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Await.until(() -> !String.valueOf(BookstoreTests.state().user(me.get("id")).get("background")).isEmpty());

        // The novel tile switches the shell to the discovery tab and selects its button.
        tap(root.findViewById(R.id.layoutNovel));
        assertTrue(QmgirlTests.tab(main) instanceof DiscoveryFragment);
        assertTrue(main.findViewById(R.id.flBookcase).isSelected());
    }

    // The discovery tab: the sections (locked for a non-VIP), "我关注" on request, today's
    // calendar post
    @Test
    public void discoveryTab() {
        TestAccounts.signIn("me", false);
        MainActivity main = open(R.id.flBookcase);
        DiscoveryFragment discovery = QmgirlTests.tab(main);
        View root = discovery.getView();
        RecyclerView grid = root.findViewById(R.id.ryPermission);
        // the four fixed entries, then the sections the server lists, locked for a non-VIP
        Await.until(() -> grid.getAdapter().getItemCount() == 6);
        assertTrue(((RankPermissionDto) QmgirlTests.items(grid).get(4)).isLock());
        tap(row(grid, 4));
        assertNotNull(dialog(discovery, VipHintDialog.class));
        tap(row(grid, 0));
        assertEquals("com.pellebex.section.ui.activity.SectionActivity", nextName());
        // The switch happens within the post, since the page is checked right after.
        EventManager.post(new Event("TO_BOOK_FRAGMENT_FRIEND"));
        assertEquals(1, ((ViewPager) root.findViewById(R.id.viewpager)).getCurrentItem());
        // a tap does nothing until the calendar post has come from the server
        TextView calendar = root.findViewById(R.id.tv_content);
        Await.until(() -> calendar.length() > 0);
        tap(calendar);
        assertEquals(PostDetailActivity.class.getName(), nextName());
    }

    // The bookstore home (no tab holds it): its entries and the calendar post
    @Test
    public void bookstoreHome() {
        TestAccounts.signIn("me", false);
        MainActivity main = open(R.id.homeTab);
        View root = show(main, new BookStoreFragment()).getView();
        RecyclerView grid = root.findViewById(R.id.rvPermission);
        // Row 0 opens the free-book screen and row 4 the hot-topic screen.
        tap(row(grid, 0));
        assertEquals(FreeBookActivity.class.getName(), nextName());
        tap(row(grid, 4));
        assertEquals(HotTopicActivity.class.getName(), nextName());
        // a tap does nothing until the calendar post has come from the server
        TextView calendar = root.findViewById(R.id.tv_content);
        Await.until(() -> calendar.length() > 0);
        tap(calendar);
        assertEquals(PostDetailActivity.class.getName(), nextName());
    }

    // The hot-topic hub (no tab holds it): four lists, its ad, creating a topic
    @Test
    public void hotTopicHub() {
        Map<String, Object> me = TestAccounts.signIn("me", false);
        MainActivity main = open(R.id.homeTab);
        NewHotTopicFragment hub = show(main, new NewHotTopicFragment());
        View root = hub.getView();
        com.google.android.material.tabs.TabLayout tabs = root.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // Tab titles in the order the hub lists them.
        assertEquals(java.util.Arrays.asList("最新", "周榜", "总榜", "我关注的"), titles);
        // the ad opens its post once it has come
        Intent[] post = new Intent[1];
        // Taps until an intent appears, because the ad does nothing before it loads. The
        // one-element array carries the intent out of the lambda.
        Await.until(() -> {
            tap(root.findViewById(R.id.ivImage2));
            return (post[0] = next()) != null;
        });
        assertEquals(PostDetailActivity.class.getName(), post[0].getComponent().getClassName());
        tap(root.findViewById(R.id.ivPublish));
        CreateTopicDialog create = dialog(hub, CreateTopicDialog.class);
        ((EditText) view(create, com.pellebex.topic.R.id.etTitle)).setText("新话题");
        ((EditText) view(create, com.pellebex.topic.R.id.etContent)).setText("聊聊");
        tap(view(create, com.pellebex.topic.R.id.btnSubmit));
        // The submitted topic is stored as a post whose subject is the title.
        Await.until(() -> BookstoreTests.state().find("posts", "subject", "新话题") != null);
    }

    // The add-URL dialog (nothing opens it): the counter, an empty URL refused, a URL handed on
    @Test
    public void addUrlDialog() {
        MainActivity main = open(R.id.homeTab);
        List<String> added = new ArrayList<>();
        AddUrlDialog dialog = new AddUrlDialog();
        dialog.setOnAddUrlListener(added::add);
        dialog.show(main.getSupportFragmentManager());
        BookstoreTests.idle();
        // A send with an empty field gives a toast and adds nothing.
        tap(view(dialog, R.id.btnSend));
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        ((EditText) view(dialog, R.id.etInput)).setText("http://a.cn");
        assertEquals("11/500", ((TextView) view(dialog, R.id.tvWordCount)).getText().toString());
        tap(view(dialog, R.id.btnSend));
        assertEquals(java.util.Collections.singletonList("http://a.cn"), added);
        // Passes whether the dialog was dismissed or is only no longer showing.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    // the old shell's other tab, messages
    @Test
    public void messagesTab() {
        // The messages button both shows MessageFragment and becomes the selected tab.
        MainActivity main = open(R.id.msgTab);
        assertTrue(QmgirlTests.tab(main) instanceof MessageFragment);
        assertTrue(main.findViewById(R.id.msgTab).isSelected());
    }
}
