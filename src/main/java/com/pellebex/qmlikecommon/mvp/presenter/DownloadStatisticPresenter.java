/*
 * Builds a request map from the current account's uid and the download's aid, sends it through
 * prepareDownload on the service from getApiServiceV1 with apply() composed in, and routes the
 * result back to the view. Success returns the same download object the caller passed in, and a
 * failure is split by its code. Each callback checks mView for null before using it.
 */
package com.pellebex.qmlikecommon.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.qmlikecommon.model.dto.IStatisticDownload;
import com.pellebex.qmlikecommon.mvp.contract.DownloadStatisticContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts a download of an attachment on the server before it starts (the common download-count
 * endpoint). Code 50000: the user group's daily download limit is reached.
 */
public class DownloadStatisticPresenter extends BasePresenter<DownloadStatisticContract.DownloadStatisticView> implements DownloadStatisticContract.IDownloadStatisticPresenter {

    public DownloadStatisticPresenter(DownloadStatisticContract.DownloadStatisticView view) {
        super(view);
    }

    @Override
    public void statisticDownloadCount(final IStatisticDownload download) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        // A null aid is sent as an empty string, so the map never holds a null value.
        map.put("aid", download.getAid() == null ? "" : download.getAid());
        getApiServiceV1(ApiService.class)
                .prepareDownload(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        if (mView != null) {
                            mView.statisticDownloadCountSuccess(download);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        if (mView == null) {
                            return;
                        }
                        // Only code 50000 goes to statisticDownloadNeedVip. errCode is not
                        // consulted, and every other code, 400 for example, goes to
                        // statisticDownloadCountError.
                        if (code == 50000) {
                            mView.statisticDownloadNeedVip(code, msg);
                        } else {
                            mView.statisticDownloadCountError(code, msg);
                        }
                    }
                });
    }
}
