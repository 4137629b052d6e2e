/*
 * Checks the password reset screen under Robolectric against the shared API server. sendCode()
 * opens the screen, enters the mobile, requests an SMS code and waits for the sent toast, then
 * types the new password twice. Each test first creates an account bound to that mobile. It then
 * submits either the code the server issued, read back with smsCode, or one guaranteed to differ.
 * The stored password, the result code handed to LoginActivity, the session and the route home are
 * checked afterwards.
 */
package com.pellebex.moduleauth.ui.activity;

import static com.pellebex.moduleauth.AuthTests.navigated;
import static com.pellebex.moduleauth.AuthTests.smsCode;
import static com.pellebex.moduleauth.AuthTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.auth.AccountInfoManager;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Reset the password with the bound mobile's SMS code: the new password works, the account is
 * logged in and the screen answers FORGET_PASS; a wrong code changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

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
     * Leaves the code field empty so each test decides which code to submit; the mobile must match
     * the one the test account is bound to.
     */
    private static ModifyPasswordActivity sendCode() {
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(activity, R.id.etMobile, "13800000002");
        activity.findViewById(R.id.tvSendCode).performClick();
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.etPassword, "newpass");
        type(activity, R.id.etPasswordAgain, "newpass");
        return activity;
    }

    @Test
    public void resetsThePasswordAndLogsIn() {
        Map<String, Object> user = AuthTests.userWithMobile("alice", "13800000002");
        ModifyPasswordActivity activity = sendCode();
        // smsCode reads back the code the server issued for this mobile.
        type(activity, R.id.etCode, smsCode("13800000002"));
        activity.findViewById(R.id.tvSubmit).performClick();
        Await.until(activity::isFinishing);

        Store s = ApiServer.shared().state();
        // The server now accepts the new password for this user.
        assertTrue(s.checkPassword(user, "newpass"));
        // FORGET_PASS is the result code that closes LoginActivity when it comes back there.
        assertEquals(LoginActivity.FORGET_PASS, shadowOf(activity).getResultCode());
        assertEquals(String.valueOf(user.get("id")), AccountInfoManager.getInstance().getCurrentAccountUId());
        navigated("/qmgirl/MainActivityV2");
    }

    @Test
    public void wrongCodeChangesNothing() {
        Map<String, Object> user = AuthTests.userWithMobile("alice", "13800000002");
        ModifyPasswordActivity activity = sendCode();
        // Chooses a code that cannot equal the issued one: 111111 if the issued code is 000000,
        // and 000000 otherwise.
        type(activity, R.id.etCode, "000000".equals(smsCode("13800000002")) ? "111111" : "000000");
        activity.findViewById(R.id.tvSubmit).performClick();
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The original password still matches, so the failed reset wrote nothing.
        assertTrue(ApiServer.shared().state().checkPassword(user, "secret"));
        assertFalse(activity.isFinishing());
        assertFalse(AccountInfoManager.getInstance().checkUserIsLogin());
    }
}
