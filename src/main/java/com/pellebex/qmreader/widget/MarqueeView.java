/*
 * A ViewFlipper that cycles through one-line notices, fading the new one in and the old one out at
 * each flip. startWithList rebuilds the children from a list, one TextView per notice, and starts
 * flipping only when there is more than one. A tap reports the notice's index and its TextView.
 * The listener is read at tap time, so it may be set before or after the list.
 */
package com.pellebex.qmreader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows a list of one-line notices one after another, each sliding up into place; a tap on a
 * notice reports its position.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * The flip interval in milliseconds: 3000 means a new notice every 3 seconds.
     */
    private static final int INTERVAL = 3000;
    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /** Replaces the notices with these and starts showing them in turn. */
    public void startWithList(List<String> notices) {
        // Flipping stops and every child is removed first, so repeated calls replace the notices
        // instead of appending to them.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        // With zero or one notice nothing flips; an empty list leaves the view empty, and a null
        // list throws at the size call above.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
