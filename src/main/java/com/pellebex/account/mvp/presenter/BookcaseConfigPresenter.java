/*
 * Each view request becomes a v1 API call with the uid in a parameter map. The call goes through
 * apply(), and the reply is routed to the matching success or error method of the attached view.
 * Both methods follow the same shape and share only the view held by the base presenter, and no
 * state is kept between calls.
 */
package com.pellebex.account.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.ShujiaInfoDto;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.BookcaseConfigContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Bookshelf header and liking a shelf, through the v1 API service.
 */
public class BookcaseConfigPresenter extends BasePresenter<BookcaseConfigContract.BookcaseConfigView> implements BookcaseConfigContract.IBookcaseConfigPresenter {

    public BookcaseConfigPresenter(BookcaseConfigContract.BookcaseConfigView view) {
        super(view);
    }

    @Override
    public void getBookcaseConfig(String uid) {
        Map<String, Object> params = new HashMap<>();
        // A null uid is sent as an empty string, so the map always carries the uid key.
        params.put("uid", uid == null ? "" : uid);
        getApiServiceV1(ApiService.class)
                .getBookcaseInfo(params)
                .compose(apply())
                .subscribe(new RequestCallBack<ShujiaInfoDto>() {
                    @Override
                    public void onSuccess(ShujiaInfoDto data, String msg) {
                        // No view method is called when the base presenter holds no view.
                        if (mView != null) {
                            mView.getBookcaseConfigSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        // Only the message reaches the view; code and status are dropped.
                        if (mView != null) {
                            mView.getBookcaseConfigError(msg);
                        }
                    }
                });
    }

    @Override
    public void likeBookcase(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid == null ? "" : uid);
        getApiServiceV1(ApiService.class)
                .likeBookcase(params)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (mView != null) {
                            // The reply body is ignored; the view only learns that the like
                            // succeeded.
                            mView.likeBookcaseSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.likeBookcaseError(msg);
                        }
                    }
                });
    }
}
