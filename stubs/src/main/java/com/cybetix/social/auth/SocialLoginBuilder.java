// Plain stand-in for the sign-in bridge's per-platform user info (sign-in services are not rebuilt;
// see com.cybetix.social.SocialManager, which never signs anyone in, so none of these is ever made).
package com.cybetix.social.auth;

public class SocialLoginBuilder {

    public static class WeChatInfo implements ISocialInfo {
    }

    public static class QQInfo implements ISocialInfo {
    }

    public static class SinaInfo implements ISocialInfo {
    }
}
