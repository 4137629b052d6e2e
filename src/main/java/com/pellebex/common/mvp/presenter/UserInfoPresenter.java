/*
 * Sends only the given uid to getPersonalInfoV2 on the V2 service. The view gets the UserInfo
 * answer, or the failure message.
 */
package com.pellebex.common.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.UserInfoContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Another user's profile (V2). The session goes along, so attention tells whether the current
 * account follows that user.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.UserInfoView> {
    public UserInfoPresenter(UserInfoContract.UserInfoView view) {
        super(view);
    }

    /**
     * uid is the profile to fetch, not the current account. Unlike the other presenters, no
     * current-account uid is added to the map.
     */
    public void getUserInfo(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        getApiServiceV2(ApiService.class)
                .getPersonalInfoV2(map)
                .compose(apply())
                .subscribe(new RequestCallBack<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo, String msg) {
                        // userInfo is passed on without a null check, so the view must handle a
                        // null answer.
                        if (mView != null) mView.getUserInfoSuccess(userInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        if (mView != null) mView.getUserInfoError(message);
                    }
                });
    }
}
