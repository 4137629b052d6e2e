package com.pellebex.common.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.dto.CheckUpgradeDto;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.CheckUpgradeContract;

import java.util.HashMap;

/**
 * Fetches the newest release; the view decides whether it is newer than the installed one. No
 * release, or a failed request, leaves the view alone.
 */
public class CheckUpgradePresenter extends BasePresenter<CheckUpgradeContract.CheckUpgradeView> {
    public CheckUpgradePresenter(CheckUpgradeContract.CheckUpgradeView view) {
        super(view);
    }

    public void checkUpgrade() {
        getApiServiceV2(ApiService.class)
                .checkUpgrade(new HashMap<String, Object>())
                .compose(apply())
                .subscribe(new RequestCallBack<CheckUpgradeDto>() {
                    @Override
                    public void onSuccess(CheckUpgradeDto dto, String msg) {
                        if (mView != null && dto != null) mView.onUpgrade(dto);
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                    }
                });
    }
}
