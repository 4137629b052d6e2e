package com.cybetix.modulenetwork.http;

import java.util.Map;

import okhttp3.FormBody;

/**
 * 由应用实现：按版本建立 NetManager，并给每个表单请求加上该版本的公共参数
 */
public interface NetConfig {

    /**
     * 为 baseUrl 建立各版本的 NetManager，以版本号为 key 放入 managers
     */
    void createNetManager(Map<String, NetManager> managers, String baseUrl);

    /**
     * 往请求 url 的表单里加入 version 的公共参数
     */
    void configCommonParams(String version, String url, FormBody.Builder formBody);
}
