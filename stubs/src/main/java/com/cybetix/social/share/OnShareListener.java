// Plain stand-in for the share bridge's listener (share services are not rebuilt; see
// SocialShareManager).
package com.cybetix.social.share;

public interface OnShareListener {

    void onShareSuccess();

    void onShareError(String msg);
}
