/*
 * Shows a tip dialog with three actions (new list, select list, confirm); each button forwards to
 * an optional OnItemClickListener and then closes the dialog. initView widens the window to most
 * of the screen. bindData swaps the prompt and button texts when the isZhuanji flag is set, so the
 * caller must set the flag and the listener before the dialog builds its views.
 */
package com.pellebex.label.ui.dialog;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.qmlikecommon.databinding.DialogAddBookListTipBinding;
import com.jakewharton.rxbinding.view.RxView;
import com.pellebex.label.R;

import rx.functions.Action1;

public class AddBookTipDialog extends BaseDialog<DialogAddBookListTipBinding> {

    private OnItemClickListener mOnItemClickListener;
    private boolean isZhuanji;

    public boolean isZhuanji() {
        return isZhuanji;
    }

    public void setZhuanji(boolean zhuanji) {

        isZhuanji = zhuanji;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listener is checked for null on each click, so the dialog still dismisses when none
        // was set.
        RxView.clicks(mBinding.newBookList).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAddNewBookList();
                }
                dismiss();
            }
        });

        RxView.clicks(mBinding.select).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSelectBookList();
                }
                dismiss();
            }
        });

        RxView.clicks(mBinding.sure).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSure();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_book_list_tip;
    }

    @Override
    protected Class<DialogAddBookListTipBinding> getBindingClass() {
        return DialogAddBookListTipBinding.class;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Width is 97% of the screen width truncated to int, e.g. a 1080-pixel screen gives
        // 1047.6, stored as 1047; height follows the content.
        params.width = (int) ((UiUtils.getScreenWidth()) * 0.97f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Only the true case changes text; with the flag false the layout's own texts stay, so
        // setZhuanji has effect only if called before bindData runs.
        if (isZhuanji) {
            mBinding.tvHint.setText("确定要加入专辑吗");
            mBinding.newBookList.setText("新增专辑");
            mBinding.select.setText("选择您要加入的专辑");
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the caller; exactly one method is called per button click, just before the
     * dialog dismisses.
     */
    public interface OnItemClickListener {
        void onAddNewBookList();

        void onSelectBookList();

        void onSure();
    }
}
