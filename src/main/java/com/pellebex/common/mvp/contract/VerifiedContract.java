/*
 * Real-name verification outcome: a bare success signal or an error message.
 */
package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface VerifiedContract {
    interface VerifiedView extends BaseView {
        void verifiedSuccess();

        void verifiedError(String error);
    }
}
