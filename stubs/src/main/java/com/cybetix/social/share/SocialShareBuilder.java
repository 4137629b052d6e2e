// Plain stand-in for the share bridge's request (share services are not rebuilt; see
// SocialShareManager): the platform and what would be shared.
package com.cybetix.social.share;

import android.app.Activity;

import com.cybetix.social.Platform;

public class SocialShareBuilder {

    private final Platform mPlatform;
    private Activity mActivity;
    private String mTitle;
    private String mContent;
    private String mUrl;
    private String mIconUrl;

    private SocialShareBuilder(Platform platform) {
        mPlatform = platform;
    }

    public static SocialShareBuilder create(Platform platform) {
        return new SocialShareBuilder(platform);
    }

    public SocialShareBuilder setActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public SocialShareBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public SocialShareBuilder setContent(String content) {
        mContent = content;
        return this;
    }

    public SocialShareBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public SocialShareBuilder setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
        return this;
    }

    Platform getPlatform() {
        return mPlatform;
    }
}
