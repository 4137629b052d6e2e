/*
 * Shows a modal spinner that can cancel one Volley request. The constructor builds a
 * CircleLoadingView driven by a MaterialProgressDrawable inside a small RelativeLayout. setRequst
 * attaches the request, and show and dismiss start and stop the drawable's animation. Cancelling
 * the dialog, as opposed to dismissing it in code, cancels the attached request and drops the
 * reference.
 */
package com.pellebex.reader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.cybetix.moduleutils.utils.UiUtils;
import com.pellebex.common.widget.CircleLoadingView;
import com.pellebex.common.widget.MaterialProgressDrawable;
import com.pellebex.qmreader.R;

/**
 * 正在加载
 */

public class LoadingDialog  extends Dialog {

    private CircleLoadingView mLoadingImageView;
   private MaterialProgressDrawable mProgress;
   private Request request;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.loading_dialog);

        int color = ContextCompat.getColor(activity, R.color.colorFFFAFAFA);
        mLoadingImageView = new CircleLoadingView(getContext(), color, 40);

        mProgress = new MaterialProgressDrawable(activity, mLoadingImageView);
        mProgress.setColorSchemeColors(ContextCompat.getColor(activity, R.color.QMLib_colorFB7299));
        mProgress.setBackgroundColor(color);
        mProgress.setAlpha(255);
        mLoadingImageView.setImageDrawable(mProgress);
        // The spinner is 50dp square and centred inside a container of 55dp by 55dp.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(UiUtils.dip2px(50), UiUtils.dip2px(50));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        RelativeLayout rl = new RelativeLayout(activity);
        rl.addView(mLoadingImageView, lp);

        RelativeLayout.MarginLayoutParams rlp = new RelativeLayout.MarginLayoutParams(UiUtils.dip2px(55), UiUtils.dip2px(55));
        rl.setLayoutParams(rlp);

        setCancelListener();

        setContentView(rl);
    }

    private void setCancelListener() {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Only the cancel path reaches this; a plain dismiss() leaves the request running.
                // Clearing the field means a second cancel does nothing.
                if(request != null) {
                    request.cancel();
                    request = null;
                }
            }
        });
    }

    /**
     * Returns this so calls can be chained, for example new
     * LoadingDialog(activity).setRequst(request).show().
     */
    public LoadingDialog setRequst(Request request) {
        this.request = request;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The animation starts only once the window is shown and stops in dismiss, so a dialog
        // that is never shown never animates.
        mProgress.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mProgress.stop();
    }
}
