/*
 * Downloads the ad whitelist and the host whitelist and stores each in CacheHelper, with no result
 * reported to the view. The public methods getWhiteAdList and getHostWhiteList each delegate to a
 * protected fetch that sends an empty request through the version-1 service. Two more protected
 * methods build paged version-2 requests and return them unsubscribed, for a caller to compose and
 * subscribe.
 */
package com.pellebex.common.mvp.presenter;

import androidx.collection.ArrayMap;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.PageResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.WhiteADContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WhiteADPresenter extends BasePresenter<WhiteADContract.WhiteView> implements WhiteADContract.IWhiteADPresenter {
    public WhiteADPresenter(WhiteADContract.WhiteView whiteView) {
        super(whiteView);
    }

    @Override
    public void getWhiteAdList() {
        getAdWhite();
    }

    protected void getAdWhite() {
        // The request body is empty; on success the whole returned list goes to
        // CacheHelper.setAdWhite, and on failure the message is only logged, so this call does not
        // write the cache.
        ArrayMap<String, Object> map = new ArrayMap<>();
        ((ApiService)getApiServiceV1(ApiService.class))
                .getAdWhite(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list, String msg) {
                        CacheHelper.setAdWhite(list);
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        QLog.e("TAG", message);
                    }
                });
    }

    /**
     * Builds one page of the version-2 ad whitelist request, with the page number as its only key;
     * nothing is sent until the returned Observable is subscribed.
     */
    protected Observable<JsonResult<PageResult<List<String>, PageDto>>> createWhiteTask(int page) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        return ((ApiService)getApiServiceV2(ApiService.class)).getAdWhiteV2(map);
    }

    protected void getHostAdWhite() {
        // Same flow as getAdWhite but against the host whitelist endpoint, writing the list
        // through CacheHelper.setHostWhite.
        ArrayMap<String, Object> map = new ArrayMap<>();
        ((ApiService)getApiServiceV1(ApiService.class))
                .getAdMainWhite(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list, String msg) {
                        CacheHelper.setHostWhite(list);
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        QLog.e("TAG", message);
                    }
                });
    }

    protected Observable<JsonResult<PageResult<List<String>, PageDto>>> createHostWhiteTask(int page) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        return ((ApiService)getApiServiceV2(ApiService.class)).getAdMainWhiteV2(map);
    }

    @Override
    public void getHostWhiteList() {
        getHostAdWhite();
    }
}
