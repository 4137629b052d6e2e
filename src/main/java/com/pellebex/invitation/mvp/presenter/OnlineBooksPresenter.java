/*
 * Queries the v2 API service for the files inside an attachment that can be read online. The view
 * gets the attachment id together with the DTO's path list, or the failure message, and nothing is
 * delivered while mView is null.
 */
package com.pellebex.invitation.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.invitation.model.dto.OnlineBooksDto;
import com.pellebex.invitation.model.net.ApiService;
import com.pellebex.invitation.mvp.contract.OnlineBooksContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询附件中可在线阅读的文件
 */
public class OnlineBooksPresenter extends BasePresenter<OnlineBooksContract.OnlineBooksView> {

    public OnlineBooksPresenter(OnlineBooksContract.OnlineBooksView view) {
        super(view);
    }

    public void getBooks(String aid) {
        Map<String, Object> map = new HashMap<>();
        // The attachment id goes under key "aid" unchanged and is also captured by the callback
        // below.
        map.put("aid", aid);
        getApiServiceV2(ApiService.class)
                .getBooks(map)
                .compose(apply())
                .subscribe(new RequestCallBack<OnlineBooksDto>() {
                    @Override
                    public void onSuccess(OnlineBooksDto data, String message) {
                        if (mView != null) {
                            // aid is the method's own parameter, so the view learns which
                            // attachment this list belongs to; a null DTO becomes a null list
                            // instead of calling getPathdb on it.
                            mView.getBooksSuccess(aid, data == null ? null : data.getPathdb());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            mView.getBooksError(message);
                        }
                    }
                });
    }
}
