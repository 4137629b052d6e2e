/*
 * Binds task centre rows. Each row loads its icon from the server base URL, sets its title and
 * description, and chooses the action button's label and state from the task's apply status. A
 * press on the button is routed by the task's job type to one method of the registered
 * OnTaskListener. Presses go nowhere until a listener is set.
 */
package com.pellebex.qmliketask.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.qmliketask.R;
import com.pellebex.qmliketask.databinding.ItemTaskCenterBinding;
import com.pellebex.qmliketask.model.dto.TaskBean;

import java.util.List;

/**
 * 任务中心适配器
 */
public class TaskCenterAdapter extends SingleDiffAdapter<TaskBean, ItemTaskCenterBinding> {

    public static final String TAG_DO_SEND_GIFT = "tag_do_send_gift";
    public static final String TAG_DO_POST = "tag_do_post";

    /**
     * While this is null, button presses are ignored.
     */
    private OnTaskListener mOnTaskListener;

    /**
     * Implemented by the hosting screen, which receives the pressed row's TaskBean.
     */
    public interface OnTaskListener {

        void onDoSendGift(TaskBean bean);

        void onDoPost(TaskBean bean);

        void onDoUpdateData(TaskBean bean);

        void onReward(TaskBean bean);
    }

    public TaskCenterAdapter(Context context, Object taskTag) {
        super(context, taskTag);
    }

    @Override
    protected ViewHolder<ItemTaskCenterBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemTaskCenterBinding.bind(getItemView(parent, R.layout.item_task_center)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemTaskCenterBinding> holder, int position, List<Object> payloads) {
        TaskBean task = mData.get(position);
        // Builds the icon address from the base URL, a slash and the icon path. For example, icon
        // "a.png" becomes BASE_URL + "/a.png".
        ImageLoader.loadImage(mContext, HttpConfig.BASE_URL + "/" + task.getIcon(), holder.mBinding.ivImage);
        holder.mBinding.tvTitle.setText(task.getTitle());
        holder.mBinding.tvDescription.setText(task.getDescription());
        // Holders are reused, so the status views are reset before the switch sets them. Without
        // this, a label, disabled state or activated state from an earlier row would carry over.
        holder.mBinding.tvCompleted.setVisibility(View.GONE);
        holder.mBinding.tvSubmit.setVisibility(View.GONE);
        holder.mBinding.tvSubmit.setEnabled(true);
        holder.mBinding.tvSubmit.setActivated(false);
        // Each status shows either the completed text or the button. An unknown status leaves both
        // hidden.
        switch (task.getApply()) {
            case "finish":
                holder.mBinding.tvSubmit.setVisibility(View.GONE);
                holder.mBinding.tvCompleted.setVisibility(View.VISIBLE);
                holder.mBinding.tvCompleted.setText("已完成");
                break;
            case "apply_old":
                holder.mBinding.tvSubmit.setVisibility(View.VISIBLE);
                holder.mBinding.tvSubmit.setText("不满足申请条件");
                // The button is disabled here, so it does not respond to presses and no listener
                // method is called.
                holder.mBinding.tvSubmit.setEnabled(false);
                break;
            case "start":
                holder.mBinding.tvSubmit.setVisibility(View.VISIBLE);
                holder.mBinding.tvSubmit.setText("去完成");
                holder.mBinding.tvSubmit.setActivated(true);
                break;
            case "apply":
                holder.mBinding.tvSubmit.setVisibility(View.VISIBLE);
                holder.mBinding.tvSubmit.setText("申请任务");
                break;
            case "start_old":
                holder.mBinding.tvSubmit.setVisibility(View.VISIBLE);
                holder.mBinding.tvSubmit.setText("立即开始");
                holder.mBinding.tvSubmit.setActivated(true);
                break;
            case "apply_again":
                holder.mBinding.tvSubmit.setVisibility(View.VISIBLE);
                holder.mBinding.tvSubmit.setText("重新申请");
                break;
            case "gain":
                holder.mBinding.tvSubmit.setVisibility(View.VISIBLE);
                holder.mBinding.tvSubmit.setText("领取奖励");
                break;
            default:
                break;
        }
        // The listener is set again on every bind so that it captures this row's task.
        holder.mBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTaskListener == null) {
                    return;
                }
                // The job type, not the status, picks the callback. A doPost task with status
                // "gain" is sent to onReward, and any other doPost task goes to onDoPost. An
                // unknown job type does nothing.
                switch (task.getJob()) {
                    case "doSendGift":
                        mOnTaskListener.onDoSendGift(task);
                        break;
                    case "doPost":
                        if (TextUtils.equals("gain", task.getApply())) {
                            mOnTaskListener.onReward(task);
                        } else {
                            mOnTaskListener.onDoPost(task);
                        }
                        break;
                    case "doUpdatedata":
                        mOnTaskListener.onDoUpdateData(task);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public OnTaskListener getOnTaskListener() {
        return mOnTaskListener;
    }

    /**
     * Replaces any earlier listener, and null turns presses off.
     */
    public void setOnTaskListener(OnTaskListener mOnTaskListener) {
        this.mOnTaskListener = mOnTaskListener;
    }
}
