/*
 * Undimmed popup near the top-right with three sort or layout choices. Each choice closes it and
 * reports 1 for llGrid, 2 for llList or 3 for llReadDuration through OnSortPostListener. Its
 * position comes from setX and setY, which must be called before initView reads them. The getters
 * return the stored values unchanged.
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
import com.pellebex.account.databinding.DialogSortPostBinding;

public class SortPostDialog extends BaseDialog<DialogSortPostBinding> {
    private OnSortPostListener mOnSortPostListener;
    private int mY;
    /**
     * Horizontal value from the caller. Only half of it is used, as the offset from the right
     * edge.
     */
    private int mX;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sort_post;
    }

    @Override
    protected Class<DialogSortPostBinding> getBindingClass() {
        return DialogSortPostBinding.class;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Example: mX = 400 gives params.x = 200, and mY = 150 is used as is, with no 10 dp margin
        // added here.
        params.x = mX / 2;
        params.y = mY;
        mWindow.setBackgroundDrawableResource(R.drawable.transparent);
        // setAttributes comes before setGravity and setLayout. Those two change only gravity and
        // size, so the x and y set here are kept.
        mWindow.setAttributes(params);
        mWindow.setGravity(Gravity.TOP | Gravity.END);
        mWindow.setLayout(UiUtils.dip2px(120), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Turns off dimming, so the list behind stays visible while a sort is chosen.
        mWindow.setDimAmount(0f);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.llGrid.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismiss happens first; with no listener set the tap only closes the popup.
                dismiss();
                if (mOnSortPostListener != null) {
                    mOnSortPostListener.onSort(1);
                }
            }
        });
        mBinding.llList.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnSortPostListener != null) {
                    mOnSortPostListener.onSort(2);
                }
            }
        });
        mBinding.llReadDuration.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnSortPostListener != null) {
                    mOnSortPostListener.onSort(3);
                }
            }
        });

    }

    public int getY() {
        return mY;
    }

    public void setY(int y) {
        this.mY = y;
    }

    public int getX() {
        return mX;
    }

    public void setX(int x) {
        this.mX = x;
    }

    public OnSortPostListener getOnSortPostListener() {
        return mOnSortPostListener;
    }

    public void setOnSortPostListener(OnSortPostListener onSortPostListener) {
        this.mOnSortPostListener = onSortPostListener;
    }

    public interface OnSortPostListener {
        /**
         * gridType receives 1, 2 or 3, depending on the tapped row.
         */
        void onSort(int gridType);
    }
}
