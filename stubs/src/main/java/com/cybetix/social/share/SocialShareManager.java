// Plain stand-in for the app's bridge to the WeChat/QQ/Weibo share SDKs. Share services are not
// rebuilt and their SDKs are not here: a share reports on the main thread, through its listener,
// that the platform is not available.
package com.cybetix.social.share;

import android.os.Handler;
import android.os.Looper;

public class SocialShareManager {

    private static final SocialShareManager INSTANCE = new SocialShareManager();

    private SocialShareManager() {
    }

    public static SocialShareManager getInstance() {
        return INSTANCE;
    }

    public void share(final SocialShareBuilder builder, final OnShareListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onShareError(builder.getPlatform().label() + "分享暂不可用");
            }
        });
    }
}
