/*
 * View callbacks for two steps, checking whether an account has a bound phone and binding one;
 * only the bind error carries a numeric code.
 */
package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.bean.ThirdBindPhoneDto;

public interface CheckBindPhoneContract {
    interface CheckBindView extends BaseView {
        void checkIsBindPhoneSuccess(ThirdBindPhoneDto dto);

        void checkIsBindPhoneError(String error);

        void bindAccountSuccess(ThirdBindPhoneDto dto);

        void bindAccountError(int code, String error);
    }
}
