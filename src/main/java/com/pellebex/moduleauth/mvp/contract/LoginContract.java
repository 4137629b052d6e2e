package com.pellebex.moduleauth.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.cybetix.social.auth.SocialLoginBuilder;
import com.pellebex.common.model.auth.LoginResult;

public interface LoginContract {

    interface LoginView extends BaseView {
        /**
         * @param type the login type, e.g. "LOGIN_ACCOUNT"
         * @param msg  the server's message
         */
        void loginSuccess(LoginResult result, String type, String msg);

        /**
         * Account login refused (empty field, wrong password); also a failed WeChat login.
         */
        void loginError(String msg);

        void qqLoginSuccess(LoginResult result);

        void qqLoginError(String msg);

        void sinaLoginSuccess(LoginResult result);

        void sinaLoginError(String msg);

        void wechatLoginSuccess(LoginResult result);
    }

    interface ILoginPresenter {
        void login(String userName, String password);

        void getWeChatInfo(SocialLoginBuilder.WeChatInfo info);

        void getQQInfo(SocialLoginBuilder.QQInfo info);

        void getSinaInfo(SocialLoginBuilder.SinaInfo info);
    }
}
