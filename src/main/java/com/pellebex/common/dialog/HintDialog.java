/*
 * Presents a title-only question in a dialog four fifths of the screen wide and reports only a
 * confirm tap. The setters return this, so the title and listener can be chained before showing.
 * initView copies the title into the layout, and initListener wires the two buttons.
 */
package com.pellebex.common.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.R;
import com.pellebex.common.databinding.DialogHintBinding;

/**
 * A yes/no question: 取消 closes it, 确定 closes it and calls the listener.
 */
public class HintDialog extends BaseDialog<DialogHintBinding> {
    private String mTitle;
    private OnHintListener mOnHintListener;

    /**
     * Only stored here; the text reaches the view when initView runs.
     */
    public HintDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public HintDialog setOnHintListener(OnHintListener listener) {
        mOnHintListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hint;
    }

    @Override
    protected Class<DialogHintBinding> getBindingClass() {
        return DialogHintBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.tvTitle.setText(mTitle);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        mBinding.tvConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Closing comes first and the listener is optional. With no listener, confirm only
                // closes the dialog, the same as cancel.
                dismiss();
                if (mOnHintListener != null) {
                    mOnHintListener.onConfirm();
                }
            }
        });
    }

    public interface OnHintListener {
        void onConfirm();
    }
}
