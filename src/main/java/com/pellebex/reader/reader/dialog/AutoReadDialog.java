/*
 * Bottom panel that controls the automatic reading speed through a seek bar and slow, fast and
 * stop buttons. The bar starts at the cached read speed. Only drags made by the user are reported
 * through onSeekChanged, while the slow and fast buttons step the bar by one and report through
 * onSlow and onFast instead. Stop dismisses the panel and calls onStop, and every dismissal also
 * calls onDismiss, so the listener can tell a plain close from a stop.
 */
package com.pellebex.reader.reader.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogAutoReadBinding;

public class AutoReadDialog extends BaseDialog<DialogAutoReadBinding> {
    private AutoReadListener mAutoReadListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_auto_read;
    }

    @Override
    protected Class<DialogAutoReadBinding> getBindingClass() {
        return DialogAutoReadBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.BOTTOM);
        // Zero dim keeps the page behind the panel at full brightness while reading continues.
        mWindow.setDimAmount(0);
        mBinding.seekBar.setProgress(CacheHelper.getReadSpeed());
    }

    @Override
    protected void initListener() {
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made in code, such as the initial cached value or the slow and fast
                // buttons, arrive with fromUser false and are not forwarded here.
                if (fromUser) {
                    if (mAutoReadListener != null) {
                        mAutoReadListener.onSeekChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBinding.tvSlow.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // SeekBar clamps the progress to its range, so at 0 the bar stays put, yet onSlow
                // is still called. The fast button behaves the same way at the maximum.
                mBinding.seekBar.setProgress(mBinding.seekBar.getProgress() - 1);
                if (mAutoReadListener != null) {
                    mAutoReadListener.onSlow();
                }
            }
        });

        mBinding.tvFast.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                mBinding.seekBar.setProgress(mBinding.seekBar.getProgress() + 1);
                if (mAutoReadListener != null) {
                    mAutoReadListener.onFast();
                }
            }
        });

        mBinding.tvStop.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
                if (mAutoReadListener != null) {
                    mAutoReadListener.onStop();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mAutoReadListener != null) {
            mAutoReadListener.onDismiss();
        }
    }

    public void setAutoReadListener(AutoReadListener autoReadListener) {
        mAutoReadListener = autoReadListener;
    }

    public interface AutoReadListener {
        void onSlow();

        void onFast();

        void onStop();

        void onDismiss();

        void onSeekChanged(int progress);
    }
}
