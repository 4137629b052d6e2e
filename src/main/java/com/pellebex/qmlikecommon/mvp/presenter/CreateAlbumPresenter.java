/*
 * Sends the album name to the create endpoint and turns the answer into one of three view calls.
 * Success calls createAlbumSuccess. Code 50000 calls createAlbumNeedVip, and any other failure
 * passes only the message to createAlbumError.
 */
package com.pellebex.qmlikecommon.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.qmlikecommon.model.net.ApiService;
import com.pellebex.qmlikecommon.mvp.contract.CreateAlbumContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates an album of the current user by name. Code 50000: the user group may create no more.
 */
public class CreateAlbumPresenter extends BasePresenter<CreateAlbumContract.CreateAlbumView> implements CreateAlbumContract.ICreateAlbumPresenter {

    public CreateAlbumPresenter(CreateAlbumContract.CreateAlbumView view) {
        super(view);
    }

    @Override
    public void createAlbum(String name) {
        Map<String, Object> map = new HashMap<>();
        // The name is sent as given; nothing here checks for empty or duplicate names.
        map.put("name", name);
        getApiServiceV1(ApiService.class)
                .createAlbum(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        if (mView != null) {
                            mView.createAlbumSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        // Returning early keeps both error branches from calling a view that is
                        // already gone.
                        if (mView == null) {
                            return;
                        }
                        // For example, code 50000 calls createAlbumNeedVip, while code 40001 calls
                        // createAlbumError with the server's message and drops the code.
                        if (code == 50000) {
                            mView.createAlbumNeedVip();
                        } else {
                            mView.createAlbumError(msg);
                        }
                    }
                });
    }
}
