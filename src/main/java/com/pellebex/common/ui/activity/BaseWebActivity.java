package com.pellebex.common.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import com.cybetix.mvp.base.view.BaseMvpActivity;

import java.io.ByteArrayInputStream;

/**
 * WebView plumbing of the web page screens. The subclass gives the WebView and answers the page
 * events: onLoadUrl (true: the subclass handles the link itself), onLoadStart, onProgressChanged,
 * onPageFinished, onLoadError, onInterceptRequest (true: a sub-resource request is blocked, e.g.
 * an ad). The launch URL (mUrl) is loaded on the first resume unless the subclass has loaded
 * something already; retry() loads it again. Back (key or title bar) walks the page history first.
 * Images of a page open in the photo viewer when tapped (ImageJavascriptInterface).
 */
public abstract class BaseWebActivity<VB extends ViewBinding> extends BaseMvpActivity<VB> {
    /** Name of the image bridge in the page's scripts. */
    static final String IMAGE_BRIDGE = "imagelistener";
    /** Hands every image of the page, and the one tapped, to the image bridge. */
    private static final String IMAGE_SCRIPT = "javascript:(function(){var objs=document.getElementsByTagName('img');"
            + "var imgs='';for(var i=0;i<objs.length;i++){imgs=imgs+','+objs[i].src;}"
            + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window." + IMAGE_BRIDGE + ".openImage(this.src,imgs);}}})()";

    protected String mUrl;
    protected String mTitle;
    /** 1: a web page, 2: an announcement */
    protected int mFrom;
    protected boolean mNeedShare;
    /** The page being shown (the launch URL until the WebView starts another page). */
    protected String mCurrentLoadedUrl;
    protected boolean mResume;
    protected boolean mSkip;
    /** Whether the page shown loaded without error (false after a failed load, until it loads again). */
    protected boolean mSuccess = true;

    public abstract WebView getWebView();

    protected abstract boolean onLoadUrl(String url);

    protected abstract void onLoadStart(String url);

    protected abstract void onLoadResource(String url);

    protected abstract void onProgressChanged(int newProgress);

    protected abstract void onPageFinished(String url);

    protected abstract void onLoadError(String url);

    protected abstract boolean onInterceptRequest(String url);

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView() {
        super.initView();
        WebView webView = getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new ImageJavascriptInterface(this), IMAGE_BRIDGE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onLoadUrl(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mCurrentLoadedUrl = url;
                onLoadStart(url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                onLoadedSource(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                BaseWebActivity.this.onLoadResource(url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The page itself always loads; its sub-resources may be blocked.
                if (!request.isForMainFrame() && onInterceptRequest(request.getUrl().toString())) {
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                onLoadError(request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl(IMAGE_SCRIPT);
                BaseWebActivity.this.onPageFinished(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                BaseWebActivity.this.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BaseWebActivity.this.onReceivedTitle(title);
            }
        });
    }

    /**
     * The page's content has arrived and is about to be drawn.
     */
    protected void onLoadedSource(String url) {
    }

    protected void onReceivedTitle(String title) {
    }

    /**
     * Loads the launch URL (again).
     */
    protected void retry() {
        if (!TextUtils.isEmpty(mUrl)) {
            mSuccess = true;
            getWebView().loadUrl(mUrl);
        }
    }

    /**
     * One page back in the WebView's history, else leaves the screen.
     */
    protected void back() {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            finish();
        }
    }

    /**
     * The title bar's back and the back key.
     */
    protected void onLeftTextClicked(View view) {
        back();
    }

    @Override
    public void onBackPressed() {
        onLeftTextClicked(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResume = true;
        if (getWebView().getUrl() == null) {
            retry();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResume = false;
    }
}
