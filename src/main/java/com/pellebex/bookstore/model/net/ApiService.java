/*
 * Declares the bookstore endpoints as RxJava Observables, each a form-encoded POST whose fields
 * come from a map the caller builds. The presenters subscribe to these calls, and their request
 * callbacks unwrap the JsonResult or PageResult. Paths come from ApiConstant where imported, while
 * the rank, rank-collect and two m/api.php endpoints write theirs inline.
 */
package com.pellebex.bookstore.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.PageResult;
import com.pellebex.bookstore.model.dto.BookstoreCalendarDto;
import com.pellebex.bookstore.model.dto.BookstoreRecommendDto;
import com.pellebex.bookstore.model.dto.DynamicFilekDto;
import com.pellebex.bookstore.model.dto.GoodFriendDto;
import com.pellebex.bookstore.model.dto.RankDto;
import com.pellebex.common.model.dto.PageDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static com.pellebex.bookstore.model.net.ApiConstant.GET_BOOKSTORE_CALENDAR;
import static com.pellebex.bookstore.model.net.ApiConstant.GET_BOOKSTORE_RECOMMEND;
import static com.pellebex.bookstore.model.net.ApiConstant.GET_BOOKSTORE_RECOMMEND2;
import static com.pellebex.bookstore.model.net.ApiConstant.GET_SECTION_LIST;

public interface ApiService extends Api {

    /**
     * 获取小说排行列表
     */
    @POST("api/paihang/list/")
    @FormUrlEncoded
    Observable<JsonResult<RankDto>> getRankList(@FieldMap Map<String, Object> params);

    /**
     * 获取筑城日历
     */
    @POST(GET_BOOKSTORE_CALENDAR)
    @FormUrlEncoded
    Observable<JsonResult<BookstoreCalendarDto>> getBookstoreCalendar(@FieldMap Map<String, Object> map);

    /**
     * 获取书城推荐
     */
    @POST(GET_BOOKSTORE_RECOMMEND)
    @FormUrlEncoded
    Observable<JsonResult<BookstoreRecommendDto>> getBookstoreRecommend(@FieldMap Map<String, Object> map);

    /**
     * 获取书城推荐+更多
     */
    @POST(GET_BOOKSTORE_RECOMMEND2)
    @FormUrlEncoded
    Observable<JsonResult<BookstoreRecommendDto>> getBookstoreRecommend2(@FieldMap Map<String, Object> map);

    /**
     * 获取主题帖子列表
     */
    @POST(GET_SECTION_LIST)
    @FormUrlEncoded
    Observable<PageResult<Map<String, Object>, PageDto>> getSectionList(@FieldMap Map<String, Object> map);

//    参数：	fTime： today -- 今日收藏
    @POST("api/paihang/threadfav/")
    @FormUrlEncoded
    Observable<JsonResult<RankDto>> getRankCollect(@FieldMap Map<String, Object> map);

    /**
     * The action, job and sign parameters are fixed in the URL, so only the map's entries go into
     * the form body, and the payload is a bare list of entries rather than a wrapping DTO.
     */
    @POST("m/api.php?action=book&job=weibo&sign=BOOK_WEIBO_SIGN_PLACEHOLDER")
    @FormUrlEncoded
    Observable<JsonResult<List<GoodFriendDto.DataBean>>> getBookFriend(@FieldMap Map<String, Object> map);

    /**
     * As with getBookFriend, the query string is fixed in the path and the result is a list;
     * callers supply the page and uid fields.
     */
    @POST("m/api.php?action=attach&job=list&sign=ATTACH_LIST_SIGN_PLACEHOLDER")
    @FormUrlEncoded
    Observable<JsonResult<List<DynamicFilekDto.DataBean>>> getBookFile(@FieldMap Map<String, Object> map);
}
