/*
 * Checks registration under Robolectric against the shared API server, reset before each test.
 * open() passes an optional tag selection in the "data" extra. fill() enters a name, a fixed
 * password and a mobile, requests and waits for the SMS code, types the issued code and submits.
 * The tests then read the server's users and tags tables and the captured route to confirm the new
 * account, its password and mobile, the session, and whether tag selection or home follows. A
 * second account with a taken name must not appear.
 */
package com.pellebex.moduleauth.ui.activity;

import static com.pellebex.moduleauth.AuthTests.navigated;
import static com.pellebex.moduleauth.AuthTests.smsCode;
import static com.pellebex.moduleauth.AuthTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.bean.SelectBiaoDto;
import com.pellebex.common.model.bean.SelectBiaoQianDto;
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

import java.util.Collections;
import java.util.Map;

/**
 * Register with an SMS code (the server keeps the account and its password; the guide's tags are
 * added); a taken name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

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
     * data is the tag selection from the guide; null leaves the new account without tags, which
     * routes to tag selection.
     */
    private static RegisterActivity open(SelectBiaoQianDto data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * The register click is not awaited, so each test waits for its own outcome: finishing or a
     * refusal toast.
     */
    private static void fill(RegisterActivity activity, String name) {
        type(activity, R.id.etUserName, name);
        type(activity, R.id.etPassword, "pw123456");
        type(activity, R.id.etMobile, "13800000001");
        activity.findViewById(R.id.tvSendCode).performClick();
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.etCode, smsCode("13800000001"));
        activity.findViewById(R.id.tvRegister).performClick();
    }

    @Test
    public void registersWithCodeAndAsksForTags() {
        RegisterActivity activity = open(null);
        fill(activity, "newbie");
        Await.until(activity::isFinishing);

        Store s = ApiServer.shared().state();
        Map<String, Object> user = s.userByName("newbie");
        assertTrue(s.checkPassword(user, "pw123456"));
        // The mobile used for the code is stored on the user row as mobilePhone.
        assertEquals("13800000001", user.get("mobilePhone"));
        // The new account is logged in locally as well.
        assertEquals(String.valueOf(user.get("id")), AccountInfoManager.getInstance().getCurrentAccountUId());
        navigated("/label/SelectTagActivity");
    }

    @Test
    public void guideTagsAreAddedToTheNewAccount() {
        // A single guide tag with only its name set. It should arrive as a tags row for the new
        // uid.
        SelectBiaoDto tag = new SelectBiaoDto();
        tag.setTagname("古风");
        SelectBiaoQianDto data = new SelectBiaoQianDto();
        data.setBiaoqianList(Collections.singletonList(tag));
        RegisterActivity activity = open(data);
        fill(activity, "newbie");
        Await.until(activity::isFinishing);

        Store s = ApiServer.shared().state();
        Object uid = s.userByName("newbie").get("id");
        assertEquals("古风", s.find("tags", "uid", uid).get("tagname"));
        // With a tag already supplied, registration goes home instead of to tag selection.
        navigated("/qmgirl/MainActivityV2");
    }

    @Test
    public void takenNameIsRefused() {
        // Pre-creating the name makes the registration collide.
        TestAccounts.user("taken");
        RegisterActivity activity = open(null);
        fill(activity, "taken");
        Await.until(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertFalse(AccountInfoManager.getInstance().checkUserIsLogin());
        // Exactly one users row with this name proves no duplicate was written.
        assertEquals(1, ApiServer.shared().state().where("users", "username", "taken").size());
    }
}
