/*
 * Shows a list of recommended posts. Tapping a row closes the dialog and opens the post detail
 * screen for that post's id. refreshData copies the caller's entries into mList, and bindData
 * reads mList to inflate one text row per entry into llList. The rows therefore appear only if
 * refreshData runs before the dialog binds its data. initView sizes the window, and initListener
 * wires the close button.
 */
package com.pellebex.invitation.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.invitation.R;
import com.pellebex.invitation.databinding.DialogAiReadBinding;
import com.pellebex.qmlikecommon.model.dto.AiReadListDto;

import java.util.ArrayList;
import java.util.List;

/**
 * AI 情绪阅读推荐的帖子：点一项打开该帖子
 */
public class AIReadDialog extends BaseDialog<DialogAiReadBinding> {

    /**
     * The dialog owns this list. refreshData clears and refills it instead of keeping the caller's
     * reference, so adding to or removing from the caller's list later does not change the rows.
     */
    private final List<AiReadListDto> mList = new ArrayList<>();

    public void refreshData(List<AiReadListDto> list) {
        mList.clear();
        // A null list leaves the dialog with no rows instead of throwing.
        if (list != null) {
            mList.addAll(list);
        }
    }

    @Override
    public int getTheme() {
        return R.style.dialogBase;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ai_read;
    }

    @Override
    protected Class<DialogAiReadBinding> getBindingClass() {
        return DialogAiReadBinding.class;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Width is 80% of the screen width, truncated to an int. For example, a 1080 px wide
        // screen gives 864 px. Height follows the content.
        params.width = (int) (UiUtils.getScreenWidth() * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
    }

    @Override
    protected void bindData() {
        super.bindData();
        for (final AiReadListDto dto : mList) {
            // The row is inflated against llList without being attached, so it gets llList's
            // layout params. addView below attaches it exactly once.
            TextView row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_invitation_text, mBinding.llList, false);
            row.setText(dto.getSubject());
            row.setOnClickListener(new SingleListener() {
                @Override
                public void onSingleClick(View v) {
                    // Dismisses before routing, so the dialog is already closing when the detail
                    // screen opens.
                    dismiss();
                    // The tid string is turned into an int with NumberUtils.toInt and passed under
                    // EXTRA_TID. What a non-numeric tid becomes is decided by that helper.
                    ARouter.getInstance().build("/invitation/PostDetailActivity")
                            .withInt("EXTRA_TID", NumberUtils.toInt(dto.getTid()))
                            .navigation();
                }
            });
            mBinding.llList.addView(row);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvClose.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }
}
