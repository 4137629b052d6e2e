/*
 * Shows a centred, non-cancellable dialog whose title and body the caller supplies through
 * setTitle and setContent before the views are filled. When the title equals one fixed literal,
 * the body is parsed as HTML and reduced to plain text. Any other title shows the body exactly as
 * given. The single button dismisses the dialog and then reports onClose to the registered
 * listener, if one is set.
 */
package com.pellebex.qmliketask.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.qmliketask.R;
import com.pellebex.qmliketask.databinding.DialogAnsweredBinding;
import com.pellebex.qmliketask.model.dto.QuestionDto;

public class AnsweredDialog extends BaseDialog<DialogAnsweredBinding> {

    private OnAnswerListener mOnAnswerListener;
    private String mTitle;
    private String mContent;

    private QuestionDto mQuestion;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_answered;
    }

    @Override
    protected Class<DialogAnsweredBinding> getBindingClass() {
        return DialogAnsweredBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
        // With cancel turned off, back presses and outside taps do not close the dialog, so the
        // button is the only way out and the only path that reaches onClose.
        setCancelable(false);
        if ("升级".equals(mTitle)) {
            // fromHtml parses the markup and toString drops its styling, so tags vanish and only
            // their text shows; for example "<b>new</b>" displays as "new".
            mBinding.tvContent.setText(Html.fromHtml(mContent).toString());
        } else {
            mBinding.tvContent.setText(mContent);
        }
        mBinding.tvTitle.setText(mTitle);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        mBinding.btnNext.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismissal is requested before the listener is called, so onClose runs after the
                // dialog has already been asked to close.
                dismiss();
                if (mOnAnswerListener != null) {
                    mOnAnswerListener.onClose(mQuestion);
                }
            }
        });
    }

    public OnAnswerListener getOnAnswerListener() {
        return mOnAnswerListener;
    }

    public void setOnAnswerListener(OnAnswerListener onAnswerListener) {
        mOnAnswerListener = onAnswerListener;
    }

    public interface OnAnswerListener {
        void onClose(QuestionDto question);
    }
}
