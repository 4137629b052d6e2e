/*
 * Requests update information from the v1 API service and forwards the outcome to a
 * CheckUpdateView. On success it passes the first returned entry, or the view's checkBuglyUpdate
 * fallback when the list is null or empty. On failure it passes the error message. Each view call
 * is skipped if mView is null when the callback arrives.
 */
package com.pellebex.moduleauth.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.moduleauth.model.bean.CheckUpdateDto;
import com.pellebex.moduleauth.model.net.ApiService;
import com.pellebex.moduleauth.mvp.contract.CheckUpdateContract;

import java.util.List;
import java.util.Map;

public class CheckUpdatePresenter extends BasePresenter<CheckUpdateContract.CheckUpdateView>
        implements CheckUpdateContract.ICheckUpdatePresenter {
    public CheckUpdatePresenter(CheckUpdateContract.CheckUpdateView view) {
        super(view);
    }


    /**
     * While true, checkUpdate returns without making a request.
     */
    private boolean mCheckUpdated = false;

    @Override
    public void checkUpdate() {
        if (mCheckUpdated) {
            return;
        }
        // The request body has a single appType key, whose value comes from getAppType.
        Map<String, Object> map = new ArrayMap<>();
        map.put("appType", getAppType());
        getApiServiceV1(ApiService.class)
                .checkUpdate(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<CheckUpdateDto>>() {
                    @Override
                    public void onSuccess(List<CheckUpdateDto> checkUpdateDtos, String msg) {
                        // Only the first entry of a non-empty list is used, e.g. a list of three
                        // yields element 0.
                        if (checkUpdateDtos == null || checkUpdateDtos.isEmpty()) {
                            if (mView != null) {
                                mView.checkBuglyUpdate();
                            }
                            return;
                        }
                        if (mView != null) {
                            mView.checkUpdateSuccess(checkUpdateDtos.get(0));
                        }
                    }

                    @Override
                    public void onFailure(int httpStatus, int code, String msg) {
                        if (mView != null) {
                            mView.checkUpdateError(msg);
                        }
                    }
                });
    }

    /**
     * Always returns 2, which is sent as appType.
     */
    private int getAppType() {
        return 2;
    }
}
