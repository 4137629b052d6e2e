/*
 * A presenter that loads the download image list in one call with no paging, and a view that
 * receives either the list or an error message.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.DownloadImageDto;

import java.util.List;

public interface DownloadImageContract {
    interface IDownloadImagePresenter {
        void getDownloadImage();
    }

    interface DownloadImageView extends BaseView {
        void getDownloadImageSuccess(List<DownloadImageDto> images);

        void getDownloadImageError(String msg);
    }
}
