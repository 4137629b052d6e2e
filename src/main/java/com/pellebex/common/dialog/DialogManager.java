package com.pellebex.common.dialog;

import androidx.fragment.app.FragmentManager;

/**
 * Shows the common dialogs at once on the given FragmentManager.
 */
public class DialogManager {

    /**
     * The positive text goes on the left button, the negative text on the right one.
     */
    public static void showConfirmDialog(FragmentManager fragmentManager, String content, String positiveText,
                                         String negativeText, ConfirmDialog.OnConfirmDialogListener listener) {
        new ConfirmDialog.Builder()
                .setContent(content)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText)
                .setOnConfirmDialogListener(listener)
                .build()
                .show(fragmentManager);
    }

    /**
     * The VIP gate: a hint that a feature needs VIP, with 取消 / 开通VIP. The feature itself stays
     * closed; the listener only decides what the buttons do (VipHintListener opens the purchase
     * screen).
     */
    public static void showNeedVipConfirmDialog(FragmentManager fragmentManager, String title, String content,
                                                VipHintDialog.OnVipHintDialogListener listener) {
        new VipHintDialog().setData(title, content).setOnVipHintDialogListener(listener).show(fragmentManager);
    }

    /**
     * The caller's callback is on the right (negative) button, labelled 查看.
     */
    public static void showConfirmLookAnswerDialog(FragmentManager fragmentManager,
                                                   ConfirmDialog.OnNegativeClickListener negativeClickListener) {
        new ConfirmDialog.Builder()
                .setContent("看广告可以查看正确答案哦？")
                .setPositiveText("取消")
                .setNegativeText("查看")
                .autoDismiss(true)
                .setNegativeClickListener(negativeClickListener)
                .build()
                .show(fragmentManager);
    }
}
