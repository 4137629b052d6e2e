/*
 * Pairs a view that is told a sign result or an error message with a presenter whose sign method
 * takes no arguments.
 */
package com.pellebex.reader.mvp.contract.common;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.reader.model.dto.SignResultDto;

public interface SignContract {
    interface SignView extends BaseView {
        void signSuccess(SignResultDto res);
        void signError(String msg);
    }

    interface ISignPresenter {
        void sign();
    }


}
