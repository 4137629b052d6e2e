package com.pellebex.qmlikecommon.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface AddCloudBookcaseContract {

    interface AddCloudBookcaseView extends BaseView {
        void addCloudBookcaseSuccess();

        /**
         * code 50000: the cloud bookcase is full for the user group.
         */
        void addCloudBookcaseError(int code, String message);
    }
}
