/*
 * Declares the account module's server calls as a Retrofit interface, and Retrofit builds the
 * implementation from these annotations. Each method pairs a path from ApiConstant, or an inline
 * literal, with a form-encoded POST and a typed Observable result. Callers build a parameter map,
 * call a method and subscribe; with Retrofit's RxJava call adapter, the request runs on
 * subscription and the JSON body is parsed into the declared wrapper. The wrapper on each method
 * mirrors that endpoint's response shape, so JsonResult, PageResult and their nested forms are not
 * interchangeable.
 */
package com.pellebex.account.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.PageResult;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.model.dto.BookList;
import com.pellebex.account.model.dto.CollectInvitation;
import com.pellebex.account.model.dto.CollectionImageDto;
import com.pellebex.account.model.dto.DianZanDto;
import com.pellebex.account.model.dto.DianZanTieZi;
import com.pellebex.account.model.dto.Medal;
import com.pellebex.account.model.dto.MyPostDto;
import com.pellebex.account.model.dto.NavigationDto;
import com.pellebex.account.model.dto.OthersBiaoQianDto;
import com.pellebex.account.model.dto.ShareMoneyDto;
import com.pellebex.account.model.dto.ShuQianDto;
import com.pellebex.account.model.dto.ShujiaInfoDto;
import com.pellebex.account.model.dto.ShujiaLikeDto;
import com.pellebex.account.model.dto.ShujiaRankDto;
import com.pellebex.account.model.dto.UploadImgDto;
import com.pellebex.account.model.dto.WebCollectDto;
import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.account.model.dto.WebUrlTemplateDto;
import com.pellebex.common.model.dto.FollowUserDto;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.ListProduct;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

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

    /**
     * 获取我关注的
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_MY_FOLLOW)
    Observable<PageResult<Map<String, Object>, PageDto>> getMyFollows(@FieldMap Map<String, Object> params);

    /**
     * 获取关注我的人
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_MY_FANS)
    Observable<PageResult<Map<String, Object>, PageDto>> getMyFans(@FieldMap Map<String, Object> params);

    /**
     * 获取即时动态
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_PERSONAL_DYNAMIC)
    Observable<PageResult<Map<String, Object>, PageDto>> getPersonalDynamic(@FieldMap Map<String, Object> params);

    /**
     * 获取个人标签
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_PERSONAL_LABEL)
    Observable<JsonResult<OthersBiaoQianDto>> getPersonalLabel(@FieldMap Map<String, Object> params);

    /**
     * 获取他人的专辑
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_PERSONAL_ALBUM)
    Observable<JsonResult<List<AlbumDto>>> getPersonalAlbum(@FieldMap Map<String, Object> params);

    /**
     * 获取我的好友
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_MY_FRIEND)
    Observable<PageResult<Map<String, Object>, PageDto>> getMyFriends(@FieldMap Map<String, Object> params);

    /**
     * 检查是否是好友
     */
    @FormUrlEncoded
    @POST(ApiConstant.CHECK_FRIEND)
    Observable<JsonResult<String>> checkFriend(@FieldMap Map<String, Object> params);

    /**
     * 搜索用户
     */
    @FormUrlEncoded
    @POST(ApiConstant.SEARCH_USER)
    Observable<JsonResult<Map<String, Object>>> searchUser(@FieldMap Map<String, Object> params);

    /**
     * 获取我的勋章
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_MY_MEDAL)
    Observable<PageResult<List<Medal>, PageDto>> getMyMedal(@FieldMap Map<String, Object> params);

    /**
     * 获取帖子
     */
    @FormUrlEncoded
    @POST("/m/apps.php?from=app&oauth=get_article")
    Observable<JsonResult<List<Tiezi>>> getDynamic(@FieldMap Map<String, Object> params);

    /**
     * 获取朋友动态
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_FRIEND_DYNAMIC)
    Observable<JsonResult<List<Tiezi>>> getFriendDynamic(@FieldMap Map<String, Object> params);

    /**
     * 获取他人收藏的帖子
     */
    @FormUrlEncoded
    @POST(ApiConstant.OTHER_POST_COLLECTION)
    Observable<JsonResult<List<CollectInvitation>>> otherPostCollection(@FieldMap Map<String, Object> params);

    /**
     * 获取我收藏的帖子
     */
    @FormUrlEncoded
    @POST(ApiConstant.MY_POST_COLLECTION)
    Observable<JsonResult<PageResult<List<MyPostDto>, PageDto>>> myPostCollection(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_ALBUM)
    Observable<JsonResult<List<AlbumDto>>> getMyAlbum(@FieldMap Map<String, Object> params);

    /**
     * PageResult is the top-level envelope here, so paging fields come from the outer object, not
     * from inside a JsonResult.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_ALBUM_DETAIL)
    Observable<PageResult<List<ListProduct>, PageDto>> getAlbumDetail(@FieldMap Map<String, Object> params);

    /**
     * Declares the payload as Object, so this call promises no typed data; the same holds for
     * every Object-typed call below.
     */
    @FormUrlEncoded
    @POST(ApiConstant.DELETE_ALBUM)
    Observable<JsonResult<Object>> deleteAlbum(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.LIKE_ALBUM)
    Observable<JsonResult<Object>> likeAlbum(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.DELETE_COLLECTED_ALBUM)
    Observable<JsonResult<Object>> deleteCollectedAlbum(@FieldMap Map<String, Object> params);

    /**
     * This call and the next two use slash-led /api/ paths, which resolve from the host root
     * whatever path the base URL has.
     */
    @FormUrlEncoded
    @POST(ApiConstant.ADD_ALBUM)
    Observable<JsonResult<Object>> addAlbum(@FieldMap Map<String, Object> params);

    /**
     * Paged data arrives nested: JsonResult wraps a PageResult, so callers unwrap twice to reach
     * the AlbumDto list and its PageDto.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_ALBUM_LIST)
    Observable<JsonResult<PageResult<List<AlbumDto>, PageDto>>> getAlbumList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.ADD_IMAGE_TO_ALBUM)
    Observable<JsonResult<Object>> addImageToAlbum(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.LIKE_BOOKCASE)
    Observable<JsonResult<Object>> likeBookcase(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.BOOKCASE_RANK)
    Observable<JsonResult<List<ShujiaRankDto>>> bookcaseRank(@FieldMap Map<String, Object> params);

    /**
     * DELETE_BOOKMARK's fixed sign parameter travels in the URL query, while the map's entries
     * travel in the form body.
     */
    @FormUrlEncoded
    @POST(ApiConstant.DELETE_BOOKMARK)
    Observable<JsonResult<Object>> deleteBookmark(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_BOOKMARK)
    Observable<JsonResult<List<ShuQianDto>>> getBookmark(@FieldMap Map<String, Object> params);

    /**
     * Posts to the same path as getBookcaseInfo and declares the same ShujiaInfoDto, so both
     * results parse identically.
     */
    @FormUrlEncoded
    @POST(ApiConstant.SHUJIA_RANK_INFO)
    Observable<JsonResult<ShujiaInfoDto>> shujiaRankInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.SHUJIA_BELIKE)
    Observable<JsonResult<List<ShujiaLikeDto>>> shujiaBelike(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_BOOKCASE_INFO)
    Observable<JsonResult<ShujiaInfoDto>> getBookcaseInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.SET_BOOKCASE_INFO)
    Observable<JsonResult<Object>> setBookcaseInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_MY_LIKER)
    Observable<JsonResult<List<ListProduct>>> getMyLiker(@FieldMap Map<String, Object> params);

    /**
     * GET_DIG_COUNT points to hack.php at the host root, not under /m/ like most paths here.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_DIG_COUNT)
    Observable<JsonResult<DianZanDto>> getDigCount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_DIG_INVITATION)
    Observable<JsonResult<DianZanTieZi>> getDigInvitation(@FieldMap Map<String, Object> params);

    /**
     * The path is written inline rather than taken from ApiConstant and has no leading slash, so
     * it resolves under the base URL's path and must be edited here. Its sign value is sent in the
     * query, while params go in the form body.
     */
    @FormUrlEncoded
    @POST("m/api.php?action=del&sign=DELETE_SIGN_PLACEHOLDER")
    Observable<JsonResult<Object>> deleteDynamic(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.DELETE_INVITATION)
    Observable<JsonResult<Object>> deleteInvitation(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.DELETE_MY_POST_COLLECTION)
    Observable<JsonResult<Object>> deleteMyPostCollection(@FieldMap Map<String, Object> params);

    /**
     * getBookList returns a plain list, while getBookListDetail below returns a top-level
     * PageResult, so only the detail call carries PageDto paging.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_BOOK_LIST)
    Observable<JsonResult<List<BookList>>> getBookList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_BOOK_LIST_DETAIL)
    Observable<PageResult<List<Tiezi>, PageDto>> getBookListDetail(@FieldMap Map<String, Object> params);

    @POST(ApiConstant.ADD_COLLECTION_IMAGE)
    @Streaming
    Observable<JsonResult<UploadImgDto>> addCollectionImage(@Body RequestBody file);

    @FormUrlEncoded
    @POST(ApiConstant.DELETE_COLLECTION_IMAGE)
    Observable<JsonResult<Object>> deleteCollectionImage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_COLLECTION_IMAGE)
    Observable<JsonResult<List<CollectionImageDto>>> getCollectionImage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.DELETE_BOOK_LIST)
    Observable<JsonResult<Object>> deleteBookList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.DELETE_BOOK_LIST_INFO)
    Observable<JsonResult<Object>> deleteBookListInfo(@FieldMap Map<String, Object> params);

    /**
     * getHomeWebUrl and getWebUrl parse into the same nested JsonResult-of-PageResult type and
     * differ only in the path they post to.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_HOME_WEB_URL)
    Observable<JsonResult<PageResult<List<WebUrlDto>, PageDto>>> getHomeWebUrl(@FieldMap Map<String, Object> params);

    /**
     * GET_WEB_TEMPLATE has no leading slash, so this request resolves under the base URL's path,
     * unlike getWebUrl beside it.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_WEB_TEMPLATE)
    Observable<JsonResult<List<WebUrlTemplateDto>>> getWebTemplate(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_WEB_URL)
    Observable<JsonResult<PageResult<List<WebUrlDto>, PageDto>>> getWebUrl(@FieldMap Map<String, Object> params);

    /**
     * Posts to WEB_COLLECTION, whose query carries its own fixed sign value; the method name and
     * the constant name differ, so trace this call by the constant.
     */
    @FormUrlEncoded
    @POST(ApiConstant.WEB_COLLECTION)
    Observable<JsonResult<Object>> deleteCollection(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.SHARE)
    Observable<JsonResult<ShareMoneyDto>> share(@FieldMap Map<String, Object> params);

    /**
     * PageResult is top-level here, and GET_COLLECT_WEB is relative to the base path, unlike
     * slash-led paged calls such as getHomeWebUrl.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_COLLECT_WEB)
    Observable<PageResult<List<WebCollectDto>, PageDto>> getCollectWeb(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_WEB_NAVIGATION)
    Observable<JsonResult<NavigationDto>> getWebNavigation(@FieldMap Map<String, Object> params);

    /**
     * The path is written inline, without a leading slash and outside ApiConstant. It returns a
     * FollowUserDto in JsonResult rather than Object, unlike likeAlbum.
     */
    @FormUrlEncoded
    @POST("hack.php?from=app&oauth=post_favor_shudan")
    Observable<JsonResult<FollowUserDto>> likeBookList(@FieldMap Map<String, Object> params);

}
