package com.pellebex.qmliketask.model.net;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.Api;
import com.cybetix.modulenetwork.http.JsonResult;
import com.pellebex.qmliketask.model.dto.AnsweredDto;
import com.pellebex.qmliketask.model.dto.FilterDto;
import com.pellebex.qmliketask.model.dto.HomeRecommendDto;
import com.pellebex.qmliketask.model.dto.HomeTaskListDto;
import com.pellebex.qmliketask.model.dto.QuestionBean;
import com.pellebex.qmliketask.model.dto.QuestionClassifyBean;
import com.pellebex.qmliketask.model.dto.RewordBookDto;
import com.pellebex.qmliketask.model.dto.TaskBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Task centre and quiz endpoints (v1).
 */
public interface ApiService extends Api {

    /**
     * job "list" (by cid) gives a new set of questions, job "qview" (by qid) the set with its
     * answers.
     */
    @FormUrlEncoded
    @POST(ApiConstant.QUESTION)
    Observable<JsonResult<QuestionBean>> getQuestions(@FieldMap Map<String, Object> params);

    /** job "cid" */
    @FormUrlEncoded
    @POST(ApiConstant.QUESTION)
    Observable<JsonResult<List<QuestionClassifyBean>>> getQuestionClassify(@FieldMap Map<String, Object> params);

    /** job "answer": qid and one "answer[n]" field per question */
    @FormUrlEncoded
    @POST(ApiConstant.QUESTION)
    Observable<JsonResult<AnsweredDto>> answerQuestions(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.REWORD_BOOK)
    Observable<JsonResult<List<RewordBookDto>>> getRewordBook(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.GET_FILTER)
    Observable<JsonResult<FilterDto>> getFilterBook(@FieldMap Map<String, Object> params);

    /** job "filter_set" */
    @FormUrlEncoded
    @POST(ApiConstant.FILTER)
    Observable<JsonResult<Object>> filterBook(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.HOME_RECOMMEND)
    Observable<JsonResult<HomeRecommendDto>> getHomeRecommend(@FieldMap ArrayMap<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.SHOW_TASK)
    Observable<JsonResult<HomeTaskListDto>> showTaskJob(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(ApiConstant.POST_THREAD)
    Observable<JsonResult<Object>> postTieZi(@FieldMap Map<String, Object> params);

    /** type: applied, finished or quit */
    @FormUrlEncoded
    @POST(ApiConstant.TASK_LIST)
    Observable<JsonResult<List<TaskBean>>> getTaskList(@FieldMap Map<String, Object> params);

    /** Starts a task; answers the id a post for it carries (jobid). */
    @FormUrlEncoded
    @POST(ApiConstant.START_TASK)
    Observable<JsonResult<String>> startTask(@FieldMap Map<String, Object> params);

    /** Reports a task done and collects its reward. */
    @FormUrlEncoded
    @POST(ApiConstant.FINISH_TASK)
    Observable<JsonResult<Object>> finishedTask(@FieldMap Map<String, Object> params);
}
