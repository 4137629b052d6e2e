/*
 * Lets the user pick a category for a web address and submits that address through
 * AddWebUrlPresenter. bindData fills the flow list from mClassifies plus one trailing extra item,
 * and tapping that item opens SelectUrlClassifyActivity, whose result replaces the list. Save
 * records the selected category in mSelectItem and then takes one of three paths: a direct
 * presenter call, a route to another screen, or loading the address in the WebView. Once the page
 * reports full progress, injected script hands its HTML to HtmlSource, which either uploads a
 * snapshot of the WebView or submits the HTML. The state shared across these asynchronous steps is
 * mUrl, mTitle, loadUrl and mSelectItem, and setUrl and setClassifies must be called before the
 * dialog binds its data.
 */
package com.pellebex.qmlikecommon.ui.dialog;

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
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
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
import com.cybetix.qmlikecommon.R;
import com.cybetix.qmlikecommon.databinding.DialogSelectUrlClassifyBinding;
import com.pellebex.common.widget.flowview.FlowAdapter;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.mvp.contract.AddWebUrlContract;
import com.pellebex.qmlikecommon.mvp.presenter.AddWebUrlPresenter;
import com.pellebex.qmlikecommon.ui.activity.SelectUrlClassifyActivity;
import com.pellebex.qmlikecommon.ui.adapter.UrlClassifyAdapter;
import com.pellebex.qmlikedatabase.model.db.DbManager;
import com.pellebex.qmlikedatabase.model.db.gen.WebUrlTemplateEntityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：添加网址选择分类
 */
public class SelectUrlClassifyDialog extends BaseMvpDialog<DialogSelectUrlClassifyBinding> implements AddWebUrlContract.AddWebUrlView {

    /**
     * Category list set by setClassifies or replaced by the picker activity's result; a copy of it
     * is handed to that activity.
     */
    private List<UrlClassifyDto> mClassifies;
    /**
     * Created only in initView when flowView has no adapter yet, so bindData and onActivityResult
     * null-check it.
     */
    private UrlClassifyAdapter mAdapter;
    /**
     * Request code that onActivityResult matches to recognise the category picker's result.
     */
    private static final int CODE_SELECT_URL_CLASSIFY = 1111;
    /**
     * When null, Save only dismisses the dialog.
     */
    private OnSelectUrlClassifyListener mOnSelectUrlClassifyListener;
    /**
     * Replaces the WebView's default user agent in initView.
     */
    private static final String USER_AGENT = "app/Android";
    /**
     * Address being added; checkUrl may rewrite it, and HtmlSource parses its host for the
     * template lookup.
     */
    private String mUrl;
    /**
     * Last title reported by the WebChromeClient, so it is null until a page title arrives.
     */
    private String mTitle;
    /**
     * Set only when the WebView follows an http(s) link through shouldOverrideUrlLoading; the Save
     * button's own loadUrl call does not set it.
     */
    private String loadUrl;

    private AddWebUrlPresenter mAddWebUrlPresenter;
    /**
     * Passed unchanged to addWebUrl.
     */
    private boolean extractImage = false;

    public void setExtractImage(boolean extractImage) {
        this.extractImage = extractImage;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_url_classify;
    }

    @Override
    protected Class<DialogSelectUrlClassifyBinding> getBindingClass() {
        return DialogSelectUrlClassifyBinding.class;
    }

    /**
     * Set by Save before any asynchronous work and read later by HtmlSource and saveImage.
     */
    private UrlClassifyDto mSelectItem;

