/*
 * Declares Retrofit form-post endpoints, each returning an RxJava Observable of a JsonResult: the
 * bookcase list, a list of dates, and a download-count call. Each sends the entries of its map as
 * a URL-encoded form body.
 */
package com.pellebex.cloudbookcase.model.net;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.pellebex.cloudbookcase.model.dto.CloudBookDateDto;
import com.pellebex.cloudbookcase.model.dto.CloudBookcaseListDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService extends Api {

    /**
     * The absolute URL here overrides the Retrofit base URL for this call alone.
     */
    @FormUrlEncoded
    @POST("https://www.bookcase.example/m/api.php?action=bookcase&sign=BOOKCASE_SIGN_PLACEHOLDER")
    Observable<JsonResult<CloudBookcaseListDto>> getCloudBookcase(@FieldMap Map<String, Object> map);

    /**
     * A relative path, which Retrofit resolves against the base URL of the instance that creates
     * this interface.
     */
    @FormUrlEncoded
    @POST("m/api.php?action=bookcase&sign=BOOKCASE_SIGN_PLACEHOLDER&job=gettime")
    Observable<JsonResult<List<CloudBookDateDto>>> getDate(@FieldMap Map<String, Object> map);

    /**
     * Annotation values must be compile-time constants, which ApiConstant's static final String
     * satisfies.
     */
    @FormUrlEncoded
    @POST(ApiConstant.STATISTIC_DOWNLOAD_COUNT)
    Observable<JsonResult<List<CloudBookDateDto>>> statisticDownloadCount(@FieldMap Map<String, Object> map);

}
