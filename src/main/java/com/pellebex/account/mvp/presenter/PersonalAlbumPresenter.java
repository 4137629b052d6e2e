/*
 * Presenter that fetches one page of albums for a given user id through the version-1 ApiService
 * and reports the list or the failure message to the view, skipping both when no view is attached.
 */
package com.pellebex.account.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.PersonalAlbumContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalAlbumPresenter extends BasePresenter<PersonalAlbumContract.PersonalAlbumView> implements PersonalAlbumContract.IPersonalAlbumPresenter {

    public PersonalAlbumPresenter(PersonalAlbumContract.PersonalAlbumView view) {
        super(view);
    }

    @Override
    public void getPersonalAlbum(String uid, int page) {
        // "type" and "q" are fixed for every call; only uid and page vary, so each call fetches
        // one page of the same kind of list for one user.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("uid", uid);
        params.put("page", page);
        params.put("q", "zhuanji");
        getApiServiceV1(ApiService.class)
                .getPersonalAlbum(params)
                .compose(apply())
                .subscribe(new RequestCallBack<List<AlbumDto>>() {
                    @Override
                    public void onSuccess(List<AlbumDto> albumDtos, String msg) {
                        if (mView != null) {
                            mView.getPersonalAlbumSuccess(albumDtos);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.getPersonalAlbumError(msg);
                        }
                    }
                });
    }
}
