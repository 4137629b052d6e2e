/*
 * Sharing dialog with five platform buttons. Fluent setters collect the title, content, link and
 * icon URL before the dialog is shown, and initView sizes the window and shows the title. Each
 * button hands its platform to a custom OnShareDialogListener when one is set. Otherwise it builds
 * a share request from the stored fields and passes it to SocialShareManager. Either way, the
 * dialog is dismissed first.
 */
package com.pellebex.common.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.social.Platform;
import com.cybetix.social.share.OnShareListener;
import com.cybetix.social.share.SocialShareBuilder;
import com.cybetix.social.share.SocialShareManager;
import com.pellebex.common.R;
import com.pellebex.common.databinding.DialogShareBinding;

public class ShareDialog extends BaseDialog<DialogShareBinding> {
    private String mShareTitle;
    private String mShareContent;
    private String mShareUrl;
    private String mShareIconUrl;
    private OnShareDialogListener mOnShareListener;

    /**
     * Each share setter returns this so calls can be chained before the dialog is shown.
     */
    public ShareDialog setShareTitle(String shareTitle) {
        mShareTitle = shareTitle;
        return this;
    }

    public ShareDialog setShareContent(String shareContent) {
        mShareContent = shareContent;
        return this;
    }

    public ShareDialog setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
        return this;
    }

    public ShareDialog setShareIconUrl(String shareIconUrl) {
        mShareIconUrl = shareIconUrl;
        return this;
    }

    /**
     * Same effect as setShareTitle, but not chainable.
     */
    public void setTitle(String title) {
        mShareTitle = title;
    }

    /**
     * Dismisses first, then builds the request from the current field values; unset fields are
     * passed as null. The listener given here ignores both success and error.
     */
    private void share(Platform platform) {
        dismiss();
        SocialShareManager.getInstance().share(SocialShareBuilder.create(platform)
                .setActivity(mActivity)
                .setTitle(mShareTitle)
                .setContent(mShareContent)
                .setUrl(mShareUrl)
                .setIconUrl(mShareIconUrl), new OnShareListener() {
            @Override
            public void onShareSuccess() {

            }

            @Override
            public void onShareError(String msg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected Class<DialogShareBinding> getBindingClass() {
        return DialogShareBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every button follows the same rule: a registered custom listener takes over the share
        // entirely, and the built-in share is skipped.
        mBinding.wechat.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnShareListener != null) {
                    dismiss();
                    mOnShareListener.onShare(Platform.WE_CHAT);
                } else {
                    share(Platform.WE_CHAT);
                }
            }
        });

        mBinding.friendCycle.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnShareListener != null) {
                    dismiss();
                    mOnShareListener.onShare(Platform.FRIENDSHIP);
                } else {
                    share(Platform.FRIENDSHIP);
                }
            }
        });

        mBinding.weibo.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnShareListener != null) {
                    dismiss();
                    mOnShareListener.onShare(Platform.SINA);
                } else {
                    share(Platform.SINA);
                }
            }
        });

        mBinding.qq.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnShareListener != null) {
                    dismiss();
                    mOnShareListener.onShare(Platform.QQ);
                } else {
                    share(Platform.QQ);
                }
            }
        });

        mBinding.qqZnoe.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnShareListener != null) {
                    dismiss();
                    mOnShareListener.onShare(Platform.QQ_ZONE);
                } else {
                    share(Platform.QQ_ZONE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Widens the window to 97% of the screen width, e.g. 1080 px gives 1047 px (truncated from
        // 1047.6), with the height wrapping the content.
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = (int) (UiUtils.getScreenWidth() * 0.97f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);

        // The title is read from mShareTitle here, so it must be set before the view is
        // initialised.
        mBinding.title.setText(mShareTitle);
    }


    /**
     * Setting a listener switches every button from the built-in share to this callback; passing
     * null restores built-in sharing.
     */
    public void setOnShareListener(OnShareDialogListener listener) {
        mOnShareListener = listener;
    }

    public interface OnShareDialogListener {
        /**
         * 自定义分享事件
         */
        void onShare(Platform platform);
    }
}
