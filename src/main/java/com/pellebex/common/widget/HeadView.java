/*
 * Builds a fixed title bar in code and takes its title and tip text from XML attributes. The
 * constructor adds three children to the frame in order: a 48dp back button pinned to the start, a
 * centred single-line title, and a tip text pinned to the end. The back button starts out calling
 * onBackPressed on the nearest Activity found by unwrapping the context. Callers can replace that
 * handler and give the tip its own click handler.
 */
package com.pellebex.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cybetix.moduleutils.utils.UiUtils;
import com.pellebex.common.R;

/**
 * Title bar of a screen: back image on the left (by default it acts like the back key), the title
 * (attribute hv_title) in the middle and an optional tip text on the right (attribute hv_tip,
 * hidden while empty).
 */
public class HeadView extends FrameLayout {
    /**
     * These three children are created once in the constructor and only their text, visibility and
     * listeners change later.
     */
    private final ImageView mBackView;
    private final TextView mTitleView;
    private final TextView mTipView;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This 48dp minimum matches the back button and tip height, so the bar never shrinks below
        // them.
        setMinimumHeight(UiUtils.dip2px(48));
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorFFFFFF));

        mBackView = new ImageView(context);
        mBackView.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mBackView.setColorFilter(ContextCompat.getColor(context, R.color.color444444));
        mBackView.setContentDescription("返回");
        mBackView.setScaleType(ImageView.ScaleType.CENTER);
        // This is the default handler; setBackOnClickListener replaces it entirely rather than
        // adding to it.
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context can be a wrapper, such as a themed one, so it is unwrapped to
                // reach the Activity; if none is found the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        // The back button is a 48dp square, a common minimum touch target.
        addView(mBackView, new LayoutParams(UiUtils.dip2px(48), UiUtils.dip2px(48), Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(ContextCompat.getColor(context, R.color.color000000));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 72dp margins on both sides keep a long title clear of the 48dp back button and of a
        // short tip; text that still does not fit is cut with an ellipsis.
        titleParams.leftMargin = titleParams.rightMargin = UiUtils.dip2px(72);
        addView(mTitleView, titleParams);

        mTipView = new TextView(context);
        mTipView.setTextColor(ContextCompat.getColor(context, R.color.color444444));
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTipView.setGravity(Gravity.CENTER);
        mTipView.setPadding(UiUtils.dip2px(16), 0, UiUtils.dip2px(16), 0);
        addView(mTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, UiUtils.dip2px(48), Gravity.END | Gravity.CENTER_VERTICAL));

        // When the view is created in code, attrs is null, so both attributes read as null; the
        // title is then empty and setTip hides the tip.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        mTitleView.setText(a.getString(R.styleable.HeadView_hv_title));
        setTip(a.getString(R.styleable.HeadView_hv_tip));
        // The TypedArray must be recycled after reading; every value has already been copied into
        // the views.
        a.recycle();
    }

    /**
     * Walks down the chain of base contexts and stops at the first Activity. It returns null when
     * the chain reaches a context that is not a wrapper, such as the application context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setBackOnClickListener(OnClickListener listener) {
        mBackView.setOnClickListener(listener);
    }

    public void setTip(String tip) {
        mTipView.setText(tip);
        // A null or empty tip is set to GONE rather than INVISIBLE, so it takes no room at the end
        // of the bar.
        mTipView.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }

    public void setTipOnClickListener(OnClickListener listener) {
        mTipView.setOnClickListener(listener);
    }
}
