// Plain stand-in for the app's bridge to the WeChat/QQ/Weibo sign-in and share SDKs (those services
// are not rebuilt; see SocialManager): the platforms the app names.
package com.cybetix.social;

public enum Platform {
    WE_CHAT("微信"),
    FRIENDSHIP("微信朋友圈"),
    QQ("QQ"),
    QQ_ZONE("QQ空间"),
    SINA("微博");

    private final String mLabel;

    Platform(String label) {
        mLabel = label;
    }

    /** The platform's name as the app shows it. */
    public String label() {
        return mLabel;
    }
}
