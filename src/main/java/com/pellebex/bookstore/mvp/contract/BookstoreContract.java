/*
 * Pairs the bookstore home view's callbacks with its presenter requests: each of the three
 * presenter calls answers through its own Success and Error pair on the view, and the Error side
 * receives only the message text.
 */
package com.pellebex.bookstore.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.bookstore.model.dto.BookstoreCalendarDto;
import com.pellebex.bookstore.model.dto.BookstoreRecommendDto;

public interface BookstoreContract {


    interface BookstoreView extends BaseView{
        void getBookstoreRecommendSuccess(BookstoreRecommendDto bookstoreRecommendDto);

        void getBookstoreRecommendError(String msg);

        void getBookstoreRecommend2Success(BookstoreRecommendDto bookstoreRecommendDto);

        void getBookstoreRecommend2Error(String msg);

        void getBookstoreCalendarSuccess(BookstoreCalendarDto bookstoreCalendarDto);

        void getBookstoreCalendarError(String msg);
    }

    interface IBookstorePresenter{

        void getBookstoreRecommend();

        void getBookstoreRecommend2();

        void getBookstoreCalendar();
    }
}
