/*
 * Sends the current account's uid to checkIsBindAccount on the V1 service. The view gets the
 * ThirdBindPhoneDto on success, or only the message text on failure. Each call starts a new
 * request, and nothing is kept between calls.
 */
package com.pellebex.common.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.bean.ThirdBindPhoneDto;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.CheckBindPhoneContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks whether the current account has a bound mobile number (empty authmobile: none).
 */
public class CheckBindPhonePresenter extends BasePresenter<CheckBindPhoneContract.CheckBindView> {
    public CheckBindPhonePresenter(CheckBindPhoneContract.CheckBindView view) {
        super(view);
    }

    public void checkIsBindPhone() {
        Map<String, Object> map = new HashMap<>();
        // The uid is read when the call is made, so a change of account between calls is picked
        // up.
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        getApiServiceV1(ApiService.class)
                .checkIsBindAccount(map)
                .compose(apply())
                .subscribe(new RequestCallBack<ThirdBindPhoneDto>() {
                    // The dto is passed on without a null check, so the view must cope with a null
                    // answer. Nothing is delivered when mView is null.
                    @Override
                    public void onSuccess(ThirdBindPhoneDto dto, String msg) {
                        if (mView != null) mView.checkIsBindPhoneSuccess(dto);
                    }

                    // The error code and the second code are dropped; the view sees only the
                    // message.
                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        if (mView != null) mView.checkIsBindPhoneError(message);
                    }
                });
    }
}
