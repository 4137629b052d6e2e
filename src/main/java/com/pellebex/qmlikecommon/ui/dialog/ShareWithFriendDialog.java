package com.pellebex.qmlikecommon.ui.dialog;

import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.qmlikecommon.R;
import com.cybetix.qmlikecommon.databinding.DialogShareToFirendBinding;
import com.cybetix.social.Platform;
import com.cybetix.social.SocialManager;
import com.cybetix.social.share.SocialShareBuilder;

/**
 * Share sheet built by its Builder: to a followed friend and to the friend circle (both handed to
 * the OnShareListener), to the user's fans, and to WeChat, Moments, Weibo, QQ and QZone. setShow
 * shows the row of in-app targets. Every choice closes the sheet first.
 */
public class ShareWithFriendDialog extends BaseDialog<DialogShareToFirendBinding> {

    private String mShareTitle;
    private String mShareContent;
    private String mShareUrl;
    private boolean mShow;
    private OnShareListener mOnShareListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_to_firend;
    }

    @Override
    protected Class<DialogShareToFirendBinding> getBindingClass() {
        return DialogShareToFirendBinding.class;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.width = (int) (UiUtils.getScreenWidth() * 0.97f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(attributes);
        mBinding.buttonLayout.setVisibility(mShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindData() {
        super.bindData();
        mBinding.title.setText(mShareTitle);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.friend.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnShareListener != null) {
                    mOnShareListener.shareToFriend();
                }
            }
        });
        mBinding.tvCircle.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnShareListener != null) {
                    mOnShareListener.shareToFriendCircle();
                }
            }
        });
        mBinding.tvGroup.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                ARouter.getInstance().build("/account/MyFansActivity")
                        .withString("EXTRA_TITLE", mShareTitle)
                        .withString("EXTRA_URL", mShareUrl)
                        .navigation();
            }
        });
        platform(mBinding.wechat, Platform.WE_CHAT);
        platform(mBinding.friendCycle, Platform.FRIENDSHIP);
        platform(mBinding.weibo, Platform.SINA);
        platform(mBinding.qq, Platform.QQ);
        platform(mBinding.qqZnoe, Platform.QQ_ZONE);
    }

    private void platform(View view, final Platform platform) {
        view.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                SocialManager.getInstance().share(SocialShareBuilder.create(platform)
                        .setTitle(mShareTitle)
                        .setContent(mShareContent)
                        .setUrl(mShareUrl));
            }
        });
    }

    public static class Builder {
        private final ShareWithFriendDialog mDialog = new ShareWithFriendDialog();

        public Builder setShareTitle(String shareTitle) {
            mDialog.mShareTitle = shareTitle;
            return this;
        }

        public Builder setShareContent(String shareContent) {
            mDialog.mShareContent = shareContent;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            mDialog.mShareUrl = shareUrl;
            return this;
        }

        /**
         * true: the row of in-app targets (friends, fans, friend circle) shows.
         */
        public Builder setShow(boolean show) {
            mDialog.mShow = show;
            return this;
        }

        public Builder setOnShareListener(OnShareListener onShareListener) {
            mDialog.mOnShareListener = onShareListener;
            return this;
        }

        public ShareWithFriendDialog build() {
            return mDialog;
        }
    }

    /**
     * The in-app targets; the sheet is already closed when these are called.
     */
    public static class OnShareListener {
        public void shareToFriend() {
        }

        public void shareToFriendCircle() {
        }
    }
}
