/*
 * Shows share targets for a piece of content whose title, text, URL, icon and id are set through
 * chained setters before the dialog is shown. initView sizes the window and shows or hides the
 * button row from isShow, and bindData shows the title. The friend and group buttons route to
 * in-app account screens with the title, URL and id as extras. The circle button hands off to
 * CallBack, and each of the five platform buttons shares through SocialManager. Every button
 * dismisses the dialog before acting.
 */
package com.pellebex.qmlikecommon.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public class ShareToFriendDialog extends BaseDialog<DialogShareToFirendBinding> {


    /**
     * When null, the circle button only dismisses.
     */
    private CallBack callBack;
    /**
     * Sent as the EXTRA_AID extra to both account screens.
     */
    private String mAid;
    private String mShareTitle;

    private String mShareContent;
    private String mShareUrl;
    private String mShareIconUrl;
    /**
     * Read only once, in initView, to decide the button row's visibility.
     */
    private boolean isShow;

    /**
     * The setters return this so they can be chained, and they must run before the views are built
     * to take effect.
     */
    public ShareToFriendDialog setAid(String aid) {
        mAid = aid;
        return this;
    }

    public ShareToFriendDialog setShareTitle(String shareTitle) {
        mShareTitle = shareTitle;
        return this;
    }

    public ShareToFriendDialog setShareContent(String shareContent) {
        mShareContent = shareContent;
        return this;
    }

    public ShareToFriendDialog setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
        return this;
    }

    public ShareToFriendDialog setShareIconUrl(String shareIconUrl) {
        mShareIconUrl = shareIconUrl;

        return this;
    }

    public ShareToFriendDialog setShow(boolean show) {
        isShow = show;
        return this;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    public ShareToFriendDialog setVip(boolean vip) {
        mVip = vip;
        return this;
    }

    /**
     * Writes the same field as setShareTitle, so whichever is called last sets both the shown
     * title and the shared one.
     */
    public ShareToFriendDialog setTitle(String title) {
        mShareTitle = title;
        return this;
    }

    private boolean mVip;

    public boolean isShow() {
        return isShow;
    }

    /**
     * Needs mBinding, so it works only after the binding exists; hiding the row also sets its top
     * margin to -2dp, and showing it sets the margin to 0, unless its layout params are null.
     */
    public void setButtonLayoutVisibility(int visibility) {
        mBinding.buttonLayout.setVisibility(visibility);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.buttonLayout.getLayoutParams();
        if (layoutParams != null)
            layoutParams.topMargin = visibility == View.GONE ? UiUtils.dip2px(-2) : 0;
    }

    private void share(Platform platform) {        //地址链接分享跳转
        // Dismisses first, then shares the current title, content, URL and icon to the given
        // platform.
        dismiss();
        SocialManager.getInstance().share(SocialShareBuilder.create(platform)
                .setTitle(mShareTitle)
                .setContent(mShareContent)
                .setUrl(mShareUrl)
                .setIconUrl(mShareIconUrl)
        );
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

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
        // Sizes the window to 97% of the screen width, so a 1080px screen gives int(1047.6) =
        // 1047px, with the height wrapping its content.
        attributes.width = (int) (UiUtils.getScreenWidth() * 0.97f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mWindow.setAttributes(attributes);

        setButtonLayoutVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindData() {
        super.bindData();
        mBinding.title.setText(mShareTitle);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The friend and group buttons differ only in route; both pass the same three extras.
        mBinding.friend.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                ARouter.getInstance().build("/account/MyFollowActivity")
                        .withString("EXTRA_TITLE", mShareTitle)
                        .withString("EXTRA_URL", mShareUrl)
                        .withString("EXTRA_AID", mAid)
                        .navigation();
            }
        });
        mBinding.tvGroup.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                ARouter.getInstance().build("/account/MyFansActivity")
                        .withString("EXTRA_TITLE", mShareTitle)
                        .withString("EXTRA_URL", mShareUrl)
                        .withString("EXTRA_AID", mAid)
                        .navigation();

            }
        });


        // Unlike the platform buttons, this one goes through the caller's CallBack rather than
        // SocialManager.
        mBinding.tvCircle.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.shareToFriendCircle();
                }
            }
        });


        // Each platform button maps to one Platform constant and shares through share().
        mBinding.wechat.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                share(Platform.WE_CHAT);
            }
        });
        mBinding.friendCycle.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                share(Platform.FRIENDSHIP);
            }
        });
        mBinding.weibo.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                share(Platform.SINA);
            }
        });
        mBinding.qq.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                share(Platform.QQ);
            }
        });
        mBinding.qqZnoe.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                share(Platform.QQ_ZONE);
            }
        });
    }


    /**
     * Implemented by the caller to handle the circle button after the dialog closes.
     */
    public interface CallBack {
        void shareToFriendCircle();
    }


}
