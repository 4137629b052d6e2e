/*
 * Drives the offline reader on a generated UTF-8 book to check reader settings and VIP-gated
 * features. ReaderTests sets up a reset server and a battery broadcast before each test and tears
 * down after. Each test signs in its own account; VIP or not is chosen by the second argument.
 * Tests open the book, click through dialogs found with ReaderTests.dialog, and read the page's
 * first line. They assert on saved preferences (SPHelper, CacheHelper), window brightness, or the
 * title of the VIP prompt. Time passes only through ReaderTests.later and the debounce built into
 * ReaderTests.click.
 */
package com.pellebex.reader.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.pellebex.common.TestAccounts;
import com.pellebex.common.constant.ReaderConfig;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.utils.cache.SPHelper;
import com.pellebex.qmreader.R;
import com.pellebex.reader.ReaderTests;
import com.pellebex.reader.reader.dialog.AutoReadDialog;
import com.pellebex.reader.reader.dialog.ListenBookDialog;
import com.pellebex.reader.reader.dialog.ReadSettingDialog;
import com.pellebex.reader.reader.dialog.ReaderThemeDialog;
import com.pellebex.reader.reader.offline.OfflineReaderActivity;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** Theme and read mode, listen aloud, auto read, ads and VIP prompts (on the offline reader). */
@RunWith(RobolectricTestRunner.class)
public class ReaderFeaturesTest {

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ReaderTests.setUp();
    }

    @After
    public void tearDown() {
        ReaderTests.tearDown();
    }

    private static File book() {
        // Twelve chapters of one heading and twelve paragraphs each, written under one fixed name,
        // so reopening reads the same file.
        return ReaderTests.book("书.txt", ReaderTests.chapters(12), "UTF-8");
    }

    private static String firstLine(OfflineReaderActivity reader) {
        // trim drops the whitespace around a line, so page contents can be compared by their first
        // line.
        return ((PageView) reader.findViewById(R.id.pageView)).getNextPage().content.get(0).trim();
    }

    @Test
    public void themeAndReadModeAreKeptAcrossOpens() {
        TestAccounts.signIn("vip", true);
        ActivityController<OfflineReaderActivity> controller = ReaderTests.openOffline(book());
        OfflineReaderActivity reader = controller.get();
        PageView pageView = reader.findViewById(R.id.pageView);
        // Line count per page at the starting font size, compared with after enlarging.
        int lines = pageView.getNextPage().content.size();

        ReaderTests.click(reader.findViewById(R.id.btn_reader_theme));
        ReaderThemeDialog theme = ReaderTests.dialog(reader, ReaderThemeDialog.class);
        // Five steps from the starting size land on FONT_SIZE_ARRAY[5], so the start is index 0
        // and each click moves one index.
        for (int i = 0; i < 5; i++) {
            ReaderTests.click(theme.getDialog().findViewById(R.id.iv_add_font_size));
        }
        // background3 maps to the third colour, COLOR[2].
        ReaderTests.click(theme.getDialog().findViewById(R.id.background3));
        assertEquals(ReaderConfig.FONT_SIZE_ARRAY[5], SPHelper.getInstance().getFontSize());
        assertEquals(ReaderConfig.COLOR[2], CacheHelper.getReaderBackgroundColor());
        // A larger font fits fewer lines on a page.
        assertTrue(pageView.getNextPage().content.size() < lines);
        int bigger = pageView.getNextPage().content.size();
        // the dialog opens following the system brightness; 系统 leaves it for the bar, 加 turns full bright
        ReaderTests.click(theme.getDialog().findViewById(R.id.btn_system));
        assertTrue(theme.getDialog().findViewById(R.id.seekbar_bright).isEnabled());
        ReaderTests.click(theme.getDialog().findViewById(R.id.iv_add_bright));
        // Full brightness is 1f on the window and is stored as 255.
        assertEquals(1f, reader.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(255, CacheHelper.getReaderBright());
        theme.dismiss();

        // up-and-down reading: a tap in the middle of the page height opens the menu
        ReaderTests.click(reader.findViewById(R.id.btn_reader_setting));
        ReadSettingDialog setting = ReaderTests.dialog(reader, ReadSettingDialog.class);
        ReaderTests.click(setting.getDialog().findViewById(R.id.ll_up_and_down));
        // Choosing up-and-down reading stores read mode 5; the non-VIP test shows mode 1 kept when
        // this is refused.
        assertEquals(5, SPHelper.getInstance().getReadMode());
        // The activity is destroyed and reopened to prove the font size and read mode persist
        // beyond this instance.
        controller.pause().stop().destroy();

        reader = ReaderTests.openOffline(book()).get();
        pageView = reader.findViewById(R.id.pageView);
        assertEquals(bigger, pageView.getNextPage().content.size());
        String first = firstLine(reader);
        // A right-side tap that turns the page in the default mode leaves the page where it is in
        // this mode and shows layoutBottom instead.
        ReaderTests.tap(pageView, 0.9f);
        assertEquals(first, firstLine(reader));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.layoutBottom).getVisibility());
    }

    @Test
    public void listensAloudPageByPage() {
        TestAccounts.signIn("listener", true);
        OfflineReaderActivity reader = ReaderTests.openOffline(book()).get();
        String first = firstLine(reader);
        ReaderTests.click(reader.findViewById(R.id.btn_listener_book));
        ListenBookDialog listen = ReaderTests.dialog(reader, ListenBookDialog.class);
        // This button starts speaking in this dialog, as isSpeaking confirms.
        ReaderTests.click(listen.getDialog().findViewById(R.id.btn_exit_speak));
        assertTrue(listen.isSpeaking());
        // Each poll advances the clock one second, so speech can move to the next page; the check
        // gives up after 30000.
        Await.until(() -> {
            ReaderTests.later(1000);
            return !first.equals(firstLine(reader));
        }, 30000);
        String second = firstLine(reader);
        // The page after the first begins with a chapter 1 paragraph, so speech went on within the
        // chapter.
        assertTrue(second, second.startsWith("这是第1章"));
        // it goes on with the next page by itself
        Await.until(() -> {
            ReaderTests.later(1000);
            return !second.equals(firstLine(reader));
        }, 30000);
    }

    @Test
    public void autoReadTurnsPagesAtTheChosenSpeed() {
        TestAccounts.signIn("auto", true);
        OfflineReaderActivity reader = ReaderTests.openOffline(book()).get();
        PageView pageView = reader.findViewById(R.id.pageView);
        String first = firstLine(reader);
        ReaderTests.click(reader.findViewById(R.id.btn_auto_read));
        assertTrue(pageView.isAutoRead());
        // the next page is being uncovered; at the default speed (2) that takes about 30 s
        String uncovering = firstLine(reader);
        assertNotEquals(first, uncovering);
        // At 20 s the reveal is still under way, so the line is unchanged; by 32 s (20 + 12) the
        // next page has started.
        ReaderTests.later(20000);
        assertEquals(uncovering, firstLine(reader));
        ReaderTests.later(12000);
        assertNotEquals(uncovering, firstLine(reader));

        // a tap opens the speed panel; faster is kept, stop ends it
        ReaderTests.tap(pageView, 0.5f);
        AutoReadDialog panel = ReaderTests.dialog(reader, AutoReadDialog.class);
        int speed = pageView.getSpeed();
        ReaderTests.click(panel.getDialog().findViewById(R.id.tv_fast));
        // tv_fast raises the speed by one from the current value and saves it through CacheHelper.
        assertEquals(speed + 1, (int) CacheHelper.getReadSpeed());
        ReaderTests.click(panel.getDialog().findViewById(R.id.tv_stop));
        assertFalse(pageView.isAutoRead());
    }

    @Test
    public void nonVipUsersGetTheVipPromptAndNoAds() {
        // A non-VIP account makes each gated feature show a VIP prompt instead of running.
        TestAccounts.signIn("plain", false);
        StringBuilder text = new StringBuilder();
        for (int c = 1; c <= 12; c++) {
            // Each chapter is a heading and one line, short enough that each page holds one
            // chapter.
            text.append("第").append(c).append("章 开始\n内容。\n");
        }
        OfflineReaderActivity reader = ReaderTests.openOffline(ReaderTests.book("短.txt", text.toString(), "UTF-8")).get();
        PageView pageView = reader.findViewById(R.id.pageView);
        // Any prompt shown on opening is dismissed first, so later vipPrompt calls see only the
        // prompt their action raised.
        ReaderTests.vipPrompt(reader);
        String first = firstLine(reader);

        ReaderTests.click(reader.findViewById(R.id.btn_listener_book));
        assertEquals("开通VIP，立即开始听书", ReaderTests.vipPrompt(reader));
        ReaderTests.click(reader.findViewById(R.id.btn_auto_read));
        assertEquals("开通VIP，立即开始自动阅读", ReaderTests.vipPrompt(reader));
        assertFalse(pageView.isAutoRead());
        // The volume key only prompts for non-VIP users; the first line after it shows the page
        // did not turn.
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals("开通vip可以音量键翻页哦", ReaderTests.vipPrompt(reader));
        assertEquals(first, firstLine(reader));
        ReaderTests.click(reader.findViewById(R.id.btn_reader_setting));
        ReadSettingDialog setting = ReaderTests.dialog(reader, ReadSettingDialog.class);
        ReaderTests.click(setting.getDialog().findViewById(R.id.ll_up_and_down));
        assertEquals("开通VIP，即可设置阅读偏好", ReaderTests.vipPrompt(reader));
        // The read mode stays at 1 because the up-and-down choice was refused.
        assertEquals(1, SPHelper.getInstance().getReadMode());
        setting.dismiss();

        // the ad stand-in has no ad; the menu offers removing ads
        ReaderTests.tap(pageView, 0.5f);
        // Counts 1 if layoutAdvertising is visible, so asserting 0 means no ad is shown.
        assertEquals(0, ((View) reader.findViewById(R.id.layoutAdvertising)).getVisibility() == View.VISIBLE ? 1 : 0);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.btn_clear_ad).getVisibility());
        ReaderTests.click(reader.findViewById(R.id.btn_clear_ad));
        assertEquals("开通vip，去除全站广告", ReaderTests.vipPrompt(reader));
        ReaderTests.tap(pageView, 0.5f);

        // every tenth chapter reached by turning pages prompts (one chapter a page here)
        android.widget.SeekBar progress = reader.findViewById(R.id.seekbar_catalogue);
        // Page turns are taken only once the catalogue seek bar has its full range of 10000.
        Await.until(() -> progress.getMax() == 10000);
        // Nine right-side taps go from chapter 1 to chapter 10, each without a prompt.
        for (int i = 0; i < 9; i++) {
            ReaderTests.tap(pageView, 0.9f);
            assertNull(ReaderTests.vipPrompt(reader));
        }
        assertEquals("第10章 开始", firstLine(reader));
        // The tenth turn leaves chapter 10 for chapter 11, and only then does the prompt appear.
        ReaderTests.tap(pageView, 0.9f);
        assertEquals("开通vip过滤全场广告，更多功能等你用", ReaderTests.vipPrompt(reader));
    }
}
