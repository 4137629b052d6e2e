/*
 * Checks phone binding after a third-party login, under Robolectric against the shared API server
 * reset before each test. open() starts the binding screen with a pending URL extra. A signed-in
 * account without a mobile then requests a code and submits the code the server issued, read back
 * with smsCode. The bound mobile is read from the returned user row and the pending page from the
 * route home. A number that already belongs to another account is refused when the code is
 * requested.
 */
package com.pellebex.moduleauth.ui.activity;

import static com.pellebex.moduleauth.AuthTests.navigated;
import static com.pellebex.moduleauth.AuthTests.smsCode;
import static com.pellebex.moduleauth.AuthTests.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.moduleauth.AuthTests;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * After a third-party login: bind a mobile with its SMS code, then home with the pending page; a
 * number bound to another account is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ThridBindPhoneActivityTest {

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
     * The "url" extra is the pending page the screen passes on when it goes home.
     */
    private static ThridBindPhoneActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThridBindPhoneActivity.class)
                .putExtra("url", "https://example.com/pending");
        return Robolectric.buildActivity(ThridBindPhoneActivity.class, intent).setup().get();
    }

    @Test
    public void bindsTheMobileAndGoesHome() {
        // Signs in an account with no mobile; the returned row is checked afterwards for the bound
        // number.
        Map<String, Object> user = TestAccounts.signIn("wx_user", false);
        ThridBindPhoneActivity activity = open();
        type(activity, R.id.etMobile, "13800000003");
        activity.findViewById(R.id.tvSendCode).performClick();
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.etCode, smsCode("13800000003"));
        activity.findViewById(R.id.tvSubmit).performClick();
        // Binding answers asynchronously; the activity finishing marks its end.
        Await.until(activity::isFinishing);

        assertEquals("13800000003", user.get("mobilePhone"));
        Intent home = navigated("/qmgirl/MainActivityV2");
        // The pending page reaches home under the same "url" extra.
        assertEquals("https://example.com/pending", home.getStringExtra("url"));
    }

    @Test
    public void mobileOfAnotherAccountIsRefused() {
        // Another account already owns the number.
        AuthTests.userWithMobile("owner", "13800000003");
        Map<String, Object> user = TestAccounts.signIn("wx_user", false);
        ThridBindPhoneActivity activity = open();
        type(activity, R.id.etMobile, "13800000003");
        activity.findViewById(R.id.tvSendCode).performClick();
        // The refusal comes when the code is requested, before any code is typed.
        Await.until(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));

        // The signed-in account's mobile stays an empty string.
        assertEquals("", user.get("mobilePhone"));
    }
}
