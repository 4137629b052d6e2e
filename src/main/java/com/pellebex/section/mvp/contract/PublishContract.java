/*
 * Pairs the publish screen with its presenter: the view asks the presenter to upload files and
 * then to publish, and hears back through the success or error callback of each step.
 */
package com.pellebex.section.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.section.model.dto.UploadItem;

import java.util.List;

public interface PublishContract {

    interface PublishView extends BaseView {

        void publishInvitationSuccess();

        void publishInvitationError(String msg);

        void uploadInvitationFilesSuccess(List<String> files);

        void uploadInvitationFilesError(String msg);
    }

    interface IPublishPresenter {

        void publishInvitation(int fid, int pType, String title, String content, String taskId, List<String> files);

        /**
         * uploaded receives each file's returned address and is handed back on success.
         */
        void uploadInvitationFiles(List<String> uploaded, List<UploadItem> items, int fid);
    }
}
