/*
 * Draws a full-screen guide overlay with one tip text at a caller-given position, and closes on
 * any tap. The caller sets from, x and y before showing. bindData picks the tip string from mFrom
 * and uses y as the top margin. For from 1 or 2 it anchors the tip top-left with x as the left
 * margin. For any other value it anchors top-right with x as the right margin.
 */
package com.pellebex.invitation.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.pellebex.invitation.R;
import com.pellebex.invitation.databinding.DialogMaskBinding;

/**
 * 首次使用某个按钮时的引导蒙层：在按钮的位置显示提示，点任意处关闭。
 * from 1：帖子详情的 AI 阅读、2 答题挑战（x 为距左边）；3 书架、4 推书、5 书库（x 为距右边）。
 */
public class MaskDialog extends BaseDialog<DialogMaskBinding> {

    /**
     * Horizontal margin for the tip. It counts from the left edge or the right edge depending on
     * mFrom.
     */
    private int mX;
    /**
     * Top margin applied to the tip.
     */
    private int mY;
    /**
     * Chooses both the tip text and the anchoring side. It stays 0 if never set, which falls to
     * the default tip and right anchoring.
     */
    private int mFrom;

    public void setX(int x) {
        mX = x;
    }

    public void setY(int y) {
        mY = y;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    @Override
    public int getTheme() {
        return R.style.loading_dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mask;
    }

    @Override
    protected Class<DialogMaskBinding> getBindingClass() {
        return DialogMaskBinding.class;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // The window matches the parent in both directions so the root view covers the screen and
        // any tap reaches its click listener.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
    }

    @Override
    protected void bindData() {
        super.bindData();
        int tip;
        switch (mFrom) {
            case 1:
                tip = R.string.invitation_mask_ai_read;
                break;
            case 2:
                tip = R.string.invitation_mask_challenge;
                break;
            case 3:
                tip = R.string.invitation_mask_bookcase;
                break;
            case 4:
                tip = R.string.invitation_mask_tuishu;
                break;
            // Covers 5 and every unlisted value, including 0.
            default:
                tip = R.string.invitation_mask_book_stack;
                break;
        }
        mBinding.tvMaskTip.setText(tip);
        // The cast requires the tip's parent in dialog_mask to be a FrameLayout. Any other parent
        // type throws ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.tvMaskTip.getLayoutParams();
        lp.topMargin = mY;
        // Example: from 2 with x 40 gives gravity start|top and a left margin of 40. From 4 with x
        // 40 gives gravity end|top and a right margin of 40.
        if (mFrom == 1 || mFrom == 2) {
            lp.gravity = Gravity.START | Gravity.TOP;
            lp.leftMargin = mX;
        } else {
            lp.gravity = Gravity.END | Gravity.TOP;
            lp.rightMargin = mX;
        }
        // Setting the params again is what makes the new gravity and margins take effect.
        mBinding.tvMaskTip.setLayoutParams(lp);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listener sits on the root, which fills the window, so a tap anywhere closes the
        // overlay.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
