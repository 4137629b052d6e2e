/*
 * Holds the session id and uid from a login or registration reply, read only through getters.
 */
package com.pellebex.common.model.auth;

/**
 * 登录/注册的应答：会话 id 和用户 uid
 */
public class LoginResult {
    private String sessionid;
    private String winduid;

    public String getSessionid() {
        return sessionid;
    }

    public String getWinduid() {
        return winduid;
    }
}
