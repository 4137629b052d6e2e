package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.IDownloadDto;

/**
 * A download is counted on the server before it starts. Over the daily limit of the user group
 * the view gets prepareDownloadNeedVip.
 */
public interface DownloadContract {
    interface DownloadView extends BaseView {
        <T extends IDownloadDto> void prepareDownloadSuccess(T dto);

        void prepareDownloadNeedVip();

        void prepareDownloadError(String error);
    }
}
