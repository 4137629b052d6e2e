/*
 * Exercises LoginActivity under Robolectric against the shared API server, which is reset before
 * each test, with ARouter in debug mode. After each test the account is signed out and
 * AuthTests.resetRouter() runs. open() starts the activity with an optional pending URL extra, and
 * login() types both credentials and clicks the button without waiting. Each test then waits for
 * its own outcome: the activity finishing, a server toast, or nothing for refusals made before
 * sending. It reads the result from the account manager, the cached login type, the server's
 * tables and the route captured by AuthTests.navigated.
 */
package com.pellebex.moduleauth.ui.activity;

import static com.pellebex.moduleauth.AuthTests.navigated;
import static com.pellebex.moduleauth.AuthTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.social.Platform;
import com.cybetix.social.auth.SocialLoginBuilder;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.moduleauth.AuthTests;
import com.pellebex.moduleauth.R;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/**
 * Log in (tag selection or home), guest, forgotten password closes login, third-party
 * login (hidden; the bridge says not available; a platform account without a phone goes to bind
 * it); refusals: wrong password, empty fields.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        ARouter.openDebug();
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        AuthTests.resetRouter();
    }

    /**
     * EXTRA_URL carries a page to reopen once logged in; null means there is none.
     */
    private static LoginActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("EXTRA_URL", url);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Does not wait after the click, because empty fields are refused at once while the other
     * outcomes come back from the server.
     */
    private static void login(LoginActivity activity, String name, String password) {
        type(activity, R.id.userName, name);
        type(activity, R.id.userPassword, password);
        activity.findViewById(R.id.loginBtn).performClick();
    }

    @Test
    public void loginWithoutTagsAsksForTagSelection() {
        // Creates the account only, with no tags row; the missing tags send the login to tag
        // selection.
        Map<String, Object> user = TestAccounts.user("alice");
        LoginActivity activity = open(null);
        login(activity, "alice", "secret");
        // Login answers asynchronously; the activity finishing marks its end.
        Await.until(activity::isFinishing);

        assertTrue(AccountInfoManager.getInstance().checkUserIsLogin());
        assertEquals(String.valueOf(user.get("id")), AccountInfoManager.getInstance().getCurrentAccountUId());
        // The cached login type records an account-and-password login.
        assertEquals("LOGIN_ACCOUNT", CacheHelper.getLoginType());
        navigated("/label/SelectTagActivity");
    }

    @Test
    public void loginWithTagsReopensThePendingPageAtHome() {
        Map<String, Object> user = TestAccounts.user("alice");
        // One tags row for alice makes the login skip tag selection and go home.
        ApiServer.shared().state().insert("tags", Store.row("uid", user.get("id"), "tagid", "1", "tagname", "耽美"));
        LoginActivity activity = open("https://example.com/pending");
        login(activity, "alice", "secret");
        Await.until(activity::isFinishing);

        assertTrue(ShadowToast.showedToast("登录成功"));
        assertFalse(CacheHelper.getFirstInApp());
        // The pending URL given as EXTRA_URL reaches home under the "url" extra.
        Intent home = navigated("/qmgirl/MainActivityV2");
        assertEquals("https://example.com/pending", home.getStringExtra("url"));
    }

    @Test
    public void guestGoesHomeWithoutSession() {
        LoginActivity activity = open(null);
        // Guest entry is synchronous: no Await is needed, the activity finishes at once and no
        // session is made.
        activity.findViewById(R.id.guangguang).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(AccountInfoManager.getInstance().checkUserIsLogin());
        navigated("/qmgirl/MainActivityV2");
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        TestAccounts.user("alice");
        LoginActivity activity = open(null);
        login(activity, "alice", "wrong");
        // The refusal text comes from the server; afterwards the activity stays open and nobody is
        // logged in.
        Await.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertFalse(AccountInfoManager.getInstance().checkUserIsLogin());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedBeforeSending() {
        TestAccounts.user("alice");
        LoginActivity activity = open(null);
        // An empty account is refused before any request, so the toast is read without waiting.
        login(activity, "", "secret");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // Lets work posted by the first click run before the second attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login(activity, "alice", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // An empty sessions table shows that neither attempt reached the server.
        assertTrue(ApiServer.shared().state().table("sessions").isEmpty());
    }

    @Test
    public void forgottenPasswordOpensTheResetAndItsResultClosesLogin() {
        LoginActivity activity = open(null);
        activity.findViewById(R.id.forget).performClick();
        // The reset screen is started for a result, which is what lets its answer come back here.
        Intent reset = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ModifyPasswordActivity.class.getName(), reset.getComponent().getClassName());

        // Delivering FORGET_PASS with no data closes login; the result code alone decides.
        shadowOf(activity).receiveResult(reset, LoginActivity.FORGET_PASS, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thirdPartyLoginIsHiddenAndNotAvailable() {
        LoginActivity activity = open(null);
        View wechat = activity.findViewById(R.id.wechatLogin);
        // Both third-party buttons are hidden but can still be clicked from code.
        assertEquals(View.GONE, wechat.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.qqLogin).getVisibility());

        wechat.performClick();
        // The click goes through the sign-in bridge, which answers asynchronously with a
        // not-available toast and creates no session.
        Await.until(() -> "微信登录暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountInfoManager.getInstance().checkUserIsLogin());
    }

    @Test
    public void platformAccountWithoutPhoneIsSentToBindOne() {
        LoginActivity activity = open(null);
        // what the sign-in SDK hands back after a WeChat authorisation
        activity.onLoginSuccess(Platform.WE_CHAT, new SocialLoginBuilder.WeChatInfo("wx-openid-1", "小Q", ""));
        // The platform identity creates a server account, found below by the nickname. That
        // account is signed in with the login type LOGIN_WECHAT and routed to phone binding.
        Await.until(activity::isFinishing);

        Map<String, Object> user = ApiServer.shared().state().userByName("小Q");
        assertEquals(String.valueOf(user.get("id")), AccountInfoManager.getInstance().getCurrentAccountUId());
        assertTrue(ShadowToast.showedToast("您还没有绑定手机，请先绑定手机"));
        assertEquals("LOGIN_WECHAT", CacheHelper.getLoginType());
        // navigated returns the routed intent; its component shows that the route resolves to
        // ThridBindPhoneActivity.
        assertEquals(ThridBindPhoneActivity.class.getName(), navigated("/auth/ThridBindPhoneActivity").getComponent().getClassName());
    }
}
