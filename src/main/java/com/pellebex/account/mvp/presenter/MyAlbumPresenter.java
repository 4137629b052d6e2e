/*
 * Presenter for a user's album list screen that sends three requests: a paged album fetch and two
 * album deletions, one through deleteAlbum and one through deleteCollectedAlbum. Each method
 * builds a parameter map, calls the version-1 ApiService, passes the stream through the base
 * presenter's apply() transformer and forwards the outcome to the attached view. Every callback
 * checks mView first, so a response that arrives with no view attached is dropped.
 */
package com.pellebex.account.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.MyAlbumContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAlbumPresenter extends BasePresenter<MyAlbumContract.MyAlbumView> implements MyAlbumContract.IMyAlbumPresenter {

    public MyAlbumPresenter(MyAlbumContract.MyAlbumView view) {
        super(view);
    }

    @Override
    public void getMyAlbum(String dtype, int page) {
        // dtype and page are sent as given and are not checked, so the caller picks which list and
        // which page to load.
        Map<String, Object> params = new HashMap<>();
        params.put("a", "zhuanji");
        params.put("dtype", dtype);
        params.put("page", page);
        getApiServiceV1(ApiService.class)
                .getMyAlbum(params)
                .compose(apply())
                .subscribe(new RequestCallBack<List<AlbumDto>>("getMyAlbum") {
                    @Override
                    public void onSuccess(List<AlbumDto> albumDtos, String msg) {
                        if (mView != null) {
                            mView.getMyMedalSuccess(albumDtos);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.getMyMedalError(msg);
                        }
                    }
                });

    }

    @Override
    public void deleteAlbum(String zid, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "del");
        params.put("zid", zid);
        getApiServiceV1(ApiService.class)
                .deleteAlbum(params)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        if (mView != null) {
                            mView.deleteAlbumSuccess(position);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.deleteAlbumError(msg);
                        }
                    }
                });
    }

    @Override
    public void deleteCollectedAlbum(String zid, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "del");
        params.put("zid", zid);
        getApiServiceV1(ApiService.class)
                .deleteCollectedAlbum(params)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        if (mView != null) {
                            mView.deleteCollectedAlbumSuccess(position);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.deleteCollectedAlbumError(msg);
                        }
                    }
                });
    }
}
