/*
 * Checks the common form fields a logged-in request carries for each API version. Each test starts
 * a fresh MockWebServer, points NetManager at it through NetConfigImpl, and writes a cached
 * session for uid 7. send makes one personal-info request for a version, waits for the reply, and
 * parses the form body the server received into a map. The test then compares that map with a
 * session id and an MD5 sign computed here.
 */
package com.pellebex.qmgirl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modulenetwork.http.NetManager;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The common form fields NetConfigImpl adds per API version, as a server receives them, for a
 * logged-in user: v1 only the session; v1_1 and v2 also a time and an md5 sign over the path.
 */
@RunWith(RobolectricTestRunner.class)
public class NetConfigImplTest {
    /**
     * Answers with whatever send has queued; each request consumes one queued response.
     */
    private MockWebServer mServer;

    @BeforeClass
    public static void startServer() {
        ApiServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        mServer = new MockWebServer();
        // Port 0 lets the system pick a free port on the loopback address.
        mServer.start(InetAddress.getByName("127.0.0.1"), 0);
        // All versions built by NetManager share this base URL, so every request reaches mServer.
        NetManager.init(new NetConfigImpl(), mServer.url("/").toString());
        // a session as a previous run left it: login result and profile in the cache
        CacheHelper.saveLoginResult(JsonUtil.getBean("{\"sessionid\":\"s1d\",\"winduid\":\"7\"}", LoginResult.class));
        CacheHelper.setSessionId("s1d");
        CacheHelper.saveUserInfo(JsonUtil.getBean("{\"uid\":\"7\",\"username\":\"u\"}", UserInfo.class));
        // Clears the static singleton, so an instance built by an earlier test is not reused with
        // a different account.
        Field field = AccountInfoManager.class.getDeclaredField("sAccountInfoManager");
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private Map<String, String> send(String version) throws Exception {
        // A success-shaped body, queued before the call so the request has a reply waiting.
        mServer.enqueue(new MockResponse().setBody("{\"status\":20000,\"errorCode\":20000,\"message\":\"\",\"data\":{}}"));
        Map<String, Object> params = new HashMap<>();
        params.put("uid", "7");
        ApiService api = NetManager.get(version).createApi(ApiService.class);
        if (version.equals(NetConfigImpl.KEY_V1)) {
            // blockingFirst returns only after the response arrives, so takeRequest below finds
            // the request already recorded.
            api.getPersonalInfo(params).blockingFirst();
        } else {
            api.getPersonalInfoV2(params).blockingFirst();
        }
        Map<String, String> fields = new HashMap<>();
        // Splits the urlencoded body on "&" and each pair on its first "=". For example,
        // "uid=7&sessionid=s1d" becomes {uid=7, sessionid=s1d}. A pair with no "=" would fail at
        // kv[1].
        for (String pair : mServer.takeRequest().getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("7", fields.get("uid"));
        return fields;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // Signum 1 keeps the number positive, and %032x pads to 32 hex digits so a digest with a
        // leading zero byte keeps its zeros.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void eachVersionSendsItsSessionAndSign() throws Exception {
        Map<String, String> v1 = send(NetConfigImpl.KEY_V1);
        assertEquals("s1d", v1.get("sessionid"));
        // Version 1 sends only the session, with no sign and no time to check against.
        assertFalse(v1.containsKey("sign"));

        // /api/member/info/: v1_1 signs the category and time, v2 also the last path segment
        Map<String, String> v11 = send(NetConfigImpl.KEY_V1_1);
        assertEquals("s1d", v11.get("sessionid"));
        assertEquals(md5("member" + v11.get("time") + "YOUR_SIGN_SALT_V1_1"), v11.get("sign"));

        Map<String, String> v2 = send(NetConfigImpl.KEY_V2);
        assertEquals("s1d", v2.get("sessionid"));
        assertEquals(md5("member" + v2.get("time") + "YOUR_SIGN_SALT_V2" + "info"), v2.get("sign"));
        // The time is parsed as a number, so a non-numeric value would fail here.
        assertTrue(Long.parseLong(v2.get("time")) > 0);
    }
}
