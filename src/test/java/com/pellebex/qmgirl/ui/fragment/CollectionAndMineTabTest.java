/*
 * Robolectric tests drive the main activity's collection-centre and mine tabs by tapping views,
 * then assert on tab titles, visibility, the class of the activity just started and rows in the
 * stub server. Each test starts from QmgirlTests.setUp and ends with QmgirlTests.tearDown. The
 * collection helper taps the bookcase tab before reading the tab fragment's view, so the fragment
 * is current before its views are looked up. Tests that need a member sign in before building the
 * main activity, so the screen is built for that user; mineTabForAGuest puts back the process-wide
 * night mode it changed.
 */
package com.pellebex.qmgirl.ui.fragment;

import static com.pellebex.bookstore.BookstoreTests.tap;
import static com.pellebex.qmgirl.QmgirlTests.dialog;
import static com.pellebex.qmgirl.QmgirlTests.nextName;
import static com.pellebex.qmgirl.QmgirlTests.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pellebex.account.ui.dialog.AddContentDialog;
import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.cloudbookcase.ui.activity.CloudBookcaseActivity;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.designlevel.ui.fragment.MyDesignWorkFragment;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.moduleauth.ui.activity.SettingActivity;
import com.pellebex.qmgirl.QmgirlTests;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.ui.activity.MainActivityV2;
import com.pellebex.stubserver.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The collection-centre tab's shell and its journal tab; the mine tab, its check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionAndMineTabTest {

    @Before
    public void setUp() {
        QmgirlTests.setUp();
    }

    @After
    public void tearDown() {
        QmgirlTests.tearDown();
    }

    /**
     * Taps the bookcase tab first so the DownloadCenterFragment is the current tab, then returns
     * its root view; callers find the centre's tabs, pager and buttons inside it.
     */
    private static View collection(MainActivityV2 main) {
        tap(main.findViewById(R.id.bookcaseTab));
        return QmgirlTests.<DownloadCenterFragment>tab(main).getView();
    }

    // Five tabs opening on 网址; the cloud bookcase; "+" wants a login
    @Test
    public void collectionShellForAGuest() {
        MainActivityV2 main = QmgirlTests.main();
        View centre = collection(main);
        TabLayout tabs = centre.findViewById(R.id.tabLayout);
        // Expected titles by tab index: index 3 is 网址, the page the pager opens on, and index 4 is
        // 手账, the journal tab selected further down.
        String[] titles = {"图片", "帖子", "文件", "网址", "手账"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // The pager's current item 3 matches the fourth title, 网址.
        assertEquals(3, ((ViewPager2) centre.findViewById(R.id.viewPager)).getCurrentItem());
        // With nobody signed in, "+" leads to LoginActivity instead of the add menu; nextName
        // gives the class name of the activity just started.
        tap(centre.findViewById(R.id.ivAdd));
        assertEquals(LoginActivity.class.getName(), nextName());
        tap(centre.findViewById(R.id.tvCloudBookcase));
        assertEquals(CloudBookcaseActivity.class.getName(), nextName());

        // The journal tab holds the user's design works
        tabs.getTabAt(4).select();
        // Idling lets the pager settle on the selected page before getCurrentFragment is read.
        BookstoreTests.idle();
        assertTrue(QmgirlTests.<DownloadCenterFragment>tab(main).getCurrentFragment() instanceof MyDesignWorkFragment);
    }

    // The file tab's store-to-cloud bar, cleared on leaving the tab; "+" → 网址 opens the
    // main screen's URL panel
    @Test
    public void collectionBottomBarAndAddMenu() {
        // Signing in before the main activity is built gives a member's screen, on which "+" later
        // opens the AddContentDialog rather than the login.
        TestAccounts.signIn("me", false);
        MainActivityV2 main = QmgirlTests.main();
        View centre = collection(main);
        TabLayout tabs = centre.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        BookstoreTests.idle();
        // The store-to-cloud button belongs to the file tab (index 2); tapping it shows the bottom
        // group whose confirm label reads 存入.
        View cloud = centre.findViewById(R.id.btnCloudBookcase);
        assertEquals(View.VISIBLE, cloud.getVisibility());
        tap(cloud);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.groupBottom).getVisibility());
        assertEquals("存入", ((TextView) QmgirlTests.own(centre, R.id.tvConfirm)).getText().toString());
        // Moving to the 网址 tab must hide both the bottom group and the cloud button, so the file
        // tab's store mode does not carry over.
        tabs.getTabAt(3).select();
        BookstoreTests.idle();
        assertEquals(View.GONE, centre.findViewById(R.id.groupBottom).getVisibility());
        assertEquals(View.GONE, cloud.getVisibility());

        tap(centre.findViewById(R.id.ivAdd));
        // The dialog is looked up on the collection fragment, and its tvWeb entry is the one
        // tapped.
        tap(view(dialog(QmgirlTests.<DownloadCenterFragment>tab(main), AddContentDialog.class), R.id.tvWeb));
        // The URL panel lives in the main activity's layout, so it is searched from the parent of
        // the bottom tab bar, not from the collection fragment's view.
        View root = (View) main.findViewById(R.id.llBottomTab).getParent();
        assertEquals(View.VISIBLE, QmgirlTests.own(root, R.id.layoutAddUrl).getVisibility());
    }

    // The mine tab for a guest: log in, settings, day/night
    @Test
    public void mineTabForAGuest() {
        MainActivityV2 main = QmgirlTests.main();
        tap(main.findViewById(R.id.myTab));
        View mine = QmgirlTests.<NewMineFragment>tab(main).getView();
        // A guest sees the login button while the user-info block is INVISIBLE, keeping its space
        // in the layout.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.llInfo).getVisibility());
        tap(mine.findViewById(R.id.btnLogin));
        assertEquals(LoginActivity.class.getName(), nextName());
        tap(mine.findViewById(R.id.ivSettings));
        assertEquals(SettingActivity.class.getName(), nextName());
        // The default night mode is process-wide, so it is saved here and put back at the end to
        // keep later tests in their own mode.
        int mode = AppCompatDelegate.getDefaultNightMode();
        tap(mine.findViewById(R.id.ivNight));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    // Night mode from the mine tab darkens the pages, is kept for the app's next start, and
    // a second tap brings the day back
    @Test
    public void nightModeIsKeptForTheNextStart() {
        MainActivityV2 main = QmgirlTests.main();
        tap(main.findViewById(R.id.myTab));
        tap(QmgirlTests.<NewMineFragment>tab(main).getView().findViewById(R.id.ivNight));
        // the next start: a new process is in the day until the app restores the choice
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        RuntimeEnvironment.getApplication().onCreate();
        main = QmgirlTests.main();
        tap(main.findViewById(R.id.myTab));
        View mine = QmgirlTests.<NewMineFragment>tab(main).getView();
        // 0xFF121212 is the dark night background; after the second tap the freshly built tab must
        // show the light 0xFFF7F7F7.
        assertEquals(0xFF121212, ((ColorDrawable) mine.getBackground()).getColor());

        tap(mine.findViewById(R.id.ivNight));
        // A new main activity is built so the background is read from a freshly inflated mine tab.
        main = QmgirlTests.main();
        tap(main.findViewById(R.id.myTab));
        assertEquals(0xFFF7F7F7, ((ColorDrawable) QmgirlTests.<NewMineFragment>tab(main).getView().getBackground()).getColor());
    }

    // A member sees the counters; the daily check-in adds credits once a day
    @Test
    public void mineTabCountersAndCheckIn() {
        Map<String, Object> me = TestAccounts.signIn("me", false);
        Map<String, Object> fan = TestAccounts.user("fan");
        // A follows row with uid = fan and fuid = me makes the fan a follower of me, which the
        // counters then show as one fan and zero follows.
        BookstoreTests.state().insert("follows", com.pellebex.stubserver.Store.row("uid", String.valueOf(fan.get("id")), "fuid", String.valueOf(me.get("id"))));
        // The profile is refreshed from the stub server and awaited until it reports one fan, so
        // the main activity is built with the new count.
        AccountInfoManager.getInstance().updateUserInfo(false);
        Await.until(() -> "1".equals(String.valueOf(AccountInfoManager.getInstance().getUserInfo().getFans())));
        MainActivityV2 main = QmgirlTests.main();
        tap(main.findViewById(R.id.myTab));
        View mine = QmgirlTests.<NewMineFragment>tab(main).getView();
        assertEquals(View.GONE, mine.findViewById(R.id.btnLogin).getVisibility());
        assertEquals("粉丝　1", ((TextView) mine.findViewById(R.id.tvFans)).getText().toString());
        assertEquals("关注　0", ((TextView) mine.findViewById(R.id.tvAttention)).getText().toString());

        // The credit total before the tap lets the test check only that it grew, without depending
        // on how many credits a check-in grants.
        long before = AccountInfoManager.getInstance().getUserInfo().getJifen();
        tap(mine.findViewById(R.id.ivSign));
        // The check-in answer arrives asynchronously, so the test waits for a toast before
        // checking its 签到成功，获得 prefix.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功，获得"));
        assertTrue(AccountInfoManager.getInstance().getUserInfo().getJifen() > before);
        // Exactly one punches row for me shows the first tap was stored once.
        assertEquals(1, BookstoreTests.state().where("punches", "uid", me.get("id")).size());
        // A second tap the same day is refused with the already-checked-in toast; waiting on that
        // exact text tells it apart from the earlier success toast.
        tap(mine.findViewById(R.id.ivSign));
        Await.until(() -> "今天已经打过卡了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
