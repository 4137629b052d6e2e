/*
 * Static request addresses built by joining strings: the static block fills them once at class
 * load, and resetUrl rebuilds every one from the current HttpConfig values. The strings are
 * copies, so changing HttpConfig alone leaves them stale until resetUrl runs again. Entries with
 * %s slots are templates that the caller must format with its arguments in the listed order.
 */
package com.pellebex.common.constant;

/**
 * 旧接口（volley 的 DataProvider / NetworkUtils）的完整地址。它们由 HttpConfig 的地址拼成，
 * 服务端换了地址后 MainPresenter 调用 resetUrl() 重新拼接。
 */
public class Common {
    /** 附件下载地址前缀（后接附件的相对路径） */
    public static String DOWNLOAD;
    public static String UPLOAD_FILE_URL;
    public static String GET_USER_BIAO_QIAN;
    public static String JI_FEN_EXCHANGE_URL;
    public static String DEL_SHUDAN_URL;
    public static String FB_TIE_ZI_URL;
    public static String DELETE_TIZIE_URL;
    public static String CREATE_ZHUANJI_URL;
    public static String DELETE_ZHUANJI_URL;
    public static String DELETE_COLLECT_ZHUANJI_URL;
    public static String DELETE_MY_LIKE_URL;
    public static String LIKE_ZHUANJI_URL;
    public static String GET_GONG_GAO_LIST_URL;
    public static String EDIT_MY_BASE_INFO_URL;
    public static String DELETE_MY_COLLECTION_TIE_ZIE_URL;
    public static String SEND_MESSAGE;
    public static String SAME_HOBBY;
    public static String START_TASK;
    public static String APPLY_JOB;
    public static String FILE_ONLINE_CONTENT_ADD_SHUBIAN;
    /** 在线阅读目录，参数：书的 id */
    public static String ONLINE_ARTICES;
    /** 在线阅读章节内容，参数：书的 id、章节 id */
    public static String ONLINE_ARTICE_CONTENT;
    /** 在线阅读加书签，参数：书的 id、sessionid、章节 id */
    public static String ONLINE_BOOKMARK_ADD;
    /** 连载加书签，参数：章节 id、帖子 tid、类型、章节名、uid */
    public static String ADD_BOOKMARKER;

    static {
        // Runs before any field is read, so none of them is null on first use.
        resetUrl();
    }

    public static void resetUrl() {
        // Adds a trailing slash if absent, so a base ending in ':8080' becomes ':8080/', and each
        // path below, which starts without a slash, joins with a single separator.
        String base = HttpConfig.BASE_URL.endsWith("/") ? HttpConfig.BASE_URL : HttpConfig.BASE_URL + "/";
        String download = HttpConfig.BASE_DOWNLOAD_URL;
        // The download prefix is normalized the same way, since attachment paths are appended
        // straight after it.
        DOWNLOAD = download.endsWith("/") ? download : download + "/";
        UPLOAD_FILE_URL = base + "m/upload.php?from=app&oauth=upload_file";
        GET_USER_BIAO_QIAN = base + "m/api.php?action=tag&job=user";
        JI_FEN_EXCHANGE_URL = base + "m/api.php?action=shop&job=exchange";
        DEL_SHUDAN_URL = base + "m/api.php?action=shudan&job=del";
        FB_TIE_ZI_URL = base + "m/post.php?from=app&oauth=post_new";
        DELETE_TIZIE_URL = base + "m/post.php?from=app&oauth=post_del";
        CREATE_ZHUANJI_URL = base + "m/apps.php?from=app&oauth=add_zhuanji";
        DELETE_ZHUANJI_URL = base + "m/apps.php?from=app&oauth=del_zhuanji";
        DELETE_COLLECT_ZHUANJI_URL = base + "m/apps.php?from=app&oauth=del_collect_zhuanji";
        DELETE_MY_LIKE_URL = base + "m/apps.php?from=app&oauth=del_like";
        LIKE_ZHUANJI_URL = base + "m/apps.php?from=app&oauth=like_zhuanji";
        GET_GONG_GAO_LIST_URL = base + "m/api.php?action=gonggao&job=list";
        EDIT_MY_BASE_INFO_URL = base + "m/u.php?from=app&oauth=edit_user_info";
        DELETE_MY_COLLECTION_TIE_ZIE_URL = base + "m/u.php?from=app&oauth=del_collection";
        SEND_MESSAGE = base + "m/message.php?from=app&oauth=post_message";
        SAME_HOBBY = base + "m/api.php?action=tag&job=samehobby";
        START_TASK = base + "m/api.php?action=task&job=start";
        APPLY_JOB = base + "m/api.php?action=task&job=apply";
        FILE_ONLINE_CONTENT_ADD_SHUBIAN = base + "m/article_list.php?from=app&a=add_shubian";
        // From here on the strings are format templates; their one, two, three and five %s slots
        // must match the arguments passed.
        ONLINE_ARTICES = base + "m/article_list.php?from=app&a=catalogue&tid=%s";
        ONLINE_ARTICE_CONTENT = base + "m/article_list.php?from=app&a=content&tid=%s&cid=%s";
        ONLINE_BOOKMARK_ADD = base + "m/article_list.php?from=app&a=add_bookmark&tid=%s&sessionid=%s&cid=%s";
        ADD_BOOKMARKER = base + "m/article_list.php?from=app1&a=add_shuqian&pid=%s&tid=%s&type=%s&title=%s&uid=%s";
    }
}
