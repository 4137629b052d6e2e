/*
 * Dialog with a title field and a content field. Pressing submit reads both, trims them and passes
 * them, together with the dialog itself, to the registered OnCreateTopicListener. The dialog never
 * checks the text and never closes itself, so the listener decides both through the dialog
 * reference.
 */
package com.pellebex.topic.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.topic.R;
import com.pellebex.topic.databinding.DialogCreateTopicBinding;

/**
 * Asks for a new topic's name and text and hands them to the listener, which checks them and
 * closes the dialog.
 */
public class CreateTopicDialog extends BaseDialog<DialogCreateTopicBinding> {

    private OnCreateTopicListener mOnCreateTopicListener;

    public void setOnCreateTopicListener(OnCreateTopicListener onCreateTopicListener) {
        mOnCreateTopicListener = onCreateTopicListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_topic;
    }

    @Override
    protected Class<DialogCreateTopicBinding> getBindingClass() {
        return DialogCreateTopicBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        mBinding.btnSubmit.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Without a listener a click does nothing. Because of the trimming, input made
                // only of spaces arrives as an empty string, and "  hi " arrives as "hi".
                if (mOnCreateTopicListener != null) {
                    mOnCreateTopicListener.onSubmit(CreateTopicDialog.this,
                            mBinding.etTitle.getText().toString().trim(), mBinding.etContent.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Receives the trimmed title and content. The dialog is passed so the receiver can dismiss it
     * once it accepts the input.
     */
    public interface OnCreateTopicListener {
        void onSubmit(CreateTopicDialog dialog, String title, String content);
    }
}
