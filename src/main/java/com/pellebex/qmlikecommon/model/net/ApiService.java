/*
 * Retrofit endpoint declarations for albums, file and image uploads, URL categories and links,
 * novel info, post favorites, the cloud bookcase, rank permissions, bookshelf ads, calendar posts
 * and user ban checks. Each method returns an RxJava Observable that sends the request when
 * subscribed and emits the response wrapped in JsonResult. Form methods send every map entry as a
 * form field, converting values to strings. Retrofit rejects a null key or value in these maps
 * with an exception. Paths without a leading slash resolve relative to the base URL's own path,
 * not its host root.
 */
package com.pellebex.qmlikecommon.model.net;

import static com.pellebex.qmlikecommon.model.net.ApiConstant.ADD_WEB_URL;
import static com.pellebex.qmlikecommon.model.net.ApiConstant.ADD_WEB_URL_CLASSIFY;
import static com.pellebex.qmlikecommon.model.net.ApiConstant.CREATE_ALBUM;
import static com.pellebex.qmlikecommon.model.net.ApiConstant.DELETE_WEB_URL;
import static com.pellebex.qmlikecommon.model.net.ApiConstant.DELETE_WEB_URL_CLASSIFY;
import static com.pellebex.qmlikecommon.model.net.ApiConstant.GET_CHANG_PEI;
import static com.pellebex.qmlikecommon.model.net.ApiConstant.UPLOAD_FILE;
import static com.pellebex.qmlikecommon.model.net.ApiConstant.UPLOAD_URL_IMAGE;
import static com.pellebex.qmlikecommon.model.net.ApiConstant.WEB_URL_CLASSIFY;
import static com.pellebex.qmlikecommon.model.net.ApiConstant.WEB_URL_CLASSIFY_V2;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.PageResult;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.BookStackADDto;
import com.pellebex.qmlikecommon.model.dto.CalendarPostDto;
import com.pellebex.qmlikecommon.model.dto.ChangPeiDto;
import com.pellebex.qmlikecommon.model.dto.CheckUidDto;
import com.pellebex.qmlikecommon.model.dto.RankPermissionDto;
import com.pellebex.qmlikecommon.model.dto.UploadImageResult;
import com.pellebex.qmlikecommon.model.dto.UploadResult;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

/**
 * The paths come from ApiConstant or are inline literals, and several literals carry their own
 * query strings. Form fields are then sent in the request body rather than appended to the URL.
 */
public interface ApiService extends Api {


    /**
     * The path already names the action in its query, so the map carries only the album's own
     * fields.
     */
    @FormUrlEncoded
    @POST(CREATE_ALBUM)
    Observable<JsonResult<Object>> createAlbum(@FieldMap Map<String, Object> map);


    /**
     * Takes a prebuilt RequestBody, so the caller sets the content type and the multipart
     * boundary. The response is parsed into UploadResult inside JsonResult.
     */
    @POST(UPLOAD_FILE)
    @Streaming
    Observable<JsonResult<UploadResult>> uploadFile(@Body RequestBody body);


    /**
     * 添加网址分类
     */
    @FormUrlEncoded
    @POST(ADD_WEB_URL_CLASSIFY)
    Observable<JsonResult<Object>> addWebUrlClassify(@FieldMap Map<String, Object> map);

    /**
     * 删除网址分类
     */
    @FormUrlEncoded
    @POST(DELETE_WEB_URL_CLASSIFY)
    Observable<JsonResult<Object>> deleteWebUrlClassify(@FieldMap Map<String, Object> map);


    /**
     * 获取网址分类
     */
    @FormUrlEncoded
    @POST(WEB_URL_CLASSIFY)
    Observable<JsonResult<List<UrlClassifyDto>>> webUrlClassify(@FieldMap Map<String, Object> map);

    /**
     * 获取网址分类 v2
     */
    @FormUrlEncoded
    @POST(WEB_URL_CLASSIFY_V2)
    Observable<JsonResult<PageResult<List<UrlClassifyDto>, PageDto>>> webUrlClassifyV2(@FieldMap Map<String, Object> map);


    /**
     * 添加网址
     */
    @FormUrlEncoded
    @POST(ADD_WEB_URL)
    Observable<JsonResult<Object>> addWebUrl(@FieldMap Map<String, Object> map);
    /**
     * 删除网址
     */
    @FormUrlEncoded
    @POST(DELETE_WEB_URL)
    Observable<JsonResult<Object>> deleteWebUrl(@FieldMap Map<String, Object> map);

    /**
     * Works like uploadFile but posts to the URL-image path, with the response parsed into
     * UploadImageResult.
     */
    @POST(UPLOAD_URL_IMAGE)
    @Streaming
    Observable<JsonResult<UploadImageResult>> uploadUrlImage(@Body RequestBody body);


    /**
     * The map entries become URL query parameters on a GET request. Because the constant is
     * absolute, this call reaches a different host from the other methods.
     */
    @GET(GET_CHANG_PEI)
    Observable<JsonResult<ChangPeiDto>> getChangPeiInfo(@QueryMap Map<String, Object> map);

    /**
     * 收藏帖子
     */
    @FormUrlEncoded
    @POST("/apps.php?from=app&oauth=post_collection&q=collection&a=favor&type=postfavor&ajax=1")
    Observable<JsonResult<Object>> collectTieZi(@FieldMap Map<String, Object> map);

    /**
     * 添加和删除云书架
     */
    @FormUrlEncoded
    @POST("/m/api.php?action=bookcase&sign=YOUR_BOOKCASE_SIGN")
    Observable<JsonResult<Object>> addAndDeleteCloudBookcase(@FieldMap Map<String, Object> map);



    /**
     * 获取权限信息
     */
    @FormUrlEncoded
    @POST("m/api.php?action=book&job=vipshow&sign=YOUR_BOOK_SIGN")
    Observable<JsonResult<List<RankPermissionDto>>> getRankPermission(@FieldMap Map<String, Object> map);

    /**
     * 获取老用户权限信息
     */
    @FormUrlEncoded
    @POST("m/api.php?action=book&job=show&sign=YOUR_BOOK_SIGN")
    Observable<JsonResult<List<RankPermissionDto>>> getOldUserRank(@FieldMap Map<String, Object> map);


    /**
     * 获取书库里的广告
     */
    @FormUrlEncoded
    @POST("m/api.php?action=shuku&sign=YOUR_SHUKU_SIGN")
    Observable<JsonResult<BookStackADDto>> getBookStackAD(@FieldMap Map<String, Object> map);

    /**
     * 签到接口
     */
    @FormUrlEncoded
    @POST("m/api.php?action=book&job=calendar&sign=YOUR_BOOK_SIGN")
    Observable<JsonResult<CalendarPostDto.DataBean>> calendarPost(@FieldMap Map<String, Object> map);

    /**
     * 检测用户是否被屏蔽
     *
     */
    @FormUrlEncoded
    @POST("m/api.php?action=userinfo&job=banuid&sign=YOUR_USERINFO_SIGN")
    Observable<JsonResult<CheckUidDto>> getCutOffUid(@FieldMap Map<String, Object> map);

}
