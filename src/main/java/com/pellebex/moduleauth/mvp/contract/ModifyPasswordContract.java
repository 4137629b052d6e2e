package com.pellebex.moduleauth.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.auth.LoginResult;

public interface ModifyPasswordContract {

    interface ModifyPasswordView extends BaseView {
        /**
         * The password is changed and the account is logged in with this result.
         */
        void modifyPasswordSuccess(LoginResult result, String msg);

        void modifyPasswordError(String msg);
    }

    interface IModifyPasswordPresenter {
        void modifyPassword(String mobile, String code, String password, String passwordAgain);
    }
}
