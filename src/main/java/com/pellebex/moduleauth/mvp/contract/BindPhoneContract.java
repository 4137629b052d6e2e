/*
 * Pairs the bind-phone screen with its presenter. bindPhone(mobile, code) answers through
 * bindPhoneSuccess with the server's result, or through bindPhoneError with a message.
 */
package com.pellebex.moduleauth.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.bean.ThirdBindPhoneDto;

public interface BindPhoneContract {

    interface BindPhoneView extends BaseView {
        void bindPhoneSuccess(ThirdBindPhoneDto dto);

        void bindPhoneError(String msg);
    }

    interface IBindPhonePresenter {
        void bindPhone(String mobile, String code);
    }
}
