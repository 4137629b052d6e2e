package com.pellebex.qmlikecommon.ui.dialog;

import android.view.View;

import com.cybetix.mvp.base.view.SingleListener;

/**
 * ShareToFriendDialog built by its Builder, whose followed friend and friend circle both go to the
 * OnShareListener; fans and the platforms are the parent's. setShow shows the row of in-app
 * targets, which keeps its layout margin. Every choice closes the sheet first.
 */
public class ShareWithFriendDialog extends ShareToFriendDialog {

    private OnShareListener mOnShareListener;

    @Override
    public void setButtonLayoutVisibility(int visibility) {
        mBinding.buttonLayout.setVisibility(visibility);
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
    }

    public static class Builder {
        private final ShareWithFriendDialog mDialog = new ShareWithFriendDialog();

        public Builder setShareTitle(String shareTitle) {
            mDialog.setShareTitle(shareTitle);
            return this;
        }

        public Builder setShareContent(String shareContent) {
            mDialog.setShareContent(shareContent);
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            mDialog.setShareUrl(shareUrl);
            return this;
        }

        /**
         * true: the row of in-app targets (friends, fans, friend circle) shows.
         */
        public Builder setShow(boolean show) {
            mDialog.setShow(show);
            return this;
        }

        public Builder setOnShareListener(final OnShareListener onShareListener) {
            mDialog.mOnShareListener = onShareListener;
            mDialog.setCallBack(new CallBack() {
                @Override
                public void shareToFriendCircle() {
                    onShareListener.shareToFriendCircle();
                }
            });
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
