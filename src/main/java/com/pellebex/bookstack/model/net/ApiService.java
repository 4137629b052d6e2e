/*
 * Declares the bookstack request as a form-encoded POST whose fields come from a map, returning a
 * stream with one wrapped list of books.
 */
package com.pellebex.bookstack.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.pellebex.bookstack.model.dto.BookStackDto;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The presenter gets an implementation through getApiServiceV1; each map entry becomes one form
 * field, and it sends type and from.
 */
public interface ApiService extends Api {

    /**
     * 书库的一批书：type 为书单（new 新书、good 精品好书、recommend 推荐），from 为所在页面
     */
    @FormUrlEncoded
    @POST("m/api.php?action=shuku&job=list")
    Observable<JsonResult<List<BookStackDto>>> getBookStack(@FieldMap Map<String, Object> map);
}
