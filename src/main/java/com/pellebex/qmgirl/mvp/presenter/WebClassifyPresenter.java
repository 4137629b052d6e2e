/*
 * Fetches one page of URL categories for a WebClassifyView through the V2 ApiService's
 * webUrlClassifyV2. On success it hands the list and its page metadata to the view, and on failure
 * the error message; both callbacks do nothing when mView is null.
 */
package com.pellebex.qmgirl.mvp.presenter;

import com.cybetix.modulenetwork.http.PageResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmgirl.mvp.contract.WebClassifyContract;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.model.net.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebClassifyPresenter extends BasePresenter<WebClassifyContract.WebClassifyView> implements WebClassifyContract.IWebClassifyPresenter {

    public WebClassifyPresenter(WebClassifyContract.WebClassifyView view) {
        super(view);
    }

    @Override
    public void getWebUrlClassify(int page) {
        Map<String, Object> map  = new HashMap<>();
        // Besides the page, each request sends outlimit 100 and all 1; these are fixed and not
        // taken from the caller.
        map.put("page", page);
        map.put("outlimit", 100);
        map.put("all", 1);
        getApiServiceV2(ApiService.class).webUrlClassifyV2(map)
                .compose(apply()).subscribe(new RequestCallBack< PageResult<List<UrlClassifyDto>, PageDto>>() {
            @Override
            public void onSuccess(PageResult<List<UrlClassifyDto>, PageDto> data, String message) {
                if (mView != null) {
                    // The PageDto is passed along so the view can tell the first page from later
                    // ones.
                    mView.getWebUrlClassifySuccess(data.getData(), data.getPage());
                }
            }

            @Override
            public void onFailure(int subCode, int code, String message) {
                if (mView != null) {
                    mView.getWebUrlClassifyError(message);
                }
            }
        });
    }
}
