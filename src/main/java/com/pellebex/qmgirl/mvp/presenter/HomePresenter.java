/*
 * Drives the home screen's requests. Most methods build a parameter map, call an endpoint of the
 * task module's ApiService through getApiServiceV1, apply the shared apply() transformer and
 * subscribe a RequestCallBack. The callback forwards data or a message to the view, checking mView
 * for null first so that a result with no view is dropped. Some calls also use shared state:
 * answering marks the quiz finished in CacheHelper, getAnsweredQuestion can read a cached question
 * id, and several send the current account's uid or session id.
 */
package com.pellebex.qmgirl.mvp.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.qmgirl.mvp.contract.HomeContract;
import com.pellebex.qmliketask.model.dto.AnsweredDto;
import com.pellebex.qmliketask.model.dto.FilterDto;
import com.pellebex.qmliketask.model.dto.HomeRecommendDto;
import com.pellebex.qmliketask.model.dto.HomeTaskListDto;
import com.pellebex.qmliketask.model.dto.QuestionBean;
import com.pellebex.qmliketask.model.dto.QuestionClassifyBean;
import com.pellebex.qmliketask.model.dto.RewordBookDto;
import com.pellebex.qmliketask.model.net.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.IHomePresenter {

    public HomePresenter(HomeContract.HomeView view) {
        super(view);
    }

    @Override
    public void getQuestions(String qid, String cid) {
        Map<String, Object> params = new ArrayMap<>();
        // "job" selects the action on a shared endpoint: "list" here, and "qview" in
        // getAnsweredQuestion, both through getQuestions.
        params.put("job", "list");
        params.put("cid", cid);
        getApiServiceV1(ApiService.class).getQuestions(params)
                .compose(apply())
                .subscribe(new RequestCallBack<QuestionBean>() {
                    @Override
                    public void onSuccess(QuestionBean data, String msg) {
                        if (mView != null) {
                            mView.getQuestionsSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            // Reports a fixed message instead of the server's msg, unlike the
                            // other failure paths in this class.
                            mView.getQuestionsError("获取题目失败");
                        }
                    }
                });
    }

    @Override
    public void getQuestionClassify() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("job", "cid");
        // "cid" asks the same job-switched backend for the list of question categories.
        getApiServiceV1(ApiService.class).getQuestionClassify(params)
                .compose(apply())
                .subscribe(new RequestCallBack<List<QuestionClassifyBean>>() {
                    @Override
                    public void onSuccess(List<QuestionClassifyBean> data, String msg) {
                        if (mView != null) {
                            mView.getQuestionClassifySuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.getQuestionClassifyError(msg);
                        }
                    }
                });
    }

    @Override
    public void answerQuestions(String qid, List<String> qstid, List<String> qst) {
        Map<String, Object> params = new HashMap<>();
        params.put("job", "answer");
        // The current account's session id is sent with the answers.
        params.put("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
        //题号
        params.put("qid", qid);
        // Each answer becomes its own form field, keyed by its question id. For example, qstid
        // ["a1","a2"] with qst ["B","C"] adds a1=B and a2=C. A repeated id keeps the later answer,
        // and an id equal to "job", "sessionid" or "qid" replaces that entry. A qst shorter than
        // qstid throws IndexOutOfBoundsException.
        for (int i = 0; i < qstid.size(); i++) {
            params.put(qstid.get(i), qst.get(i));
        }
        getApiServiceV1(ApiService.class).answerQuestions(params)
                .compose(apply())
                .subscribe(new RequestCallBack<AnsweredDto>() {
                    @Override
                    public void onSuccess(AnsweredDto data, String msg) {
                        // Set before the view is told, and on the failure path as well, so the
                        // cache records the attempt as finished however the request ends.
                        CacheHelper.setAnswerFinished(true);
                        if (mView != null) {
                            mView.answerQuestionsSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        // Same flag as on success; the view still gets the error message.
                        CacheHelper.setAnswerFinished(true);
                        if (mView != null) {
                            mView.answerQuestionsError(msg);
                        }
                    }
                });
    }

    @Override
    public void getRewordBook(String cid) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("cid", cid);
        getApiServiceV1(ApiService.class).getRewordBook(params)
                .compose(apply())
                .subscribe(new RequestCallBack<List<RewordBookDto>>() {
                    @Override
                    public void onSuccess(List<RewordBookDto> list, String msg) {
                        if (mView != null) {
                            mView.getRewordBookSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.getRewordBookError(msg);
                        }
                    }
                });
    }

    @Override
    public void getFilterBook() {
        Map<String, Object> params = new ArrayMap<>();
        // The filter is looked up per user by the current account's uid.
        params.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        getApiServiceV1(ApiService.class).getFilterBook(params)
                .compose(apply())
                .subscribe(new RequestCallBack<FilterDto>() {
                    @Override
                    public void onSuccess(FilterDto filterDto, String msg) {
                        // Both flags default to true when no FilterDto comes back. With data, a
                        // flag is true only for the exact string "1", so "0", "" or null give
                        // false. For example, yq "1" and dm "0" give (true, false).
                        boolean yq = true, dm = true;
                        if (filterDto != null) {
                            yq = "1".equals(filterDto.getYq());
                            dm = "1".equals(filterDto.getDm());
                        }
                        if (mView != null) {
                            mView.getFilterBookSuccess(yq, dm);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.getFilterBookError(msg);
                        }
                    }
                });
    }

    @Override
    public void filterBook(boolean yq, boolean dm) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("job", "filter_set");
        params.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        // The booleans go out as 1 and 0, the same encoding getFilterBook reads back as "1".
        params.put("yq", yq ? 1 : 0);
        params.put("dm", dm ? 1 : 0);
        getApiServiceV1(ApiService.class).filterBook(params)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {

                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {

                    }
                });
    }

    @Override
    public void loadRecommend() {
        // Sends no parameters.
        ArrayMap<String, Object> params = new ArrayMap<>();
        getApiServiceV1(ApiService.class).getHomeRecommend(params)
                .compose(apply())
                .subscribe(new RequestCallBack<HomeRecommendDto>() {
                    @Override
                    public void onSuccess(HomeRecommendDto data, String msg) {
                        if (mView != null) {
                            mView.loadRecommendSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.loadRecommendError(msg);
                        }
                    }
                });
    }

    @Override
    public void getAnsweredQuestion(String qid) {
        // Skips the request only when both the argument and the cached id are empty. For example,
        // qid "" with cached "12" sends qid "12", while a non-empty qid is used even if a cached
        // one exists.
        if (TextUtils.isEmpty(qid) && TextUtils.isEmpty(CacheHelper.getQid())) return;
        Map<String, Object> params = new ArrayMap<>();
        params.put("job", "qview");
        params.put("qid", TextUtils.isEmpty(qid) ? CacheHelper.getQid() : qid);
        // Goes through the same getQuestions endpoint as getQuestions, switched by job "qview".
        getApiServiceV1(ApiService.class).getQuestions(params)
                .compose(apply())
                .subscribe(new RequestCallBack<QuestionBean>() {
                    @Override
                    public void onSuccess(QuestionBean data, String msg) {
                        if (mView != null) {
                            mView.getAnsweredQuestionSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.getAnsweredQuestionError(msg);
                        }
                    }
                });
    }

    @Override
    public void showTaskJob() {

    }

    @Override
    public void getTask() {
        Map<String, Object> params = new HashMap<>();
        params.put("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
        // Served by the showTaskJob endpoint, with the session id as the only parameter.
        getApiServiceV1(ApiService.class).showTaskJob(params)
                .compose(apply())
                .subscribe(new RequestCallBack<HomeTaskListDto>() {
                    @Override
                    public void onSuccess(HomeTaskListDto data, String msg) {
                        // A null task is dropped and failures below are ignored, so the view hears
                        // only about a non-null result.
                        if (data != null && mView != null) {
                            mView.getTaskSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {

                    }
                });
    }

    @Override
    public void postTieZi() {

    }
}
