package com.pellebex.common.widget.spannable;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that can show an image (a drawable resource) before or after its text.
 */
public class SpanTextView extends AppCompatTextView {
    public SpanTextView(Context context) {
        this(context, null);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the span's image to the text set so far; set the text first.
     */
    public void setSpan(Span span) {
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());
        int at = span.before ? 0 : builder.length();
        builder.insert(at, " ");
        builder.setSpan(new ImageSpan(getContext(), span.resId, ImageSpan.ALIGN_BASELINE), at, at + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    public static class Span {
        private int resId;
        private boolean before = true;

        public Span setResId(int resId) {
            this.resId = resId;
            return this;
        }

        public Span setBefore(boolean before) {
            this.before = before;
            return this;
        }
    }
}
