/*
 * Sends the task centre's network requests and routes each reply to the matching view callback.
 * The three list requests share one helper. It puts a type word into the request parameters and
 * carries a which code into the callback, which uses that code to pick the applied, finished or
 * quit callback pair. Start and finish requests send the task id and report back through their own
 * callbacks. Every callback first checks that mView is non-null, so a reply that arrives after the
 * view is gone is dropped.
 */
package com.pellebex.qmliketask.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.qmliketask.model.dto.TaskBean;
import com.pellebex.qmliketask.model.net.ApiService;
import com.pellebex.qmliketask.mvp.contract.TaskContract;

import java.util.List;
import java.util.Map;

/**
 * Task centre: the user's applied, finished and quit tasks, starting a task and reporting it
 * finished.
 */
public class TaskPresenter extends BasePresenter<TaskContract.TaskView> implements TaskContract.ITaskPresenter {

    /**
     * Internal codes that tell the shared list callback which view methods to call; they are never
     * sent to the server.
     */
    private static final int APPLIED = 0;
    private static final int FINISHED = 1;
    private static final int QUIT = 2;

    public TaskPresenter(TaskContract.TaskView view) {
        super(view);
    }

    @Override
    public void getTaskListApplied() {
        getTaskList("applied", APPLIED);
    }

    @Override
    public void getTaskListFinish() {
        getTaskList("finished", FINISHED);
    }

    @Override
    public void getTaskListQuit() {
        getTaskList("quit", QUIT);
    }

    /**
     * type is sent as the "type" parameter and which selects the callbacks, so the two must agree,
     * e.g. "finished" with FINISHED.
     */
    private void getTaskList(String type, final int which) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        getApiServiceV1(ApiService.class).getTaskList(params)
                .compose(apply())
                .subscribe(new RequestCallBack<List<TaskBean>>() {
                    @Override
                    public void onSuccess(List<TaskBean> list, String msg) {
                        // mView can be null by the time the reply arrives; the result is then
                        // dropped.
                        if (mView == null) {
                            return;
                        }
                        if (which == APPLIED) {
                            mView.getTaskListAppliedSuccess(list);
                        } else if (which == FINISHED) {
                            mView.getTaskListFinishedSuccess(list);
                        } else {
                            mView.getTaskListQuitSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView == null) {
                            return;
                        }
                        if (which == APPLIED) {
                            mView.getTaskListAppliedError(msg);
                        } else if (which == FINISHED) {
                            mView.getTaskListFinishedError(msg);
                        } else {
                            mView.getTaskListQuitError(msg);
                        }
                    }
                });
    }

    @Override
    public void startTask(String id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        getApiServiceV1(ApiService.class).startTask(params)
                .compose(apply())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String uuid, String msg) {
                        if (mView != null) {
                            mView.startTaskSuccess(uuid);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.startTaskError(msg);
                        }
                    }
                });
    }

    @Override
    public void finishedTask(String id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        getApiServiceV1(ApiService.class).finishedTask(params)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (mView != null) {
                            mView.finishedTaskSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.finishedTaskError(msg);
                        }
                    }
                });
    }
}
