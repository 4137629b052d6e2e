/*
 * Request paths used in ApiService's Retrofit annotations, which must be compile-time constants.
 * Paths starting with a slash resolve against the host root of the base URL, dropping any path it
 * has. GET_CHANG_PEI is absolute, so Retrofit sends it as written and ignores the base URL.
 */
package com.pellebex.qmlikecommon.model.net;

public class ApiConstant {

    public static final String CREATE_ALBUM = "/m/apps.php?from=app&oauth=add_zhuanji";

    /**
     * Its query string is fixed in the constant, so multipart uploads using it need only supply
     * the body.
     */
    public static final String UPLOAD_FILE = "/m/api.php?action=attach&job=add&sign=YOUR_ATTACH_SIGN&categoryid=8";

    public static final String ADD_WEB_URL_CLASSIFY = "/api/url/cidadd/";

    public static final String WEB_URL_CLASSIFY_V2 = "/api/url/cidlistnew/";

    public static final String DELETE_WEB_URL_CLASSIFY = "/api/url/ciddel/";

    public static final String WEB_URL_CLASSIFY = "/api/url/cidlist/";

    public static final String ADD_WEB_URL = "/api/url/add/";

    public static final String DELETE_WEB_URL = "/api/url/del/";

    public static final String UPLOAD_URL_IMAGE = "/api/viewurlimg/add/";

    public static final String GET_CHANG_PEI = "https://www.gongzicp.com/webapi/novel/novelInfo";


}
