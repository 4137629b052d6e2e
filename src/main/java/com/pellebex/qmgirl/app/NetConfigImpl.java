/*
 * Builds the app's network clients and the common form fields that each request version carries.
 * createNetManager puts three NetManager instances into the caller's map under the keys v1, v2 and
 * v1_1. All three use the same base URL, and each gets a header interceptor and a request-log
 * interceptor created with this config and its own key. configCommonParams takes one of those keys
 * and appends fields to the caller's FormBody.Builder. v1 adds only a session id, while v2 and
 * v1_1 add an MD5 sign, a millisecond timestamp and then a session id.
 */
package com.pellebex.qmgirl.app;

import android.text.TextUtils;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.NetConfig;
import com.cybetix.modulenetwork.http.NetManager;
import com.cybetix.modulenetwork.http.interceptor.HeaderInterceptor;
import com.cybetix.modulenetwork.http.interceptor.RequestLogInterceptor;
import com.cybetix.moduleutils.utils.SignUtils;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;

import java.util.Map;

import okhttp3.FormBody;

public class NetConfigImpl implements NetConfig {
    /**
     * These keys index the manager map and are also the cases matched in configCommonParams, so
     * any change must keep both uses in step.
     */
    public static final String KEY_V1 = "v1";
    public static final String KEY_V1_1 = "v1_1";
    public static final String KEY_V2 = "v2";


    /**
     * Map.put replaces a manager already stored under these keys, so a second call swaps in fresh
     * clients.
     */
    @Override
    public void createNetManager(Map<String, NetManager> managers, String baseUrl) {
        managers.put(KEY_V1, getNetManagerV1(baseUrl));
        managers.put(KEY_V2, getNetManagerV2(baseUrl));
        managers.put(KEY_V1_1, getNetManagerV1_1(baseUrl));
    }

    @Override
    public void configCommonParams(String version,String url, FormBody.Builder formBody) {

        // A key outside the three constants matches no case and adds nothing, and a null version
        // throws NullPointerException, as any Java switch on a null String does.
        switch (version){
            case NetConfigImpl.KEY_V1:
                configParamsV1(url, formBody);
                break;
            case NetConfigImpl.KEY_V2:
                configParamsV2(url, formBody);
                break;
            case NetConfigImpl.KEY_V1_1:
                configParamsV1_1(url, formBody);
                break;
        }
    }

    /**
     * 添加公共参数 v1
     *
     * @param url
     * @param formBody
     */
    private void configParamsV1(String url, FormBody.Builder formBody) {
        // Only v1 reads the session from CacheHelper, and it uses add, which lets OkHttp
        // percent-encode the value; the other versions use addEncoded with the AccountInfoManager
        // session.
        if (!TextUtils.isEmpty(CacheHelper.getSessionId())) {
            formBody.add("sessionid", CacheHelper.getSessionId());
        }
    }

    /**
     * 添加公共参数 v2
     *
     * @param url
     * @param formBody
     */
    private void configParamsV2(String url, FormBody.Builder formBody) {
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        // With more than two segments the last two are signed: for x/book/detail the split gives
        // x, book, detail, so cate is book and params is detail; a url with two or fewer segments
        // gets no sign or time.
        String[] split = url.split("/");
        if (split.length > 2) {
            String cate = split[split.length - 2];
            String params = split[split.length - 1];
            long time = System.currentTimeMillis();
            // A last segment of newlist is signed as an empty string, so for x/book/newlist the
            // signed text is book, the time, then the salt.
            if (TextUtils.equals("newlist", params)) {
                params = "";
            }
            QLog.e("请求", "   用户  " + AccountInfoManager.getInstance().getCurrentAccountUId() + "   加密前:  " + cate + "  " + time + "  " + params);
            // The order of the signed text is cate, timestamp, fixed salt, then params, and the
            // hex digest is lower-cased before it is sent.
            String md5 = SignUtils.md5(cate + time + "YOUR_SIGN_SALT_V2" + params).toLowerCase();
            QLog.d("请求", "加密后:  " + md5);

            formBody.addEncoded("sign", md5);
            formBody.addEncoded("time", String.valueOf(time));
        }

        // The session id is added after the sign fields and only when it is non-empty, and it is
        // not part of the signed text.
        if (!TextUtils.isEmpty(AccountInfoManager.getInstance().getCurrentAccountSessionId())) {
            formBody.addEncoded("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
        }
        QLog.d("请求", url + "  formBody   " + formBody.toString());
    }

    /**
     * 添加公共参数 v1_1
     *
     * @param url
     * @param formBody
     */
    private void configParamsV1_1(String url, FormBody.Builder formBody) {
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        String[] split = url.split("/");
        if (split.length > 2) {
            // Unlike v2, the last segment is ignored here and only cate, the time and this
            // version's own salt are signed, so x/book/detail signs book plus time plus salt.
            String cate = split[split.length - 2];
            long time = System.currentTimeMillis();
            QLog.e("请求", "   用户  " + AccountInfoManager.getInstance().getCurrentAccountUId() + "   加密前:  " + cate + "  " + time + "  " );
            String md5 = SignUtils.md5(cate + time + "YOUR_SIGN_SALT_V1_1").toLowerCase();
            QLog.d("请求", "加密后:  " + md5);

            formBody.addEncoded("sign", md5);
            formBody.addEncoded("time", String.valueOf(time));
        }

        if (!TextUtils.isEmpty(AccountInfoManager.getInstance().getCurrentAccountSessionId())) {
            formBody.addEncoded("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
        }
        QLog.d("请求", url + "  formBody   " + formBody.toString());
    }

    /**
     * Each builder wraps a fresh NetManager with interceptors bound to its own key and returns
     * what create() produces, which is what ends up in the map.
     */
    private NetManager getNetManagerV1(String baseUrl) {
        NetManager netManager = new NetManager(baseUrl);
        netManager.addInterceptor(HeaderInterceptor.create(this,KEY_V1))
                .addInterceptor(RequestLogInterceptor.create(this,KEY_V1));
        return netManager.create();
    }

    private NetManager getNetManagerV2(String baseUrl) {
        NetManager netManager = new NetManager(baseUrl);
        netManager.addInterceptor(HeaderInterceptor.create(this,KEY_V2))
                .addInterceptor(RequestLogInterceptor.create(this,KEY_V2));
        return netManager.create();
    }

    private NetManager getNetManagerV1_1(String baseUrl) {
        NetManager netManager = new NetManager(baseUrl);
        netManager.addInterceptor(HeaderInterceptor.create(this,KEY_V1_1))
                .addInterceptor(RequestLogInterceptor.create(this,KEY_V1_1));
        return netManager.create();
    }

}
