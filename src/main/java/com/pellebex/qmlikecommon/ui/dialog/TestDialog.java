/*
 * Shows a web page in a dialog, lets the user pick a URL category and saves the page through the
 * add-URL presenter. initView loads a rewritten form of mUrl into the WebView. Two seconds after
 * the page reports 100% progress, injected script sends the page HTML back to HtmlSource. The save
 * button's selected flag marks a pending save, so HTML that arrives late is saved as soon as it
 * comes in. Saving then either uploads a capped screenshot of the WebView, when a stored template
 * with "capture" matches the host, or posts the raw HTML. Category lists come from the classify
 * presenter, the picker activity or setClassifies, and the adapter always gets a trailing "more"
 * entry.
 */
package com.pellebex.qmlikecommon.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseMvpDialog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.cybetix.qmlikecommon.R;
import com.cybetix.qmlikecommon.databinding.DialogTestBinding;
import com.pellebex.common.widget.flowview.FlowAdapter;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.mvp.contract.AddWebUrlContract;
import com.pellebex.qmlikecommon.mvp.contract.WebUrlClassifyContract;
import com.pellebex.qmlikecommon.mvp.presenter.AddWebUrlPresenter;
import com.pellebex.qmlikecommon.mvp.presenter.WebUrlClassifyPresenter;
import com.pellebex.qmlikecommon.ui.activity.SelectUrlClassifyActivity;
import com.pellebex.qmlikecommon.ui.adapter.UrlClassifyAdapter;
import com.pellebex.qmlikedatabase.model.db.DbManager;
import com.pellebex.qmlikedatabase.model.db.gen.WebUrlTemplateEntityDao;

import java.util.ArrayList;
import java.util.List;

public class TestDialog extends BaseMvpDialog<DialogTestBinding> implements AddWebUrlContract.AddWebUrlView, WebUrlClassifyContract.WebUrlClassifyView {

    private static final String USER_AGENT = "app/Android";
    private static final String TAG = TestDialog.class.getSimpleName();
    /**
     * URL as handed in by setUrl; checkUrl may rewrite it, so it can differ from what the WebView
     * actually loads.
     */
    private String mUrl;
    private UrlClassifyAdapter mAdapter;
    private WebUrlClassifyPresenter mWebUrlClassifyPresenter;
    private List<UrlClassifyDto> mClassifies;
    private static final int CODE_SELECT_URL_CLASSIFY = 1111;
    private AddWebUrlPresenter mAddWebUrlPresenter;
    private String mTitle;
    private UrlClassifyDto mSelectItem;
    /**
     * URL currently shown: set by initView and updated on each http(s) navigation handled by the
     * API 24+ override.
     */
    private String loadUrl;
    /**
     * Time at which the HTML extraction script was injected; Long.MAX_VALUE means not injected
     * yet, which makes every "elapsed > 2000" check fail.
     */
    private long duration;
    /**
     * Last HTML reported by the page script; stays null until the first injection runs.
     */
    private String mHtml;
    private boolean extractImage = false;

    public TestDialog() {
    }

    public void setExtractImage(boolean extractImage) {
        this.extractImage = extractImage;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_test;
    }

    @Override
    protected Class<DialogTestBinding> getBindingClass() {
        return DialogTestBinding.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.webView.onResume();
        mBinding.webView.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.webView.onPause();
    }

