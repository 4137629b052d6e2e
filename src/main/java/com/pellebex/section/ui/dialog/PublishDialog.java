/*
 * Shows a small transparent menu window at the bottom centre of the screen, raised by mY, with
 * four choices. The owner sets the offset and the listener before showing; each choice first
 * dismisses the dialog, then calls the matching listener method if a listener is set.
 */
package com.pellebex.section.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.section.R;
import com.pellebex.section.databinding.DialogPublishBinding;

/**
 * The floating publish menu: a dynamic, a file, a post or a recommendation. A choice closes the
 * menu and is passed to the listener.
 */
public class PublishDialog extends BaseDialog<DialogPublishBinding> {

    private OnPublishListener mOnPublishListener;
    /**
     * Distance of the menu from the bottom of the screen, in pixels.
     */
    private int mY;

    /**
     * Must be called before the dialog is set up, since init reads mY only then.
     */
    public void setY(int y) {
        mY = y;
    }

    public void setOnPublishListener(OnPublishListener onPublishListener) {
        mOnPublishListener = onPublishListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish;
    }

    @Override
    protected Class<DialogPublishBinding> getBindingClass() {
        return DialogPublishBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Transparent background and wrap-content size leave only the menu's own layout visible.
        mWindow.setBackgroundDrawableResource(R.drawable.transparent);
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // With bottom gravity, y is the offset up from the bottom edge; 200 puts the window 200
        // pixels above it.
        params.y = mY;
        mWindow.setAttributes(params);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        mBinding.tvDynamic.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismissing first means the menu is gone before the listener opens anything.
                dismiss();
                // With no listener a tap just closes the menu.
                if (mOnPublishListener != null) {
                    mOnPublishListener.onDynamic();
                }
            }
        });
        mBinding.tvFile.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnPublishListener != null) {
                    mOnPublishListener.onFile();
                }
            }
        });
        mBinding.tvPost.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnPublishListener != null) {
                    mOnPublishListener.onPost();
                }
            }
        });
        mBinding.tvRecommend.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnPublishListener != null) {
                    mOnPublishListener.onRecommend();
                }
            }
        });
    }

    /**
     * One method per menu choice; each is called after the dialog is dismissed.
     */
    public interface OnPublishListener {

        void onDynamic();

        void onFile();

        void onPost();

        void onRecommend();
    }
}
