package com.pellebex.qmlikecommon.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.qmlikecommon.model.dto.IStatisticDownload;

public interface DownloadStatisticContract {

    interface IDownloadStatisticPresenter {
        void statisticDownloadCount(IStatisticDownload download);
    }

    interface DownloadStatisticView extends BaseView {
        /**
         * The server counted the download: the caller may start it.
         */
        void statisticDownloadCountSuccess(IStatisticDownload download);

        /**
         * Code 50000: the daily download limit of the user group is reached.
         */
        void statisticDownloadNeedVip(int code, String message);

        void statisticDownloadCountError(int code, String message);
    }
}