    @Override
    protected void initView() {
        // Sentinel: now - Long.MAX_VALUE is hugely negative, so a save click before the page
        // finishes always takes the delayed path.
        duration = Long.MAX_VALUE;
        mBinding.webView.setBackgroundResource(R.color.transparent);
        mBinding.webView.setBackgroundColor(0x00000000);
        mWindow.setBackgroundDrawableResource(R.drawable.shape_ffffff_radius_10px);
        // Dialog width is 85% of the screen, e.g. 1080 px becomes 918 px; height wraps content.
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.85F), WindowManager.LayoutParams.WRAP_CONTENT);
        // Reuses an existing adapter, so mAdapter must be set before initListener registers its
        // click handler.
        if (mBinding.flowView.getAdapter() == null) {
            mAdapter = new UrlClassifyAdapter(mContext);
            mBinding.flowView.setAdapter(mAdapter);
        }
        clearWebView();
        WebSettings settings = mBinding.webView.getSettings();
        mBinding.webView.setBackgroundResource(com.pellebex.common.R.drawable.transparent);
        mBinding.webView.setBackgroundColor(0x00000000);
        String userAgentString = settings.getUserAgentString();
        QLog.e("userAgentString======" + userAgentString);
        QLog.e("userAgentString======" + userAgentString);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        settings.setAppCacheEnabled(true);//开启 Application Caches 功能
        settings.setAllowFileAccess(true); // 设置可以访问文件

        settings.setDomStorageEnabled(true);//开启 DOM storage API 功能

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setSupportZoom(true);//设置是否可缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mBinding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);    //使用软件渲染

        // 页面通过 window.htmlSource 把 HTML 回传
        mBinding.webView.addJavascriptInterface(new HtmlSource(), "htmlSource");

        // Must run before loadUrl, because checkUrl can change mUrl, and the error callbacks
        // compare against both values.
        loadUrl = checkUrl();
        mBinding.webView.loadUrl(loadUrl);
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Latest page title, later sent as the saved entry's title.
                mTitle = title;
            }
        });
        mBinding.webView.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API 24+ WebView calls this variant: http(s) links load in the same view and
                // become loadUrl, and every other scheme is swallowed.
                String url = request.getUrl().toString();
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    loadUrl = url;
                    return true;
                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pre-24 path: http(s) stays in the WebView, but other schemes are handed to the
                // system as a VIEW intent.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (url.startsWith("intent://")) {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                        }
                        startActivity(intent);
                    } catch (Exception ignore) {

                    }
                }
                // Always true, so the WebView never loads non-http schemes itself; a failed launch
                // is dropped silently.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document (original or current URL) switches the
                // button to the retry state; subresource errors are just logged.
                if (TextUtils.equals(request.getUrl().toString(), mUrl) || TextUtils.equals(request.getUrl().toString(), loadUrl)) {
                    mBinding.progressbar.setVisibility(View.GONE);
                    mBinding.tvSave.setText("点击重试");
                    mBinding.tvSave.setSelected(false);
                }
                QLog.e("TAG", error.getErrorCode() + "       " + error.getDescription().toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (TextUtils.equals(request.getUrl().toString(), mUrl) || TextUtils.equals(request.getUrl().toString(), loadUrl)) {
                    mBinding.progressbar.setVisibility(View.GONE);
                    mBinding.tvSave.setText("点击重试");
                    mBinding.tvSave.setSelected(false);
                }
                QLog.e("TAG", errorResponse.getReasonPhrase());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super cancels the request on certificate errors
                super.onReceivedSslError(view, handler, error);
                // Any certificate error puts the button into the retry state, whichever resource
                // raised it.
                mBinding.progressbar.setVisibility(View.GONE);
                mBinding.tvSave.setText("点击重试");
                mBinding.tvSave.setSelected(false);
                QLog.e("TAG", error.toString() + "   " + error.getPrimaryError());
            }

            @Override
            public void onPageFinished(final WebView view, String url) {  //网页加载完成
                // onPageFinished can fire several times per load, so extraction is only scheduled
                // once progress reports 100.
                if (view.getProgress() == 100) {
                    mBinding.webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("WebView66666", "onPageFinished    " + view.getProgress());
                            // Serialises the <html> innerHTML into a string and passes it to
                            // HtmlSource.showSource; duration is stamped right after.
                            view.loadUrl("javascript:window.htmlSource.showSource(''+document.getElementsByTagName('html')[0].innerHTML+'');"); // 注入
                            duration = System.currentTimeMillis();
                        }
                    }, 2000);
                }
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Reduces a host to its last two labels, e.g. "m.news.example.org" becomes "example.org"; a
     * null Uri gives "" and an empty host is returned as is.
     */
    private String getUrlHost(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                String[] split = host.split("\\.");
                if (split != null && split.length > 2) {
                    host = split[split.length - 2] + "." + split[split.length - 1];
                }
            }
            return host;
        }
        return "";
    }


    /**
     * Bridge object exposed to page JavaScript; its method runs on a WebView background thread,
     * not the UI thread.
     */
    public class HtmlSource {
        @JavascriptInterface
        public void showSource(final String html) {
            // Posts back to the UI thread before touching views or fields.
            mBinding.webView.post(new Runnable() {
                @Override
                public void run() {
                    mHtml = html;
                    // Always caches the HTML, but only saves if a click left the button selected,
                    // i.e. a save is waiting for this HTML.
                    if (!mBinding.tvSave.isSelected()) {
                        return;
                    }
                    QLog.e("TAG", "showSource");
                    saveUrl(html);
                }
            });
        }
    }

    @Override
    protected void createPresenter(List<BasePresenter> basePresenters) {
        mAddWebUrlPresenter = new AddWebUrlPresenter(this);
        basePresenters.add(mAddWebUrlPresenter);
        mWebUrlClassifyPresenter = new WebUrlClassifyPresenter(this);
        basePresenters.add(mWebUrlClassifyPresenter);
    }

    @Override
    public void addWebUrlSuccess() {
        // Clears the button label before the dialog closes; the refresh event lets other screens
        // reload their saved-URL lists.
        mBinding.tvSave.setText("");
        showSuccess("添加网址成功");
        EventManager.post(new Event("REFRESH_COLLECTION_URL"));
        dismiss();
    }

    @Override
    public void addWebUrlError(String msg) {
        mBinding.tvSave.setText("");
        showError(msg);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Clears state and destroys the WebView before the view hierarchy goes, so no callback
        // touches mBinding afterwards.
        clearWebView();
        mBinding.webView.removeAllViews();
        mBinding.webView.destroy();
        super.onDestroyView();
    }

    private void clearWebView() {
        mBinding.webView.clearHistory();
        mBinding.webView.clearCache(true);
        mBinding.webView.clearSslPreferences();
        mBinding.webView.clearAnimation();
        mBinding.webView.clearDisappearingChildren();
        mBinding.webView.clearFormData();
        mBinding.webView.clearMatches();
    }

    @Override
    public void getWebUrlClassifySuccess(List<UrlClassifyDto> result, String msg) {
        mClassifies = result;
        if (mAdapter != null) {
            mAdapter.setItems(mClassifies, true);
            mAdapter.setItem(new UrlClassifyDto("选择更多"));
        }
    }

    @Override
    public void getAddUrlClassifySuccess() {
        showSuccess("添加分类成功");
        // Reloads the category list so the new category appears.
        mWebUrlClassifyPresenter.getWebUrlClassify("");
    }

    @Override
    public void deleteUrlClassifySuccess() {

    }

    @Override
    public void deleteUrlClassifyError(String msg) {

    }

    @Override
    public void getWebUrlClassifyError(String msg) {

    }

    private void saveUrl(String html) {
        // Clears the pending flag first, so a later showSource call cannot save the same page
        // twice.
        mBinding.tvSave.setSelected(false);
        String host = Uri.parse(mUrl).getHost();
        // Falls back to the original host when nothing has been loaded, so both LIKE patterns are
        // valid.
        String loadHost = !TextUtils.isEmpty(loadUrl) ? Uri.parse(loadUrl).getHost() : host;
        QLog.e("WebView66666", "url::" + mUrl + "   loadUrl:" + loadUrl);
        // Matches templates whose attribute is "capture" and whose URL contains either host
        // (greenDAO ANDs the where clause with the OR group); any match takes the screenshot path.
        if (DbManager.getInstance().getDaoSession().getWebUrlTemplateEntityDao().queryBuilder().where(WebUrlTemplateEntityDao.Properties.AttrValue.eq("capture")).whereOr(WebUrlTemplateEntityDao.Properties.Url.like("%" + host + "%"), WebUrlTemplateEntityDao.Properties.Url.like("%" + loadHost + "%")).list().size() > 0) {
            saveImage(html);
        } else {
            // Requires mSelectItem, which is only set by the save click, so this path must follow
            // a click.
            mAddWebUrlPresenter.addWebUrl(mTitle, loadUrl, mSelectItem.getCid(), mUrl, html, true);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener<UrlClassifyDto>() {
            @Override
            public void onItemClicked(List<UrlClassifyDto> items, int pos) {
                // Last position is the appended "more" entry and opens the picker with a copy of
                // the current list; other taps make the tapped item the only one selected.
                if (pos == items.size() - 1) {
                    SelectUrlClassifyActivity.startForResult(TestDialog.this, new ArrayList<>(mClassifies), CODE_SELECT_URL_CLASSIFY);
                } else {
                    for (UrlClassifyDto item : items) {
                        item.setSelect(false);
                    }
                    items.get(pos).setSelect(true);
                    mAdapter.notifyChanged();
                }
            }
        });
        mBinding.tvSave.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                UrlClassifyDto select = null;
                for (UrlClassifyDto item : mAdapter.getItems()) {
                    if (item.isSelect()) {
                        select = item;
                        break;
                    }
                }
                if (select == null) {
                    showError("请选择分类");
                    return;
                }
                mSelectItem = select;
                mBinding.progressbar.setVisibility(View.VISIBLE);
                mBinding.tvSave.setText("");
                // Before extraction, duration is Long.MAX_VALUE and the difference is negative, so
                // this waits 3 s and arms the selected flag; once HTML arrived over 2 s ago it
                // saves immediately.
                if (System.currentTimeMillis() - duration > 2000) {

                    saveUrl();
                } else {
                    mBinding.tvSave.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Arms the pending save, so HTML that is still missing after the wait
                            // is saved by showSource on arrival.
                            mBinding.tvSave.setSelected(true);
                            saveUrl();
                        }
                    }, 3000);
                }
            }
        });
        mBinding.tvCreateClassify.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                CreateUrlClassifyDialog dialog = new CreateUrlClassifyDialog();
                dialog.setOnCreateUrlClassifyListener(new CreateUrlClassifyDialog.OnCreateUrlClassifyListener() {
                    @Override
                    public void onCreate(String content) {
                        mWebUrlClassifyPresenter.addWebUrlClassify(content);
                    }
                });
                dialog.show(getChildFragmentManager());
            }
        });
    }

    private void saveUrl() {
        // URLs containing this marker bypass HTML extraction and go through a dedicated presenter
        // call with the title, category id and original URL.
        if (mUrl.contains("gongzicp")) {
            mAddWebUrlPresenter.getChangPei(mTitle, mSelectItem.getCid(), mUrl);
        } else if (!TextUtils.isEmpty(mHtml)) {
            // HTML is reused only once 2 s have passed since injection; otherwise it waits 2 s
            // more and saves the cached HTML, which showSource may have replaced meanwhile.
            if (System.currentTimeMillis() - duration > 2000) {
                QLog.e("TAG", "进入未到5000");
                saveUrl(mHtml);
            } else {
                QLog.e("TAG", "延迟执行");
                mBinding.tvSave.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QLog.e("TAG", "延迟执行");
                        mBinding.tvSave.setSelected(true);
                        saveUrl(mHtml);
                    }
                }, 2000);
            }
        } else {
            // No HTML yet: if the URL rewrites to empty (mUrl empty), it opens the publish screen
            // through ARouter; otherwise the armed flag leaves the save to showSource.
            String url = checkUrl();
            if (TextUtils.isEmpty(url)) {
                ARouter.getInstance().build("/section/PublishInvitationActivity2").withString("data", mUrl).navigation();
            }
        }
    }

    /**
     * Forces a layout at the view's current size and draws it into a bitmap capped at a third of
     * the screen height, e.g. 1000x2400 on a 1920-px screen gives 1000x640 showing the top of the
     * page; an unlaid-out view yields null.
     */
    Bitmap getViewBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        if (w > 0 && h > 0) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
            v.measure(widthMeasureSpec, heightMeasureSpec);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            Bitmap bmp = Bitmap.createBitmap(w, Math.min(h, UiUtils.getScreenHeight() / 3), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            v.draw(canvas);
            return bmp;
        }
        return null;
    }


    public void saveImage(String html) {
        // The screenshot is uploaded along with the HTML, title, category id, original and loaded
        // URLs.
        Bitmap bitmap = getViewBitmap(mBinding.webView);
        if (bitmap == null) {
            // A zero-size WebView gives no bitmap; the user gets an error and a retry label, and
            // the pending flag is already cleared.
            showError("提取失败，请重试");
            mBinding.tvSave.setText("点击重试");
            mBinding.progressbar.setVisibility(View.GONE);
            return;
        }
        mAddWebUrlPresenter.uploadImage(bitmap, mTitle, mSelectItem.getCid(), mUrl, html, loadUrl);
    }

    /**
     * Maps known site URLs to the form the WebView should load; some branches also rewrite mUrl,
     * so it is not side-effect free and the order of checks matters.
     */
    private String checkUrl() {
        if (TextUtils.isEmpty(mUrl)) {
            return mUrl;
        }
        // Desktop topic link becomes the mobile list page, stored back into mUrl:
        // ".../web/topic/42/?cps=box" turns into ".../mobile/42/list/?cps=box".
        if (mUrl.startsWith("https://www.kuaikanmanhua.com/web/topic/")) {
            mUrl = "https://m.kuaikanmanhua.com/mobile/" + mUrl.replaceAll("https://www.kuaikanmanhua.com/web/topic/", "").replaceAll("/\\?cps=box", "") + "/list/?cps=box";
            return mUrl;
        }
        if (mUrl.contains("wap.jjwxc.net")) {
            return "https://www.jjwxc.net/onebook.php?novelid=" + mUrl.replaceAll("http://wap.jjwxc.net/book2/", "").replaceAll("https://wap.jjwxc.net/book2/", "");
        }
        if (mUrl.contains("m.jjwxc.net")) {
            return "https://www.jjwxc.net/onebook.php?novelid=" + mUrl.replaceAll("http://m.jjwxc.net/book2/", "").replaceAll("https://m.jjwxc.net/book2/", "");
        }
        // The reverse case: the desktop page is loaded as given, while mUrl is rewritten to the
        // wap form, e.g. novelid=123 becomes ".../book2/123".
        if (mUrl.contains("www.jjwxc.net")) {
            String temp = mUrl;
            mUrl = "https://wap.jjwxc.net/book2/" + temp.replaceAll("http://www.jjwxc.net/onebook.php\\?novelid=", "").replaceAll("https://www.jjwxc.net/onebook.php\\?novelid=", "");
            return temp;
        }
        if (mUrl.contains("www.jjwxc.com")) {
            String temp = mUrl;
            mUrl = "https://wap.jjwxc.com/book2/" + temp.replaceAll("http://www.jjwxc.com/onebook.php\\?novelid=", "").replaceAll("https://www.jjwxc.com/onebook.php\\?novelid=", "");
            return temp;
        }
        return mUrl;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data replaces the category list with the picker's list, including
        // its selection state, then re-appends the "more" entry.
        if (requestCode == CODE_SELECT_URL_CLASSIFY && data != null) {
            List<UrlClassifyDto> items = data.getParcelableArrayListExtra("URL_CLASSIFY");
            mClassifies = items;
            if (mAdapter != null) {
                mAdapter.setItems(items, true);
                mAdapter.setItem(new UrlClassifyDto("选择更多"));
            }
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (mAdapter != null) {
            // Uses the list set through setClassifies before display; the adapter is created in
            // initView.
            mAdapter.setItems(mClassifies);
            mAdapter.setItem(new UrlClassifyDto("选择更多"));
        }
    }

    public void setClassifies(List<UrlClassifyDto> classifies) {
        mClassifies = classifies;
    }
}
