/*
 * Shows a confirmation text with two labelled buttons in a dialog whose window is four fifths of
 * the screen wide. The Builder writes its settings straight into one dialog instance, and initView
 * and initListener read those fields. Settings therefore take effect only if made before those
 * hooks run. A tap optionally dismisses first, then notifies a two-method listener and, for the
 * negative button, also a negative-only listener.
 */
package com.pellebex.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.R;
import com.pellebex.common.databinding.DialogConfirmBinding;

/**
 * A question with two buttons, the positive one on the left and the negative one on the right.
 * Built with {@link Builder}. With autoDismiss (the default) a tap closes the dialog before the
 * listeners run.
 */
public class ConfirmDialog extends BaseDialog<DialogConfirmBinding> {
    private String mContent;
    private String mPositiveText;
    private String mNegativeText;
    /**
     * True unless the builder turns it off. When false, no button closes the dialog, so a listener
     * must call dismiss itself.
     */
    private boolean mAutoDismiss = true;
    private OnConfirmDialogListener mOnConfirmDialogListener;
    private OnNegativeClickListener mOnNegativeClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected Class<DialogConfirmBinding> getBindingClass() {
        return DialogConfirmBinding.class;
    }

    @Override
    protected void initView() {
        // Width is the screen width times 0.8, truncated to int: a 1080-wide screen gives 864.
        // Height wraps the content.
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.tvContent.setText(mContent);
        // Empty labels keep the layout's 确定 / 取消
        if (!TextUtils.isEmpty(mPositiveText)) {
            mBinding.tvPositive.setText(mPositiveText);
        }
        if (!TextUtils.isEmpty(mNegativeText)) {
            mBinding.tvNegative.setText(mNegativeText);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvPositive.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // dismiss is requested before the listener runs, so the listener is called on a
                // dialog that is already closing.
                if (mAutoDismiss) {
                    dismiss();
                }
                if (mOnConfirmDialogListener != null) {
                    mOnConfirmDialogListener.onPositiveClick(ConfirmDialog.this, v);
                }
            }
        });
        mBinding.tvNegative.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mAutoDismiss) {
                    dismiss();
                }
                // Both listeners may be set. The combined listener is told first, then the
                // negative-only one, each with this dialog and the tapped view.
                if (mOnConfirmDialogListener != null) {
                    mOnConfirmDialogListener.onNegativeClick(ConfirmDialog.this, v);
                }
                if (mOnNegativeClickListener != null) {
                    mOnNegativeClickListener.onNegativeClick(ConfirmDialog.this, v);
                }
            }
        });
    }

    public interface OnConfirmDialogListener {
        void onPositiveClick(ConfirmDialog dialog, View view);

        void onNegativeClick(ConfirmDialog dialog, View view);
    }

    public interface OnNegativeClickListener {
        void onNegativeClick(ConfirmDialog dialog, View view);
    }

    public static class Builder {
        /**
         * Created along with the builder, so every setter mutates this one instance and build
         * returns the same object each time it is called.
         */
        private final ConfirmDialog mDialog = new ConfirmDialog();

        public Builder setContent(String content) {
            mDialog.mContent = content;
            return this;
        }

        public Builder setPositiveText(String text) {
            mDialog.mPositiveText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            mDialog.mNegativeText = text;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            mDialog.mAutoDismiss = autoDismiss;
            return this;
        }

        /**
         * Whether back or a tap outside closes the dialog.
         */
        public Builder cancelEnable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnConfirmDialogListener(OnConfirmDialogListener listener) {
            mDialog.mOnConfirmDialogListener = listener;
            return this;
        }

        public Builder setNegativeClickListener(OnNegativeClickListener listener) {
            mDialog.mOnNegativeClickListener = listener;
            return this;
        }

        public ConfirmDialog build() {
            return mDialog;
        }
    }
}
