/*
 * Lets the user pick one book list. setList stores the caller's list, and bindData either shows
 * the empty-state text or inflates one named row per BookType into llList. Tapping a row dismisses
 * the dialog and then passes that BookType to the listener. Cancel only dismisses.
 */
package com.pellebex.invitation.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.invitation.R;
import com.pellebex.invitation.databinding.DialogBookListBinding;
import com.pellebex.invitation.model.dto.BookType;

import java.util.List;

/**
 * 选择一个书单：点中的书单交给监听者，然后关闭
 */
public class BookListDialog extends BaseDialog<DialogBookListBinding> {

    /**
     * This field holds the caller's reference, not a copy, so bindData iterates whatever the
     * caller's list contains at bind time.
     */
    private List<BookType> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setList(List<BookType> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.dialogBase;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_list;
    }

    @Override
    protected Class<DialogBookListBinding> getBindingClass() {
        return DialogBookListBinding.class;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = (int) (UiUtils.getScreenWidth() * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // A null list and an empty list are treated alike: both show the tip and add no rows.
        boolean empty = mList == null || mList.isEmpty();
        // The tip's visibility is set in both cases, so it does not depend on its default in the
        // layout.
        mBinding.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        for (final BookType type : mList) {
            // The row is not attached at inflation. addView below attaches it with llList's layout
            // params.
            TextView row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_invitation_text, mBinding.llList, false);
            row.setText(type.getName());
            row.setOnClickListener(new SingleListener() {
                @Override
                public void onSingleClick(View v) {
                    // Each click handler captures its own final loop variable, so every row
                    // reports the BookType it was built from.
                    dismiss();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(type);
                    }
                }
            });
            mBinding.llList.addView(row);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called once per tap with the BookType of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(BookType content);
    }
}
