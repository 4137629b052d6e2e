/*
 * Shows one announcement and reports a tap on its action button to a listener. setData stores the
 * announcement before showing. bindData fills the title and content and picks the action label
 * from the type. Both buttons dismiss the dialog. Only the action button calls onDetail, and only
 * when both a listener and data are set.
 */
package com.pellebex.invitation.ui.dialog;

import android.view.View;
import android.view.WindowManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.invitation.R;
import com.pellebex.invitation.databinding.DialogAnnouncementBinding;
import com.pellebex.invitation.model.dto.AnnouncementDialogDto;

/**
 * 启动时弹出的一条公告：标题、内容，“查看详情”（type 1）或“开通VIP”（其他）交给监听者，然后关闭
 */
public class AnnouncementDialog extends BaseDialog<DialogAnnouncementBinding> {

    /**
     * Read by both bindData and the action click, so setData must run before the dialog binds its
     * data.
     */
    private AnnouncementDialogDto.DataBean mData;
    private OnAnnouncementListener mOnAnnouncementListener;

    public void setData(AnnouncementDialogDto.DataBean data) {
        mData = data;
    }

    public void setOnAnnouncementListener(OnAnnouncementListener listener) {
        mOnAnnouncementListener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.dialogBase;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_announcement;
    }

    @Override
    protected Class<DialogAnnouncementBinding> getBindingClass() {
        return DialogAnnouncementBinding.class;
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
        // With no data, the views keep their layout defaults and no label is chosen.
        if (mData == null) {
            return;
        }
        mBinding.tvTitle.setText(mData.getSubject());
        mBinding.tvContent.setText(mData.getContent());
        // Type 1 gives the "view detail" label. Any other value, for example 0 or 2, gives "open
        // VIP".
        mBinding.tvDetail.setText(mData.getType() == 1 ? R.string.invitation_view_detail : R.string.invitation_open_vip);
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
        mBinding.tvDetail.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                // Dismisses first. The listener receives the whole announcement and can branch on
                // its type itself.
                if (mOnAnnouncementListener != null && mData != null) {
                    mOnAnnouncementListener.onDetail(mData);
                }
            }
        });
    }

    /**
     * Receives the same announcement object that was passed to setData.
     */
    public interface OnAnnouncementListener {
        void onDetail(AnnouncementDialogDto.DataBean data);
    }
}
