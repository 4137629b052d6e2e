/*
 * Centered modal dialog that shows a tip message and blocks cancelling by back press or outside
 * touch, so the caller must dismiss it in code. The text is taken from a field that setTips fills
 * and that init copies into the view.
 */
package com.pellebex.reader.reader.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogWaitingInitBinding;

/**
 * 等待加载
 *
 */
public class WaitingInitDialog extends BaseDialog<DialogWaitingInitBinding> {
    /**
     * Copied into the view only in init, so later setTips calls do not change a dialog already
     * showing.
     */
    private String mTips;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_waiting_init;
    }

    @Override
    protected Class<DialogWaitingInitBinding> getBindingClass() {
        return DialogWaitingInitBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawableResource(R.drawable.bg_dialog_white);
        mWindow.setGravity(Gravity.CENTER);
        // Both cancel routes are turned off, leaving only explicit dismissal.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A tip that was never set leaves mTips null and is passed on to the view as null.
        mBinding.tvTips.setText(mTips);
    }

    public void setTips(String tips) {
        this.mTips = tips;
    }
}
