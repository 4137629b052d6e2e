/*
 * Shows the user's task centre list and drives the actions behind each task's button. Loading is
 * one chain of presenter calls. The applied list comes first, then the finished list, then the
 * quit list, and each success or error callback starts the next step. Only the last step runs
 * showData, which picks between the list and the empty image. Button presses come through the
 * adapter's OnTaskListener as start or finish calls. The dataBean field carries the pressed task
 * across the asynchronous start call and the publish screen's result. A successful finish posts a
 * level-check event and reruns the whole chain.
 */
package com.pellebex.qmliketask.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.qmliketask.R;
import com.pellebex.qmliketask.databinding.ActivityTaskBinding;
import com.pellebex.qmliketask.model.dto.TaskBean;
import com.pellebex.qmliketask.mvp.contract.TaskContract;
import com.pellebex.qmliketask.mvp.presenter.TaskPresenter;
import com.pellebex.qmliketask.ui.adapter.TaskCenterAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseMvpActivity<ActivityTaskBinding> implements TaskContract.TaskView {

    /**
     * Sent with the publish screen navigation so that its result comes back to onActivityResult,
     * which checks only the result code and not this value.
     */
    private static final int REQUEST_CODE = 1;
    private TaskCenterAdapter mAdapter;

    private TaskPresenter mTaskPresenter;
    /**
     * Set only by the send-gift and post presses, not by reward presses, and never cleared. It
     * stays null until the first such press.
     */
    private TaskBean dataBean;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.head;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The activity itself is passed as the adapter's taskTag.
        mAdapter = new TaskCenterAdapter(mContext, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(mAdapter);

        // Tapping a row, rather than its button, opens JobCenterActivity with that row's TaskBean.
        mAdapter.setOnItemClickListener(new OnItemClickListener<TaskBean>() {
            @Override
            public void onItemClicked(List<TaskBean> items, int position) {
                JobCenterActivity.startActivity(mContext, items.get(position));
            }
        });
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mTaskPresenter = new TaskPresenter(this));
    }

    @Override
    public void initListener() {
        // A tap on the empty image acts only for a logged-out user: it routes to the login screen
        // and closes this one. For a logged-in user the tap does nothing.
        mBinding.ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
                    ARouter.getInstance().build("/auth/LoginActivity")
                            .navigation();
                    finish();
                }
            }
        });

        // Maps the adapter's four button outcomes onto presenter calls. Send-gift and reward go
        // straight to finishedTask, while post first calls startTask and is finished later through
        // the publish screen.
        mAdapter.setOnTaskListener(new TaskCenterAdapter.OnTaskListener() {
            @Override
            public void onDoSendGift(TaskBean bean) {
                dataBean = bean;
                mTaskPresenter.finishedTask(dataBean.getId());
            }

            @Override
            public void onDoPost(TaskBean bean) {
                dataBean = bean;
                // startTaskSuccess reads dataBean, and this press has just set it.
                mTaskPresenter.startTask(bean.getId());
            }

            @Override
            public void onReward(TaskBean bean) {
                mTaskPresenter.finishedTask(bean.getId());
            }

            // Update-data tasks get no action here.
            @Override
            public void onDoUpdateData(TaskBean bean) {

            }
        });
    }

    @Override
    protected void initData() {
        // Starts the applied, finished, quit chain.
        mTaskPresenter.getTaskListApplied();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On the publish screen's success code (1, not RESULT_OK) the task remembered in dataBean
        // is reported finished. With no remembered task nothing is sent.
        if (resultCode == 1) {
            if (dataBean == null) {
                return;
            }
            mTaskPresenter.finishedTask(dataBean.getId());
        }
    }

    @Override
    protected Class<ActivityTaskBinding> getBindingClass() {
        return ActivityTaskBinding.class;
    }

    @Override
    public void getTaskListAppliedSuccess(List<TaskBean> list) {
        if (list != null) {
            mAdapter.setData(list, true);
        } else {
            mAdapter.setData(new ArrayList<TaskBean>(), true);
            mBinding.ivEmpty.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setVisibility(View.GONE);
        }
        mTaskPresenter.getTaskListFinish();
    }

    @Override
    public void getTaskListAppliedError(String result) {
        showErrorToast(result);
        mAdapter.setData(new ArrayList<TaskBean>(), true);

        mTaskPresenter.getTaskListFinish();
        showData();
    }

    @Override
    public void getTaskListFinishedSuccess(List<TaskBean> list) {
        mAdapter.setData(list, false);
        mTaskPresenter.getTaskListQuit();
        showData();
    }

    @Override
    public void getTaskListFinishedError(String result) {
        mTaskPresenter.getTaskListQuit();
        showData();
    }

    @Override
    public void getTaskListQuitSuccess(List<TaskBean> list) {
        mAdapter.setData(list, false);
        showData();
    }

    @Override
    public void getTaskListQuitError(String result) {
        showData();
    }

    @Override
    public void finishedTaskSuccess() {
        showSuccessToast("恭喜您完成任务");
        EventManager.post(new Event("CHECK_UPDATE_LEVEL"));
        mTaskPresenter.getTaskListApplied();
    }

    @Override
    public void finishedTaskError(String result) {
        showErrorToast(result);
    }

    @Override
    public void startTaskSuccess(String uuid) {
        ARouter.getInstance().build("/section/PublishInvitationActivity2")
                .withInt("EXTRA_FID", NumberUtils.toInt(dataBean.getFactor().getFid()))
                .withString("taskId", uuid)
                .withBoolean("EXTRA_RESULT", true)
                .navigation(mActivity, REQUEST_CODE);
    }

    @Override
    public void startTaskError(String result) {
        showErrorToast(result);
    }

    /**
     * Judges by the adapter's current item count after the loads, so a non-empty list always
     * replaces the empty image.
     */
    private void showData() {
        if (mAdapter.getItems().size() > 0) {
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            mBinding.ivEmpty.setVisibility(View.GONE);
        } else {
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.ivEmpty.setVisibility(View.VISIBLE);
        }
    }
}
