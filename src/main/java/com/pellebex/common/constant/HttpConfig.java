package com.pellebex.common.constant;

/**
 * 服务端地址。都来自系统属性 qmgirl.baseUrl（默认 http://127.0.0.1:8080/），
 * 不是 final：MainPresenter 会用服务端返回的地址替换它们。
 */
public class HttpConfig {
    public static String BASE_URL = System.getProperty("qmgirl.baseUrl", "http://127.0.0.1:8080/");
    /** 分享地址 */
    public static String BASE_URL1 = BASE_URL;
    /** 图片地址 */
    public static String BASE_IMAGE_URL = BASE_URL;
    /** 附件下载地址 */
    public static String BASE_DOWNLOAD_URL = BASE_URL;
}
