/*
 * Shows a centred reward-book card built from a RewordBookDto set by the caller, with its subject,
 * content and an image loaded from the attachment URL. Three controls each dismiss the dialog and
 * then report the book's tid to the OnBookListener. Tapping the description asks for details, the
 * next button claims the book and the cancel button declines it.
 */
package com.pellebex.qmliketask.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.qmliketask.R;
import com.pellebex.qmliketask.databinding.DialogRewardBookBinding;
import com.pellebex.qmliketask.model.dto.QuestionDto;
import com.pellebex.qmliketask.model.dto.RewordBookDto;

public class RewordBookDialog extends BaseDialog<DialogRewardBookBinding> {

    private RewordBookDto mRewordBookDto;
    private OnBookListener mOnBookListener;

    private QuestionDto mQuestion;

    public RewordBookDto getRewordBookDto() {
        return mRewordBookDto;
    }

    public void setRewordBookDto(RewordBookDto rewordBookDto) {
        this.mRewordBookDto = rewordBookDto;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward_book;
    }

    @Override
    protected Class<DialogRewardBookBinding> getBindingClass() {
        return DialogRewardBookBinding.class;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
        // With no DTO set, the name, description and image keep whatever the layout itself
        // defines.
        if (mRewordBookDto != null) {
            mBinding.tvName.setText(mRewordBookDto.getSubject());
            mBinding.tvDesc.setText(mRewordBookDto.getContent());
            // The attachment URL is used exactly as stored; no base address is added in front of
            // it.
            ImageLoader.loadImage(mContext, mRewordBookDto.getAttachurl(), mBinding.ivImage);
        }
    }

    @Override
    protected void initListener() {
        // Description taps lead to onDetail, so the card's text doubles as the way to open the
        // book's details.
        mBinding.tvDesc.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // All three handlers dismiss before notifying, so whichever option is chosen, the
                // listener runs after the dialog has been asked to close.
                dismiss();
                if (mOnBookListener != null) {
                    mOnBookListener.onDetail(mRewordBookDto.getTid());
                }
            }
        });

        mBinding.btnNext.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnBookListener != null) {
                    mOnBookListener.onGet(mRewordBookDto.getTid());
                }
            }
        });

        mBinding.btnCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnBookListener != null) {
                    mOnBookListener.onCancel(mRewordBookDto.getTid());
                }
            }
        });
    }

    public void setOnBookListener(OnBookListener onBookListener) {
        mOnBookListener = onBookListener;
    }

    public interface OnBookListener {

        void onGet(String tid);

        void onDetail(String tid);

        void onCancel(String tid);

    }
}
