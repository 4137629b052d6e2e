/*
 * Hosts an in-app browser page that either hands post links off to a native post screen or loads
 * them in a WebView, filtering each outgoing request against video hosts and a database whitelist.
 * Launch goes through start() (routed, may carry a user id) or startActivity() (plain Intent,
 * carries EXTRA_FROM); init() repeats the post-link check and closes itself if it redirects. Page
 * callbacks share mSuccess, mCurrentLoadedUrl and mSkip to decide when to show the error view and
 * when to reroute clicks. Five presenters report back through the view interfaces this class
 * implements: classify, collect, user info, follow and user.
 */
package com.pellebex.qmlikecommon.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.qmlikecommon.R;
import com.cybetix.qmlikecommon.databinding.ActivityQmgirlWebBinding;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.common.dialog.ShareDialog;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.MyVipInfoDto;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.CollectWebUrlContract;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.contract.UserContract;
import com.pellebex.common.mvp.contract.UserInfoContract;
import com.pellebex.common.mvp.presenter.CollectWebUrlPresenter;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.mvp.presenter.UserInfoPresenter;
import com.pellebex.common.mvp.presenter.UserPresenter;
import com.pellebex.common.ui.activity.BaseWebActivity;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.mvp.contract.WebUrlClassifyContract;
import com.pellebex.qmlikecommon.mvp.presenter.WebUrlClassifyPresenter;
import com.pellebex.qmlikecommon.ui.dialog.TestDialog;
import com.pellebex.qmlikedatabase.model.db.DbManager;
import com.pellebex.qmlikedatabase.model.db.gen.WhiteUrlEntityDao;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.CountQuery;

