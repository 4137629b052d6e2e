/*
 * Shows a centered, wrap-content dialog with the file name of a path set beforehand. On confirm it
 * dismisses itself and passes a name back to the registered listener. The label is filled from
 * mPath in bindData, so setPath has to be called before that hook runs.
 */
package com.pellebex.account.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.DialogUploadBinding;

import java.io.File;

public class UploadDialog extends BaseDialog<DialogUploadBinding> {

    private OnItemClickListener mOnItemClickListener;
    private String mPath;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upload;
    }

    @Override
    protected Class<DialogUploadBinding> getBindingClass() {
        return DialogUploadBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                UploadDialog.this.dismiss();
                if (mOnItemClickListener != null) {
                    // If the file exists, only its last path segment is passed back; otherwise the
                    // raw path string is sent unchanged. For example, an existing "/sdcard/a.jpg"
                    // yields "a.jpg".
                    String fileName = mPath;
                    File file = new File(mPath);
                    if (file.exists()) {
                        fileName = file.getName();
                    }
                    mOnItemClickListener.onUpload(fileName);
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // A null or empty path leaves the label at its layout default.
        if (!TextUtils.isEmpty(mPath)) {
            File file = new File(mPath);
            // The name is shown whether or not the file exists, unlike the existence check on
            // confirm.
            mBinding.tvName.setText(file.getName());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public interface OnItemClickListener {
        void onUpload(String fileName);
    }
}
