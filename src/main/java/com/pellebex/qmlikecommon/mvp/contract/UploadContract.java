/*
 * Declares an upload presenter that takes a File or a path string plus sendMasterContent, and a
 * view that gets a LocalBook or an error message.
 */
package com.pellebex.qmlikecommon.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.db.entity.LocalBook;

import java.io.File;

public interface UploadContract {

    interface IUploadPresenter {
        void uploadFile(File file, String sendMasterContent);
        void uploadFile(String path, String sendMasterContent);
    }

    interface UploadView extends BaseView {
        void uploadSuccess(LocalBook url);
        void uploadError(String message);
    }
}
