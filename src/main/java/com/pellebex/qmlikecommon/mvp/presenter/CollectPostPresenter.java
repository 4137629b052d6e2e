/*
 * Sends a post id to the collect endpoint and reports the outcome to the attached view. On
 * failure, the server's code and message go to the view unchanged, so the view can tell the 50000
 * limit from other errors.
 */
package com.pellebex.qmlikecommon.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.qmlikecommon.model.net.ApiService;
import com.pellebex.qmlikecommon.mvp.contract.CollectPostContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a post to the current user's collection.
 */
public class CollectPostPresenter extends BasePresenter<CollectPostContract.CollectPostView> implements CollectPostContract.ICollectPostPresenter {

    public CollectPostPresenter(CollectPostContract.CollectPostView view) {
        super(view);
    }

    @Override
    public void collectPost(String tid) {
        Map<String, Object> map = new HashMap<>();
        // The tid is sent as given, with no check for null or empty.
        map.put("tid", tid);
        getApiServiceV1(ApiService.class)
                .collectTieZi(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        // Success carries no data, since the result body is ignored.
                        if (mView != null) {
                            mView.collectPostSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        if (mView != null) {
                            // Unlike CreateAlbumPresenter, the code is not checked here, so the
                            // view must look for 50000 itself.
                            mView.collectPostError(code, msg);
                        }
                    }
                });
    }
}
