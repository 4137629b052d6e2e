/*
 * Collects a name and a description for a new book list and passes both to a registered listener.
 * The confirm handler trims the name. An empty name shows an error and keeps the dialog open.
 * Otherwise the dialog dismisses and then calls onAddBookType with the trimmed name and trimmed
 * description. Cancel only dismisses. The window is 80% of the screen width and as tall as its
 * content.
 */
package com.pellebex.invitation.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.invitation.R;
import com.pellebex.invitation.databinding.DialogAddBookListBinding;

/**
 * 新建书单：名称必填，简介可空；确定后把两者交给监听者并关闭
 */
public class AddBookListDialog extends BaseDialog<DialogAddBookListBinding> {

    /**
     * Optional. If it is not set, confirming still closes the dialog but the typed values go
     * nowhere.
     */
    private OnAddBookTypeListener mOnAddBookTypeListener;

    public void setOnAddBookTypeListener(OnAddBookTypeListener listener) {
        mOnAddBookTypeListener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.dialogBase;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_book_list;
    }

    @Override
    protected Class<DialogAddBookListBinding> getBindingClass() {
        return DialogAddBookListBinding.class;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = (int) (UiUtils.getScreenWidth() * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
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
        mBinding.tvSure.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                String name = mBinding.etName.getText().toString().trim();
                // The check runs after trimming, so a name made only of spaces counts as empty.
                if (TextUtils.isEmpty(name)) {
                    showError(getString(R.string.invitation_book_list_name_hint));
                    return;
                }
                // Dismissing comes before the callback, so the listener runs while the dialog is
                // already closing.
                dismiss();
                if (mOnAddBookTypeListener != null) {
                    // The description is trimmed as well and may be an empty string.
                    mOnAddBookTypeListener.onAddBookType(name, mBinding.etDesc.getText().toString().trim());
                }
            }
        });
    }

    /**
     * bookTypeName is never empty here. bookTypeDesc may be empty.
     */
    public interface OnAddBookTypeListener {
        void onAddBookType(String bookTypeName, String bookTypeDesc);
    }
}
