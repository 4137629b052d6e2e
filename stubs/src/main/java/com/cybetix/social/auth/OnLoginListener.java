// Plain stand-in for the sign-in bridge's listener (sign-in services are not rebuilt; see
// com.cybetix.social.SocialManager).
package com.cybetix.social.auth;

import com.cybetix.social.Platform;

public interface OnLoginListener {

    void onLoginSuccess(Platform platform, ISocialInfo info);

    void onLoginFailure(String error);

    void onLoginCancel();
}
