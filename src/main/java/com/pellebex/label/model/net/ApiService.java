/*
 * Retrofit interface for the label and shopping endpoints. Each method is a form-encoded POST to
 * an ApiConstant path, with form fields taken from the caller's map and the response parsed into a
 * JsonResult or PageResult wrapper. Retrofit creates the implementation, and each returned
 * Observable sends its request only when a caller subscribes.
 */
package com.pellebex.label.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.PageResult;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.label.model.dto.ClassifyTagDto;
import com.pellebex.label.model.dto.ClassifyTagListDto;
import com.pellebex.label.model.dto.LikeBean;
import com.pellebex.label.model.dto.PicLabelDto;
import com.pellebex.label.model.dto.ShoppingDetailDto;
import com.pellebex.label.model.dto.ZhuanjiBean;
import com.pellebex.qmlikecommon.model.dto.ListProduct;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService extends Api {

    /**
     * Paged feed: the PageResult pairs the post list with a PageDto that describes the page. As
     * with every method here, Retrofit throws an exception on a null params map or a null value
     * inside it.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_LABEL_DETAIL)
    Observable<PageResult<List<Tiezi>, PageDto>> getLabelDetail(@FieldMap Map<String, Object> params);

    /**
     * The detail payload comes back as a ShoppingDetailDto in a plain JsonResult, with no separate
     * page object.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_SHOPPING_DETAIL)
    Observable<JsonResult<ShoppingDetailDto>> getShoppingDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_SHOPPING_LABELS)
    Observable<JsonResult<List<ListProduct>>> getShoppingLabels(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST(ApiConstant.GET_TEXT_CLASSIFY)
    Observable<JsonResult<List<ClassifyTagDto>>> getTextLabelClassify(@FieldMap Map<String, Object> params);

    /**
     * The add and delete calls type their payload as Object, so callers get only the result
     * wrapper's own fields and no typed data.
     */
    @FormUrlEncoded
    @POST(ApiConstant.ADD_TEXT_LABEL)
    Observable<JsonResult<Object>> addTextLabel(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.DELETE_TEXT_LABEL)
    Observable<JsonResult<Object>> deleteTextLabel(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_TEXT_LABEL)
    Observable<JsonResult<List<ClassifyTagListDto>>> getTextLabels(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST(ApiConstant.GET_PIC_LABEL)
    Observable<JsonResult<List<ClassifyTagListDto>>> getPictureLabels(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_PIC_LABEL_CLASSIFY)
    Observable<JsonResult<List<ClassifyTagDto>>> getPictureLabelClassify(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.ADD_PIC_LABEL)
    Observable<JsonResult<Object>> addPicLabel(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.DELETE_PIC_LABEL)
    Observable<JsonResult<Object>> deletePicLabel(@FieldMap Map<String, Object> params);

    /**
     * Posts to a path that already holds a query string, so the request carries those query
     * parameters plus the map as its form body.
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_PIC_TAG)
    Observable<JsonResult<PicLabelDto>> getPicTag(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.LIKE_PIC_POST)
    Observable<JsonResult<Object>> likePicPost(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.REPLY_SHOPPING)
    Observable<JsonResult<Object>> replyShopping(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.UPDATE_GUESS_LIKE)
    Observable<JsonResult<LikeBean>> updateGuessLike(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.DIG_INVITATION)
    Observable<JsonResult<Object>> digInvitation(@FieldMap Map<String, Object> params);

    /**
     * Hits the get_zhuanjitype endpoint and yields the albums as a list of ZhuanjiBean.
     */
    @FormUrlEncoded
    @POST(ApiConstant.ADD_TO_ALBUM)
    Observable<JsonResult<List<ZhuanjiBean>>> addToAlbum(@FieldMap Map<String, Object> params);
}
