/*
 * Dialog that asks for the name of a new URL classification and passes the entered text to
 * OnCreateUrlClassifyListener when confirm is tapped. The window wraps its content and is centred,
 * and initListener adds the confirm handler after the base class's listeners.
 */
package com.pellebex.qmlikecommon.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.qmlikecommon.R;
import com.cybetix.qmlikecommon.databinding.DialogCreateUrlClassifyBinding;

public class CreateUrlClassifyDialog extends BaseDialog<DialogCreateUrlClassifyBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_url_classify;
    }

    @Override
    protected Class<DialogCreateUrlClassifyBinding> getBindingClass() {
        return DialogCreateUrlClassifyBinding.class;
    }

    @Override
    protected void initView() {
        // Both dimensions wrap content, so the layout's own sizes decide the dialog's size.
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog is dismissed first, then the listener gets the text as typed; empty
                // input is passed on too, and nothing is sent when no listener is set.
                dismiss();

                if (mOnCreateUrlClassifyListener != null) {
                    mOnCreateUrlClassifyListener.onCreate(mBinding.etInput.getText().toString());
                }
            }
        });
    }

    /**
     * There is only a setter; the field is read when confirm is clicked, so it can be set any time
     * before that.
     */
    private OnCreateUrlClassifyListener mOnCreateUrlClassifyListener;

    public void setOnCreateUrlClassifyListener(OnCreateUrlClassifyListener onCreateUrlClassifyListener) {
        mOnCreateUrlClassifyListener = onCreateUrlClassifyListener;
    }

    public interface OnCreateUrlClassifyListener {
        void onCreate(String classify);
    }

}
