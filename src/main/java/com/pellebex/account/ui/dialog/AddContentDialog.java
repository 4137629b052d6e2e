/*
 * Small undimmed popup anchored near the top-right of the screen that offers five kinds of content
 * to add. The caller sets the vertical anchor with setY before the window is laid out in initView.
 * Each option closes the popup and reports a fixed code from 1 to 5 through OnAddContentListener.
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
import com.pellebex.account.databinding.DialogAddContentBinding;

public class AddContentDialog extends BaseDialog<DialogAddContentBinding> {
    private OnAddContentListener mOnAddContentListener;
    /**
     * Vertical offset in pixels from the top edge, set by the caller. It is read once in initView,
     * so setting it after that does not move the popup.
     */
    private int mY;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_content;
    }

    @Override
    protected Class<DialogAddContentBinding> getBindingClass() {
        return DialogAddContentBinding.class;
    }

    @Override
    protected void initView() {
        // With END|TOP gravity, params.x is measured from the right edge and params.y from the top
        // edge.
        mWindow.setGravity(Gravity.END | Gravity.TOP);
        mWindow.setLayout(UiUtils.dip2px(140), ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Places the popup just below the anchor: for mY = 300, the top sits at 300 plus the pixel
        // value UiUtils.dip2px returns for 10.
        params.y = mY + UiUtils.dip2px(10);
        params.x = UiUtils.dip2px(10);
        mWindow.setBackgroundDrawableResource(R.drawable.transparent);
        // No dimming behind the popup, so the screen underneath stays fully visible while it is
        // open.
        params.dimAmount = 0f;
        mWindow.setAttributes(params);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvDrawerNote.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Every option dismisses first and then notifies. Without a listener, a tap only
                // closes the popup.
                dismiss();
                if (mOnAddContentListener != null) {
                    mOnAddContentListener.onPosition(1);
                }
            }
        });
        mBinding.tvNote.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnAddContentListener != null) {
                    mOnAddContentListener.onPosition(2);
                }
            }
        });
        mBinding.tvImage.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnAddContentListener != null) {
                    mOnAddContentListener.onPosition(3);
                }
            }
        });
        mBinding.tvWeb.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnAddContentListener != null) {
                    mOnAddContentListener.onPosition(4);
                }
            }
        });
        mBinding.tvLocalFile.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnAddContentListener != null) {
                    mOnAddContentListener.onPosition(5);
                }
            }
        });
    }

    /**
     * Receives 1 for tvDrawerNote, 2 for tvNote, 3 for tvImage, 4 for tvWeb and 5 for tvLocalFile.
     */
    public interface OnAddContentListener {
        void onPosition(int position);
    }

    public void setOnAddContentListener(OnAddContentListener onAddContentListener) {
        mOnAddContentListener = onAddContentListener;
    }

    public void setY(int y) {
        mY = y;
    }
}
