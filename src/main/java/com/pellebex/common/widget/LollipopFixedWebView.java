/*
 * A WebView whose constructors each pass the given context through getFixedContext before calling
 * the matching WebView constructor. The view is therefore built on a context created by
 * createConfigurationContext with a new Configuration, not on the caller's own context.
 */
package com.pellebex.common.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * The privateBrowsing argument is passed through unchanged to the WebView constructor that
     * takes it.
     */
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    // Builds the WebView on a context with a fresh default configuration
    public static Context getFixedContext(Context context) {
        // Each call returns a new context; the context passed in is left unchanged.
        return context.createConfigurationContext(new Configuration());
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Only delegates, so over-scroll behaves exactly as in WebView.
        super.setOverScrollMode(overScrollMode);
    }
}
