/*
 * Defines the two sides of the task centre screen: five presenter requests and, for each one, a
 * success and an error callback on the view, so every request has one pair of replies.
 */
package com.pellebex.qmliketask.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.qmliketask.model.dto.TaskBean;

import java.util.List;

public interface TaskContract {

    /**
     * Each error callback receives the message string of the failed request.
     */
    interface TaskView extends BaseView {

        void getTaskListAppliedSuccess(List<TaskBean> list);

        void getTaskListAppliedError(String result);

        void getTaskListFinishedSuccess(List<TaskBean> list);

        void getTaskListFinishedError(String result);

        void getTaskListQuitSuccess(List<TaskBean> list);

        void getTaskListQuitError(String result);

        void finishedTaskSuccess();

        void finishedTaskError(String result);

        void startTaskSuccess(String uuid);

        void startTaskError(String result);
    }

    interface ITaskPresenter {

        void getTaskListApplied();

        void getTaskListFinish();

        void getTaskListQuit();

        void startTask(String id);

        void finishedTask(String id);
    }
}
