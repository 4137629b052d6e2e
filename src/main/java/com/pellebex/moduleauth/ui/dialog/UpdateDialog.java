/*
 * Shows release notes with an update button and, unless the update is forced, a dismiss button.
 * mForce is read in initView, to decide whether the dialog can be cancelled and the dismiss button
 * shows. It is read again on click, to decide whether the update button closes the dialog. The
 * update itself is left to OnUpdateListener, which is notified after any dismiss.
 */
package com.pellebex.moduleauth.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.DialogUpdateBinding;

/**
 * 新版本提示：显示更新内容；"立即更新"交给 OnUpdateListener。强制更新时没有"以后再说"，对话框也关不掉。
 */
public class UpdateDialog extends BaseDialog<DialogUpdateBinding> {

    private String mContent;
    private boolean mForce;
    private OnUpdateListener mOnUpdateListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected Class<DialogUpdateBinding> getBindingClass() {
        return DialogUpdateBinding.class;
    }

    @Override
    protected void initView() {
        // A forced dialog ignores the back key. With touches outside disabled and the dismiss
        // button hidden, the user has no way to close it.
        setCancelable(!mForce);
        mDialog.setCanceledOnTouchOutside(false);
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.tvContent.setText(mContent);
        mBinding.tvCancel.setVisibility(mForce ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Closing this way calls no listener, so the caller is not told that the update
                // was put off.
                dismiss();
            }
        });
        mBinding.tvUpdate.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // A forced update stays on screen while the download runs.
                if (!mForce) {
                    dismiss();
                }
                if (mOnUpdateListener != null) {
                    mOnUpdateListener.onInstall();
                }
            }
        });
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setForce(boolean force) {
        mForce = force;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        mOnUpdateListener = onUpdateListener;
    }

    public interface OnUpdateListener {
        void onInstall();
    }
}
