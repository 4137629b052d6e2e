/*
 * A centered dialog with two checkboxes that either applies or clears a filter. The caller sets
 * mYq and mDm before showing it. initView then picks the button text, decides whether the tip is
 * shown, and sets the checkbox states from those flags. On confirm, the checkboxes are checked
 * against the current mode. Only a valid state reaches OnFilterListener.onFilter, after which the
 * dialog closes.
 */
package com.pellebex.qmreader.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogFilterBinding;

public class FilterDialog extends BaseDialog<DialogFilterBinding> {
    /**
     * Set before the dialog is shown; initView reads these flags once. Together they decide the
     * dialog's mode: clearing if either flag is true, applying otherwise.
     */
    private boolean mYq;
    private boolean mDm;

    public void setYq(boolean yq) {
        mYq = yq;
    }

    public void setDm(boolean dm) {
        mDm = dm;
    }

    public interface OnFilterListener {
        void onFilter(boolean yq, boolean dm);
    }

    private OnFilterListener mOnFilterListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_filter;
    }

    @Override
    protected Class<DialogFilterBinding> getBindingClass() {
        return DialogFilterBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setBackgroundDrawableResource(R.drawable.transparent);
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Clearing mode: the button text changes to "取消过滤" and the tip becomes visible. Applying
        // mode shows "立即过滤" and hides the tip.
        if(mYq || mDm){
            mBinding.btnConfirm.setText("取消过滤");
            mBinding.tvTips.setVisibility(View.VISIBLE);
        }else{
            mBinding.btnConfirm.setText("立即过滤");
            mBinding.tvTips.setVisibility(View.GONE);
        }

        mBinding.cbFilter1.setChecked(mYq);
        mBinding.cbFilter2.setChecked(mDm);
    }

    @Override
    protected void initListener() {
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the button neither validates nor closes the dialog.
                if (mOnFilterListener == null) {
                    return;
                }

                // In clearing mode both boxes must be unchecked, so with mYq true and cbFilter1
                // still checked an error is shown and the dialog stays open.
                if(mYq || mDm){
                    if(mBinding.cbFilter1.isChecked() || mBinding.cbFilter2.isChecked()){
                        showError("请取消勾选");
                        return;
                    }
                }else{
                    // In applying mode at least one box must be checked. With both unchecked, an
                    // error is shown and nothing is sent.
                    if(!mBinding.cbFilter1.isChecked() && !mBinding.cbFilter2.isChecked()){
                        showError("请选择过滤的类型");
                        return;
                    }
                }

                // The listener gets the two checkbox states as they are at this moment, and the
                // dialog is dismissed afterwards.
                mOnFilterListener.onFilter(mBinding.cbFilter1.isChecked(), mBinding.cbFilter2.isChecked());
                dismiss();
            }
        });

        mBinding.cbFilter1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });


        mBinding.cbFilter1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

    }

    public OnFilterListener getOnFilterListener() {
        return mOnFilterListener;
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        mOnFilterListener = onFilterListener;
    }
}
