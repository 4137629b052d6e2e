/*
 * Retrofit declarations for the two points endpoints. Each sends the params map as form-encoded
 * POST fields, one field per map key, and returns an Observable of the JSON envelope wrapping a
 * list.
 */
package com.pellebex.shopping.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.pellebex.shopping.model.dto.JiFenRecord;
import com.pellebex.shopping.model.dto.Product;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService extends Api {

    /**
     * 获取兑换积分记录
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_POINTS_RECORDS)
    Observable<JsonResult<List<JiFenRecord>>> getPointsRecords(@FieldMap Map<String, Object> params);

    /**
     * 获取积分商品列表
     */
    @FormUrlEncoded
    @POST(ApiConstant.GET_GOODS)
    Observable<JsonResult<List<Product>>> getGoods(@FieldMap Map<String, Object> params);
}
