/*
 * Robolectric tests for the launch path through WelcomeActivity and SelectInterestedActivity. The
 * cache flags and account set before launch (first run, login type, URL tags, signed-in user)
 * choose the splash's branch: guide pages with the protocol dialog, the tag picker, the
 * count-down, or phone binding. launch builds the splash and idles so its start-up work has run,
 * and lastGuidePage moves the pager to its final page. Each test then checks the next activity
 * through started(), along with toasts and cache flags, and uses later() to advance the count-down
 * clock.
 */
package com.pellebex.qmgirl.ui.activity;

import static com.pellebex.bookstore.BookstoreTests.started;
import static com.pellebex.bookstore.BookstoreTests.tap;
import static com.pellebex.qmgirl.QmgirlTests.dialog;
import static com.pellebex.qmgirl.QmgirlTests.follow;
import static com.pellebex.qmgirl.QmgirlTests.later;
import static com.pellebex.qmgirl.QmgirlTests.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.utils.UiPreference;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.constant.AppConfig;
import com.pellebex.common.model.bean.SelectBiaoQianDto;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.label.ui.dialog.BiaoQianDialog;
import com.pellebex.moduleauth.dialog.ProtocolDialog;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.moduleauth.ui.activity.RegisterActivity;
import com.pellebex.moduleauth.ui.activity.ThridBindPhoneActivity;
import com.pellebex.qmgirl.QmgirlTests;
import com.pellebex.qmgirl.R;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * From the launcher: the splash (first run or update: guide pages, protocol, tag picker;
 * otherwise the count-down or the ad), and the interest categories a guest picks.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        QmgirlTests.setUp();
    }

    @After
    public void tearDown() {
        QmgirlTests.tearDown();
    }

    private static WelcomeActivity launch() {
        // setup() runs create through resume; idle then runs work posted during start, so callers
        // see the settled screen.
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        BookstoreTests.idle();
        return splash;
    }

    private static View lastGuidePage(WelcomeActivity splash) {
        ViewPager pager = splash.findViewById(R.id.viewPager);
        // The guide pager must have exactly four pages; index 3 is the last.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        BookstoreTests.idle();
        return splash.findViewById(R.id.guangguang);
    }

    // A guest browses from the last guide page; the protocol must be ticked, then agreed
    @Test
    public void firstRunGuestAgreesToTheProtocolAndPicksInterests() {
        WelcomeActivity splash = launch();
        // On a first run the guide home is shown and the skip count-down is hidden.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rlhome).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.skip).getVisibility());
        tap(lastGuidePage(splash));

        ProtocolDialog protocol = dialog(splash, ProtocolDialog.class);
        // Agreeing before llAgree is ticked only shows a toast and starts nothing, so the tick
        // must come first.
        tap(view(protocol, R.id.btn_agree));
        assertEquals("请勾选同意隐私协议", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        tap(view(protocol, R.id.llAgree));
        tap(view(protocol, R.id.btn_agree));
        // Agreeing clears the first-run flag and finishes the splash.
        assertFalse(CacheHelper.getFirstInApp());
        assertTrue(splash.isFinishing());

        // no interests stored yet: the guest picks URL categories, then the main screen opens
        Map<String, Object> owner = TestAccounts.user("owner");
        // The owner's categories are created after the splash has finished; the interest screen
        // loads them when it starts.
        Map<String, Object> novels = QmgirlTests.category(owner, "小说");
        QmgirlTests.category(owner, "漫画");
        Map<String, Object> games = QmgirlTests.category(owner, "游戏");
        SelectInterestedActivity interests = follow(SelectInterestedActivity.class);
        // after the operator's three
        Await.until(() -> interests.findViewById(R.id.flowView) != null
                && ((android.view.ViewGroup) interests.findViewById(R.id.flowView)).getChildCount() == 6);
        // The flow holds six chips, the operator's three and then the owner's three, so indices 3
        // and 5 are 小说 and 游戏.
        android.view.ViewGroup flow = interests.findViewById(R.id.flowView);
        tap(flow.getChildAt(3));
        tap(flow.getChildAt(5));
        tap(interests.findViewById(R.id.btnConfirm));
        // Picked cids are stored comma-joined with a trailing comma: cids 7 and 9 give "7,9,".
        assertEquals(novels.get("cid") + "," + games.get("cid") + ",", CacheHelper.getUrlTag());
        assertEquals(MainActivityV2.class.getName(), started().getComponent().getClassName());
        assertTrue(interests.isFinishing());
    }

    // Either document opens as a forum post; cancel closes the app
    @Test
    public void protocolDocumentsOpenAsPostsAndCancelCloses() {
        WelcomeActivity splash = launch();
        tap(lastGuidePage(splash));
        ProtocolDialog protocol = dialog(splash, ProtocolDialog.class);
        TextView desc = (TextView) view(protocol, R.id.tv_desc);
        // The description's first clickable span opens the user protocol and the second the
        // privacy policy, each as a PostDetailActivity with its tid in EXTRA_TID.
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        links[0].onClick(desc);
        assertEquals(AppConfig.getUserProtocol(), started().getIntExtra("EXTRA_TID", 0));
        links[1].onClick(desc);
        Intent privacy = started();
        assertEquals(PostDetailActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(AppConfig.getPrivacyProtocol(), privacy.getIntExtra("EXTRA_TID", 0));

        // Cancel finishes the splash, starts nothing, and leaves the first-run flag true.
        tap(view(protocol, R.id.btn_cancel));
        assertTrue(splash.isFinishing());
        assertNull(started());
        assertTrue(CacheHelper.getFirstInApp());
    }

    // The last guide page also logs in or registers (with the chosen tags: none)
    @Test
    public void lastGuidePageLogsInOrRegisters() {
        WelcomeActivity splash = launch();
        lastGuidePage(splash);
        // Login finishes the splash after starting LoginActivity.
        tap(splash.findViewById(R.id.login));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        UiPreference.putString("PREFERENCE_KEY_VERSION", "");
        WelcomeActivity again = launch();
        lastGuidePage(again);
        tap(again.findViewById(R.id.register));
        Intent register = started();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // Register passes a SelectBiaoQianDto in data; no tags were chosen, so its list is empty.
        assertTrue(((SelectBiaoQianDto) register.getSerializableExtra("data")).getBiaoqianList().isEmpty());
    }

    // A returning VIP skips the ad request; "跳过N" counts down and the main screen follows
    @Test
    public void countDownOpensTheMainScreen() {
        // A returning, signed-in VIP goes straight to the background image and the count-down, and
        // no ad is requested.
        QmgirlTests.returning();
        TestAccounts.signIn("vip", true);
        WelcomeActivity splash = launch();
        TextView skip = splash.findViewById(R.id.skip);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_background).getVisibility());
        // Traced: 跳过3 at the start, 跳过2 after 1000 ms, still 跳过1 with nothing started at 2900 ms,
        // and the main screen by 3100 ms, so the hand-over falls between 2900 and 3100.
        assertEquals("跳过3", skip.getText().toString());
        later(1000);
        assertEquals("跳过2", skip.getText().toString());
        assertNull(started());
        later(1900);
        assertEquals("跳过1", skip.getText().toString());
        assertNull(started());
        later(200);
        assertEquals(MainActivityV2.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // The skip button leaves at once, and the stopped count-down opens nothing more
    @Test
    public void skipLeavesAtOnce() {
        QmgirlTests.returning();
        // Stored URL tags let a guest skip the interest screen, and ShowAd stays false.
        CacheHelper.setUrlTag("3,");
        WelcomeActivity splash = launch();
        Await.until(() -> "跳过3".contentEquals(((TextView) splash.findViewById(R.id.skip)).getText()));
        assertFalse(CacheHelper.getShowAd());
        // Skip starts the main screen at once; advancing 4000 ms afterwards shows the stopped
        // count-down starts nothing else.
        splash.findViewById(R.id.skip).performClick();
        assertEquals(MainActivityV2.class.getName(), started().getComponent().getClassName());
        later(4000);
        assertNull(started());
    }

    // The ad switch is on for a non-VIP: the ad stand-in has no ad, so the splash goes on as
    // without one (a guest with no interests picks them first)
    @Test
    public void adSwitchOnWithoutAnAdGoesOn() {
        QmgirlTests.returning();
        // Turning ad_ifopen on makes the splash record ShowAd as true; when no ad comes back, it
        // finishes anyway.
        BookstoreTests.state().object("settings").put("ad_ifopen", "1");
        WelcomeActivity splash = launch();
        Await.until(() -> splash.isFinishing());
        assertTrue(CacheHelper.getShowAd());
        Intent next = started();
        assertEquals(SelectInterestedActivity.class.getName(), next.getComponent().getClassName());
        // No URL tags are stored, so the guest is sent to SelectInterestedActivity marked
        // FROM_GUEST.
        assertEquals(SelectInterestedActivity.FROM_GUEST, next.getIntExtra("EXTRA_FROM_GUEST", 0));
    }

    // After an update a signed-in user without tags picks some of the random tags and adds
    // one of their own; each is added on the server, then the main screen opens
    @Test
    public void updateWithoutTagsPicksTags() {
        // Clearing the first-run flag for a user signed in by account takes the update branch.
        CacheHelper.setFirstInApp(false);
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        CacheHelper.setLoginType("LOGIN_ACCOUNT");
        WelcomeActivity splash = launch();
        FlexboxLayout tags = splash.findViewById(R.id.flexboxLayout);
        // The tag list loads asynchronously; four children are awaited, the fourth holding the
        // iv_add button for an own tag.
        Await.until(() -> tags.getChildCount() == 4);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_tag).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.rlhome).getVisibility());
        TextView first = tags.getChildAt(0).findViewById(R.id.tv_biaoqian);
        tap(first);
        tap(tags.getChildAt(3).findViewById(R.id.iv_add));
        // The tag typed into BiaoQianDialog is added beside the picked one.
        BiaoQianDialog own = dialog(splash, BiaoQianDialog.class);
        ((TextView) view(own, R.id.et_content)).setText("种田");
        tap(view(own, R.id.tv_confirm));

        // Confirming adds each tag on the server before the main screen opens; the stored rows
        // must be the picked tag and then 种田, in that order.
        tap(splash.findViewById(R.id.btn_ok));
        Await.until(splash::isFinishing);
        assertEquals(MainActivityV2.class.getName(), started().getComponent().getClassName());
        List<String> names = new ArrayList<>();
        for (Map<String, Object> t : BookstoreTests.state().where("tags", "uid", me.get("id"))) {
            names.add(String.valueOf(t.get("tagname")));
        }
        assertEquals(Arrays.asList(first.getText().toString(), "种田"), names);
    }

    // After an update a signed-in user who has tags goes through the splash as usual
    @Test
    public void updateWithTagsCountsDown() {
        CacheHelper.setFirstInApp(false);
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        CacheHelper.setLoginType("LOGIN_ACCOUNT");
        // A stored tag skips the picker, so the count-down runs and 3100 ms brings the main
        // screen, as in the VIP case.
        BookstoreTests.state().insert("tags", Store.row("uid", String.valueOf(me.get("id")), "tagid", "1", "tagname", "古言"));
        WelcomeActivity splash = launch();
        Await.until(() -> "跳过3".contentEquals(((TextView) splash.findViewById(R.id.skip)).getText()));
        later(3100);
        assertEquals(MainActivityV2.class.getName(), started().getComponent().getClassName());
    }

    // A WeChat user without a bound phone is sent to bind one
    @Test
    public void weChatUserWithoutPhoneBindsOne() {
        CacheHelper.setFirstInApp(false);
        Map<String, Object> me = TestAccounts.signIn("wx", false);
        // A WeChat login that has a tag but no bound phone ends the splash with a toast and
        // ThridBindPhoneActivity.
        CacheHelper.setLoginType("LOGIN_WECHAT");
        BookstoreTests.state().insert("tags", Store.row("uid", String.valueOf(me.get("id")), "tagid", "1", "tagname", "古言"));
        WelcomeActivity splash = launch();
        Await.until(splash::isFinishing);
        assertEquals("您还没有绑定手机，请先绑定手机", ShadowToast.getTextOfLatestToast());
        assertEquals(ThridBindPhoneActivity.class.getName(), started().getComponent().getClassName());
    }
}
