/*
 * A centred confirmation dialog whose delete button closes it and then runs the caller's click
 * listener.
 */
package com.pellebex.cloudbookcase.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.cloudbookcase.R;
import com.pellebex.cloudbookcase.databinding.DialogDeleteCloudBinding;

public class DeleteCloudDialog extends BaseDialog<DialogDeleteCloudBinding> {
    private View.OnClickListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_cloud;
    }

    @Override
    protected Class<DialogDeleteCloudBinding> getBindingClass() {
        return DialogDeleteCloudBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setGravity(Gravity.CENTER);
        // Width is 72% of the screen, truncated: a 1080-pixel screen gives 777, and the height
        // follows the content.
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.72f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListener() {
        mBinding.tvDelete.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismissed before the callback, so the listener runs with the dialog already
                // closed and receives the delete view; with no listener set, the tap only closes
                // the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    public void setOnListener(View.OnClickListener listener) {
        this.mListener = listener;
    }
}
