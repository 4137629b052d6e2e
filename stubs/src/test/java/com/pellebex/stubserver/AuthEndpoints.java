package com.pellebex.stubserver;

import java.util.Map;

/**
 * Stand-in API server (test scope): register and log in by account and password. Both answer the
 * app's LoginResult ({@code sessionid}, {@code winduid}) and open a session.
 */
public final class AuthEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
        // fields: username, password; optional mobile
        api.on("m/register.php?from=app&oauth=post_register", req -> {
            String username = req.require("username").trim();
            String password = req.require("password");
            Store s = req.state();
            if (s.userByName(username) != null) {
                throw Reply.fail(Reply.CONFLICT, "用户名已存在");
            }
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
    }

    private static Map<String, Object> loginResult(Store s, Map<String, Object> user) {
        return Store.row("sessionid", s.newSession(user.get("id")), "winduid", String.valueOf(user.get("id")));
    }
}
