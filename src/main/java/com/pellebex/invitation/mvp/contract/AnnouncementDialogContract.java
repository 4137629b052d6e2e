/*
 * Declares the view callbacks for the startup announcement request: one receives the whole grouped
 * result and one receives an error message.
 */
package com.pellebex.invitation.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.invitation.model.dto.AnnouncementDialogDto;

/**
 * 启动弹窗公告
 */
public interface AnnouncementDialogContract {

    interface AnnouncementDialogView extends BaseView {

        void getAnnouncementDialogSuccess(AnnouncementDialogDto data);

        void getAnnouncementDialogError(String msg);
    }
}
