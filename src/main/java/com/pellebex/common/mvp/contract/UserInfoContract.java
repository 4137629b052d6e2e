package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.auth.UserInfo;

/**
 * Another user's profile, as the current user sees it (attention tells whether they follow).
 */
public interface UserInfoContract {
    interface UserInfoView extends BaseView {
        void getUserInfoSuccess(UserInfo userInfo);

        void getUserInfoError(String error);
    }
}
