/*
 * Sends the signature and birthday to the server through getApiServiceV2 and reports back to the
 * view. On success the view gets the UserInfo the server returns, and on failure it gets the
 * message. Nothing is checked before sending, so empty text goes out as empty values.
 */
package com.pellebex.moduleauth.mvp.presenter;

import androidx.collection.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.moduleauth.model.net.ApiService;
import com.pellebex.moduleauth.mvp.contract.EditUserInfoContract;

import java.util.Map;

/**
 * Saves the logged-in user's signature and birthday.
 */
public class EditUserInfoPresenter extends BasePresenter<EditUserInfoContract.EditUserInfoView>
        implements EditUserInfoContract.IEditUserInfoPresenter {

    public EditUserInfoPresenter(EditUserInfoContract.EditUserInfoView view) {
        super(view);
    }

    @Override
    public void editUserInfo(String signature, String birthday) {
        Map<String, Object> map = new ArrayMap<>();
        // The keys honor and bday are the fields UserInfo exposes through getHonor and getBday.
        // UserInfoActivity fills its edit boxes from those getters, so after a save the screen
        // shows the values the server kept.
        map.put("honor", signature);
        map.put("bday", birthday);
        getApiServiceV2(ApiService.class)
                .editUserInfo(map)
                .compose(apply())
                .subscribe(new RequestCallBack<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo, String msg) {
                        // Both callbacks skip the view call when mView is null.
                        if (mView != null) {
                            mView.editUserInfoSuccess(userInfo);
                        }
                    }

                    @Override
                    public void onFailure(int httpStatus, int code, String msg) {
                        if (mView != null) {
                            mView.editUserInfoError(msg);
                        }
                    }
                });
    }
}
