/*
 * Holds a relative request path, used by ApiService as a compile-time constant in its POST
 * annotation.
 */
package com.pellebex.cloudbookcase.model.net;

public class ApiConstant {
    public static final String STATISTIC_DOWNLOAD_COUNT = "/m/api.php?action=attach&job=count&sign=DOWNLOAD_COUNT_SIGN_PLACEHOLDER";
}
