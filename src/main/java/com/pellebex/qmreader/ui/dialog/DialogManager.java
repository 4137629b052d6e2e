/*
 * Adds app-specific dialog shortcuts to the shared DialogManager. Each static method builds one
 * dialog, sets its texts and listener, and shows it on the given FragmentManager in a single call.
 * The callers receive the user's choice only through the listener they pass in.
 */
package com.pellebex.qmreader.ui.dialog;

import androidx.fragment.app.FragmentManager;

import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.HintDialog;
import com.pellebex.common.dialog.SelectPicTypeDialog;
import com.pellebex.common.dialog.VipHintDialog;
import com.pellebex.common.dialog.VipHintListener;

public class DialogManager extends com.pellebex.common.dialog.DialogManager {

    /**
     * Confirmation with fixed texts. The negative listener is wired to the button labelled "查看",
     * and autoDismiss is set on the dialog.
     */
    public static void showConfirmLookAnswerDialog(FragmentManager fragmentManager, ConfirmDialog.OnNegativeClickListener negativeClickListener) {
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .setContent("看广告可以查看正确答案哦？")
                .setPositiveText("取消")
                .setNegativeText("查看")
                .autoDismiss(true)
                .setNegativeClickListener(negativeClickListener)
                .build();
        dialog.show(fragmentManager);
    }

    public static void showSelectPhotoDialog(FragmentManager fragmentManager, SelectPicTypeDialog.OnSelectListener onSelectLietener) {
        // The listener is set before show, so a choice made right after the dialog appears is
        // delivered.
        SelectPicTypeDialog selectPicTypeDialog=new SelectPicTypeDialog();
        selectPicTypeDialog.setOnSelectLietener(onSelectLietener);
        selectPicTypeDialog.show(fragmentManager);
    }

    public static void showDeleteBookList(FragmentManager fragmentManager, String title, HintDialog.OnHintListener onHintListener) {

        // The caller's title is the only text set here; the buttons and content come from
        // HintDialog itself.
        new HintDialog().setTitle(title).setOnHintListener(onHintListener).show(fragmentManager);

    }

    public static void showRenewVipConfirmDialog(FragmentManager fragmentManager, String title, String content, VipHintListener listener) {

        // A VipHintDialog with a close control and two fixed button labels. The listener receives
        // the user's choice.
        new VipHintDialog().setData(title,content).showClose(true).setButtonTexts("再考虑一下","前往续费")
                .setOnVipHintDialogListener(listener).show(fragmentManager);

    }

    public static void showLoginHintDialog(FragmentManager fragmentManager, String title, String content, VipHintDialog.OnVipHintDialogListener listener) {

        // Same builder chain as the renewal dialog, but the listener type is
        // VipHintDialog.OnVipHintDialogListener and the two buttons read "登陆" and "注册".
        new VipHintDialog().setData(title,content).showClose(true).setButtonTexts("登陆","注册")
                .setOnVipHintDialogListener(listener).show(fragmentManager);

    }
}
