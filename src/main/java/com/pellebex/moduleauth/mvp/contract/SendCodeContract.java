/*
 * Pairs a code-sending screen with its presenter. sendCode(type, mobile) reports through
 * sendCodeSuccess or sendCodeError, each with a message.
 */
package com.pellebex.moduleauth.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface SendCodeContract {

    interface SendCodeView extends BaseView {
        void sendCodeSuccess(String msg);

        void sendCodeError(String msg);
    }

    interface ISendCodePresenter {
        void sendCode(int type, String mobile);
    }
}
