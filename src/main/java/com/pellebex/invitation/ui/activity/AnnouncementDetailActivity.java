/*
 * Shows one announcement in a WebView under a title bar. Callers start it through startActivity,
 * which puts title, url and content into intent extras, and init reads them back to choose what to
 * load. HTML content wins over the url, and when both are empty the WebView is left blank.
 */
package com.pellebex.invitation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cybetix.mvp.base.view.BaseActivity;
import com.pellebex.invitation.R;
import com.pellebex.invitation.databinding.ActivityAnnouncementDetailBinding;

/**
 * 公告详情：标题为公告标题，有正文时显示正文（html），否则打开公告的链接
 */
public class AnnouncementDetailActivity extends BaseActivity<ActivityAnnouncementDetailBinding> {
    /**
     * Keys shared by startActivity, which writes the extras, and init, which reads them back.
     */
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_CONTENT = "EXTRA_CONTENT";

    public static void startActivity(Context context, String title, String url, String content) {
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    protected Class<ActivityAnnouncementDetailBinding> getBindingClass() {
        return ActivityAnnouncementDetailBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getIntent().getStringExtra(EXTRA_TITLE));
        String url = getIntent().getStringExtra(EXTRA_URL);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        // Non-empty content is shown even when a url is also present; the url is loaded only as a
        // fallback.
        if (!TextUtils.isEmpty(content)) {
            // The url serves as the base URL, so relative links and images inside the HTML resolve
            // against it; a null base is allowed by WebView.
            mBinding.webView.loadDataWithBaseURL(url, content, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            mBinding.webView.loadUrl(url);
        }
    }
}
