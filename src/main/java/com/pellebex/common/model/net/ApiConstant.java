/*
 * Endpoint paths and URLs, used as Retrofit @POST values, for account, login and binding, ad allow
 * and block lists, tagging, statistics, verification and messaging requests. Twenty of the 34
 * entries put their action and job selectors in the query string; the rest are bare paths or
 * absolute URLs.
 */
package com.pellebex.common.model.net;

public class ApiConstant {
    /**
     * Paths without a leading slash, like this one, resolve relative to the Retrofit base URL's
     * own path. Paths starting with "/" replace that path and keep only the host, so the two
     * styles reach different locations whenever the base URL has a path segment.
     */
    public static final String FOLLOW_USER = "m/pw_ajax.php?from=app&oauth=post_attention";
    public static final String UNFOLLOW_USER = "pw_ajax.php?from=app&oauth=post_delattention";
    public static final String COLLECT_WEB_URL = "/m/api.php?action=viewurllist&sign=YOUR_VIEWURLLIST_SIGN";
    public static final String REGISTER = "m/register.php?from=app&oauth=post_register";
    public static final String SEND_REGISTER_CODE = "m/register.php?from=app&oauth=send_register_code";
    public static final String CHECK_HOLIDAY = "api/holiday/get/";
    public static final String GET_PERSONAL_INFO = "m/u.php?from=app&oauth=get_user_info";
    public static final String CHECK_IS_BIND_ACCOUNT = "m/api.php?action=userinfo&job=checkmobile&sign=YOUR_USERINFO_SIGN";
    public static final String BIND_ACCOUNT = "m/api.php?action=userinfo&job=updatemobile&sign=YOUR_USERINFO_SIGN";
    public static final String WE_CHAT_LOGIN = "/m/register.php?from=app&oauth=wx_oauth_login";
    /**
     * Absolute URLs like this one and the two other https entries bypass the Retrofit base URL
     * entirely and go straight to the third-party host.
     */
    public static final String GET_WE_CHAT_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
    public static final String GET_WE_CHAT_INFO = "https://api.weixin.qq.com/sns/userinfo";
    public static final String QQ_LOGIN = "/m/register.php?from=app&oauth=qq_oauth_login";
    public static final String WEI_BO_LOGIN = "/m/register.php?from=app&oauth=weibo_oauth_login";
    public static final String GET_WEI_BO_INFO = "https://api.weibo.com/2/users/show.json";
    public static final String LOGIN_BY_ACCOUNT = "/m/login.php?from=app&oauth=user_login";
    public static final String GET_BIND_PHONE_CODE = "/m/register.php?from=app&oauth=send_bind_code";
    public static final String BIND_PHONE = "/m/register.php?from=app&oauth=post_bind_mobile";
    public static final String CHECK_UPGRADE = "api/update/check/";
    public static final String GET_AD_WHITE = "m/api.php?action=adwhite&job=show&sign=YOUR_ADWHITE_SIGN";
    /**
     * Each V2 entry, here and in the ad block pair below, is a path-only replacement for the
     * query-string endpoint above it. ApiService wraps its result in a PageResult with PageDto
     * paging data instead of returning a bare list.
     */
    public static final String GET_AD_WHITE_V2 = "/api/ad/white/";
    public static final String GET_AD_MAIN_WHITE = "m/api.php?action=adblock&job=show&sign=YOUR_ADBLOCK_SIGN";
    public static final String GET_AD_MAIN_WHITE_V2 = "/api/ad/block/";
    public static final String GET_USER_VIP_INFO = "m/api.php?action=vip&job=info&sign=YOUR_VIP_SIGN";
    public static final String ADD_TAG = "m/api.php?action=tag&job=add&sign=YOUR_TAG_SIGN";
    public static final String GET_TEXT_TAG = "m/api.php?action=tag&job=my&sign=YOUR_TAG_SIGN";
    public static final String STATISTIC_DOWNLOAD_COUNT = "m/api.php?action=attach&job=count&sign=YOUR_ATTACH_SIGN";
    public static final String GET_STATISTICS_SAVE_PICTURE_COUNT = "/api/inset/photosaveinfo/";
    public static final String SAVE_STATISTICS_SAVE_PICTURE_COUNT = "/api/inset/photosavelog/";
    public static final String VERIFIED_IDENTITY = "api/member/authck/";
    public static final String CHECK_VERIFIED = "api/member/authinfo/";
    public static final String SEND_MESSAGE = "api/message/post/";
    public static final String SEND_GAME_MESSAGE = "api/gamemessage/post/";

    public static final String GET_PERSONAL_INFO_V2 = "/api/member/info/";
}
