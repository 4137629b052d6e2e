/*
 * Two fixed thread ids, 1 and 2, read only through the two static getters.
 */
package com.pellebex.common.constant;

/**
 * 用户协议、隐私政策：它们是论坛里的帖子，这里给出帖子的 tid（WelcomeActivity 用 PostDetailActivity 打开）
 */
public class AppConfig {
    private static final int USER_PROTOCOL_TID = 1;
    private static final int PRIVACY_PROTOCOL_TID = 2;

    public static int getUserProtocol() {
        return USER_PROTOCOL_TID;
    }

    public static int getPrivacyProtocol() {
        return PRIVACY_PROTOCOL_TID;
    }
}
