package com.pellebex.topic.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.PageResult;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.BookStackADDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Hot topics: the topic list, creating a topic and the ad at the top of the home and topic pages.
 */
public interface ApiService extends Api {

    /** type: 1 newest, 2 this week's most read, 3 most read, 4 by the users one follows; page */
    @FormUrlEncoded
    @POST("m/api.php?action=topic&job=list")
    Observable<JsonResult<PageResult<List<Tiezi>, PageDto>>> getTopicList(@FieldMap Map<String, Object> params);

    /** title, content */
    @FormUrlEncoded
    @POST("m/api.php?action=topic&job=add")
    Observable<JsonResult<Object>> createTopic(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("m/api.php?action=topic&job=ad")
    Observable<JsonResult<BookStackADDto>> getTopAd(@FieldMap Map<String, Object> params);
}
