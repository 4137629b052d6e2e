/*
 * Endpoint paths shared by the network interface annotations.
 */
package com.pellebex.community.model.net;

public class ApiConstant {
    /**
     * The paths with a leading slash resolve from the host root in Retrofit, ignoring any path on
     * the base URL.
     */
    public static final String SEARCH_USER= "/m/api.php?action=userinfo&job=search";
    public static final String SEARCH_INVITATION= "/m/threadapp.php?from=app&oauth=search";
    /**
     * Without a leading slash, these two resolve relative to the base URL's path.
     */
    public static final String ALL_FILES = "api/attach/list/";
    public static final String DELETE_MY_FILE = "api/attach/del/";
    public static final String GET_SECTION_LIST = "/m/threadapp.php?from=app&oauth=get_read_list";

}
