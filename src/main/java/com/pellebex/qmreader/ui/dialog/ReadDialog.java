/*
 * A dialog reminding the user where they last stopped reading. It offers two choices, continue and
 * cancel, and sizes itself to 80% of the screen width. bindData builds the message from mName, so
 * setName must be called before the dialog binds its data. Each button closes the dialog first and
 * then notifies the optional OnReadDialogListener.
 */
package com.pellebex.qmreader.ui.dialog;

import android.view.View;
import android.view.WindowManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogReadBinding;

public class ReadDialog extends BaseDialog<DialogReadBinding> {

    public interface OnReadDialogListener {
        void onContinueRead();

        void onCancelRead();
    }

    private OnReadDialogListener mListener;
    private String mAid;
    private String mName;

    public void setAid(String aid) {
        mAid = aid;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setListener(OnReadDialogListener listener) {
        mListener = listener;
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Uses mName as it was when data is bound. If setName was never called, the string "null"
        // is appended.
        mBinding.tvContent.setText("你上次阅读到" + mName);
        mBinding.tvTitle.setText("蓝书提醒");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_read;
    }

    @Override
    protected Class<DialogReadBinding> getBindingClass() {
        return DialogReadBinding.class;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener acts after the dialog is
                // already closing. A null listener makes the button only close the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onContinueRead();
                }
            }
        });
        mBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancelRead();
                }
            }
        });
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Width is 80% of the screen width, truncated to an int, e.g. a 1080 px screen gives 864
        // px. Height wraps the content.
        params.width = (int) (UiUtils.getScreenWidth() * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
    }
}
