/*
 * Posts uid, the item's aid and the caller's type to prepareDownload on the V1 service, and
 * ignores the answer's data. On success the view gets back the same dto the caller passed, so it
 * knows which item to start. On failure, errorCode chooses between the VIP path and a plain error
 * message.
 */
package com.pellebex.common.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.IDownloadDto;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.DownloadContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts a download on the server before it starts. Code 50000 means the user group's daily
 * download limit is reached.
 */
public class DownloadPresenter extends BasePresenter<DownloadContract.DownloadView> {
    public DownloadPresenter(DownloadContract.DownloadView view) {
        super(view);
    }

    /**
     * dto must not be null, because its aid is read before the request is sent. type is sent
     * exactly as given.
     */
    public <T extends IDownloadDto> void prepareDownload(final T dto, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        map.put("aid", dto.getAid());
        map.put("type", type);
        getApiServiceV1(ApiService.class)
                .prepareDownload(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The server's data is discarded, and the view gets the caller's own dto
                        // object back.
                        if (mView != null) mView.prepareDownloadSuccess(dto);
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        if (mView == null) {
                            return;
                        }
                        // Only errorCode is compared. For example, errorCode 50000 calls
                        // prepareDownloadNeedVip without the message, while any other value, such
                        // as 40001, calls prepareDownloadError with it. A second code of 50000
                        // paired with another errorCode still ends up as an error.
                        if (errorCode == 50000) {
                            mView.prepareDownloadNeedVip();
                        } else {
                            mView.prepareDownloadError(message);
                        }
                    }
                });
    }
}
