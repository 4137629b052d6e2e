// Plain stand-in for the app's bridge to the WeChat/QQ/Weibo sign-in and share SDKs. Sign-in services
// are not rebuilt and their SDKs are not here: a sign-in reports on the main thread, through its
// listener, that the platform is not available; a share without a listener goes nowhere.
package com.cybetix.social;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cybetix.social.auth.Handle;
import com.cybetix.social.auth.OnLoginListener;
import com.cybetix.social.share.SocialShareBuilder;
import com.cybetix.social.share.SocialShareManager;

public class SocialManager {

    private static final SocialManager INSTANCE = new SocialManager();

    private SocialManager() {
    }

    public static SocialManager getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, final Platform platform, final OnLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoginFailure(platform.label() + "登录暂不可用");
                }
            }
        });
    }

    /** The result of an SDK's sign-in screen; no SDK screen is ever opened, so there is none to take. */
    public void handleLogin(Handle handle) {
    }

    public void share(SocialShareBuilder builder) {
        SocialShareManager.getInstance().share(builder, null);
    }
}
