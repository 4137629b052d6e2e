/*
 * Asks the user for one line of label text and hands the trimmed, non-empty result to a Callback;
 * cancel only closes the dialog.
 */
package com.pellebex.label.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.label.R;
import com.pellebex.label.databinding.DialogBiaoqianBinding;

public class BiaoQianDialog extends BaseDialog<DialogBiaoqianBinding> {

    private Callback callback;


    /**
     * Read only when confirm is tapped, so it may be set after the dialog is shown.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvCancle.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        mBinding.tvConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog closes before the text is checked, so empty or whitespace-only input
                // shows the error after closing and never reaches the callback; e.g. "  " trims to
                // "" and stops here.
                dismiss();
                String content = mBinding.etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showError("内容不能为空");
                    return;
                }
                if (callback != null) {
                    callback.onConfirm(content);
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_biaoqian;
    }

    @Override
    protected Class<DialogBiaoqianBinding> getBindingClass() {
        return DialogBiaoqianBinding.class;
    }

    @Override
    protected void initView() {
    }

    /**
     * Receives the trimmed text, which is never empty.
     */
    public interface Callback {
        void onConfirm(String content);
    }
}
