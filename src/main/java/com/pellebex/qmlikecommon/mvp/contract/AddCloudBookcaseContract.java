package com.pellebex.qmlikecommon.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.qmlikecommon.model.dto.DownloadFile;

public interface AddCloudBookcaseContract {

    interface IAddCloudBookcasePresenter {
        /**
         * type: the file's extension, e.g. "txt".
         */
        void addCloudBookcase(DownloadFile file, String type);
    }

    interface AddCloudBookcaseView extends BaseView {
        void addCloudBookcaseSuccess();

        /**
         * code 50000: the cloud bookcase is full for the user group.
         */
        void addCloudBookcaseError(int code, String message);
    }
}
