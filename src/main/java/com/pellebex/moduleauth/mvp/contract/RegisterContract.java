package com.pellebex.moduleauth.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.auth.LoginResult;

public interface RegisterContract {

    interface RegisterView extends BaseView {
        /**
         * The account exists and is logged in with this result.
         */
        void registerSuccess(LoginResult result, String msg);

        void registerError(String msg);
    }

    interface IRegisterPresenter {
        void register(String userName, String password, String mobile, String code);
    }
}
