package com.pellebex.common.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round holder of a loading spinner: an image view on a filled circle of the given colour.
 */
public class CircleLoadingView extends AppCompatImageView {
    public CircleLoadingView(Context context, int color, int radius) {
        super(context);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicWidth(radius * 2);
        circle.setIntrinsicHeight(radius * 2);
        circle.getPaint().setColor(color);
        setBackground(circle);
    }
}
