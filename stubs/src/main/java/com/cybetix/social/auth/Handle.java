// Plain stand-in for the sign-in bridge's activity-result holder (sign-in services are not rebuilt;
// see com.cybetix.social.SocialManager.handleLogin).
package com.cybetix.social.auth;

import android.content.Intent;

public class Handle {

    private int mRequestCode;
    private int mResultCode;
    private Intent mIntent;

    public Handle setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public Handle setResultCode(int resultCode) {
        mResultCode = resultCode;
        return this;
    }

    public Handle setIntent(Intent intent) {
        mIntent = intent;
        return this;
    }
}
