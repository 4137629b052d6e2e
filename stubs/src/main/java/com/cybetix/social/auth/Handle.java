// Plain stand-in for the sign-in bridge's activity-result holder (sign-in services are not rebuilt;
// see com.cybetix.social.SocialManager.handleLogin): it keeps nothing, there being no sign-in result.
package com.cybetix.social.auth;

import android.content.Intent;

public class Handle {

    public Handle setRequestCode(int requestCode) {
        return this;
    }

    public Handle setResultCode(int resultCode) {
        return this;
    }

    public Handle setIntent(Intent intent) {
        return this;
    }
}
