/*
 * Pairs the home screen's view with its presenter. Presenter methods start requests, and view
 * methods receive the results, mostly as one success and one error callback per request. Errors
 * reach the view as message strings, not codes.
 */
package com.pellebex.qmgirl.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.qmliketask.model.dto.AnsweredDto;
import com.pellebex.qmliketask.model.dto.HomeRecommendDto;
import com.pellebex.qmliketask.model.dto.HomeTaskListDto;
import com.pellebex.qmliketask.model.dto.QuestionBean;
import com.pellebex.qmliketask.model.dto.QuestionClassifyBean;
import com.pellebex.qmliketask.model.dto.RewordBookDto;

import java.util.List;

public interface HomeContract {

    interface HomeView extends BaseView {

        void getRewordBookSuccess(List<RewordBookDto> data);

        void getRewordBookError(String message);

        /**
         * HomePresenter passes true for both flags when the server sends no filter data.
         */
        void getFilterBookSuccess(boolean yq, boolean dm);

        void getFilterBookError(String message);

        void loadRecommendSuccess(HomeRecommendDto data);

        void loadRecommendError(String message);

        void getAnsweredQuestionSuccess(QuestionBean data);

        void getAnsweredQuestionError(String message);

        void getQuestionsSuccess(QuestionBean data);

        void getQuestionsError(String message);

        void answerQuestionsSuccess(AnsweredDto data);

        void answerQuestionsError(String message);

        void getQuestionClassifySuccess( List<QuestionClassifyBean> data);

        void getQuestionClassifyError(String message);

        /**
         * Has no error counterpart; HomePresenter ignores a failed task request.
         */
        void getTaskSuccess(HomeTaskListDto task);
    }

    interface IHomePresenter {

        void filterBook(boolean yq, boolean dm);

        void loadRecommend();

        void getFilterBook();

        void getRewordBook(String cid);

        void getQuestions(String qid, String cid);

        /**
         * qid may be empty; HomePresenter then falls back to a cached id.
         */
        void getAnsweredQuestion(String qid);

        void getQuestionClassify();

        /**
         * qstid and qst are read in parallel: entry i of qstid names a field and entry i of qst
         * supplies its answer, so qst must be at least as long as qstid.
         */
        void answerQuestions(String qid, List<String> qstid, List<String> qst);

        void showTaskJob();

        void getTask();

        void postTieZi();
    }

}
