/*
 * Exercises the settings screen and the screens it opens, under Robolectric against the shared API
 * server reset before each test. Screens launched from settings are captured with
 * AuthTests.started() and then built for real from the captured intent. The about screen shows the
 * version line. The user info screen shows the profile and saves it, with the server's own message
 * on refusal. Clear cache deletes files from the cache directory. Logout finishes the screen,
 * posts a LOGOUT event and clears the session. Each test signs out in tearDown.
 */
package com.pellebex.moduleauth.ui.activity;

import static com.pellebex.moduleauth.AuthTests.started;
import static com.pellebex.moduleauth.AuthTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.moduleauth.R;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Settings: about screen, account info (profile shown and edited), clear cache, log out (session
 * cleared, LOGOUT posted).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity settings = open();
        settings.findViewById(R.id.llAbout).performClick();
        // started() returns the intent the settings screen launched; building AboutActivity from
        // it shows what the user would see.
        Intent about = started();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The about screen renders its version line and hides llSina.
        assertEquals("版本号：1.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.llSina).getVisibility());
    }

    @Test
    public void accountInfoShowsAndSavesTheProfile() {
        // signIn returns the server's user row; after saving, this same map shows the stored
        // fields.
        Map<String, Object> user = TestAccounts.signIn("alice", false);
        open().findViewById(R.id.llUserInfo).performClick();
        Intent intent = started();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());

        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        assertEquals("alice", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        // The signature is stored as honor and the birthday as bday.
        type(activity, R.id.etSignature, "爱看书");
        type(activity, R.id.etBirthday, "2000-01-02");
        activity.findViewById(R.id.tvSave).performClick();
        Await.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("爱看书", user.get("honor"));
        assertEquals("2000-01-02", user.get("bday"));
        // The locally held user info is refreshed from the save.
        assertEquals("爱看书", AccountInfoManager.getInstance().getUserInfo().getHonor());
    }

    @Test
    public void badBirthdayIsRefusedWithTheServersMessage() {
        Map<String, Object> user = TestAccounts.signIn("alice", false);
        // Built without an intent; the signed-in account supplies the profile.
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The slash-separated birthday is refused with the server's message, and bday stays an
        // empty string.
        type(activity, R.id.etBirthday, "2000/1/2");
        activity.findViewById(R.id.tvSave).performClick();
        Await.until(() -> "生日格式应为 2000-01-01".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", user.get("bday"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SettingActivity settings = open();
        // A 4096-byte file in the activity's cache directory, which the clear action must delete.
        File junk = new File(settings.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        // Clearing is synchronous: the file is gone and the toast is shown without any wait.
        settings.findViewById(R.id.llClearCache).performClick();

        assertFalse(junk.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheSessionAndPostsLogout() {
        TestAccounts.signIn("alice", false);
        List<String> events = new ArrayList<>();
        // Collects the key of every event posted through EventManager while the listener is
        // registered.
        EventManager.OnEventListener listener = (Event event) -> events.add(event.getKey());
        EventManager.register(listener);
        // The finally block unregisters the listener even when an assertion fails, so it cannot
        // outlive this test.
        try {
            SettingActivity settings = open();
            View logout = settings.findViewById(R.id.tvLogout);
            // The logout button is visible for a signed-in account.
            assertEquals(View.VISIBLE, logout.getVisibility());
            logout.performClick();

            assertTrue(settings.isFinishing());
            assertTrue(events.contains("LOGOUT"));
            assertFalse(AccountInfoManager.getInstance().checkUserIsLogin());
            // The cached session id is reset to an empty string.
            assertEquals("", CacheHelper.getSessionId());
        } finally {
            EventManager.unregister(listener);
        }
    }
}
