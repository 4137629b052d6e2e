/*
 * Relative endpoint paths, each carrying fixed query parameters, used by the Retrofit POST
 * annotations.
 */
package com.pellebex.shopping.model.net;

public class ApiConstant {

    public static final String GET_POINTS_RECORDS = "/m/userpay.php?from=app&oauth=get_credit_log";
    public static final String GET_GOODS = "/m/hack.php?from=app&oauth=get_credit_goods";

}