    @Override
    protected void initView() {
        // Sizes the window to 85% of the screen width, so a 1080px screen gives a width of 918px,
        // with the height wrapping its content.
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.width = (int) (UiUtils.getScreenWidth() * 0.85f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setLayout(attributes.width, attributes.height);
        if (mBinding.flowView.getAdapter() == null) {
            mAdapter = new UrlClassifyAdapter(mContext);
            mBinding.flowView.setAdapter(mAdapter);
        }
        // Starts cookie sync and drops session cookies, so pages loaded here begin without the
        // previous session's cookies.
        CookieSyncManager.createInstance(mContext.getApplicationContext());
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        mBinding.webView.setBackgroundResource(com.pellebex.common.R.drawable.transparent);
        mBinding.webView.setBackgroundColor(0);
        WebSettings userAgentString = mBinding.webView.getSettings();
        QLog.e("userAgentString======"+userAgentString.getUserAgentString());
        // Registered under the name "htmlSource", which is the name the script injected in
        // onPageFinished calls.
        mBinding.webView.addJavascriptInterface(new HtmlSource(), "htmlSource");
        userAgentString.setUserAgentString(USER_AGENT);
        userAgentString.setJavaScriptEnabled(true);
        //设置缓存
        userAgentString.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置缓存可用
        userAgentString.setAppCacheEnabled(true);
        //设置可以访问文件
        userAgentString.setAllowFileAccess(true);
        userAgentString.setDomStorageEnabled(true);
        // File URLs are kept from reaching other files or other origins, while plain file access
        // stays enabled.
        userAgentString.setAllowFileAccessFromFileURLs(false);
        userAgentString.setAllowUniversalAccessFromFileURLs(false);
        //设置WebView是否自动加载图片
        userAgentString.setLoadsImagesAutomatically(true);
        userAgentString.setLoadsImagesAutomatically(true);
        userAgentString.setBlockNetworkImage(false);
        //支持屏幕缩放
        userAgentString.setSupportZoom(true);
        userAgentString.setBuiltInZoomControls(true);
        userAgentString.setDisplayZoomControls(false);
        userAgentString.setUseWideViewPort(true);
        userAgentString.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        userAgentString.setLoadWithOverviewMode(true);
        // The mixed-content setting only exists from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            userAgentString.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mBinding.webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The latest title wins and is later sent with the address or the snapshot.
                mTitle = title;
            }
        });
        mBinding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Navigations to non-http(s) schemes are swallowed by returning true without
                // loading anything.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return true;
                }
                // http(s) links are loaded in this same WebView, and loadUrl remembers the last
                // one so it can be submitted.
                loadUrl = url;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main page reset the UI to retry. Sub-resource errors are
                // ignored.
                if (request.isForMainFrame()) {
                    mBinding.progressbar.setVisibility(View.GONE);
                    mBinding.tvSave.setText("\u70b9\u51fb\u91cd\u8bd5");
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP error statuses on the main page reset the UI the same way as load failures.
                if (request.isForMainFrame()) {
                    mBinding.progressbar.setVisibility(View.GONE);
                    mBinding.tvSave.setText("\u70b9\u51fb\u91cd\u8bd5");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler aborts the load on any certificate error, and the UI is
                // then reset like the other error paths.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
                mBinding.progressbar.setVisibility(View.GONE);
                mBinding.tvSave.setText("\u70b9\u51fb\u91cd\u8bd5");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The source is extracted only when progress reads 100, so an earlier finish event
                // does not submit a partly loaded page.
                if (view.getProgress() == 100) {
                    Log.d("WebView66666", "onPageFinished    " + view.getProgress());
                    // The script passes the innerHTML of the html element to
                    // HtmlSource.showSource.
                    view.loadUrl("javascript:window." + "htmlSource" + ".showSource(''+document.getElementsByTagName('html')[0].innerHTML+'');");
                }
                super.onPageFinished(view, url);
            }
        });
    }


    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // The presenter is both registered with the base class and kept in a field for direct
        // calls.
        presenters.add(mAddWebUrlPresenter = new AddWebUrlPresenter(this));
    }

    @Override
    public void addWebUrlSuccess() {
        // Clears the button text, reports success, notifies the listener and then closes.
        mBinding.tvSave.setText("");
        showSuccess("\u6dfb\u52a0\u7f51\u5740\u6210\u529f");
        if (mOnSelectUrlClassifyListener != null) {
            mOnSelectUrlClassifyListener.onSuccess();
        }
        dismiss();
    }

    @Override
    public void addWebUrlError(String error) {
        mBinding.tvSave.setText("");
        showError(error);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Clears the WebView's state and destroys it before the base teardown; nothing may use the
        // WebView after destroy.
        mBinding.webView.clearHistory();
        mBinding.webView.clearSslPreferences();
        mBinding.webView.clearAnimation();
        mBinding.webView.clearCache(true);
        mBinding.webView.clearDisappearingChildren();
        mBinding.webView.clearFormData();
        mBinding.webView.clearMatches();
        mBinding.webView.removeAllViews();
        mBinding.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener<UrlClassifyDto>() {
            @Override
            public void onItemClicked(List<UrlClassifyDto> list, int position) {
                // The last position is the extra item appended by bindData and onActivityResult,
                // so it opens the picker instead of being selectable.
                if (position == list.size() - 1) {
                    SelectUrlClassifyActivity.startForResult(SelectUrlClassifyDialog.this, new ArrayList<>(mClassifies), CODE_SELECT_URL_CLASSIFY);
                } else {
                    // Single selection: every item is cleared before the tapped one is marked.
                    for (UrlClassifyDto dto : list) {
                        dto.setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    mAdapter.notifyChanged();
                }
            }
        });
        mBinding.tvSave.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                if (mOnSelectUrlClassifyListener != null) {
                    UrlClassifyDto selectItem = null;
                    // The first selected item in adapter order is used; with none selected an
                    // error is shown and nothing is submitted.
                    for (UrlClassifyDto urlClassifyDto : mAdapter.getItems()) {
                        if (urlClassifyDto.isSelect()) {
                            selectItem = urlClassifyDto;
                            break;
                        }
                    }
                    if (selectItem == null) {
                        showError("\u8bf7\u9009\u62e9\u5206\u7c7b");
                        return;
                    }
                    mSelectItem = selectItem;
                    mBinding.progressbar.setVisibility(View.VISIBLE);
                    mBinding.tvSave.setText("");
                    // Addresses containing this marker skip the WebView and go straight to the
                    // presenter with the current title.
                    if (mUrl.contains("gongzicp")) {
                        mAddWebUrlPresenter.getChangPei(mTitle, mSelectItem.getCid(), mUrl);
                        return;
                    }
                    String url = checkUrl();
                    // An empty result from checkUrl routes to the publish screen with mUrl as its
                    // data.
                    if (TextUtils.isEmpty(url)) {
                        ARouter.getInstance().build("/section/PublishInvitationActivity2").withString("data", mUrl).navigation();
                        return;
                    }
                    // The rest of the flow continues asynchronously through onPageFinished and
                    // HtmlSource.
                    mBinding.webView.loadUrl(url);
                    return;
                }
                dismiss();
            }
        });
        mBinding.tvCreateClassify.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Dismisses first and then notifies the listener.
                dismiss();
                if (mOnSelectUrlClassifyListener != null) {
                    mOnSelectUrlClassifyListener.onCreate();
                }
            }
        });
    }

    Bitmap getViewBitmap(View addViewContent) {
        // Re-measures and lays out the view at its current size, then draws it into a bitmap whose
        // height is capped at the screen height; for example, a 1080x5000 view on a 2000px-high
        // screen yields a 1080x2000 bitmap showing only the top part.
        int w = addViewContent.getWidth();
        int h = addViewContent.getHeight();
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(w, Math.min(h, UiUtils.getScreenHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        addViewContent.draw(c);


        return bitmap;
    }

    /**
     * JavascriptInterface methods run off the UI thread, so showSource posts its work to the
     * WebView's thread.
     */
    public class HtmlSource {
        @JavascriptInterface
        public void showSource(final String html) {
            mBinding.webView.post(new Runnable() {
                @Override
                public void run() {
                    Uri uri = Uri.parse(mUrl);

                    QLog.e("WebView66666", "url::" + mUrl);
                    QLog.e("WebView66666", "html:" + html);
                    // Counts template rows whose Url contains the address's host and whose
                    // AttrValue equals "capture".
                    long count = DbManager.getInstance().getDaoSession().getWebUrlTemplateEntityDao()
                            .queryBuilder()
                            .where(
                                    WebUrlTemplateEntityDao.Properties.Url.like("%" + uri.getHost() + "%"),
                                    WebUrlTemplateEntityDao.Properties.AttrValue.eq("capture")
                            ).count();
                    // A matching template means a snapshot of the page is uploaded; otherwise the
                    // page HTML is submitted along with loadUrl and extractImage.
                    if (count > 0) {
                        saveImage();
                    } else {
                        mAddWebUrlPresenter.addWebUrl(mTitle, loadUrl, mSelectItem.getCid(), mUrl, html, extractImage);
                    }
                }
            });
        }
    }

    public void saveImage() {
        // Uploads the current WebView snapshot with the title and mUrl, each passed twice.
        Bitmap viewBitmap = getViewBitmap(mBinding.webView);
        mBinding.webView.setDrawingCacheEnabled(false);
        mAddWebUrlPresenter.uploadImage(viewBitmap, mTitle, mSelectItem.getCid(), mUrl, mTitle, mUrl);
    }

    /**
     * Returns the address to load. An empty mUrl is returned as is. A wap-host /book2/ address is
     * turned into the www onebook.php?novelid= form with the same trailing id, so .../book2/42
     * becomes ...novelid=42.
     */
    private String checkUrl() {
        if (TextUtils.isEmpty(mUrl)) {
            return mUrl;
        }
        if (mUrl.contains("wap.jjwxc.net")) {
            return "https://www.jjwxc.net/onebook.php?novelid=" + mUrl.replaceAll("https://wap.jjwxc.net/book2/", "");
        }
        // For a www-host address, mUrl is rewritten to the wap /book2/ form as a side effect while
        // the original www address is returned for loading; the regex escapes the '?' so it
        // matches literally.
        if (mUrl.contains("www.jjwxc.net")) {
            String temp = mUrl;
            mUrl = "https://wap.jjwxc.net/book2/" + mUrl.replaceAll("https://www.jjwxc.net/onebook.php\\?novelid=", "");
            return temp;
        }
        return mUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked; the list is replaced and the
        // extra trailing item is appended again.
        if (requestCode == CODE_SELECT_URL_CLASSIFY && data != null) {
            mClassifies = data.getParcelableArrayListExtra("URL_CLASSIFY");
            if (mAdapter != null) {
                mAdapter.setItems(mClassifies, true);
                mAdapter.setItem(new UrlClassifyDto("\u9009\u62e9\u66f4\u591a"));
            }
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
        // Runs after initView has created the adapter; the trailing extra item must stay last for
        // the click logic.
        if (mAdapter != null) {
            mAdapter.setItems(mClassifies);
            mAdapter.setItem(new UrlClassifyDto("\u9009\u62e9\u66f4\u591a"));
        }
    }

    public void setClassifies(List<UrlClassifyDto> classifies) {
        this.mClassifies = classifies;
    }

    public void setOnSelectUrlClassifyListener(OnSelectUrlClassifyListener onSelectUrlClassifyListener) {
        this.mOnSelectUrlClassifyListener = onSelectUrlClassifyListener;
    }

    /**
     * onSuccess fires after a successful add; onCreate fires after the create button has dismissed
     * the dialog.
     */
    public interface OnSelectUrlClassifyListener {
        void onSuccess();

        void onCreate();
    }
}
