/*
 * Shows one task passed in as a serialized extra: its title, its HTML description, a state label
 * and an icon loaded from the server. A button closes the screen. Callers open it through
 * startActivity, which stores the task under the key that initView reads back.
 */
package com.pellebex.qmliketask.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.qmliketask.model.dto.TaskBean;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.TaskItemLayoutBinding;

/**
 * One task of the task centre: its icon, title, description and the user's state in it.
 */
public class JobCenterActivity extends BaseActivity<TaskItemLayoutBinding> {

    private static final String EXTRA_TASK = "EXTRA_TASK";

    public static void startActivity(Context context, TaskBean task) {
        Intent intent = new Intent(context, JobCenterActivity.class);
        intent.putExtra(EXTRA_TASK, task);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.task_item_layout;
    }

    @Override
    protected Class<TaskItemLayoutBinding> getBindingClass() {
        return TaskItemLayoutBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("任务详情");
        // Without a task in the intent, the screen keeps only its title text and the layout's own
        // content.
        TaskBean task = (TaskBean) getIntent().getSerializableExtra(EXTRA_TASK);
        if (task == null) {
            return;
        }
        mBinding.title.setText(task.getTitle());
        // A null description becomes empty text, so Html.fromHtml is only called on a non-null
        // string.
        mBinding.desc.setText(task.getDescription() == null ? "" : Html.fromHtml(task.getDescription()));
        mBinding.status.setText(stateText(task.getApply()));
        // The icon is a path relative to the server base, e.g. "img/t.png" gives BASE_URL +
        // "/img/t.png".
        ImageLoader.loadImage(mContext, HttpConfig.BASE_URL + "/" + task.getIcon(), mBinding.icon);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.goBtn.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }

    /**
     * The words the task list shows for each state.
     */
    private static String stateText(String apply) {
        // Null maps to an empty label. "start" and "start_old" share one label, and any other
        // value, including unknown ones, falls to the not-applied default.
        if (apply == null) {
            return "";
        }
        switch (apply) {
            case "finish":
                return "已完成";
            case "start":
            case "start_old":
                return "进行中";
            case "gain":
                return "待领取奖励";
            case "apply_old":
                return "不满足申请条件";
            default:
                return "未申请";
        }
    }
}
