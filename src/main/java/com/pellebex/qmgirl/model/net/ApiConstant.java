/*
 * Relative paths that ApiService posts its home, guest, thread-list and settings requests to.
 */
package com.pellebex.qmgirl.model.net;

public class ApiConstant{

    public static final String GET_HOME_AI_RECOMMEND = "/api/url/ai/";
    public static final String GET_HOME_GUEST_AI_RECOMMEND = "/api/url/guest/";
    public static final String GET_THREAD_LIST_URL = "/m/api/thread/newlist/";
    /**
     * Has no leading slash, so Retrofit resolves it under the base URL's path rather than its host
     * root.
     */
    public static final String GET_SETTINGS = "api/tuishu/setting/";
}
