/*
 * Pairs the bookstack view's success and error callbacks with the presenter's request method, so
 * the fragment and presenter depend only on these interfaces.
 */
package com.pellebex.bookstack.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.bookstack.model.dto.BookStackDto;

import java.util.List;

public interface SingleBookStackContract {

    interface BookStackView extends BaseView {
        void getBookStackSuccess(List<BookStackDto> data);

        /**
         * msg is the failure message; the fragment shows it in a toast.
         */
        void getBookStackError(String msg);
    }

    interface ISingleBookStackPresenter {
        /**
         * 取一批书：type 为书单，from 为所在页面（如签到页 "qd"）
         */
        void getBookStack(String type, String from);
    }
}
