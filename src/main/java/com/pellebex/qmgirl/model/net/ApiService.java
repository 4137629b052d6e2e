/*
 * Retrofit interface for four form-encoded POST calls to the ApiConstant paths. Each sends its
 * params map as form fields and returns an RxJava Observable that emits the server's JsonResult
 * wrapper. Retrofit sends the request only when the Observable is subscribed to.
 */
package com.pellebex.qmgirl.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.PageResult;
import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmgirl.model.dto.NewHomeDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService extends Api {

    /**
     *推荐
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_HOME_AI_RECOMMEND)
    Observable<JsonResult<List<WebUrlDto>>> getHomeRecommend(@FieldMap Map<String, Object> params);

    /**
     *访客推荐
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_HOME_GUEST_AI_RECOMMEND)
    Observable<JsonResult<PageResult<List<WebUrlDto>, PageDto>>> getGuestHomeRecommend(@FieldMap Map<String, Object> params);

    /**
     *显示设置
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_SETTINGS)
    Observable<JsonResult<String>> getSettings(@FieldMap Map<String, Object> params);

    /**
     *帖子列表 new
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_THREAD_LIST_URL)
    Observable<JsonResult<PageResult<List<NewHomeDto>, PageDto>>> getThreadListUrl(@FieldMap Map<String, Object> params);
}
