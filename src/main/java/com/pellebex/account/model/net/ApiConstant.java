/*
 * Holds the relative request paths for the account module's HTTP calls as compile-time string
 * constants, which ApiService reads inside its @POST annotations. Annotation arguments must be
 * constant expressions, so these have to stay static final literals rather than computed values.
 * Most paths carry their own query string, so the server action is fixed here and only the form
 * fields vary per call. Under Retrofit, paths starting with a slash resolve from the host root,
 * while those without one resolve relative to the base URL's path.
 */
package com.pellebex.account.model.net;

public class ApiConstant {

    public static final String GET_MY_FOLLOW = "/m/u.php?from=app&oauth=get_friend";
    public static final String GET_MY_FANS = "/m/u.php?from=app&oauth=get_fans";
    public static final String GET_PERSONAL_DYNAMIC = "/m/ajax_content.php?from=app&oauth=get_user_new";
    public static final String GET_PERSONAL_LABEL = "/m/api.php?action=tag&job=my";
    public static final String GET_PERSONAL_ALBUM = "/m/ajax_content.php?from=app&oauth=get_user_zhuanji";
    /**
     * Same path and query as GET_MY_FOLLOW, so getMyFriends and getMyFollows reach one endpoint
     * and differ only by the form fields callers pass.
     */
    public static final String GET_MY_FRIEND = "/m/u.php?from=app&oauth=get_friend";
    public static final String CHECK_FRIEND = "/m/api.php?action=userinfo&job=checkUidInFans";
    public static final String SEARCH_USER = "/m/api.php?action=userinfo&job=search";
    public static final String GET_MY_MEDAL = "/apps.php?from=app&oauth=get_medal";

    public static final String GET_FRIEND_DYNAMIC = "/apps.php?from=app&oauth=friends_dynamic";

    public static final String OTHER_POST_COLLECTION = "/apps.php?from=app&oauth=collection_postfavor";
    /**
     * No leading slash, so Retrofit appends this to the base URL's path instead of the host root:
     * with a base of host/x/ it resolves to host/x/api/collection/list/. GET_COLLECT_WEB and
     * GET_WEB_TEMPLATE behave the same way.
     */
    public static final String MY_POST_COLLECTION = "api/collection/list/";
    public static final String GET_COLLECT_WEB = "m/api/viewurllist/list/";

    public static final String GET_ALBUM = "/m/threadcatapp.php?from=app&oauth=get_zhuanji";
    public static final String GET_ALBUM_DETAIL = "/m/apps.php?from=app&oauth=zhuanji_detail";
    public static final String DELETE_ALBUM = "/m/del.php?from=app&oauth=del_zhuanji";
    public static final String LIKE_ALBUM = "/m/pw_ajax.php?from=app&oauth=post_favor_zhuanji";
    public static final String DELETE_COLLECTED_ALBUM = "/m/del.php?from=app&oauth=del_zhuanji_like";
    public static final String ADD_ALBUM = "/api/zhuanji/cidadd/";
    public static final String GET_ALBUM_LIST = "/api/zhuanji/cidlist/";
    public static final String ADD_IMAGE_TO_ALBUM = "/api/zhuanji/add/";

    public static final String GET_BOOKCASE_INFO = "/m/api.php?action=readatt&job=likeinfo";
    public static final String SET_BOOKCASE_INFO = "/m/api.php?action=readatt&job=likeset";
    public static final String SHUJIA_BELIKE = "/m/api.php?action=readatt&job=likelist";
    public static final String LIKE_BOOKCASE = "/m/api.php?action=readatt&job=like";
    public static final String BOOKCASE_RANK = "/m/api.php?action=readatt&job=orderlist";
    /**
     * The sign value is part of the fixed query string, so it goes out unchanged on every call to
     * this path and to GET_BOOKMARK; changing it means editing the constant itself.
     */
    public static final String DELETE_BOOKMARK = "/m/api.php?action=readatt&job=del&sign=READATT_SIGN_PLACEHOLDER";
    public static final String GET_BOOKMARK = "/m/api.php?action=readatt&job=taglist&sign=READATT_SIGN_PLACEHOLDER";
    /**
     * Identical to GET_BOOKCASE_INFO, and ApiService parses both into ShujiaInfoDto.
     */
    public static final String SHUJIA_RANK_INFO = "/m/api.php?action=readatt&job=likeinfo";
    public static final String GET_MY_LIKER = "/m/apps.php?q=zhuanji&do=mylike&from=app";

    public static final String GET_DIG_COUNT = "/hack.php?H_name=shudan&action=ajax&job=likecount";
    public static final String GET_DIG_INVITATION = "/m/api.php?action=thread&job=dig";
    public static final String DELETE_INVITATION = "/m/del.php?from=app&oauth=del_thread";
    public static final String DELETE_MY_POST_COLLECTION = "/m/del.php?from=app&oauth=del_shoucang";
    public static final String GET_BOOK_LIST = "/m/threadcatapp.php?from=app&oauth=get_shudan";
    public static final String GET_BOOK_LIST_DETAIL = "/m/apps.php?from=app&oauth=get_shudan_detail";
    public static final String DELETE_BOOK_LIST = "/m/del.php?from=app&oauth=del_shudan";
    public static final String DELETE_BOOK_LIST_INFO = "/m/del.php?from=app&oauth=del_shudan_info";
    public static final String GET_COLLECTION_IMAGE = "/api/uploadimg/list/";
    public static final String ADD_COLLECTION_IMAGE = "/api/uploadimg/add/";
    public static final String DELETE_COLLECTION_IMAGE = "/api/uploadimg/del/";
    public static final String GET_HOME_WEB_URL = "/api/url/show/";
    public static final String GET_WEB_TEMPLATE = "api/viewurltemplate/list/";
    public static final String GET_WEB_URL = "/api/url/list/";
    public static final String WEB_COLLECTION = "/m/api.php?action=viewurllist&sign=VIEWURLLIST_SIGN_PLACEHOLDER";
    public static final String SHARE = "/m/api.php?action=userads&job=info&sign=USERADS_SIGN_PLACEHOLDER";
    public static final String GET_WEB_NAVIGATION = "/api/websitenav/list/";
}
