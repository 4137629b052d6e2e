/*
 * Presenter that lists saved web links page by page and deletes them in bulk. The two list methods
 * build the same query, differ only in the endpoint they call on the version-2 ApiService, and
 * both report to getWebUrlSuccess and getWebUrlError, so the view cannot tell which request
 * produced a result. Deletion goes through the ApiService of the qmlikecommon module instead.
 */
package com.pellebex.account.mvp.presenter;

import android.text.TextUtils;

import com.cybetix.modulenetwork.http.PageResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.WebUrlContract;
import com.pellebex.common.model.dto.PageDto;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class WebUrlPresenter extends BasePresenter<WebUrlContract.WebUrlView> implements WebUrlContract.IWebUrlPresenter {

    public WebUrlPresenter(WebUrlContract.WebUrlView view) {
        super(view);
    }

    @Override
    public void getWebUrl(int page, String keyword, String cid) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Null or empty keyword and cid are left out of the map rather than sent blank, so "page"
        // is the only parameter always present; page 2 with keyword "" and cid "5" sends page and
        // cid only.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(cid)) {
            params.put("cid", cid);
        }
        getApiServiceV2(ApiService.class)
                .getWebUrl(params)
                .compose(apply())
                .subscribe(new RequestCallBack<PageResult<List<WebUrlDto>, PageDto>>() {
                    @Override
                    public void onSuccess(PageResult<List<WebUrlDto>, PageDto> webUrlDtoList, String msg) {
                        if (mView != null) {
                            // PageResult splits the response into the item list and its paging
                            // data, which the view receives as two arguments.
                            mView.getWebUrlSuccess(webUrlDtoList.getData(), webUrlDtoList.getPage());
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.getWebUrlError(msg);
                        }
                    }
                });
    }

    @Override
    public void getHomeWebUrl(int page, String keyword, String cid) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(cid)) {
            params.put("cid", cid);
        }
        getApiServiceV2(ApiService.class)
                .getHomeWebUrl(params)
                .compose(apply())
                .subscribe(new RequestCallBack<PageResult<List<WebUrlDto>, PageDto>>() {
                    @Override
                    public void onSuccess(PageResult<List<WebUrlDto>, PageDto> webUrlDtoList, String msg) {
                        if (mView != null) {
                            mView.getWebUrlSuccess(webUrlDtoList.getData(), webUrlDtoList.getPage());
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.getWebUrlError(msg);
                        }
                    }
                });
    }

    @Override
    public void deleteWebUrl(String... ids) {
        // A null or empty argument list sends no request and calls neither view method.
        if (ids != null && ids.length > 0) {
            // IdentityHashMap compares keys by reference, unlike HashMap, so several entries can
            // share the key "ids[]"; deleting "7" and "9" gives two "ids[]" entries, and a
            // repeated id is sent once per occurrence.
            Map<String, Object> params = new IdentityHashMap<>();
            for (String id : ids) {
                // A fresh key instance per id so the identity map keeps every "ids[]" entry
                params.put(new String("ids[]"), id);
            }
            getApiServiceV2(com.pellebex.qmlikecommon.model.net.ApiService.class)
                    .deleteWebUrl(params)
                    .compose(apply())
                    .subscribe(new RequestCallBack<Object>() {
                        @Override
                        public void onSuccess(Object o, String msg) {
                            if (mView != null) {
                                // No ids come back on success; the view is told only that the
                                // deletion completed.
                                mView.deleteUrlSuccess();
                            }
                        }

                        @Override
                        public void onFailure(int code, int status, String msg) {
                            if (mView != null) {
                                mView.deleteUrlError(msg);
                            }
                        }
                    });
        }


    }
}
