/*
 * Links the file-list view to a presenter whose paged getBookFile call answers with the fetched
 * entries or an error message.
 */
package com.pellebex.bookstore.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.bookstore.model.dto.DynamicFilekDto;

import java.util.List;

public interface BookstoreFileContract {


    interface BookstoreFileView extends BaseView{
        void getBookFileSuccess(List<DynamicFilekDto.DataBean> bookstoreRecommendDto);

        void getBookFileError(String msg);
    }

    interface IBookstoreFilePresenter{

        void getBookFile(int page);
    }
}
