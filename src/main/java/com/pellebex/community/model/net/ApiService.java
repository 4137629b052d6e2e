/*
 * Declares the community network calls as a Retrofit interface returning RxJava Observables. Every
 * call posts a form-encoded body built from the caller's parameter map. Replies are wrapped in
 * JsonResult, or in PageResult when paging data comes back. Paths come from ApiConstant or from
 * inline strings with a fixed query part.
 */
package com.pellebex.community.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.PageResult;
import com.pellebex.common.model.dto.FollowUserDto;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.community.model.dto.AllFileDto;
import com.pellebex.community.model.dto.SearchBookListDto;
import com.pellebex.community.model.dto.SearchFileDto;
import com.pellebex.community.model.dto.SearchUrlDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService extends Api {


    @FormUrlEncoded
    @POST("m/api.php?action=shudan&sign=SEARCH_BOOK_LIST_SIGN&job=search")
    Observable<JsonResult<List<SearchBookListDto>>> searchBookList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("m/api.php?action=attach&sign=SEARCH_FILE_SIGN&job=search")
    Observable<JsonResult<List<SearchFileDto>>> searchFile(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("m/api.php?action=viewurllist&sign=SEARCH_URL_SIGN&job=search")
    Observable<JsonResult<List<SearchUrlDto>>> searchUrl(@FieldMap Map<String, Object> params);

    /**
     * Returns posts together with a PageDto of paging information, unlike the plain JsonResult
     * searches above.
     */
    @FormUrlEncoded
    @POST(ApiConstant.SEARCH_INVITATION)
    Observable<PageResult<List<Tiezi>, PageDto>> searchInvitation(@FieldMap Map<String, Object> params);

    /**
     * The user search reply is left as an untyped map, so callers must pull out and convert fields
     * themselves.
     */
    @FormUrlEncoded
    @POST(ApiConstant.SEARCH_USER)
    Observable<JsonResult<Map<String, Object>>> searchUser(@FieldMap Map<String, Object> params);

    /**
     * Section list data is an untyped map paired with paging information.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_SECTION_LIST)
    Observable<PageResult<Map<String, Object>, PageDto>> getSectionList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.ALL_FILES)
    Observable<JsonResult<AllFileDto>> allFiles(@FieldMap Map<String, Object> params);

    /**
     * The deletion result is typed as Object, so callers can rely only on the JsonResult wrapper
     * itself.
     */
    @FormUrlEncoded
    @POST(ApiConstant.DELETE_MY_FILE)
    Observable<JsonResult<Object>> deleteMyFile(@FieldMap Map<String, Object> params);

    /**
     * Returns a FollowUserDto describing the state after the request.
     */
    @FormUrlEncoded
    @POST("hack.php?from=app&oauth=post_favor_shudan")
    Observable<JsonResult<FollowUserDto>> likeBookList(@FieldMap Map<String, Object> params);

}
