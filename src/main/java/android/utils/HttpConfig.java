/*
 * Holds the server base address, read once from a system property when the class loads; being a
 * public non-final field, other code can reassign it later.
 */
package android.utils;

/**
 * 服务端地址：系统属性 qmgirl.baseUrl，默认 http://127.0.0.1:8080/
 */
public class HttpConfig {
    public static String BASE_URL = System.getProperty("qmgirl.baseUrl", "http://127.0.0.1:8080/");
}
