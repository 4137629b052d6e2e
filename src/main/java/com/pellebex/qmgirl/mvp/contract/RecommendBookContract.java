/*
 * Contract for recommending a book. The presenter takes a book id and a class id, and the view
 * declares no callbacks of its own.
 */
package com.pellebex.qmgirl.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface RecommendBookContract {

    interface RecommendView extends BaseView {

    }

    interface IRecommendPresenter {

        void recommendBook(String bookId, String classId);

    }

}
