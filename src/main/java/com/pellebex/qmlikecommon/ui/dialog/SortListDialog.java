/*
 * Builds its rows in code when the dialog is created. sorts() chooses which SortBean entries
 * appear from the two flags, and each entry becomes a TextView styled by whether its type equals
 * mSelected. The window is pinned to the top at offset mY. A row tap closes the list and then
 * reports that row's SortBean.
 */
package com.pellebex.qmlikecommon.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.qmlikecommon.R;
import com.pellebex.qmlikecommon.model.dto.SortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort order list shown under the title bar (at y): newest posts, latest reply (showLastPost),
 * most replies, most likes and most favourites (showFavors). The row of the selected sort type is
 * marked; tapping a row closes the list and reports it. Setters chain and must come before show.
 */
public class SortListDialog extends DialogFragment {

    /**
     * Compared with each SortBean's type through TextUtils.equals, so a null value or an unknown
     * type marks no row.
     */
    private String mSelected;
    private boolean mShowFavors;
    private boolean mShowLastPost;
    /**
     * Vertical offset in pixels from the window's top edge, used as the window's y attribute.
     */
    private int mY;
    private OnSortSelectListener mOnSortSelectListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnShowListener mOnShowListener;

    public SortListDialog setSelected(String sortType) {
        mSelected = sortType;
        return this;
    }

    public SortListDialog showFavors(boolean show) {
        mShowFavors = show;
        return this;
    }

    public SortListDialog showLastPost(boolean show) {
        mShowLastPost = show;
        return this;
    }

    public SortListDialog setY(int y) {
        mY = y;
        return this;
    }

    public SortListDialog setOnSortSelectListener(OnSortSelectListener listener) {
        mOnSortSelectListener = listener;
        return this;
    }

    public SortListDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public SortListDialog setOnShowListener(DialogInterface.OnShowListener listener) {
        mOnShowListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /**
     * The order is fixed: postdate, then lastpost if enabled, replies, dig, then favors if
     * enabled. With both flags off the list has three rows, and with both on it has five.
     */
    private List<SortBean> sorts() {
        List<SortBean> list = new ArrayList<>();
        list.add(new SortBean("postdate", "最新发布"));
        if (mShowLastPost) {
            list.add(new SortBean("lastpost", "最新回复"));
        }
        list.add(new SortBean("replies", "回复最多"));
        list.add(new SortBean("dig", "点赞最多"));
        if (mShowFavors) {
            list.add(new SortBean("favors", "收藏最多"));
        }
        return list;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialogBase);
        // The view is inflated with no parent, so the root's own layout_ params are ignored. The
        // window attributes below set the size instead.
        View root = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_sort_list, null);
        LinearLayout list = root.findViewById(R.id.llSort);
        for (final SortBean sort : sorts()) {
            TextView row = new TextView(requireContext());
            row.setText(sort.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setPadding(UiUtils.dip2px(16), UiUtils.dip2px(12), UiUtils.dip2px(16), UiUtils.dip2px(12));
            // For example, a mSelected of "dig" marks only the 点赞最多 row, giving it the selected
            // state and the pink colour.
            boolean selected = TextUtils.equals(sort.getSortType(), mSelected);
            row.setSelected(selected);
            row.setTextColor(ContextCompat.getColor(requireContext(), selected ? R.color.colorFFA0BB : R.color.color333333));
            row.setOnClickListener(new SingleListener() {
                @Override
                public void onSingleClick(View v) {
                    // Each listener captures its own final SortBean. With no listener set, a tap
                    // only closes the list.
                    dismiss();
                    if (mOnSortSelectListener != null) {
                        mOnSortSelectListener.onSelected(sort);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // If getWindow returns null, the gravity, width and offset are skipped and the dialog
        // keeps the placement from its style.
        if (window != null) {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With TOP gravity, y pushes the window down by mY pixels, and 0 keeps it at the top
            // edge.
            params.y = mY;
            window.setAttributes(params);
        }
        // This takes effect only if the listener was set before the dialog was created. A later
        // setOnShowListener call changes just the field.
        if (mOnShowListener != null) {
            dialog.setOnShowListener(mOnShowListener);
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener runs after super.onDismiss on every dismissal, whether it came from a row
        // tap or from any other cause.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public interface OnSortSelectListener {
        void onSelected(SortBean sort);
    }
}
