/*
 * Undimmed popup near the top-right with three display types. A tap closes it and reports a code
 * through OnShowTypeListener. The codes run against the order of the handlers: tvFlow gives 3,
 * tvList gives 2 and tvImageContent gives 1. The vertical anchor comes from setY before initView
 * runs.
 */
package com.pellebex.account.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.DialogShowTypeBinding;

public class ShowTypeDialog extends BaseDialog<DialogShowTypeBinding> {
    private OnShowTypeListener mOnShowTypeListener;
    /**
     * Pixel offset from the top edge, read only in initView.
     */
    private int mY;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_show_type;
    }

    @Override
    protected Class<DialogShowTypeBinding> getBindingClass() {
        return DialogShowTypeBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setGravity(Gravity.END | Gravity.TOP);
        mWindow.setLayout(UiUtils.dip2px(120), ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.dimAmount = 0f;
        params.x = UiUtils.dip2px(10);
        // Example: mY = 120 puts the top at 120 plus the pixel value of 10 dp. params.x keeps it
        // 10 dp in from the right edge under END gravity.
        params.y = mY + UiUtils.dip2px(10);
        mWindow.setAttributes(params);
        // Setting the background after setAttributes is fine, because it changes the window
        // drawable, not the position values set above.
        mWindow.setBackgroundDrawableResource(R.drawable.transparent);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvFlow.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Each option dismisses before notifying, and a missing listener makes the tap
                // only close the popup.
                dismiss();
                if (mOnShowTypeListener != null) {
                    mOnShowTypeListener.onPosition(3);
                }
            }
        });
        mBinding.tvList.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnShowTypeListener != null) {
                    mOnShowTypeListener.onPosition(2);
                }
            }
        });
        mBinding.tvImageContent.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnShowTypeListener != null) {
                    mOnShowTypeListener.onPosition(1);
                }
            }
        });
    }

    public interface OnShowTypeListener {
        void onPosition(int position);
    }

    public void setOnShowTypeListener(OnShowTypeListener onShowTypeListener) {
        mOnShowTypeListener = onShowTypeListener;
    }

    public void setY(int y) {
        this.mY = y;
    }
}
