/*
 * Runs three server calls for web URL categories through the v2 API service: fetching the list,
 * adding one by name and deleting one by id. Each call reports back to the view only while mView
 * is not null. A fetch passes the caller's content back to the view along with the list, so the
 * view can tie the result to its request. A failed add uses the same error callback as a failed
 * fetch, while a failed delete has its own.
 */
package com.pellebex.qmlikecommon.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.model.net.ApiService;
import com.pellebex.qmlikecommon.mvp.contract.WebUrlClassifyContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebUrlClassifyPresenter extends BasePresenter<WebUrlClassifyContract.WebUrlClassifyView>
        implements WebUrlClassifyContract.IWebUrlClassifyPresenter {
    public WebUrlClassifyPresenter(WebUrlClassifyContract.WebUrlClassifyView mView) {
        super(mView);
    }

    @Override
    public void getWebUrlClassify(String content) {
        // The request map stays empty; content is not sent and is only handed back to the view on
        // success.
        HashMap<String, Object> map = new HashMap<>();
        ((ApiService) getApiServiceV2(ApiService.class))
                .webUrlClassify(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<UrlClassifyDto>>() {
                    @Override
                    public void onSuccess(List<UrlClassifyDto> result, String msg) {
                        if (mView != null) {
                            // content comes from the method argument, so the view receives exactly
                            // the value it passed in.
                            mView.getWebUrlClassifySuccess(result, content);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        if (mView != null) {
                            mView.getWebUrlClassifyError(msg);
                        }
                    }
                });
    }

    @Override
    public void addWebUrlClassify(String cname) {
        Map<String, Object> map = new HashMap<>();
        // The new category's name goes under the key "cname".
        map.put("cname", cname);
        ((ApiService) getApiServiceV2(ApiService.class))
                .addWebUrlClassify(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        if (mView != null) {
                            mView.getAddUrlClassifySuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        if (mView != null) {
                            // Add failures share getWebUrlClassifyError with fetch failures, so
                            // this callback alone does not show which call failed.
                            mView.getWebUrlClassifyError(msg);
                        }
                    }
                });
    }

    @Override
    public void deleteWebUrlClassify(String cid) {
        Map<String, Object> map = new HashMap<>();
        // The category to remove is identified by its id under the key "cid".
        map.put("cid", cid);
        ((ApiService) getApiServiceV2(ApiService.class))
                .deleteWebUrlClassify(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        if (mView != null) {
                            mView.deleteUrlClassifySuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        if (mView != null) {
                            // Delete failures go to their own callback, unlike add failures.
                            mView.deleteUrlClassifyError(msg);
                        }
                    }
                });
    }
}
