// Plain stand-in for the sign-in bridge's user info type (sign-in services are not rebuilt; see
// com.cybetix.social.SocialManager).
package com.cybetix.social.auth;

public interface ISocialInfo {
}
