/*
 * Lists and deletes the user's forum files over the network. Each method builds a parameter map,
 * calls ApiService through the V2 service from BasePresenter, and passes the request through the
 * shared apply() transformer. It then forwards the outcome to the attached view. The two requests
 * share no state, so they can run in any order. Each callback checks mView first, so results that
 * arrive after the view is detached are dropped.
 */
package com.pellebex.community.mvp.presenter;

import android.text.TextUtils;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.community.model.dto.AllFileDto;
import com.pellebex.community.model.net.ApiService;
import com.pellebex.community.mvp.contract.AllFileContract;

import java.util.HashMap;
import java.util.Map;

public class AllFilePresenter extends BasePresenter<AllFileContract.AllFileView> implements AllFileContract.IAllFilePresenter {


    public AllFilePresenter(AllFileContract.AllFileView view) {
        super(view);
    }

    @Override
    public void getAllFiles(String uid, int page) {
        Map<String, Object> map = new HashMap<String, Object>();
        // An empty or null uid is left out, so the request then carries only the page number.
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        map.put("page", page);
        // Unlike the search presenters, this one uses the V2 API service.
        getApiServiceV2(ApiService.class)
                .allFiles(map)
                .compose(apply())
                .subscribe(new RequestCallBack<AllFileDto>() {
                    @Override
                    public void onSuccess(AllFileDto allFileDtos, String message) {
                        // mView can be null once the view is detached, so each callback checks it
                        // before reporting.
                        if (mView != null) {
                            mView.getAllFilesSuccess(allFileDtos);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (mView != null) {
                            mView.getAllFilesError(message);
                        }
                    }
                });
    }

    @Override
    public void deleteMyFile(String aid, int position) {
        Map<String, Object> map = new HashMap<String, Object>();
        // If aid is empty, the map stays empty and the delete request is still sent without it.
        if (!TextUtils.isEmpty(aid)) {
            map.put("aid", aid);
        }
        getApiServiceV2(ApiService.class)
                .deleteMyFile(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object allFileDtos, String message) {
                        if (mView != null) {
                            // The response body is not read; only the position captured from the
                            // caller goes back, tying the result to the row the user chose.
                            mView.deleteMyFileSuccess(position);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (mView != null) {
                            mView.deleteMyFileError(message);
                        }
                    }
                });
    }
}
