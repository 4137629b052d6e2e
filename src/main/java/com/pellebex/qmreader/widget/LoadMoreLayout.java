package com.pellebex.qmreader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The "loading more" footer of a list: its progress circle and text come from
 * R.layout.refresh_view_footer, laid out in a centred row.
 */
public class LoadMoreLayout extends LinearLayout {

    public LoadMoreLayout(Context context) {
        this(context, null);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }
}
