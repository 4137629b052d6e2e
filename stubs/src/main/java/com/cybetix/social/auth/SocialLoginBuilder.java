// Plain stand-in for the sign-in bridge's per-platform user info (sign-in services are not rebuilt;
// see com.cybetix.social.SocialManager, which never signs anyone in, so none of these is ever made
// here): the platform account's id, name and avatar, which the app sends to its own server.
package com.cybetix.social.auth;

public class SocialLoginBuilder {

    public abstract static class Info implements ISocialInfo {
        private final String mOpenId;
        private final String mNickName;
        private final String mAvatar;

        Info(String openId, String nickName, String avatar) {
            mOpenId = openId;
            mNickName = nickName;
            mAvatar = avatar;
        }

        public String getOpenId() {
            return mOpenId;
        }

        public String getNickName() {
            return mNickName;
        }

        public String getAvatar() {
            return mAvatar;
        }
    }

    public static class WeChatInfo extends Info {
        public WeChatInfo(String openId, String nickName, String avatar) {
            super(openId, nickName, avatar);
        }
    }

    public static class QQInfo extends Info {
        public QQInfo(String openId, String nickName, String avatar) {
            super(openId, nickName, avatar);
        }
    }

    public static class SinaInfo extends Info {
        public SinaInfo(String openId, String nickName, String avatar) {
            super(openId, nickName, avatar);
        }
    }
}
