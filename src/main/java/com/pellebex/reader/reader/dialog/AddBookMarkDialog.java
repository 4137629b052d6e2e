/*
 * Small centred dialog that asks for a bookmark text. Confirm closes it and passes the typed text
 * to the registered listener, and cancel only closes it.
 */
package com.pellebex.reader.reader.dialog;

import android.view.View;
import android.view.WindowManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogAddBookmarkBinding;

public class AddBookMarkDialog extends BaseDialog<DialogAddBookmarkBinding> {
    private OnAddBookMarkListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_bookmark;
    }

    @Override
    protected Class<DialogAddBookmarkBinding> getBindingClass() {
        return DialogAddBookmarkBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setBackgroundDrawableResource(R.drawable.shape_ffffff_radius_12dp);
        // Width is 80% of the screen, truncated to int; for example, 1080 px gives 864 px. Height
        // follows the content.
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListener() {
        mBinding.btnConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
                // The text is read after dismiss(), from the still-bound EditText. It is passed as
                // typed, so it can be empty.
                String text = mBinding.etInput.getText().toString();
                if (mListener != null) {
                    mListener.onConfirm(text);
                }
            }
        });
        mBinding.btnCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Optional listener. Without one, confirm just closes the dialog.
     */
    public void setListener(OnAddBookMarkListener listener) {
        mListener = listener;
    }

    public interface OnAddBookMarkListener {
        void onConfirm(String s);
    }
}
