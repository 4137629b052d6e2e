package com.pellebex.common;

import com.google.gson.Gson;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Store;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Test helper: an account on the stand-in server, signed in in the app as the login screen leaves
 * it (session and profile in AccountInfoManager); a fresh start of the app's singletons.
 */
public final class TestAccounts {
    private TestAccounts() {
    }

    /**
     * Drops the process-wide singletons that keep the previous test's app (account, local book
     * database), as a new process would.
     */
    public static void restart() {
        try {
            for (Field field : new Field[]{AccountInfoManager.class.getDeclaredField("sAccountInfoManager"),
                    DbLocalBookDao.class.getDeclaredField("instance")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A new server user (not VIP). */
    public static Map<String, Object> user(String name) {
        return ApiServer.shared().state().createUser(name, "secret");
    }

    /** Signs the user in; vip is set on the server first (test only). */
    public static Map<String, Object> signIn(String name, boolean vip) {
        Store s = ApiServer.shared().state();
        Map<String, Object> u = user(name);
        setVip(u.get("id"), vip);
        Gson gson = new Gson();
        AccountInfoManager.getInstance().saveLoginResult(gson.fromJson(gson.toJson(
                Store.row("sessionid", s.newSession(u.get("id")), "winduid", String.valueOf(u.get("id")))), LoginResult.class));
        AccountInfoManager.getInstance().saveAccountInfo(gson.fromJson(gson.toJson(s.userInfo(u, u.get("id"))), UserInfo.class));
        return u;
    }

    /**
     * Makes a server user VIP (a year from now) or not: paid by test code alone, as nothing in the
     * app, the data file or the stand-in server can.
     */
    public static void setVip(Object uid, boolean vip) {
        Map<String, Object> u = ApiServer.shared().state().user(uid);
        u.put("isvip", vip ? "1" : "0");
        u.put("overtimes", vip ? String.valueOf(System.currentTimeMillis() / 1000 + 365L * 24 * 3600) : "0");
    }

    public static void signOut() {
        AccountInfoManager.getInstance().loginOut();
    }
}
