/*
 * Pairs a view and a presenter for the cloud bookcase screen. Each presenter request (getDate,
 * loadData, deleteBook) has a matching success and error callback on the view, and loadDataSuccess
 * carries a page number alongside the returned list.
 */
package com.pellebex.cloudbookcase.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.cloudbookcase.model.dto.CloudBookDateDto;
import com.pellebex.cloudbookcase.model.dto.CloudBookcaseListDto;

import java.util.List;

public interface CloudBookcaseContract {

    interface CloudBookcaseView extends BaseView {
        void getDateSuccess(List<CloudBookDateDto> list);

        void getDateError(String message);

        void loadDataSuccess(CloudBookcaseListDto list, int currentPage);

        void loadDataError(String msg);

        void deleteBookSuccess();

        void deleteBookError(String msg);
    }

    interface ICloudBookcasePresenter {
        void getDate();

        void loadData(boolean isRefresh, String date, String keyword, int currentPage);

        void deleteBook(String bookId);
    }
}
