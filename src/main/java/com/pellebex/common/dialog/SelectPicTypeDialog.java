/*
 * Offers a choice between camera and album as a full-width sheet pinned to the bottom of the
 * window, with a third button that only closes it. The caller sets one OnSelectListener, which
 * receives onPhoto or onAlbum after the sheet has been dismissed.
 */
package com.pellebex.common.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.R;
import com.pellebex.common.databinding.DialogSelectPicTypeBinding;

/**
 * Bottom sheet: take a photo or pick one from the album. Each choice closes the sheet first.
 */
public class SelectPicTypeDialog extends BaseDialog<DialogSelectPicTypeBinding> {
    private OnSelectListener mOnSelectListener;

    /**
     * Not chainable; replaces any listener set earlier.
     */
    public void setOnSelectLietener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_pic_type;
    }

    @Override
    protected Class<DialogSelectPicTypeBinding> getBindingClass() {
        return DialogSelectPicTypeBinding.class;
    }

    @Override
    protected void initView() {
        // MATCH_PARENT width plus BOTTOM gravity make the window span the screen width along its
        // lower edge. Height follows the content.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvPhoto.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                // With no listener set, the photo and album buttons behave like cancel.
                if (mOnSelectListener != null) {
                    mOnSelectListener.onPhoto();
                }
            }
        });
        mBinding.tvAlbum.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnSelectListener != null) {
                    mOnSelectListener.onAlbum();
                }
            }
        });
        mBinding.tvCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnSelectListener {
        void onPhoto();

        void onAlbum();
    }
}
