/*
 * Shows a web page in a WebView inside a titled screen, started through the static startActivity
 * overloads, which pack URL, title, share flag and a source code (1 page, 2 announcement) into
 * intent extras that init reads back. initData then calls the base class's retry() for source 1,
 * while source 2 only shows a loading state. Base-class WebView callbacks drive the progress bar,
 * error view and a history broadcast, and onInterceptRequest decides per request whether to block
 * it using the host and ad lists in AdvertisementManager. The collect and share icons send the
 * current URL to CollectWebUrlPresenter (after a login check) or to a share dialog, and onDestroy
 * wipes the WebView's stored data before destroying it.
 */
package com.pellebex.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.R;
import com.pellebex.common.databinding.ActivityWebBinding;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.ShareDialog;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.mvp.contract.CollectWebUrlContract;
import com.pellebex.common.mvp.presenter.CollectWebUrlPresenter;
import com.pellebex.common.utils.AdvertisementManager;

import java.util.List;

public class CommonWebActivity extends BaseWebActivity<ActivityWebBinding> implements CollectWebUrlContract.CollectWebUrlView {
    public static Class<?> sWebClass;

    private static final String TAG = CommonWebActivity.class.getSimpleName();
    protected CollectWebUrlPresenter mCollectWebUrlPresenter;

    /**
     * Announcement mode: source code 2 with the share icon on.
     */
    public static void startWithGongGaoActivity(Context context, String url, CharSequence title) {
        startActivity(context, url, title, true, true);
    }

    /**
     * Plain page with sharing enabled by default.
     */
    public static void startActivity(Context context, String url, CharSequence title) {
        startActivity(context, url, title, true, false);
    }

    public static void startActivity(Context context, String url, CharSequence title, boolean needShare) {
        startActivity(context, url, title, needShare, false);
    }

