/*
 * Puts a CircleLoadingView holding a MaterialProgressDrawable into a dialog. The drawable's
 * animation is tied to the dialog's lifecycle, starting after show and stopping after dismiss.
 * Touching outside the dialog does not cancel it.
 */
package com.pellebex.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.cybetix.moduleutils.utils.UiUtils;

/**
 * A dialog that shows only a spinning circle; the spinner runs while the dialog is shown.
 */
public class LoadingDialog extends Dialog {
    private final MaterialProgressDrawable mProgress;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        // One colour is used for both the circle behind the spinner and the drawable's own
        // background, so the two blend into one disc.
        int background = Color.parseColor("#FAFAFA");
        CircleLoadingView view = new CircleLoadingView(context, background, UiUtils.dip2px(20));
        mProgress = new MaterialProgressDrawable(context, view);
        mProgress.setColorSchemeColors(Color.parseColor("#FB7299"));
        mProgress.setBackgroundColor(background);
        mProgress.setAlpha(255);
        view.setImageDrawable(mProgress);
        FrameLayout layout = new FrameLayout(context);
        // The 50dp box is a little larger than the 40dp circle (radius 20dp).
        layout.addView(view, new FrameLayout.LayoutParams(UiUtils.dip2px(50), UiUtils.dip2px(50)));
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // The animation starts only once the window is showing.
        mProgress.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stopping here ends the animation when the dialog closes.
        mProgress.stop();
    }
}
