/*
 * Shows a piece of text given by setContent and offers to save it. The text is placed in tvContent
 * during bindData, so setContent has to be called before then. ivClose only closes the dialog,
 * while tvSave closes it and passes the same string to OnClipboardListener.
 */
package com.pellebex.account.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.DialogClipboardBinding;

public class ClipboardDialog extends BaseDialog<DialogClipboardBinding> {
    private OnClipboardListener mOnClipboardListener;
    /**
     * Text that is displayed and later handed to onSave unchanged. If it is never set, it stays
     * null.
     */
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clipboard;
    }

    @Override
    protected Class<DialogClipboardBinding> getBindingClass() {
        return DialogClipboardBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent window background leaves only the layout's own shape visible; the width
        // is 80% of screen width.
        mWindow.setBackgroundDrawableResource(R.drawable.transparent);
    }

    @Override
    protected void bindData() {
        super.bindData();
        mBinding.tvContent.setText(content);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.ivClose.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        mBinding.tvSave.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismiss comes before the callback. With no listener set, saving only closes the
                // dialog.
                dismiss();
                if (mOnClipboardListener != null) {
                    mOnClipboardListener.onSave(content);
                }
            }
        });
    }

    public void setOnClipboardListener(OnClipboardListener listener) {
        mOnClipboardListener = listener;
    }

    public interface OnClipboardListener {
        void onSave(String content);
    }
}
