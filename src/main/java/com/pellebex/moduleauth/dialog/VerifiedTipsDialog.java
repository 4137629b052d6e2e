/*
 * Shows a confirmation dialog at 80% of the screen width that cannot be cancelled. Its single
 * submit button closes it and then notifies an optional OnVerifiedTipsListener registered through
 * setOnVerifiedListener.
 */
package com.pellebex.moduleauth.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.DialogVerifiedTipsBinding;

/**
 * 认证提示的dialog
 */
public class VerifiedTipsDialog extends BaseDialog<DialogVerifiedTipsBinding> {

    private OnVerifiedTipsListener mOnVerifiedListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_verified_tips;
    }

    @Override
    protected Class<DialogVerifiedTipsBinding> getBindingClass() {
        return DialogVerifiedTipsBinding.class;
    }

    @Override
    protected void initView() {
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        setCancelable(false);
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvSubmit.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog is dismissed before the callback runs. With no listener set, the
                // button only closes the dialog.
                dismiss();
                if (mOnVerifiedListener != null) {
                    mOnVerifiedListener.onSubmit();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null turns the callback off.
     */
    public void setOnVerifiedListener(OnVerifiedTipsListener listener) {
        this.mOnVerifiedListener = listener;
    }

    /**
     * The caller implements this to react when the user confirms the tips.
     */
    public interface OnVerifiedTipsListener {
        void onSubmit();
    }
}
