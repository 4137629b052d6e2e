/*
 * Declares the Retrofit calls for base addresses, check-in, community tags, ads, bookmarks,
 * chapter reading, posting, messaging and user level. Each method sends a form-encoded POST whose
 * fields come from the caller's map, to a path taken from ApiConstant or written inline. It yields
 * an RxJava Observable of the parsed JsonResult wrapper; only getFemaleBookmarks uses a PageResult
 * instead, pairing the list with a PageDto of paging data. With the RxJava adapter nothing is sent
 * until the Observable is subscribed. @FieldMap throws on null keys or values, so callers must
 * leave absent fields out of the map rather than map them to null.
 */
package com.pellebex.reader.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.PageResult;
import com.pellebex.common.model.bean.SelectBiaoDto;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.reader.model.bean.BookMark;
import com.pellebex.reader.model.dto.ActivePeopleDto;
import com.pellebex.reader.model.dto.AdSwitchDto;
import com.pellebex.reader.model.dto.BackGroundDto;
import com.pellebex.reader.model.dto.BaseUrlDto;
import com.pellebex.reader.model.dto.HomeTagDto;
import com.pellebex.reader.model.dto.SignResultDto;
import com.pellebex.reader.model.dto.UserIdDto;
import com.pellebex.reader.model.dto.UserLevelDto;
import com.pellebex.reader.reader.bean.Article;
import com.pellebex.reader.reader.bean.ArticleDetail;
import com.pellebex.reader.reader.bean.FileOnLineCatalogues;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService extends Api {

    /**
     * 获取基础地址
     *
     * @param map map
     * @return 基础地址
     */
    @POST(ApiConstant.GET_BASE_URL)
    @FormUrlEncoded
    Observable<JsonResult<BaseUrlDto>> getBaseUrl(@FieldMap Map<String, Object> map);

    /**
     * 签到
     *
     * @param map map
     * @return
     */
    @POST(ApiConstant.SIGN)
    @FormUrlEncoded
    Observable<JsonResult<SignResultDto>> sign(@FieldMap Map<String, Object> map);

    /**
     * 社区标签
     *
     * @return
     */
    @POST(ApiConstant.COMMUNITY_TAGS)
    @FormUrlEncoded
    Observable<JsonResult<List<HomeTagDto>>> getCommunityTags(@FieldMap Map<String, Object> map);

    /**
     * 随机标签
     *
     * @return
     */
    @POST(ApiConstant.GET_RANDOM_TAG)
    @FormUrlEncoded
    Observable<JsonResult<List<SelectBiaoDto>>> getRandomTag(@FieldMap Map<String, Object> map);

    /**
     * 热门头像
     *
     * @param map map
     * @return 热门头像
     */
    @POST(ApiConstant.GET_ACTIVE_PEOPLE)
    @FormUrlEncoded
    Observable<JsonResult<List<ActivePeopleDto>>> getActivePeople(@FieldMap Map<String, Object> map);

    /**
     * 修改背景
     *
     * @param map map
     * @return 背景地址
     */
    @POST(ApiConstant.UPDATE_COMMUNITY_BACKGROUND)
    @FormUrlEncoded
    Observable<JsonResult<BackGroundDto>> updateCommunityBackground(@FieldMap Map<String, Object> map);

    /**
     * 获取广告
     *
     * @param map
     * @return
     */
    @POST(ApiConstant.GET_AD_WHITE)
    @FormUrlEncoded
    Observable<JsonResult<List<String>>> getAdWhite(@FieldMap Map<String, Object> map);

    /**
     * 获取广告
     *
     * @param map
     * @return
     */
    @POST(ApiConstant.GET_AD_MAIN_WHITE)
    @FormUrlEncoded
    Observable<JsonResult<List<String>>> getAdMainWhite(@FieldMap Map<String, Object> map);

    /**
     * 广告开关
     * @param map map
     * @return 广告开关状态
     */
    @POST("m/api.php?action=shuku&job=ad_open&sign=89edefd9bca08b43321289af07c55fdb")
    @FormUrlEncoded
    Observable<JsonResult<AdSwitchDto>> adSwitch(@FieldMap Map<String, Object> map);


    /**
     * 女生文库用户书签
     *
     * @param params
     * @return
     */
    @POST(ApiConstant.GET_FEMALE_BOOKMARKS)
    @FormUrlEncoded
    Observable<PageResult<List<BookMark>, PageDto>> getFemaleBookmarks(@FieldMap Map<String, Object> params);

    /**
     * 女生文库章节内容
     *
     * @param params
     * @return
     */
    @POST(ApiConstant.GET_FEMALE_CHAPTER_CONTENT)
    @FormUrlEncoded
    Observable<JsonResult<Article>> getFemaleChapterContent(@FieldMap Map<String, Object> params);

    /**
     * 文库章节内容
     *
     * @param params
     * @return
     */
    @POST(ApiConstant.ONLINE_READ_CONTENT)
    @FormUrlEncoded
    Observable<JsonResult<ArticleDetail>> getOnlineReadContent(@FieldMap Map<String, Object> params);

    /**
     * 文库章节列表
     *
     * @param params
     * @return
     */
    @POST(ApiConstant.ONLINE_READ_CHAPTER)
    @FormUrlEncoded
    Observable<JsonResult<FileOnLineCatalogues>> getOnlineReadChapters(@FieldMap Map<String, Object> params);


    /**
     * This path has no m/ prefix, unlike most others here, so it resolves directly under the base
     * URL. The payload is parsed into an untyped Object, which leaves the caller to inspect its
     * contents.
     */
    @FormUrlEncoded
    @POST("post.php?from=app&oauth=post_thread")
    Observable<JsonResult<Object>> postTieZi(@FieldMap Map<String, Object> params);

    /**
     * The form map supplies every identifying field. The payload is again untyped, so only the
     * JsonResult wrapper itself has a known shape.
     */
    @FormUrlEncoded
    @POST("m/api.php?action=attach&job=count&sign=3bbdd81cb7f2ec7362d9e6e4a50cf50b")
    Observable<JsonResult<Object>> statisticsDownloadCount(@FieldMap Map<String, Object> params);

    /**
     * 获取bookstore uid
     */
    @POST(ApiConstant.GET_BOOKSTORE_UID)
    @FormUrlEncoded
    Observable<JsonResult<UserIdDto>> getBookstoreUid(@FieldMap Map<String, Object> params);

    /**
     * 发信息
     *
     * @param params
     * @return
     */
    @POST("m/api.php?job=post&ck=reply&action=message&sign=8e381fe156d7105760fa1947de6af2ea")
    @FormUrlEncoded
    Observable<JsonResult<Object>> sendChatMessage(@FieldMap Map<String, Object> params);

    /**
     * 更新用户等级信息
     *
     * @param params
     * @return
     */
    @POST("m/api.php?action=userinfo&sign=e14b3a980f31832816c599a0d361241f")
    @FormUrlEncoded
    Observable<JsonResult<UserLevelDto>> updateLevelMessage(@FieldMap Map<String, Object> params);
}
