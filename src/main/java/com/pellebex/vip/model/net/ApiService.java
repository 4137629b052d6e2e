/*
 * Retrofit interface for the VIP endpoints. Each method POSTs its map as form fields to m/api.php,
 * where the query's job value picks the operation. Each emits the reply wrapped in JsonResult as
 * an RxJava Observable.
 */
package com.pellebex.vip.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.pellebex.vip.model.dto.VipInterestsDto;
import com.pellebex.vip.model.dto.VipOrderDto;
import com.pellebex.vip.model.dto.VipPlanDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * VIP plans and perks, and ordering a plan.
 */
public interface ApiService extends Api {

    /**
     * Returns the plans on sale; the presenter sends an empty map.
     */
    @FormUrlEncoded
    @POST("m/api.php?action=vip&job=plans")
    Observable<JsonResult<List<VipPlanDto>>> getVipPlans(@FieldMap Map<String, Object> params);

    /**
     * Returns the entries for the perk grid; it is also called with an empty map.
     */
    @FormUrlEncoded
    @POST("m/api.php?action=vip&job=interests")
    Observable<JsonResult<List<VipInterestsDto>>> getVipInterests(@FieldMap Map<String, Object> params);

    /** planid → the order; paying it is up to the payment service */
    @FormUrlEncoded
    @POST("m/api.php?action=vip&job=order")
    Observable<JsonResult<VipOrderDto>> createOrder(@FieldMap Map<String, Object> params);
}
