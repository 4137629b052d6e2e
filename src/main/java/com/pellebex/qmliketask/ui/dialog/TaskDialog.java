/*
 * Shows a centred task card from a HomeTaskListDto given through setData, with its title, HTML
 * description and an icon fetched from the image server. Its only button dismisses the card and
 * passes the same task to the OnTaskListener, if one is set.
 */
package com.pellebex.qmliketask.ui.dialog;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.qmliketask.R;
import com.pellebex.qmliketask.databinding.DialogTaskBinding;
import com.pellebex.qmliketask.model.dto.HomeTaskListDto;

import java.io.File;

public class TaskDialog extends BaseDialog<DialogTaskBinding> {

    private OnTaskListener mOnTaskListener;
    private HomeTaskListDto mTask;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task;
    }

    @Override
    protected Class<DialogTaskBinding> getBindingClass() {
        return DialogTaskBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);

        if (mTask != null) {
            mBinding.tvTitle.setText(mTask.getTitle());
            // The Spanned result is set directly, so HTML styling such as bold text is kept rather
            // than flattened to plain text.
            mBinding.tvContent.setText(Html.fromHtml(mTask.getDescription()));
            // The icon path is joined to the base image URL with File.separator, which is "/" on
            // Android. An icon of "a.png" becomes the base URL, a slash, then "a.png".
            ImageLoader.loadImage(mContext, HttpConfig.BASE_IMAGE_URL + File.separator + mTask.getIcon(), mBinding.ivImage);
        }
    }

    @Override
    protected void initListener() {
        mBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mTask is null here if setData was never called, and the listener receives it as
                // is.
                dismiss();
                if (mOnTaskListener != null) {
                    mOnTaskListener.onTask(mTask);
                }
            }
        });
    }

    public void setData(HomeTaskListDto task) {
        mTask = task;
    }

    public OnTaskListener getOnTaskListener() {
        return mOnTaskListener;
    }

    public void setOnTaskListener(OnTaskListener onTaskListener) {
        mOnTaskListener = onTaskListener;
    }

    public interface OnTaskListener {
        void onTask(HomeTaskListDto task);
    }
}
