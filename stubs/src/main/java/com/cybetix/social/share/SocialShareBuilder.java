// Plain stand-in for the share bridge's request (share services are not rebuilt; see
// SocialShareManager): the platform; what would be shared is not kept.
package com.cybetix.social.share;

import android.app.Activity;

import com.cybetix.social.Platform;

public class SocialShareBuilder {

    private final Platform mPlatform;

    private SocialShareBuilder(Platform platform) {
        mPlatform = platform;
    }

    public static SocialShareBuilder create(Platform platform) {
        return new SocialShareBuilder(platform);
    }

    public SocialShareBuilder setActivity(Activity activity) {
        return this;
    }

    public SocialShareBuilder setTitle(String title) {
        return this;
    }

    public SocialShareBuilder setContent(String content) {
        return this;
    }

    public SocialShareBuilder setUrl(String url) {
        return this;
    }

    public SocialShareBuilder setIconUrl(String iconUrl) {
        return this;
    }

    Platform getPlatform() {
        return mPlatform;
    }
}
