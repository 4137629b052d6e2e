package com.pellebex.stubserver;

import java.util.Map;

/**
 * Stand-in API server (test scope): register and log in by account and password. Both answer the
 * app's LoginResult ({@code sessionid}, {@code winduid}) and open a session.
 */
public final class AuthEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
        // fields: username, password; optional mobile with the code sent to it
        api.on("m/register.php?from=app&oauth=post_register", req -> {
            String username = req.require("username").trim();
            String password = req.require("password");
            Store s = req.state();
            if (s.userByName(username) != null) {
                throw Reply.fail(Reply.CONFLICT, "用户名已存在");
            }
            checkRegisterMobile(req);
            Map<String, Object> user = s.createUser(username, password);
            user.put("mobilePhone", req.param("mobile", ""));
            return Reply.ok(loginResult(s, user), "注册成功");
        });
        // fields: username, password
        api.on("/m/login.php?from=app&oauth=user_login", req -> {
            Store s = req.state();
            Map<String, Object> user = s.userByName(req.require("username").trim());
            if (!s.checkPassword(user, req.require("password"))) {
                throw Reply.fail(Reply.WRONG_PASSWORD, "用户名或密码错误");
            }
            return Reply.ok(loginResult(s, user), "登录成功");
        });
        registerModuleauth(api);
    }

    private static Map<String, Object> loginResult(Store s, Map<String, Object> user) {
        return Store.row("sessionid", s.newSession(user.get("id")), "winduid", String.valueOf(user.get("id")));
    }

    // ---- moduleauth (login screen module): SMS codes, password reset, phone binding, third-party
    // login, profile edit, holiday check ----
    // Table "codes": mobile, type (register | bind | reset), code; the code an SMS would carry is
    // printed on the server's console instead. Table "oauth": platform, openid, uid. Table
    // "holidays" (data file): date (yyyy-MM-dd).

    private static void registerModuleauth(ApiServer api) {
        // fields: mobile
        api.on("m/register.php?from=app&oauth=send_register_code", req -> {
            String mobile = requireMobile(req);
            if (req.state().find("users", "mobilePhone", mobile) != null) {
                throw Reply.fail(Reply.CONFLICT, "该手机号已注册");
            }
            return sendCode(req.state(), "register", mobile);
        });
        // fields: mobile (session)
        api.on("/m/register.php?from=app&oauth=send_bind_code", req -> {
            Map<String, Object> user = req.requireUser();
            String mobile = requireMobile(req);
            Map<String, Object> owner = req.state().find("users", "mobilePhone", mobile);
            if (owner != null && !Store.same(owner.get("id"), user.get("id"))) {
                throw Reply.fail(Reply.CONFLICT, "该手机号已绑定其他账号");
            }
            return sendCode(req.state(), "bind", mobile);
        });
        // fields: mobile, code (session) -> ThirdBindPhoneDto
        api.on("/m/register.php?from=app&oauth=post_bind_mobile", req -> {
            Map<String, Object> user = req.requireUser();
            String mobile = requireMobile(req);
            Map<String, Object> owner = req.state().find("users", "mobilePhone", mobile);
            if (owner != null && !Store.same(owner.get("id"), user.get("id"))) {
                throw Reply.fail(Reply.CONFLICT, "该手机号已绑定其他账号");
            }
            checkCode(req.state(), "bind", mobile, req.param("code", ""));
            user.put("mobilePhone", mobile);
            return Reply.ok(Store.row("uid", user.get("uid"), "authmobile", mobile), "绑定成功");
        });
        // fields: mobile
        api.on("m/register.php?from=app&oauth=send_reset_code", req -> {
            String mobile = requireMobile(req);
            if (req.state().find("users", "mobilePhone", mobile) == null) {
                throw Reply.fail(Reply.NOT_FOUND, "该手机号未绑定账号");
            }
            return sendCode(req.state(), "reset", mobile);
        });
        // fields: mobile, code, password -> LoginResult of that account
        api.on("m/register.php?from=app&oauth=post_reset_password", req -> {
            Store s = req.state();
            String mobile = requireMobile(req);
            String password = req.require("password");
            Map<String, Object> user = s.find("users", "mobilePhone", mobile);
            if (user == null) {
                throw Reply.fail(Reply.NOT_FOUND, "该手机号未绑定账号");
            }
            checkCode(s, "reset", mobile, req.param("code", ""));
            user.put("_password", password);
            return Reply.ok(loginResult(s, user), "密码已重置");
        });
        // fields: openid, nickname, face -> LoginResult; the first login makes the account
        api.on("/m/register.php?from=app&oauth=wx_oauth_login", req -> oauthLogin(req, "wechat"));
        api.on("/m/register.php?from=app&oauth=qq_oauth_login", req -> oauthLogin(req, "qq"));
        api.on("/m/register.php?from=app&oauth=weibo_oauth_login", req -> oauthLogin(req, "weibo"));
        // fields: honor, bday (yyyy-MM-dd or empty) (session) -> UserInfo
        api.on("api/member/edit/", req -> {
            Map<String, Object> user = req.requireUser();
            String bday = req.param("bday", "").trim();
            if (!bday.isEmpty() && !bday.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw Reply.fail(Reply.BAD_REQUEST, "生日格式应为 2000-01-01");
            }
            user.put("honor", req.param("honor", ""));
            user.put("bday", bday);
            return Reply.ok(req.state().userInfo(user, user.get("id")), "保存成功");
        });
        // fields: date -> success when it is a holiday of the data file's "holidays"
        api.on("api/holiday/get/", req -> {
            if (req.state().find("holidays", "date", req.require("date")) == null) {
                throw Reply.fail(Reply.NOT_FOUND, "不是节假日");
            }
            return Store.row("date", req.param("date"));
        });
    }

    /** A mobile given at registration must be free and proven by the code sent to it. */
    private static void checkRegisterMobile(Request req) {
        if (req.param("mobile", "").isEmpty()) {
            return;
        }
        String mobile = requireMobile(req);
        if (req.state().find("users", "mobilePhone", mobile) != null) {
            throw Reply.fail(Reply.CONFLICT, "该手机号已注册");
        }
        checkCode(req.state(), "register", mobile, req.param("code", ""));
    }

    private static String requireMobile(Request req) {
        String mobile = req.require("mobile").trim();
        if (!mobile.matches("\\d{11}")) {
            throw Reply.fail(Reply.BAD_REQUEST, "手机号格式不正确");
        }
        return mobile;
    }

    private static Reply sendCode(Store s, String type, String mobile) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        for (Map<String, Object> old : s.where("codes", "mobile", mobile)) {
            if (type.equals(old.get("type"))) {
                s.delete("codes", old.get("id"));
            }
        }
        s.insert("codes", Store.row("mobile", mobile, "type", type, "code", code));
        System.out.println("stand-in SMS to " + mobile + ": " + code);
        return Reply.ok(null, "验证码已发送");
    }

    /** The last code sent to that mobile for that purpose must match; it is used up on success. */
    private static void checkCode(Store s, String type, String mobile, String code) {
        for (Map<String, Object> row : s.where("codes", "mobile", mobile)) {
            if (type.equals(row.get("type")) && row.get("code").equals(code)) {
                s.delete("codes", row.get("id"));
                return;
            }
        }
        throw Reply.fail(Reply.BAD_REQUEST, "验证码错误");
    }

    private static Object oauthLogin(Request req, String platform) {
        Store s = req.state();
        String openid = req.require("openid");
        Map<String, Object> user = null;
        for (Map<String, Object> row : s.where("oauth", "openid", openid)) {
            if (platform.equals(row.get("platform"))) {
                user = s.user(row.get("uid"));
            }
        }
        if (user == null) {
            String name = req.param("nickname", "").trim();
            name = name.isEmpty() ? platform + "_" + openid : name;
            while (s.userByName(name) != null) {
                name = name + "_" + s.nextId("oauth");
            }
            user = s.createUser(name, null);
            user.put("icon", req.param("face", ""));
            s.insert("oauth", Store.row("platform", platform, "openid", openid, "uid", String.valueOf(user.get("id"))));
        }
        return Reply.ok(loginResult(s, user), "登录成功");
    }
}
