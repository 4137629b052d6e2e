/*
 * Declares the Retrofit endpoints for the common module; Retrofit generates the implementation,
 * and each call builds an HTTP POST whose result arrives through an RxJava Observable of
 * JsonResult wrapping the typed payload. All methods except uploadFile send their arguments as a
 * form-encoded body built from the given map, with the path taken from ApiConstant.
 */
package com.pellebex.common.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.PageResult;
import com.pellebex.common.model.auth.MyVipInfoDto;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.bean.TagGuideDto;
import com.pellebex.common.model.bean.TextLabelDto;
import com.pellebex.common.model.bean.ThirdBindPhoneDto;
import com.pellebex.common.model.bean.VerifiedBean;
import com.pellebex.common.model.dto.CheckUpgradeDto;
import com.pellebex.common.model.dto.FollowUserDto;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.model.dto.StatisticsSavePictureCountDto;
import com.pellebex.common.model.dto.UploadDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface ApiService extends Api {
    @FormUrlEncoded
    @POST(ApiConstant.FOLLOW_USER)
    Observable<JsonResult<FollowUserDto>> followUser(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.UNFOLLOW_USER)
    Observable<JsonResult<FollowUserDto>> unFollowUser(@FieldMap Map<String, Object> params);

    /**
     * The Object type argument means the payload is not mapped to a model class here; the same
     * holds for prepareDownload, sendMessage and sendGameMessage.
     */
    @FormUrlEncoded
    @POST(ApiConstant.COLLECT_WEB_URL)
    Observable<JsonResult<Object>> collectWebUrl(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_PERSONAL_INFO)
    Observable<JsonResult<UserInfo>> getPersonalInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.CHECK_IS_BIND_ACCOUNT)
    Observable<JsonResult<ThirdBindPhoneDto>> checkIsBindAccount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.BIND_ACCOUNT)
    Observable<JsonResult<ThirdBindPhoneDto>> bindAccount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.CHECK_UPGRADE)
    Observable<JsonResult<CheckUpgradeDto>> checkUpgrade(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_AD_WHITE)
    Observable<JsonResult<List<String>>> getAdWhite(@FieldMap Map<String, Object> params);

    /**
     * The V2 ad lists return a PageResult pairing the list with PageDto paging data, so callers
     * can page with getTotalPage, unlike the V1 form above that returns one bare list.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_AD_WHITE_V2)
    Observable<JsonResult<PageResult<List<String>, PageDto>>> getAdWhiteV2(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_AD_MAIN_WHITE)
    Observable<JsonResult<List<String>>> getAdMainWhite(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_AD_MAIN_WHITE_V2)
    Observable<JsonResult<PageResult<List<String>, PageDto>>> getAdMainWhiteV2(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_USER_VIP_INFO)
    Observable<JsonResult<MyVipInfoDto>> getUserVipInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.ADD_TAG)
    Observable<JsonResult<TagGuideDto>> addTag(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_TEXT_TAG)
    Observable<JsonResult<TextLabelDto>> getTextTag(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.STATISTIC_DOWNLOAD_COUNT)
    Observable<JsonResult<Object>> prepareDownload(@FieldMap Map<String, Object> params);

    /**
     * Not form-encoded: the caller supplies the whole RequestBody, such as a file or multipart
     * body, and the query string is written inline rather than taken from ApiConstant.
     */
    @POST("m/api.php?action=attach&job=add&sign=YOUR_ATTACH_SIGN&categoryid=8")
    @Streaming
    Observable<JsonResult<UploadDto>> uploadFile(@Body RequestBody file);

    @FormUrlEncoded
    @POST(ApiConstant.GET_STATISTICS_SAVE_PICTURE_COUNT)
    Observable<JsonResult<StatisticsSavePictureCountDto>> getStatisticsSavePictureCount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.SAVE_STATISTICS_SAVE_PICTURE_COUNT)
    Observable<JsonResult<StatisticsSavePictureCountDto>> saveStatisticsSavePictureCount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.VERIFIED_IDENTITY)
    Observable<JsonResult<VerifiedBean>> verifiedIdentity(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.CHECK_VERIFIED)
    Observable<JsonResult<VerifiedBean>> checkVerified(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.SEND_MESSAGE)
    Observable<JsonResult<Object>> sendMessage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.SEND_GAME_MESSAGE)
    Observable<JsonResult<Object>> sendGameMessage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_PERSONAL_INFO_V2)
    Observable<JsonResult<UserInfo>> getPersonalInfoV2(@FieldMap Map<String, Object> params);
}
