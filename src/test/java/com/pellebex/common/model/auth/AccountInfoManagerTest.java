/*
 * Checks that the session persists across simulated restarts. restart nulls the AccountInfoManager
 * singleton and initialises CacheHelper again, so anything read afterwards has to come from
 * storage. The single test logs in with a server user, fills the caches, restarts and reads the
 * values back. It then flips VIP on the server and refreshes the profile, and finally logs out,
 * restarts and checks what is cleared and what is kept.
 */
package com.pellebex.common.model.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.pellebex.common.model.bean.VerifiedBean;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.utils.cache.CacheKey;
import com.pellebex.common.utils.cache.CacheManager;
import com.pellebex.common.TestAccounts;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The session (login, user info from the server, VIP flag, counters, first-run flags) lives in
 * CacheHelper/CacheManager and comes back when the app's objects are created again.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoManagerTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.shared().reset();
        // Restarting in setUp too, so each test begins from stored state only.
        restart();
    }

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Drops the process-wide objects and opens the caches again, as a new process would. */
    static void restart() throws Exception {
        Field field = AccountInfoManager.class.getDeclaredField("sAccountInfoManager");
        field.setAccessible(true);
        field.set(null, null);
        // Reopens the caches with the application context, as app start would.
        CacheHelper.init(RuntimeEnvironment.getApplication());
    }

    static LoginResult login(Store store, String name) {
        Map<String, Object> user = store.createUser(name, "secret");
        // LoginResult is built from JSON: the session id comes from the store's new session, and
        // winduid comes from the user's "uid" field.
        return JsonUtil.getBean("{\"sessionid\":\"" + store.newSession(user.get("id")) + "\",\"winduid\":\""
                + user.get("uid") + "\"}", LoginResult.class);
    }

    @Test
    public void sessionSurvivesRestartUntilLogout() throws Exception {
        Store store = ApiServer.shared().state();
        LoginResult result = login(store, "reader");
        AccountInfoManager.getInstance().saveLoginResult(result);
        // Saving the login result fetches the user's profile asynchronously; the test waits for
        // it.
        Await.until(() -> AccountInfoManager.getInstance().getUserInfo() != null);
        CacheManager.putInteger(CacheKey.LIST_DOWNLOAD_COUNT, 2);
        // One use from a stored count of 2 leaves 1, which is read back after the restart.
        AccountInfoManager.getInstance().useListDownloadCount();
        CacheHelper.setFirstInApp(false);
        // Verified with age 19; both values are read back after the restart.
        AccountInfoManager.getInstance().saveVerified(JsonUtil.getBean("{\"ck\":true,\"age\":19}", VerifiedBean.class));

        restart();
        AccountInfoManager manager = AccountInfoManager.getInstance();
        assertTrue(manager.checkUserIsLogin());
        assertEquals(result.getWinduid(), manager.getCurrentAccountUId());
        assertEquals(result.getSessionid(), manager.getCurrentAccountSessionId());
        assertEquals(result.getSessionid(), CacheHelper.getSessionId());
        assertEquals("reader", manager.getCurrentAccountNickName());
        assertEquals(1, manager.getListDownloadCount());
        assertFalse(CacheHelper.getFirstInApp());
        assertTrue(manager.isVerified());
        assertEquals(19, manager.getAge());
        assertFalse(manager.isVip());
        // A non-VIP user is free of ads here, and after becoming VIP isFreeAd turns false.
        assertTrue(manager.isFreeAd());

        // VIP is the server's flag, read with the next profile refresh
        TestAccounts.setVip(result.getWinduid(), true);
        // The VIP flag is only picked up when the profile is refreshed from the server.
        manager.updateUserInfo(false);
        Await.until(manager::isVip);
        assertFalse(manager.isFreeAd());

        // Logout clears the session id to "", the profile, VIP, verification and the download
        // count, but not the first-run flag.
        manager.loginOut();
        restart();
        manager = AccountInfoManager.getInstance();
        assertFalse(manager.checkUserIsLogin());
        assertEquals("", CacheHelper.getSessionId());
        assertNull(manager.getUserInfo());
        assertFalse(manager.isVip());
        assertFalse(manager.isVerified());
        assertEquals(0, manager.getListDownloadCount());
        assertFalse(CacheHelper.getFirstInApp());
    }
}
