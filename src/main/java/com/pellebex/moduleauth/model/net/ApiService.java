package com.pellebex.moduleauth.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.bean.ThirdBindPhoneDto;
import com.pellebex.common.model.net.ApiConstant;
import com.pellebex.moduleauth.model.bean.CheckUpdateDto;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Login, registration, password reset, phone binding, profile, holiday and update endpoints. The
 * paths of ApiConstant are the common ones; those below are this module's own.
 */
public interface ApiService extends Api {
    String CHECK_UPDATE = "m/api.php?action=update&job=list";
    String SEND_RESET_CODE = "m/register.php?from=app&oauth=send_reset_code";
    String RESET_PASSWORD = "m/register.php?from=app&oauth=post_reset_password";
    String EDIT_USER_INFO = "api/member/edit/";

    /**
     * username, password
     */
    @FormUrlEncoded
    @POST(ApiConstant.LOGIN_BY_ACCOUNT)
    Observable<JsonResult<LoginResult>> login(@FieldMap Map<String, Object> params);

    /**
     * username, password, mobile, code
     */
    @FormUrlEncoded
    @POST(ApiConstant.REGISTER)
    Observable<JsonResult<LoginResult>> register(@FieldMap Map<String, Object> params);

    /**
     * mobile
     */
    @FormUrlEncoded
    @POST(ApiConstant.SEND_REGISTER_CODE)
    Observable<JsonResult<Object>> sendRegisterCode(@FieldMap Map<String, Object> params);

    /**
     * mobile
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_BIND_PHONE_CODE)
    Observable<JsonResult<Object>> sendBindPhoneCode(@FieldMap Map<String, Object> params);

    /**
     * mobile, code; the session's user gets the mobile
     */
    @FormUrlEncoded
    @POST(ApiConstant.BIND_PHONE)
    Observable<JsonResult<ThirdBindPhoneDto>> bindPhone(@FieldMap Map<String, Object> params);

    /**
     * mobile
     */
    @FormUrlEncoded
    @POST(SEND_RESET_CODE)
    Observable<JsonResult<Object>> sendResetCode(@FieldMap Map<String, Object> params);

    /**
     * mobile, code, password; answers a new session of that account
     */
    @FormUrlEncoded
    @POST(RESET_PASSWORD)
    Observable<JsonResult<LoginResult>> resetPassword(@FieldMap Map<String, Object> params);

    /**
     * openid, nickname, face of the platform's account
     */
    @FormUrlEncoded
    @POST(ApiConstant.WE_CHAT_LOGIN)
    Observable<JsonResult<LoginResult>> weChatLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.QQ_LOGIN)
    Observable<JsonResult<LoginResult>> qqLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.WEI_BO_LOGIN)
    Observable<JsonResult<LoginResult>> weiboLogin(@FieldMap Map<String, Object> params);

    /**
     * date (yyyy-MM-dd); succeeds when that day is a public holiday
     */
    @FormUrlEncoded
    @POST(ApiConstant.CHECK_HOLIDAY)
    Observable<JsonResult<Object>> checkHoliday(@FieldMap Map<String, Object> params);

    /**
     * appType; the releases of that app type, newest first
     */
    @FormUrlEncoded
    @POST(CHECK_UPDATE)
    Observable<JsonResult<List<CheckUpdateDto>>> checkUpdate(@FieldMap Map<String, Object> params);

    /**
     * honor (signature), bday; answers the session user's new profile
     */
    @FormUrlEncoded
    @POST(EDIT_USER_INFO)
    Observable<JsonResult<UserInfo>> editUserInfo(@FieldMap Map<String, Object> params);
}
