package com.pellebex.common.dialog;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The usual answer to a VIP hint: the right button opens the VIP purchase screen, the left one
 * only closes the hint.
 */
public class VipHintListener implements VipHintDialog.OnVipHintDialogListener {
    private final Activity mActivity;

    public VipHintListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onLeftClicked() {
    }

    @Override
    public void onRightClicked() {
        ARouter.getInstance().build("/vip/BuyVipActivity").navigation(mActivity);
    }
}