    /**
     * The extra keys written here must match the ones init reads; every overload ends here, so
     * screens started through these methods carry all four extras.
     */
    public static void startActivity(Context context, String url, CharSequence title, boolean needShare, boolean isGongGao) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_SHARE", needShare);
        // 1: common web page, 2: announcement
        intent.putExtra("EXTRA_FROM", isGongGao ? 2 : 1);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // These defaults apply only when an extra is absent: source 1 and no share icon.
        mFrom = getIntent().getIntExtra("EXTRA_FROM", 1);
        mUrl = getIntent().getStringExtra("EXTRA_URL");
        mTitle = getIntent().getStringExtra("EXTRA_TITLE");
        mNeedShare = getIntent().getBooleanExtra("EXTRA_SHARE", false);
        // Seeding mCurrentLoadedUrl with the launch URL gives onLoadError and checkHostWhiteUrl a
        // value to compare against from the start.
        mCurrentLoadedUrl = mUrl;
        setTitleText(mTitle);
        // The right title-bar text acts as a reload button; see onRightTextClicked.
        setRightText("刷新");
    }

    @Override
    protected void onReceivedTitle(String title) {
        super.onReceivedTitle(title);
        // The bar shows the loaded page's own title in place of the launch title; mTitle, used for
        // history, collect and share, is not changed here.
        setTitleText(title);
    }

    @Override
    public WebView getWebView() {
        return mBinding.webView;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        showMask();
        mBinding.ivShare.setVisibility(mNeedShare ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Any source value other than 1 or 2 loads nothing.
        switch (mFrom) {
            case 1:
                QLog.e(TAG, mUrl);
                // retry() is the same base-class call the reload button uses.
                retry();
                break;
            case 2:
                loadGongGao();
                break;
        }
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Assigned while registering so onCollectUrl can reach the presenter directly.
        presenters.add(mCollectWebUrlPresenter = new CollectWebUrlPresenter(this));
    }

    private void loadGongGao() {
        showLoading();
    }


    @Override
    protected void onLeftTextClicked(View view) {
        // Back first walks the WebView's history; the screen closes through the base handler only
        // when no earlier page remains.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onLeftTextClicked(view);
        }
    }

    @Override
    protected void onRightTextClicked(View view) {
        super.onRightTextClicked(view);
        showSuccessToast("正在重试");
        retry();
    }

    @Override
    protected void initListener() {
        mBinding.ivShare.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                share();
            }
        });
        mBinding.btnReaded.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismisses the one-time guide overlay that showMask reveals.
                mBinding.rlGoRead.setVisibility(View.GONE);
            }
        });
        mBinding.ivCollect.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                onCollectUrl();
            }
        });
    }

    @Override
    protected boolean onLoadUrl(String url) {
        return false;
    }

    @Override
    protected void onLoadError(String url) {
        // Only a failure of the current page's own URL swaps in the error text; failures for other
        // URLs leave the page visible.
        if (TextUtils.equals(mCurrentLoadedUrl, url)) {
            mBinding.tvError.setVisibility(View.VISIBLE);
            mBinding.webView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPageFinished(String url) {
        // Runs each time the base class reports a finished page, so every such page broadcasts a
        // history entry.
        saveHistory(url);
        mBinding.progress.setVisibility(View.GONE);
        mBinding.tvError.setVisibility(View.GONE);
        mBinding.webView.setVisibility(View.VISIBLE);
        mBinding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected boolean onInterceptRequest(String url) {
        // true means block. If the launch or current page is on the host whitelist, every request
        // passes. Otherwise only request URLs on the host whitelist or the ad whitelist pass.
        if (checkHostWhiteUrl(url)) return false;
        else return !checkWhiteUrl(url);
    }

    @Override
    protected void onLoadResource(String url) {
    }

    @Override
    protected void onLoadStart(String url) {
        mBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding pause and resume to the WebView stops and restarts its page work together
        // with the activity.
        mBinding.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.webView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // All clear calls come before destroy() because a destroyed WebView must not be used
        // afterwards.
        mBinding.webView.clearHistory();
        mBinding.webView.clearSslPreferences();
        mBinding.webView.clearAnimation();
        mBinding.webView.clearCache(true);
        mBinding.webView.clearDisappearingChildren();
        mBinding.webView.clearFormData();
        mBinding.webView.clearMatches();
        mBinding.webView.removeAllViews();
        mBinding.webView.destroy();
        super.onDestroy();
        System.exit(1);
    }

    @Override
    protected Class<ActivityWebBinding> getBindingClass() {
        return ActivityWebBinding.class;
    }

    private void showMask() {
        // The flag is cleared before the overlay is shown, so the overlay appears only the first
        // time CacheHelper reports a first visit.
        if (CacheHelper.getFirstInWebView()) {
            CacheHelper.setFirstInWebView(false);
            mBinding.rlGoRead.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void collectWebUrlSuccess() {
        showSuccessToast("收藏成功");
    }

    @Override
    public void collectWebUrlError(int code, String message) {
        // 50000: collect limit of the current user group reached
        if (code == 50000) {
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "您当前所在用户组可以收藏50个网址，开通vip即可解锁限制\n", "", new VipHintListener(mActivity));
        } else showErrorToast(message);

    }

    @Override
    protected void onProgressChanged(int newProgress) {
        // Activity.setProgress takes 0 to 10000 while the WebView reports 0 to 100, hence the
        // factor: 45 becomes 4500, while the view's own progress bar gets the raw 45.
        setProgress(newProgress * 100);
        mBinding.progress.setProgress(newProgress);
    }


    protected boolean checkHostWhiteUrl(String url) {
        // A page (mUrl or mCurrentLoadedUrl) on the host whitelist lets every request pass;
        // otherwise a request whose own URL is on it passes.
        if (AdvertisementManager.isMainWhite(mUrl) || AdvertisementManager.isMainWhite(mCurrentLoadedUrl)) {
            QLog.e(TAG, url + "     isMainWhite   放行");
            return true;
        }
        if (AdvertisementManager.isMainWhite(url)) {
            QLog.e(TAG, url + "     isMainWhite   放行");
            return true;
        }
        return false;
    }

    /**
     * Wraps AdvertisementManager.isWhiteList and logs whether the request passes or is blocked.
     */
    protected boolean checkWhiteUrl(String url) {
        if (AdvertisementManager.isWhiteList(url)) {
            QLog.e(TAG, url + "    isWhiteList   放行");
            return true;
        } else {
            QLog.e(TAG, url + "    isWhiteList   拦截");
        }
        return false;
    }

    private void saveHistory(String url) {
        // Broadcasts action ADD_WEB_HISTORY with extra "data" as a two-element array: the finished
        // page URL, then the launch title mTitle.
        Intent intent = new Intent();
        intent.setAction("ADD_WEB_HISTORY");
        String[] urls = new String[]{url, mTitle};
        intent.putExtra("data", urls);
        sendBroadcast(intent);
    }

    protected void onCollectUrl() {
        // A user who is not logged in is sent to the login route with the current page URL and
        // title under the same extra keys this screen reads, and this screen closes.
        if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
            ARouter.getInstance().build("/auth/LoginActivity")
                    .withString("EXTRA_URL", mCurrentLoadedUrl)
                    .withString("EXTRA_TITLE", mTitle)
                    .navigation();
            finish();
        } else {
            // Collecting uses the WebView's live URL, not mCurrentLoadedUrl.
            mCollectWebUrlPresenter.collectWebUrl(mTitle, mBinding.webView.getUrl());
        }
    }

    private void share() {
        // The dialog shares the launch title and the WebView's live URL with empty content text.
        ShareDialog dialog = new ShareDialog();
        dialog.setTitle(mTitle);
        dialog.setShareContent("");
        dialog.setShareUrl(mBinding.webView.getUrl());
        dialog.show(getSupportFragmentManager());
    }
}
