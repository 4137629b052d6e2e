/*
 * Pairs the profile-edit screen with its presenter. editUserInfo(signature, birthday) reports back
 * through editUserInfoSuccess with a UserInfo, or through editUserInfoError with a message.
 */
package com.pellebex.moduleauth.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.auth.UserInfo;

public interface EditUserInfoContract {

    interface EditUserInfoView extends BaseView {
        void editUserInfoSuccess(UserInfo userInfo);

        void editUserInfoError(String msg);
    }

    interface IEditUserInfoPresenter {
        void editUserInfo(String signature, String birthday);
    }
}
