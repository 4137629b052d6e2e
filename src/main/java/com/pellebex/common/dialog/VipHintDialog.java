/*
 * Presents a titled hint with optional content, an optional close icon and two customisable
 * buttons, in a dialog four fifths of the screen wide. Chainable setters store the title, content,
 * close visibility, button labels and one listener. initView applies them to the view binding, and
 * initListener wires the three clickable views.
 */
package com.pellebex.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.R;
import com.pellebex.common.databinding.DialogVipHintBinding;

/**
 * A hint with a title, an optional content line and two buttons (default 取消 / 开通VIP). Either
 * button closes the dialog and then tells the listener; the close mark only closes it.
 */
public class VipHintDialog extends BaseDialog<DialogVipHintBinding> {
    private String mTitle;
    private String mContent;
    /**
     * False by default, which leaves the close icon hidden.
     */
    private boolean mShowClose;
    private String mLeftText;
    private String mRightText;
    private OnVipHintDialogListener mListener;

    public VipHintDialog setData(String title, String content) {
        mTitle = title;
        mContent = content;
        return this;
    }

    public VipHintDialog showClose(boolean showClose) {
        mShowClose = showClose;
        return this;
    }

    /**
     * Only stored; initView decides per label whether it replaces the layout text.
     */
    public VipHintDialog setButtonTexts(String left, String right) {
        mLeftText = left;
        mRightText = right;
        return this;
    }

    public VipHintDialog setOnVipHintDialogListener(OnVipHintDialogListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_hint;
    }

    @Override
    protected Class<DialogVipHintBinding> getBindingClass() {
        return DialogVipHintBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.tvTitle.setText(mTitle);
        mBinding.tvContent.setText(mContent);
        // Empty or null content hides the content line with GONE instead of leaving a blank line.
        mBinding.tvContent.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        mBinding.ivClose.setVisibility(mShowClose ? View.VISIBLE : View.GONE);
        // Labels replace the layout text only when non-empty: setButtonTexts("", "确认") keeps the
        // left default and changes only the right.
        if (!TextUtils.isEmpty(mLeftText)) {
            mBinding.tvLeft.setText(mLeftText);
        }
        if (!TextUtils.isEmpty(mRightText)) {
            mBinding.tvRight.setText(mRightText);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.ivClose.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        mBinding.tvLeft.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog closes before the listener hears of the tap. Without a listener, both
                // buttons act like the close icon.
                dismiss();
                if (mListener != null) {
                    mListener.onLeftClicked();
                }
            }
        });
        mBinding.tvRight.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onRightClicked();
                }
            }
        });
    }

    public interface OnVipHintDialogListener {
        void onLeftClicked();

        void onRightClicked();
    }
}
