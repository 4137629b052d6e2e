/*
 * Centered dialog, 80% of screen width, that asks for a title and optional content and hands both
 * to OnAddImageListener when btnConfirm is tapped.
 */
package com.pellebex.account.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.DialogAddImageBinding;

public class AddImageDialog extends BaseDialog<DialogAddImageBinding> {
    private OnAddImageListener mOnAddImageListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_image;
    }

    @Override
    protected Class<DialogAddImageBinding> getBindingClass() {
        return DialogAddImageBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The title is required. Content is not checked, so an empty string may be passed
                // on as content.
                if (TextUtils.isEmpty(mBinding.etTitle.getText().toString())) {
                    showError("请输入标题");
                    return;
                }
                // Dismisses before the callback, and both texts are read from the bindings at that
                // moment. Without a listener, a valid confirm only closes the dialog.
                dismiss();
                if (mOnAddImageListener != null) {
                    mOnAddImageListener.onAddImage(mBinding.etTitle.getText().toString(), mBinding.etContent.getText().toString());
                }
            }
        });
    }

    public void setOnAddImageListener(OnAddImageListener onAddImageListener) {
        this.mOnAddImageListener = onAddImageListener;
    }

    public interface OnAddImageListener {
        void onAddImage(String title, String content);
    }
}
