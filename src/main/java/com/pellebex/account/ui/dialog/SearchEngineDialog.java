/*
 * Undimmed popup near the top-right corner that lists two search engines. A tap closes it and
 * reports 1 for tvBaidu or 2 for tvShenMa through OnSearchEngineListener. The vertical position
 * comes from setY and must be set before initView reads it.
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
import com.pellebex.account.databinding.DialogSearchEngineBinding;

public class SearchEngineDialog extends BaseDialog<DialogSearchEngineBinding> {
    private OnSearchEngineListener mOnSearchEngineListener;
    /**
     * y is a pixel offset from the top edge, and initView adds a 10 dp margin to it.
     */
    private int x, y;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_engine;
    }

    @Override
    protected Class<DialogSearchEngineBinding> getBindingClass() {
        return DialogSearchEngineBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setGravity(Gravity.END | Gravity.TOP);
        mWindow.setBackgroundDrawableResource(R.drawable.transparent);
        mWindow.setLayout(UiUtils.dip2px(120), ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Example: y = 200 puts the popup's top at 200 plus the pixel value of 10 dp. params.x
        // keeps it 10 dp in from the right edge, because END gravity measures x from that side.
        params.y = y + UiUtils.dip2px(10);
        // Zero dim leaves the content behind the popup undarkened.
        params.dimAmount = 0f;
        params.x = UiUtils.dip2px(10);
        mWindow.setAttributes(params);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvBaidu.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Closes before notifying; without a listener the tap only dismisses.
                dismiss();
                if (mOnSearchEngineListener != null) {
                    mOnSearchEngineListener.onPosition(1);
                }
            }
        });
        mBinding.tvShenMa.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnSearchEngineListener != null) {
                    mOnSearchEngineListener.onPosition(2);
                }
            }
        });
    }

    public void setOnSearchEngineListener(OnSearchEngineListener onSearchEngineListener) {
        mOnSearchEngineListener = onSearchEngineListener;
    }

    public interface OnSearchEngineListener {
        void onPosition(int position);
    }
}
