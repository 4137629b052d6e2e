/*
 * Dialog that collects one line of text for a new album and hands it to an OnInputDownListener
 * when the sure button is pressed. initView sizes the window to 80% of the screen width with a
 * content-wrapping height, and initListener wires the button after the base class's own listeners.
 */
package com.pellebex.qmlikecommon.ui.dialog;

import android.view.View;
import android.view.WindowManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.qmlikecommon.R;
import com.cybetix.qmlikecommon.databinding.DialogCreateAlbumBinding;

public class CreateAlbumDialog extends BaseDialog<DialogCreateAlbumBinding> {

    @Override
    protected void initListener() {
        super.initListener();

        mBinding.sure.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs while it is
                // already closing; the text is passed as typed, possibly empty and untrimmed.
                dismiss();
                if (mOnInputDownListener != null) {
                    mOnInputDownListener.onDown(CreateAlbumDialog.this, mBinding.input.getText().toString());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_album;
    }

    @Override
    protected Class<DialogCreateAlbumBinding> getBindingClass() {
        return DialogCreateAlbumBinding.class;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // For example, a 1080-pixel-wide screen gives 864; the int cast drops any fraction.
        params.width = (int) (UiUtils.getScreenWidth() * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
    }

    protected OnInputDownListener mOnInputDownListener;

    public OnInputDownListener getOnInputDownListener() {
        return mOnInputDownListener;
    }

    public void setOnInputDownListener(OnInputDownListener onInputDownListener) {
        mOnInputDownListener = onInputDownListener;
    }

    public interface OnInputDownListener {
        /**
         * Receives the dialog itself along with the entered text.
         */
        void onDown(BaseDialog dialog, String string);
    }
}
