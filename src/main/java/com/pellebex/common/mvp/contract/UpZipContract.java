/*
 * Unzipping a LocalBook archive, where success returns the extracted books as a list and failure
 * returns a message.
 */
package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.db.entity.LocalBook;

import java.util.ArrayList;

public interface UpZipContract {
    interface UpZipView extends BaseView {
        void onUpZipSuccess(ArrayList<LocalBook> books);

        void onUpZipError(String error);
    }

    interface IUpZipPresenter {
        void upZip(LocalBook localBook);
    }
}
