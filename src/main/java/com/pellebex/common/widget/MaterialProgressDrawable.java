package com.pellebex.common.widget;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The Material spinning progress circle, drawn by the view it is set on (e.g. a
 * CircleLoadingView): colours, background, alpha, start and stop come from CircularProgressDrawable.
 */
public class MaterialProgressDrawable extends CircularProgressDrawable {
    public MaterialProgressDrawable(Context context, View parent) {
        super(context);
        setStyle(DEFAULT);
    }
}
