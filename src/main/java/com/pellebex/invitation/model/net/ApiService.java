/*
 * Declares the HTTP endpoints for posts, replies, announcements, book lists and reading
 * suggestions, each as a Retrofit POST that sends the caller's map as URL-encoded form fields.
 * Every method returns an RxJava Observable, so the request goes out only when a caller
 * subscribes. Replies come back either in JsonResult with a typed payload or, for the two calls
 * that also carry page data, in PageResult. The interface holds no state; fixed action and job
 * values sit in each path's query string, and the varying values come from the map.
 */
package com.pellebex.invitation.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.PageResult;
import com.pellebex.common.model.dto.FollowUserDto;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.invitation.model.dto.AnnoucDetailDto;
import com.pellebex.invitation.model.dto.AnnouncementDialogDto;
import com.pellebex.invitation.model.dto.AnnouncementDto;
import com.pellebex.reader.reader.bean.Article;
import com.pellebex.invitation.model.dto.OnlineBooksDto;
import com.pellebex.invitation.model.dto.TieziOtherLikeDto;
import com.pellebex.qmlikecommon.model.dto.AiReadListDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each map entry becomes one form field, and Retrofit rejects a map with a null key or null value.
 */
public interface ApiService extends Api {

    @FormUrlEncoded
    @POST("/m/pw_ajax.php?from=app&oauth=post_dig")
    Observable<JsonResult<Object>> digInvitation(@FieldMap Map<String, Object> map);

    /**
     * Same path and query as getReplyList; the presenter tells the two apart only by adding a page
     * field for the reply list.
     */
    @FormUrlEncoded
    @POST("/m/readapp.php?from=app&oauth=get_read")
    Observable<PageResult<Map<String, Object>, PageDto>> getInvitationDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/m/post.php?from=app&oauth=post_repay")
    Observable<JsonResult<Object>> replyPost(@FieldMap Map<String, Object> map);

    /**
     * The raw reply map is returned, and the presenter parses it through InvitationDetailDto to
     * reach the replies.
     */
    @FormUrlEncoded
    @POST("/m/readapp.php?from=app&oauth=get_read")
    Observable<PageResult<Map<String, Object>, PageDto>> getReplyList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/m/article_listapp.php?from=app&oauth=get_lianzai_list")
    Observable<JsonResult<List<Article>>> getChapters(@FieldMap Map<String, Object> map);

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path; paths that
     * start with a slash resolve against the host root instead.
     */
    @FormUrlEncoded
    @POST("m/api.php?action=notice&job=list&sign=NOTICE_API_SIGN")
    Observable<JsonResult<List<AnnouncementDto.DataBean>>> getAnnouncement(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("m/api.php?action=notice&job=read&sign=NOTICE_API_SIGN")
    Observable<JsonResult<AnnoucDetailDto.DataBean>> getAnnouncementDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("m/api/readatt/pathdb/")
    Observable<JsonResult<OnlineBooksDto>> getBooks(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/window/show/")
    Observable<JsonResult<AnnouncementDialogDto>> getAnnouncementDialog(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("m/api.php?action=read&job=ai&sign=READ_API_SIGN")
    Observable<JsonResult<List<AiReadListDto>>> getAiReadList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/m/api.php?action=read&job=like&sign=READ_API_SIGN")
    Observable<JsonResult<List<TieziOtherLikeDto>>> theyLike(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/m/api.php?action=toweibo&job=postarticle&sign=TOWEIBO_API_SIGN")
    Observable<JsonResult<Object>> shareToFriend(@FieldMap Map<String, Object> map);

    /**
     * The payload maps each type's key to its name, and the presenter turns each entry into a
     * BookType.
     */
    @FormUrlEncoded
    @POST("/hack.php?from=app&oauth=get_my_shudantype")
    Observable<JsonResult<Map<String, String>>> getBookTypeList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/hack.php?from=app&oauth=post_addshudan")
    Observable<JsonResult<Object>> addToBookList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/m/api.php?action=read&job=toread&sign=READ_API_SIGN")
    Observable<JsonResult<String>> getBookName(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/hack.php?from=app&oauth=add_my_shudantype")
    Observable<JsonResult<Object>> addBookTypeUrl(@FieldMap Map<String, Object> map);

    /**
     * The presenter's doLike sends cid and categoryid to this endpoint.
     */
    @FormUrlEncoded
    @POST("hack.php?from=app&oauth=post_favor_shudan")
    Observable<JsonResult<FollowUserDto>> likeBookList(@FieldMap Map<String, Object> formBody);


}
