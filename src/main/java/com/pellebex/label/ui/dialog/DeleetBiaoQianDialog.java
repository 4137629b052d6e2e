/*
 * Confirms deletion of one label: initView shows the text passed to setContent, and confirm closes
 * the dialog then calls Callback.onConfirm with no arguments, leaving the caller to know which
 * label it was for.
 */
package com.pellebex.label.ui.dialog;

import android.view.View;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.label.R;
import com.pellebex.label.databinding.DialogDeleteBiaoqianBinding;

public class DeleetBiaoQianDialog extends BaseDialog<DialogDeleteBiaoqianBinding> {

    private Callback callback;
    private String content;


    /**
     * Must be called before initView runs, because the text is put into the view only there.
     */
    public void setContent(String content) {
        this.content = content;
    }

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
                // Dismiss comes first; a null callback makes confirm behave like cancel.
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_biaoqian;
    }

    @Override
    protected Class<DialogDeleteBiaoqianBinding> getBindingClass() {
        return DialogDeleteBiaoqianBinding.class;
    }

    @Override
    protected void initView() {
        mBinding.tvContent.setText(content);
    }

    public interface Callback {
        void onConfirm();
    }
}
