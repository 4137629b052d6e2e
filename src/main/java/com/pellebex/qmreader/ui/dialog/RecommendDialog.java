/*
 * A centered dialog that collects a book name and a review text. The confirm button refuses
 * reviews shorter than 70 characters and shows an error instead. Otherwise the dialog closes and
 * both texts go to the optional OnRecommendListener. init is overridden with an empty body, so
 * nothing is read from the bundle it receives.
 */
package com.pellebex.qmreader.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogRecommendBinding;

public class RecommendDialog extends BaseDialog<DialogRecommendBinding> {
    private OnRecommendListener mOnRecommendListener;

    @Override
    protected void init(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recommend;
    }

    @Override
    protected Class<DialogRecommendBinding> getBindingClass() {
        return DialogRecommendBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setBackgroundDrawableResource(R.drawable.transparent);
    }

    @Override
    protected void initListener() {
        // SingleListener routes taps to onSingleClick. The confirm logic below runs only through
        // that method.
        mBinding.btnConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Counts Java chars of the review, e.g. 69 characters are rejected and 70 pass.
                // Only the review is checked; the book field may be empty.
                if (mBinding.etReview.getText().toString().length() < 70) {
                    showError("书评不能少于70字");
                    return;
                }

                // The dialog closes before the listener is called. Both texts are read from the
                // views afterwards.
                dismiss();

                if (mOnRecommendListener != null) {
                    mOnRecommendListener.onConfirm(mBinding.etBook.getText().toString(), mBinding.etReview.getText().toString());
                }
            }
        });
    }

    public OnRecommendListener getOnRecommendListener() {
        return mOnRecommendListener;
    }

    public void setOnRecommendListener(OnRecommendListener onRecommendListener) {
        mOnRecommendListener = onRecommendListener;
    }

    public interface OnRecommendListener {
        void onConfirm(String book, String review);
    }
}