@Route(path = "/qmgirlcommon/QmGirlWebActivity")
public class QmGirlWebActivity extends BaseWebActivity<ActivityQmgirlWebBinding> implements WebUrlClassifyContract.WebUrlClassifyView,
        CollectWebUrlContract.CollectWebUrlView, UserInfoContract.UserInfoView, FollowContract.FollowView, UserContract.UserView {

    private static final String TAG = QmGirlWebActivity.class.getSimpleName();

    /**
     * Besides opening the collect dialog, this presenter is also called with an empty url only to
     * refresh the classify list after one is added.
     */
    private WebUrlClassifyPresenter mWebUrlClassifyPresenter;
    protected CollectWebUrlPresenter mCollectWebUrlPresenter;
    private UserInfoPresenter mUserInfoPresenter;
    private FollowPresenter mFollowPresenter;

    /**
     * Set only by getUserInfoSuccess; the follow button reads it to decide between follow and
     * unfollow.
     */
    private UserInfo mUserInfo;
    /**
     * Filled only from the USER_ID extra, which start() sends and startActivity() does not; when
     * empty, no user header is requested.
     */
    private String mUid;
    private UserPresenter mUserPresenter;

    /**
     * Reduced hosts (see getUrlHost) of video URLs seen so far, so later requests to the same main
     * domain also pass; entries are never removed and may repeat.
     */
    private List<String> mTempHosts = new ArrayList<>();

    public static void start(Context context, String url, String title, boolean share, String uid) {
        // A post link in query form such as "...?tid=42" goes straight to the native post screen.
        // NumberUtils turns the text into an int.
        String tid = Uri.parse(url).getQueryParameter("tid");

        try {
            if (!TextUtils.isEmpty(tid)) {
                ARouter.getInstance().build("/invitation/PostDetailActivity")
                        .withInt("EXTRA_TID", NumberUtils.toInt(tid))
                        .withBoolean("EXTRA_CLOSE", true)
                        .navigation();
            } else {
                // Fallback for path-style post links: in ".../tid-123.html" the first match is
                // "tid-123", which leaves "123" once the prefix is removed.
                Pattern compile = Pattern.compile("tid-[0-9]+");
                Matcher matcher = compile.matcher(url);
                if (matcher.find()) {
                    String s = matcher.group(0);
                    tid = s.replace("tid-", "");
                    ARouter.getInstance().build("/invitation/PostDetailActivity")
                            .withInt("EXTRA_TID", NumberUtils.toInt(tid))
                            .withBoolean("EXTRA_CLOSE", true)
                            .navigation();
                } else {
                    // Not a post link: open this screen through the router, which, unlike
                    // startActivity(), passes the user id but no EXTRA_FROM, so init() reads the
                    // default 1.
                    ARouter.getInstance().build("/qmgirlcommon/QmGirlWebActivity")
                            .withString("USER_ID", uid)
                            .withString("EXTRA_URL", url)
                            .withString("EXTRA_TITLE", title)
                            .withBoolean("EXTRA_SHARE", share)
                            .navigation();
                }
            }
        } catch (Exception e) {
            // Any failure while redirecting, for example from the router or number parsing, still
            // opens the URL in this browser screen.
            e.printStackTrace();
            ARouter.getInstance().build("/qmgirlcommon/QmGirlWebActivity")
                    .withString("USER_ID", uid)
                    .withString("EXTRA_URL", url)
                    .withString("EXTRA_TITLE", title)
                    .withBoolean("EXTRA_SHARE", share)
                    .navigation();
        }

    }

    public static void startWithGongGaoActivity(Context context, String url, CharSequence title) {
        startActivity(context, url, title, true, true);
    }

    public static void startActivity(Context context, String url, CharSequence title) {
        startActivity(context, url, title, true, false);
    }

    public static void startActivity(Context context, String url, CharSequence title, boolean share) {
        startActivity(context, url, title, share, false);
    }

    /**
     * EXTRA_FROM is 2 for announcement launches and 1 otherwise; init() reads it with a default of
     * 1.
     */
    public static void startActivity(Context context, String url, CharSequence title, boolean share, boolean gongGao) {
        Intent intent = new Intent(context, QmGirlWebActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_SHARE", share);
        intent.putExtra("EXTRA_FROM", gongGao ? 2 : 1);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mFrom = getIntent().getIntExtra("EXTRA_FROM", 1);
        mUrl = getIntent().getStringExtra("EXTRA_URL");
        mTitle = getIntent().getStringExtra("EXTRA_TITLE");
        mNeedShare = getIntent().getBooleanExtra("EXTRA_SHARE", false);
        mUid = getIntent().getStringExtra("USER_ID");
        // Starts equal to the launch URL; onLoadError and the whitelist host check compare against
        // it.
        mCurrentLoadedUrl = mUrl;

        // Same post-link test as start(), for launches that skipped it (startActivity or direct
        // routing); after redirecting, finish() closes this screen so it never shows the web page.
        String tid = Uri.parse(mUrl).getQueryParameter("tid");

        try {
            if (!TextUtils.isEmpty(tid)) {
                ARouter.getInstance().build("/invitation/PostDetailActivity")
                        .withInt("EXTRA_TID", NumberUtils.toInt(tid))
                        .withBoolean("EXTRA_CLOSE", true)
                        .navigation();
                finish();
            } else {
                Pattern compile = Pattern.compile("tid-[0-9]+");
                Matcher matcher = compile.matcher(mUrl);
                if (matcher.find()) {
                    String s = matcher.group(0);
                    tid = s.replace("tid-", "");
                    ARouter.getInstance().build("/invitation/PostDetailActivity")
                            .withInt("EXTRA_TID", NumberUtils.toInt(tid))
                            .withBoolean("EXTRA_CLOSE", true)
                            .navigation();
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class<ActivityQmgirlWebBinding> getBindingClass() {
        return ActivityQmgirlWebBinding.class;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.llHeader;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qmgirl_web;
    }

    @Override
    protected void initView() {
        super.initView();

        // Logs how many whitelist rows are stored, the URL being opened, and then requests the
        // uploader header if a user id is present.
        long count = DbManager.getInstance().getDaoSession().getWhiteUrlEntityDao().count();
        QLog.e(TAG, "白名单个数：" + count);

        QLog.e(TAG, "访问的链接：" + mUrl);

        getUserInfo();
    }

    @Override
    public WebView getWebView() {
        return mBinding.webView;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenterList) {
        presenterList.add(mWebUrlClassifyPresenter = new WebUrlClassifyPresenter(this));
        presenterList.add(mCollectWebUrlPresenter = new CollectWebUrlPresenter(this));
        presenterList.add(mUserInfoPresenter = new UserInfoPresenter(this));
        presenterList.add(mFollowPresenter = new FollowPresenter(this));
        presenterList.add(mUserPresenter = new UserPresenter(this));
    }

    @Override
    protected void onLoadedSource(String url) {
        super.onLoadedSource(url);
    }

    @Override
    protected void onLoadError(String url) {
        // Only an error for the main page counts; failing sub-resources leave mSuccess untouched.
        if (TextUtils.equals(url, mCurrentLoadedUrl)) {
            mSuccess = false;
            mBinding.tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onProgressChanged(int progress) {
        // Window progress runs 0..10000 while the WebView reports 0..100, so 45 becomes 4500; the
        // on-screen bar takes the raw value.
        setProgress(progress * 100);
        mBinding.progress.setProgress(progress);
    }

    @Override
    protected void onPageFinished(String url) {
        // Broadcasts ADD_WEB_HISTORY with a two-item array, the finished URL then the page title,
        // for whatever receiver keeps history.
        saveHistory(url);
        mBinding.progress.setVisibility(View.GONE);
        // mSuccess is reset to true by onLoadUrl and cleared by onLoadError, so the error view
        // stays only when the main page failed.
        mBinding.tvError.setVisibility(mSuccess ? View.GONE : View.VISIBLE);
        mBinding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onLoadStart(String url) {

    }

    @Override
    protected void onLoadResource(String url) {

    }

    @Override
    protected boolean onInterceptRequest(String url) {
        // A request passes (false) if it is a video or shares a video's main domain, if the
        // current page's domain is a whole-host whitelist entry, or if its own domain is in the
        // URL whitelist; true is returned only when all three checks fail.
        if (checkVideo(url)) {
            return false;
        }
        if (checkHostWhiteUrl(url)) {
            return false;
        }
        if (checkWhiteUrl(url)) {
            return false;
        }
        return true;
    }

    private boolean checkVideo(String url) {
        // A video URL records its reduced host; e.g. cdn.example.com stores "example.com", so a
        // later img.example.com request also passes.
        if (CheckUtils.isVideoUrl(url)) {
            mTempHosts.add(getUrlHost(url));
            return true;
        }

        String host = getUrlHost(url);
        QLog.e(TAG, "判断视频：" + host);
        if (mTempHosts.contains(host)) {
            QLog.e(TAG, "找到一个视频地址");
            return true;
        }

        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing mSkip lets the next tapped search result open a new screen after the user
        // returns here.
        mSkip = false;
        // The guide overlay shows while this cache flag is true; tapping the overlay calls the
        // matching setter and hides it.
        if (CacheHelper.getGuide23053108()) {
            // Posting defers the visibility change until the view's message queue runs.
            mBinding.flGuide.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.flGuide.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    protected boolean onLoadUrl(String url) {
        mSuccess = true;

        // Only on a search-results page (mUrl containing the results path) is each tapped link
        // diverted to start(), with sharing off; mSkip lets one launch through per resume and
        // returns true so the link is treated as handled here.
        if (mUrl.contains("www.baidu.com/s")) {
            if (!mSkip) {
                mSkip = true;
                QLog.e(TAG, "点击跳转:    " + url);
                start(mContext, url, mTitle, false, mUid);
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        // The refresh event is acted on only while this screen is resumed.
        if (mResume) {
            if ("REFRESH_COLLECTION_URL".equals(event.getKey())) {
                retry();
            }
        }
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void getWebUrlClassifySuccess(List<UrlClassifyDto> classifies, String url) {
        // An empty url marks the refresh call made after adding a classify, so no dialog opens.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TestDialog dialog = new TestDialog();
        dialog.setClassifies(classifies);
        dialog.setUrl(url);
        // The dialog receives the current classify list and page URL, with image extraction turned
        // on.
        dialog.setExtractImage(true);
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void getWebUrlClassifyError(String error) {
        showErrorToast(error);
    }

    @Override
    protected void initListener() {
        mBinding.ivAvatar.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/account/UserInfoMainActivity")
                        .withString("USER_ID", mUid)
                        .navigation();
            }
        });

        mBinding.flGuide.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                CacheHelper.setGuide23053108();
                mBinding.flGuide.setVisibility(View.GONE);
            }
        });

        mBinding.ivSearch.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Both fields are moved to the search home page before retry(); because mUrl then
                // lacks the results path, onLoadUrl stops diverting links.
                mUrl = "https://www.baidu.com/";
                mCurrentLoadedUrl = "https://www.baidu.com/";
                retry();
            }
        });

        mBinding.tvSearch.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mUrl = "https://www.baidu.com/";
                mCurrentLoadedUrl = "https://www.baidu.com/";
                retry();
            }
        });

        mBinding.tvFollow.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // "1" means the user is already followed (the label reads as followed), so a tap
                // unfollows; the success callbacks reload user info to refresh the label.
                if (TextUtils.equals("1", mUserInfo.getAttention())) {
                    mFollowPresenter.unFollowUser(mUserInfo);
                } else {
                    mFollowPresenter.followUser(mUserInfo);
                }
            }
            });

        mBinding.ivBack.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                back();
            }
        });

        mBinding.tvRefresh.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                retry();
            }
        });

        mBinding.ivShare.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                share();
            }
        });

        mBinding.btnReaded.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.rlGoRead.setVisibility(View.GONE);
            }
        });

        mBinding.ivCollect.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                onCollectUrl();
            }
        });
    }

    @Override
    public void getAddUrlClassifySuccess() {
        showSuccessToast("添加分类成功");
        // Reloads the classify list with an empty url, which getWebUrlClassifySuccess ignores
        // instead of reopening the dialog.
        mWebUrlClassifyPresenter.getWebUrlClassify("");
    }

    @Override
    public void deleteUrlClassifySuccess() {

    }

    @Override
    public void deleteUrlClassifyError(String error) {

    }

    /**
     * Uses only the domain of mCurrentLoadedUrl, not the request URL, so every request from a page
     * whose main domain matches a Host = 1 row passes.
     */
    protected boolean checkHostWhiteUrl(String url) {
        String currentUrlHost = getUrlHost(mCurrentLoadedUrl);
        String loadedUrlHost = getUrlHost(mCurrentLoadedUrl);

        if (TextUtils.isEmpty(loadedUrlHost)) {
            loadedUrlHost = currentUrlHost;
        }

        QLog.e(TAG, "urlHost:"+currentUrlHost + "   loadedUrlHost:"+loadedUrlHost);

        // greenDAO joins the where and whereOr conditions with AND: Host equals 1 and Url contains
        // one of the two domains as a substring.
        CountQuery countQuery = DbManager.getInstance().getDaoSession().getWhiteUrlEntityDao().queryBuilder()
                .where(WhiteUrlEntityDao.Properties.Host.eq(1))
                .whereOr(WhiteUrlEntityDao.Properties.Url.like("%"+currentUrlHost+"%"),
                        WhiteUrlEntityDao.Properties.Url.like("%"+loadedUrlHost+"%"))
                .buildCount();

        QLog.e(TAG, "查询到"+countQuery.count()+"个主域名白名单");

        // count() runs the query again rather than reusing the logged value.
        return countQuery.count() > 0;
    }

    /**
     * Per-request check: passes when any Host = 0 row's Url contains the request's reduced domain
     * as a substring.
     */
    protected boolean checkWhiteUrl(String url) {
        String currentUrlHost = getUrlHost(url);

        QLog.e(TAG, "currentUrlHost:"+currentUrlHost);

        CountQuery countQuery = DbManager.getInstance().getDaoSession().getWhiteUrlEntityDao().queryBuilder()
                .where(WhiteUrlEntityDao.Properties.Url.like("%"+currentUrlHost+"%"),
                        WhiteUrlEntityDao.Properties.Host.eq(0))
                .buildCount();

        QLog.e(TAG, "查询到"+countQuery.count()+"个白名单");

        return countQuery.count() > 0;
    }

    private String getUrlHost(String url) {
        String urlHost = "";

        Uri mayBeUrl = Uri.parse(url);
        if (mayBeUrl != null) {
            String domain = mayBeUrl.getHost();

            // Reduce the host to its last two labels
            if (!TextUtils.isEmpty(domain)) {
                String[] split = domain.split("\\.");

                if (split != null && split.length > 2) {
                    String firstDomain = split[split.length-2];
                    domain = firstDomain + "." + split[split.length-1];
                }
            }

            urlHost = domain;
        }
        return urlHost;
    }

    private void saveHistory(String originalUrl) {
        Intent intent = new Intent();
        intent.setAction("ADD_WEB_HISTORY");
        intent.putExtra("data", new String[]{originalUrl, mTitle});
        sendBroadcast(intent);
    }

    protected void onCollectUrl() {
        // Collecting needs an account: a logged-out user goes to login carrying this page's URL
        // and title, and this screen closes; otherwise the classify lookup for the URL opens the
        // collect dialog on success.
        if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
            ARouter.getInstance().build("/auth/LoginActivity")
                    .withString("EXTRA_URL", mCurrentLoadedUrl)
                    .withString("EXTRA_TITLE", mTitle)
                    .navigation();
            finish();
        } else {
            mWebUrlClassifyPresenter.getWebUrlClassify(mCurrentLoadedUrl);
        }
    }

    private void share() {
        ShareDialog dialog = new ShareDialog();
        dialog.setTitle(mTitle);
        dialog.setShareContent("");
        // Shares the WebView's current URL, which can differ from mCurrentLoadedUrl after in-page
        // navigation.
        dialog.setShareUrl(mBinding.webView.getUrl());
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void collectWebUrlSuccess() {
        showSuccessToast("收藏网址成功");
    }

    @Override
    public void collectWebUrlError(int code, String error) {
        showErrorToast(error);
    }

    @Override
    public void getUserVipInfoSuccess(MyVipInfoDto dto) {
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        mBinding.tvName.setVisibility(View.VISIBLE);
        mBinding.ivAvatar.setVisibility(View.VISIBLE);
        mBinding.tvFollow.setVisibility(View.VISIBLE);


       // Both overloads render the same header, whether or not the data came from cache, and store
       // the user for the follow button.
       mBinding.tvFollow.setText(TextUtils.equals("1", userInfo.getAttention()) ? "已关注" : "关注");

        mUserInfo = userInfo;
        mBinding.tvName.setText(userInfo.getUsername());
        // 1000 is the corner radius passed to the round-image loader, with the image cropped to
        // fill the avatar view.
        ImageLoader.loadRoundImage(mContext, userInfo.getIcon(), mBinding.ivAvatar, 1000, new CenterCrop());
    }

    @Override
    public void getUserInfoSuccess(boolean isFromCache, UserInfo userInfo) {
        mBinding.tvName.setVisibility(View.VISIBLE);
        mBinding.ivAvatar.setVisibility(View.VISIBLE);
        mBinding.tvFollow.setVisibility(View.VISIBLE);


        mBinding.tvFollow.setText(TextUtils.equals("1", userInfo.getAttention()) ? "已关注" : "关注");

        mUserInfo = userInfo;
        mBinding.tvName.setText(userInfo.getUsername());
        ImageLoader.loadRoundImage(mContext, userInfo.getIcon(), mBinding.ivAvatar, 1000, new CenterCrop());
    }

    @Override
    public void getUserInfoError(String error) {
        // Only the follow button is hidden on failure; name and avatar keep their current state.
        mBinding.tvFollow.setVisibility(View.GONE);
    }

    @Override
    public void followSuccess(IFollow follow) {
        showSuccessToast("关注成功");
        // Re-fetches user info so the follow label reflects the new state; unFollowSuccess does
        // the same.
        getUserInfo();
    }

    private void getUserInfo() {
        if (!TextUtils.isEmpty(mUid)) {
            mUserInfoPresenter.getUserInfo(mUid);
        }
    }

    @Override
    public void followError(String error) {
        showErrorToast(error);
    }

    @Override
    public void unFollowSuccess(IFollow follow) {
        showSuccessToast("取消关注成功");
        getUserInfo();
    }

    @Override
    public void unFollowError(String error) {
        showErrorToast(error);
    }
}
