/*
 * Displays an online book chapter by chapter in a page view, with reading settings, ads,
 * auto-reading and text-to-speech. Startup asks the presenter for the chapter list, and
 * getChaptersSuccess picks the opening chapter. After that, chapters come from the in-memory map,
 * then the local FileOnLineDao store, then the network, and network results arrive in
 * getContentSuccess, which caches them in both stores. The page creator asks the loader for
 * neighbouring chapters and reports page and chapter changes, which drive the progress display,
 * the saved position and the VIP prompt counter. One main-thread handler runs a one-second clock
 * and receives the speech engine's messages, so speaking a page, counting its parts and turning
 * the page form a single loop.
 */
package com.pellebex.reader.reader.online;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.volley.GsonHttpConnection;
import android.widget.SeekBar;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.constant.Common;
import com.pellebex.common.constant.ReaderConfig;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.db.FileOnLineDao;
import com.pellebex.common.model.db.entity.BookMark;
import com.pellebex.common.model.db.entity.PageArtice;
import com.pellebex.common.utils.cache.PreferenceUtils;
import com.pellebex.common.utils.cache.SPHelper;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.ActivityReaderBinding;
import com.pellebex.qmreader.ui.dialog.DialogManager;
import com.pellebex.qmreader.ui.dialog.ReadDialog;
import com.pellebex.qmreader.utils.tts.ReadSyntherizer;
import com.pellebex.qmreader.utils.tts.listener.UiMessageListener;
import com.pellebex.qmreader.utils.tts.utils.TtsConfig;
import com.pellebex.qmreader.utils.tts.utils.TtsParams;
import com.pellebex.reader.dialog.LoadingDialog;
import com.pellebex.reader.model.bean.BookNote;
import com.pellebex.reader.model.db.BookNoteHelper;
import com.pellebex.reader.model.net.NetworkUtils;
import com.pellebex.reader.mvp.contract.common.OnlineReadContract;
import com.pellebex.reader.mvp.presenter.common.OnlineReadPresenter;
import com.pellebex.reader.reader.ADLayout;
import com.pellebex.reader.reader.ADListener;
import com.pellebex.reader.reader.ArticeLoader;
import com.pellebex.reader.reader.OnLinePageCreator;
import com.pellebex.reader.reader.PageView;
import com.pellebex.reader.reader.bean.ArticleDetail;
import com.pellebex.reader.reader.bean.Catalogues;
import com.pellebex.reader.reader.bean.FileOnLineCatalogues;
import com.pellebex.reader.reader.comom.CatalogueActivity;
import com.pellebex.reader.reader.dialog.AutoReadDialog;
import com.pellebex.reader.reader.dialog.ListenBookDialog;
import com.pellebex.reader.reader.dialog.ReadSettingDialog;
import com.pellebex.reader.reader.dialog.ReaderThemeDialog;
import com.pellebex.reader.reader.dialog.WaitingInitDialog;
import com.pellebex.reader.service.SpeakService;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered with the router under this path, so it can be opened by route as well as through
 * startUI.
 */
@Route(path = "/qmReader/OnlineReaderActivity")
public class OnlineReaderActivity extends BaseMvpActivity<ActivityReaderBinding> implements OnlineReadContract.OnlineReadView {
    /**
     * Used as the message code of the clock tick in MyHandler; the tick itself is rescheduled
     * every 1000 ms by showCurrentTime.
     */
    public static final int HANDLER_TIME = 5000;
    /**
     * The only request code that onActivityResult acts on; REQUEST_CODE_MARKS is not checked
     * there.
     */
    public static final int REQUEST_CODE_CATALOGUE = 1;
    public static final int REQUEST_CODE_MARKS = 2;
    /**
     * Memory cache of loaded chapters keyed by chapter id, filled from local storage and from
     * network results; nothing in this class removes entries.
     */
    private Map<String, PageArtice> mArticeMap = new HashMap<>();
    /**
     * Chapter ids with a content request in flight. Only the presence of a key matters: it blocks
     * duplicate requests, and both getContentSuccess and getContentError remove it.
     */
    private Map<String, Boolean> mLoading = new HashMap<>();
    private String mAid;
    private String mPathId;
    private String mBookName;
    /**
     * Chapter list from the server; null until getChaptersSuccess, so the navigation handlers that
     * index into it expect the list to have arrived.
     */
    private List<Catalogues> mCatalogues;
    private OnLinePageCreator mPageCreator;
    private LoadingDialog loadingDialog;

    private NativeExpressAD mNativeExpressAD;
    private List<NativeExpressADView> mADList = new ArrayList<>();
    private ADLayout mADLayout;
    /**
     * Index into mADList of the ad currently shown, advanced round-robin by changeAD.
     */
    private int mGuangGaoIndex;

    private Catalogues mCatalogue;
    /**
     * Index into ReaderConfig.FONT_SIZE_ARRAY; the title index below moves in step with it but is
     * clamped against TITLE_ARRAY on its own.
     */
    private int mFontSizePosition = 1;
    private int mTitleFontSizePosition = 1;
    /**
     * Index into ReaderConfig.LINE_ARRAY, kept inside the array bounds by the step handlers of the
     * theme listener.
     */
    private int mLineSpacePosition = 1;
    private OnlineReadPresenter mOnlineReadPresenter;
    /**
     * Set in getContentSuccess to one more than the page number of the last fetched chapter;
     * otherwise it is only logged.
     */
    private int page = 1;
    /**
     * Chapter index used by the previous and next chapter buttons; getChaptersSuccess also reads
     * it to choose the opening chapter, where it is normally still 0.
     */
    private int currPage = 0;
    /**
     * Current chapter index, restored from the caller or a saved note, updated by navigation and
     * chapter changes, and written out by savePosition.
     */
    private int mPosition;
    /**
     * Chapter index chosen by dragging the seek bar, clamped to the last chapter and applied when
     * the drag ends.
     */
    private int mProgress;
    private String mTitle;
    private boolean mIsCollect;
    /**
     * Chapter index to resume from; 0 means no resume, which also lets chapter changes be saved
     * from the very first one.
     */
    private int mHasReadPage;

    /**
     * True while listening is active; page turns then restart speech, and onKeyDown hands every
     * key to the default handling.
     */
    private boolean mSpeak = false;
    private ReadSyntherizer mReadSyntherizer;
    /**
     * True for VIP accounts and also when CacheHelper turns ads off. It gates listening,
     * auto-read, volume-key paging and vertical reading, and hides the ad-removal button.
     */
    private boolean mVip = false;
    /**
     * Chapter changes counted toward the VIP prompt; reset to 0 each time it reaches 10.
     */
    private int mCount = 0;
    private boolean mTtsInitSuccess = false;
    /**
     * Makes MyHandler ignore the first message of code 2, because initTts already starts speaking
     * when it completes; later messages of that code start speaking.
     */
    private boolean mInit = true;
    /**
     * mSpeakCount is the number of parts queued for the current page, and mCurrSpeakCount is the
     * position MyHandler has counted up to, starting at 0 for each page.
     */
    private int mSpeakCount = 0;
    private int mCurrSpeakCount = 0;
    /**
     * Set at the end of destroy_2. After that MyHandler drops every message, and a second
     * destroy_2 returns right after the service calls.
     */
    private boolean isDestroyed = false;
    /**
     * While true, chapter changes reported by the page creator are neither saved nor counted, so
     * the resume point survives until the opening chapter is settled.
     */
    private boolean mIsInit = true;
    private Handler mMainHandler;
    /**
     * Last mode passed to switchMode; onKeyDown turns pages with the volume keys only when this is
     * 2.
     */
    private int mReadMode;
    private SpeakService mSpeakService;
    private Intent mServiceIntent;
    private ReadSettingDialog.OnSelectListener mReadSettingListener;
    private ReaderThemeDialog.OnThemeChangeListener mReaderThemeListener;
    private ListenBookDialog.CallBack mListenBookCallBack;
    private SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm:ss");
    private boolean mSettingShowing;
    private WaitingInitDialog mWaitingInitDialog;
    /**
     * Speech parameters built in initTts and reused by onSeekTo to change speed, so a speed change
     * needs initTts to have run first.
     */
    private Map<String, String> mReadParams;
    /**
     * Whether the brightness observer should follow the system setting; stepping the brightness or
     * choosing a non-system brightness clears it.
     */
    private boolean mFollowSystemBright = true;

    /**
     * Keeps the speech service so its notification can be shown and hidden; the reference stays
     * null until the bind completes, which is why callers check it.
     */
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Any other binder type leaves mSpeakService null.
            if (service instanceof SpeakService.SpeakBinder) {
                mSpeakService = ((SpeakService.SpeakBinder) service).getName();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Opens the reader with no resume page, so init falls back to the note saved for this book and
     * path.
     */
    public static void startUI(Context context, String aid, String pathId, String bookName) {
        Intent intent = new Intent(context, OnlineReaderActivity.class);
        intent.putExtra("EXTRA_AID", aid);
        intent.putExtra("EXTRA_PATH_ID", pathId);
        intent.putExtra("EXTRA_NAME", bookName == null ? "" : bookName);
        context.startActivity(intent);
    }

    /**
     * Opens the reader with a resume chapter index and a collected flag; with isCollect set,
     * getChaptersSuccess fetches hasReadPage directly instead of asking the user.
     */
    public static void startUI(Context context, String aid, String pathId,
                               String bookName, String title, boolean isCollect, int hasReadPage) {
        Intent intent = new Intent(context, OnlineReaderActivity.class);
        intent.putExtra("EXTRA_AID", aid);
        intent.putExtra("EXTRA_PATH_ID", pathId);
        intent.putExtra("EXTRA_NAME", bookName == null ? "" : bookName);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("mIsCollect", isCollect);
        intent.putExtra("mHasReadPage", hasReadPage);
        QLog.e("TAG", "书籍名称" + bookName);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reader;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.btnBack;
    }

    /**
     * The order matters: mMainHandler must exist before showCurrentTime and initTts use it, and
     * the page creator, loader and touch listener are wired before the chapter list is requested.
     * The page view stays hidden until a chapter is set.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        mMainHandler = new MyHandler(this);
        changeToDay();
        setSwipeBackEnable(false);
        showSetting();

        QLog.e("TAG", "FileOnLineReaderUI onCreate");
        // Hidden until getChaptersSuccess or getContentSuccess hands a chapter to the page
        // creator.
        mBinding.pageView.setVisibility(View.GONE);
        mBinding.layoutBottom.setVisibility(View.GONE);
        mBinding.layout_2.setSelected(CacheHelper.getReaderNightMode());
        mAid = getIntent().getStringExtra("EXTRA_AID");
        mPathId = getIntent().getStringExtra("EXTRA_PATH_ID");
        // Callers that read a whole attachment send no path id.
        if (mPathId == null) {
            mPathId = "";
        }
        mBookName = getIntent().getStringExtra("EXTRA_NAME");
        mTitle = getIntent().getStringExtra("EXTRA_NAME");
        mBinding.tvName.setText(mBookName);
        mIsCollect = getIntent().getBooleanExtra("mIsCollect", false);
        mHasReadPage = getIntent().getIntExtra("mHasReadPage", 0);
        // Without a page from the caller, the progress savePosition() stored last time is used.
        BookNote note = mHasReadPage == 0 && mAid != null ? BookNoteHelper.getBookNote(mAid, mPathId) : null;
        if (note != null) {
            mHasReadPage = note.getPage();
        }
        // finish() does not end init early; the mAid check before getCatalogue keeps the chapter
        // request from being sent.
        if (TextUtils.isEmpty(mAid)) {
            finish();
        }
        int screenWidth = UiUtils.getScreenWidth();
        // The ad container is sized from the screen width and the page view; loadAd later converts
        // this size to dp for the ad request.
        mBinding.layoutAdvertising.setGuanggaoSize(screenWidth, mBinding.pageView);
        mBinding.pageView.layoutAdvertising = mBinding.layoutAdvertising;
        mPageCreator = new OnLinePageCreator(mBinding.pageView, loader);
        mBinding.pageView.setTouchListener(pageTouch);
        mADLayout = (ADLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_ad, null);
        // VIP accounts skip ads. When ads are off in the cache the user is also treated as VIP,
        // which unlocks every feature that mVip gates.
        mVip = AccountInfoManager.getInstance().isVip();
        if (!mVip) {
            if (CacheHelper.getShowAd()) {
                mVip = false;
                loadAd();
            } else {
                mVip = true;
            }
        }

        mOnlineReadPresenter = new OnlineReadPresenter(this);

        // Reading starts at the resume chapter, or at chapter 0 when there is none.
        mPosition = mHasReadPage;
        if (!TextUtils.isEmpty(mAid)) {
            getCatalogue();
        }
        bindService();
        showCurrentTime();
    }

    /**
     * The service is both started and bound, so unbinding alone does not end it; destroy_2 unbinds
     * it and then stops it.
     */
    private void bindService() {
        mServiceIntent = new Intent(this, SpeakService.class);
        startService(mServiceIntent);
        bindService(mServiceIntent, mConn, BIND_AUTO_CREATE);
    }

    /**
     * Self-rescheduling: each tick posts the next HANDLER_TIME message one second later, so the
     * clock runs until handler messages are removed.
     */
    private void showCurrentTime() {
        String weekOfDate = DateUtils.getWeekOfDate(DateUtils.getNowTime());
        mBinding.tvShare.setText(weekOfDate + "  " + DateUtils.getNowTime("HH:mm:ss"));
        mMainHandler.sendEmptyMessageDelayed(HANDLER_TIME, 1000);
    }

    /**
     * Shows a waiting dialog while the synthesizer is built on an io thread, then continues on the
     * main thread. subscribe emits no items, so only onComplete or onError runs. Completion turns
     * listening on and speaks the current page.
     */
    protected void initTts(String tips) {
        if (mWaitingInitDialog == null) {
            mWaitingInitDialog = new WaitingInitDialog();
        }
        mWaitingInitDialog.setTips(tips);
        mWaitingInitDialog.show(getSupportFragmentManager());
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        LoggerProxy.printable(true); // 日志打印在logcat中
                        // 设置合成的参数
                        TtsParams.mSpeaker = SPHelper.getInstance().getSpeaker() ? 3 : 0;
                        TtsParams.mOfflineVoice = SPHelper.getInstance().getSpeaker() ? "X" : "F";
                        mReadParams = TtsParams.getParams(mContext);
                        // 初始化tts
                        UiMessageListener listener = new UiMessageListener(mMainHandler);
                        // Speed comes from preferences here and is later replaced in mReadParams
                        // by onSeekTo.
                        mReadParams.put(SpeechSynthesizer.PARAM_SPEED, String.valueOf(SPHelper.getInstance().getSpeed()));

                        TtsConfig config = new TtsConfig("YOUR_BAIDU_APP_ID", "YOUR_BAIDU_API_KEY",
                                "YOUR_BAIDU_SECRET_KEY", mReadParams, listener);
                        // Messages from UiMessageListener and from the synthesizer both go to
                        // mMainHandler and are handled in MyHandler.
                        mReadSyntherizer = new ReadSyntherizer(mContext, config, mMainHandler);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        mWaitingInitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mWaitingInitDialog.dismiss();
                        showErrorToast("初始化失败请重试");
                        // Leaves listening off, so page turns and keys behave as if speech had
                        // never been started.
                        mSpeak = false;
                    }

                    @Override
                    public void onComplete() {
                        mWaitingInitDialog.dismiss();
                        mSpeak = true;
                        speakBook();
                    }
                });
    }

    /**
     * System brightness changes are followed again on every resume, unless a manual brightness
     * was chosen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mFollowSystemBright) {
            mContext.getContentResolver().registerContentObserver(
                    Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true,
                    mContentObserver);
        }
    }

    /**
     * Unregistering happens whatever the flag is; onResume registers again only while following
     * the system brightness.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
    }

    /**
     * Unbinds and stops the service on every call. The rest runs once, guarded by isDestroyed. The
     * position is saved before the current-chapter check, so it is stored even when no chapter was
     * ever shown. Speech is stopped and the synthesizer released only when a chapter is loaded.
     */
    private void destroy_2() {
        if (mConn != null) {
            unbindService(mConn);
        }
        if (mServiceIntent != null) {
            stopService(mServiceIntent);
        }
        if (isDestroyed) {
            return;
        }
        // Stops the clock loop and discards any queued speech messages.
        mMainHandler.removeCallbacksAndMessages(null);
        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
        if (mADList != null) {
            for (NativeExpressADView view : mADList) {
                view.destroy();
            }
        }
        savePosition();
        if (mPageCreator.getCurArtice() == null) {
            return;
        }
        QLog.e("TAG", "onDestroy");
        stopSpeak();
        releaseRead();

        isDestroyed = true;
    }

    @Override
    protected Class<ActivityReaderBinding> getBindingClass() {
        return ActivityReaderBinding.class;
    }

    //记录当前阅读位置
    private void savePosition() {
        if (TextUtils.isEmpty(mAid)) {
            return;
        }
        BookNote note = new BookNote();
        note.setAId(mAid);
        note.setPathId(mPathId);
        // The title is empty when no chapter has been shown yet.
        note.setTitle(mPageCreator != null && mPageCreator.getCurArtice() != null ? mPageCreator.getCurArtice().getChapterName() : "");
        note.setPage(mPosition);
        BookNoteHelper.saveBookNote(note);
    }

    @Override
    protected void onDestroy() {
        if (mOnlineReadPresenter != null) {
            mOnlineReadPresenter.detachView();
        }
        super.onDestroy();
        destroy_2();
    }

    /**
     * Handles gestures on the page view: a centre tap toggles the menu or opens the auto-read
     * controls, and swipes turn pages only while the menu is hidden.
     */
    private PageView.TouchListener pageTouch = new PageView.TouchListener() {

        @Override
        public void center() {
            if (mBinding.pageView.isAutoRead()) {
                showAutoReadDialog();
                return;
            }
            if (mSettingShowing) {
                hideSetting();
            } else {
                showSetting();
            }
        }

        @Override
        public Boolean prePage() {
            // With the menu open a swipe reports no page, so the current page stays.
            if (mSettingShowing) {
                return false;
            }

            hideSetting();
            boolean hasPre = mPageCreator.prePage();
            // Speech is restarted so that it reads the newly shown page from its beginning.
            if (mSpeak) {
                stopSpeak();
                speakBook();
            }
            return hasPre;
        }

        @Override
        public Boolean nextPage() {
            if (mSettingShowing) {
                return false;
            }
            hideSetting();
            boolean hasNext = mPageCreator.nextPage();
            if (mSpeak) {
                stopSpeak();
                speakBook();
            }
            return hasNext;
        }

        @Override
        public void changeAD() {

            // Does nothing until loadAd has delivered ads.
            if (mADList == null || mADList.size() == 0) {
                return;
            }
            // Round-robin: with 3 ads and index 2, the next index is (2 + 1) % 3 = 0.
            mGuangGaoIndex = (mGuangGaoIndex + 1) % mADList.size();
            NativeExpressADView view = mADList.get(mGuangGaoIndex);
            if (mBinding.layoutAdvertising.getVisibility() != View.VISIBLE) {
                mBinding.layoutAdvertising.setVisibility(View.VISIBLE);
            }
            if (mBinding.layoutAdvertising.getChildCount() > 0) {
                mBinding.layoutAdvertising.removeAllViews();
            }
            // Index 0 holds the ad inserted last time; the other children of the ad layout stay in
            // place.
            if (mADLayout.getChildCount() > 1) {
                mADLayout.removeViewAt(0);
            }
            mADLayout.addView(view, 0);
            mBinding.layoutAdvertising.addView(mADLayout);
            view.render();
        }

        @Override
        public void cancel() {
            mPageCreator.cancelPage();
        }
    };

    /**
     * Supplies neighbouring chapters to the page creator. A chapter is returned only from memory
     * or local storage; otherwise a silent network fetch starts and null is returned, and the
     * fetched chapter is cached for the next call.
     */
    private ArticeLoader loader = new ArticeLoader() {
        @Override
        public PageArtice getPreArtice(PageArtice curArtice) {
            return loadArtice(true, curArtice.index);
        }

        @Override
        public PageArtice getNextArtice(PageArtice curArtice) {
            return loadArtice(false, curArtice.index);
        }

        // The previous index is clamped at 0, so asking for the chapter before the first returns
        // the first chapter again; the next index is not clamped, so callers rely on isLastArtice.
        // On a memory hit it warms one more chapter in the same direction: going forward from
        // index 4 returns 5 and warms 6.
        private PageArtice loadArtice(boolean isPre, int currIndex) {
            int newIndex;
            if (isPre) {
                newIndex = Math.max(currIndex - 1, 0);
            } else {
                newIndex = currIndex + 1;
            }
            Catalogues catalogue = mCatalogues.get(newIndex);
            PageArtice artice = mArticeMap.get(catalogue.chapterid);
            if (artice == null) {
                // The stored copy does not carry the first and last flags, so they are set here
                // from the catalogue before caching.
                artice = FileOnLineDao.getInstance().getArtice(mAid, mPathId, catalogue.chapterid, catalogue.title, newIndex);
                if (artice != null) {
                    artice.isFirstArtice = newIndex == 0;
                    artice.isLastArtice = newIndex == mCatalogues.size() - 1;
                    mArticeMap.put(artice.chapterId, artice);
                } else {
                    // A silent fetch: getContentSuccess only caches the result, and this call
                    // returns null.
                    getArticleContent(false, newIndex, catalogue.chapterid);
                }
            } else {
                // The warm-up only starts a fetch when the chapter is missing locally; a copy
                // found in local storage here is not put into the memory map.
                int nearIndex = isPre ? (newIndex - 1) : (newIndex + 1);
                if (nearIndex >= 0 && nearIndex < mCatalogues.size()) {
                    Catalogues catalogue1 = mCatalogues.get(nearIndex);
                    PageArtice artice1 = mArticeMap.get(catalogue1.chapterid);
                    if (artice1 == null) {
                        artice1 = FileOnLineDao.getInstance().getArtice(mAid, mPathId, catalogue1.chapterid, catalogue1.title, nearIndex);
                        if (artice1 == null) {
                            getArticleContent(false, nearIndex, catalogue1.chapterid);
                        }
                    }
                }
            }
            return artice;
        }
    };

    /**
     * Wires the menu buttons. The chapter buttons read the current chapter from the page creator,
     * so they expect a chapter to be on screen.
     */
    private void initListener2() {
        mBinding.btnBack.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Stops the clock loop before leaving.
                mMainHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });

        mBinding.ivMode.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Night mode is the inverse of layout_2's selected state; it is persisted and
                // passed to the page creator.
                boolean selected = !mBinding.layout_2.isSelected();
                CacheHelper.setReaderNightMode(selected);
                mBinding.layout_2.setSelected(selected);
                mPageCreator.setNightMode(selected);
            }
        });

        mBinding.ivAddMarks.setOnClickListener(new SingleListener() {
            //加入书签
            @Override
            public void onSingleClick(View v) {
                hideSetting();
                PageArtice curArtice = mPageCreator.getCurArtice();
                if (curArtice == null) {
                    return;
                }
                // The bookmark is saved locally first; a failed server call below does not remove
                // it.
                FileOnLineDao.getInstance().saveBookMark(mAid, mPathId, curArtice.chapterId, curArtice == null ? "" : curArtice.getChapterName());

                //同步书签到服务器
                Map<String, String> params = new ArrayMap<>();
                params.put("aid", mAid);
                // The server receives the chapter id in its page parameter.
                params.put("page", curArtice.chapterId);
                params.put("pathid", mPathId);
                QLog.e("dsfaa", page + "");
                NetworkUtils.post(this, Common.FILE_ONLINE_CONTENT_ADD_SHUBIAN, params, String.class, new GsonHttpConnection.OnResultListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        QLog.e("sfdafasdf", result);
                        // An empty response shows no toast, neither success nor error.
                        if (!TextUtils.isEmpty(result)) {
                            showSuccessToast("加入书签成功");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showErrorToast(errMsg);
                    }
                });

            }
        });

        mBinding.btnPreArtice.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                hideSetting();
                //上一章
                currPage = mPageCreator.getCurArtice().index;
                currPage--;
                if (currPage <= 0) {
                    currPage = 0;
                }
                catalogueChanged(mCatalogues.get(currPage), currPage);
                mBinding.seekbarCatalogue.setProgress(currPage);
                if (mSpeak) {
                    stopSpeak();
                    speakBook();
                }
            }
        });

        mBinding.btnNextArtice.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                hideSetting();
                //下一章
                currPage = mPageCreator.getCurArtice().index;
                // At the last chapter, index size - 1 becomes size, and the toast is shown instead
                // of loading.
                currPage = currPage + 1;

                if (currPage >= mCatalogues.size()) {
                    showErrorToast("已经是最后一章了");
                    return;
                }
                catalogueChanged(mCatalogues.get(currPage), currPage);
                mBinding.seekbarCatalogue.setProgress(currPage);
                if (mSpeak) {
                    stopSpeak();
                    speakBook();
                }
            }
        });

        mBinding.btnReaderTheme.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {

                ReaderThemeDialog themeDialog = new ReaderThemeDialog();
                themeDialog.setY(mBinding.btnReaderTheme.getTop());
                themeDialog.setOnThemeChangeListener(mReaderThemeListener);
                themeDialog.show(getSupportFragmentManager());
            }
        });
        mBinding.btnReaderSetting.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ReadSettingDialog readSettingDialog = new ReadSettingDialog();
                readSettingDialog.setOnSelectListener(mReadSettingListener);
                readSettingDialog.show(getSupportFragmentManager());
            }
        });
        mBinding.btnListenerBook.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Listening needs mVip; other users see the VIP prompt.
                if (mVip) {
                    ListenBookDialog listenBookDialog = new ListenBookDialog();
                    listenBookDialog.setCallBack(mListenBookCallBack);
                    listenBookDialog.show(getSupportFragmentManager());

                } else {
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP，立即开始听书", "",
                            new VipHintListener(mActivity));
                }
            }
        });

        mBinding.btnCatalogue.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                hideSetting();
                // Passes the chapters, the local bookmarks and the current index; the user's
                // choice comes back in onActivityResult.
                CatalogueActivity.start(mActivity, mCatalogues,
                        FileOnLineDao.getInstance().getBookMarks(mAid, mPathId),
                        mPosition);
            }
        });

        mBinding.btnClearAd.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                hideSetting();
                DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP，去除全站广告", "",
                        new VipHintListener(mActivity));
            }
        });
        mBinding.btnAutoRead.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Auto-read needs mVip; it closes the menu and then starts reading.
                if (mVip) {
                    hideSetting();
                    mBinding.pageView.initAutoRead();
                    mBinding.pageView.startAutoRead();
                } else {
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP，立即开始自动阅读", "",
                            new VipHintListener(mActivity));
                }
            }
        });
    }

    @Override
    public void initListener() {

        initListener2();

        if (mADLayout != null) {
            mADLayout.findViewById(R.id.btn_jump_ad).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showErrorToast("去除广告");
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP，去除广告", "",
                            new VipHintListener(mActivity));
                }
            });
        }
        // A false return from switchMode tells the settings dialog the mode was refused for lack
        // of VIP.
        mReadSettingListener = new ReadSettingDialog.OnSelectListener() {
            @Override
            public boolean onSelected(int mode) {
                return switchMode(mode);
            }

            @Override
            public void onNeedVip() {
                DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP，即可设置阅读偏好", "",
                        new VipHintListener(mActivity));
            }
        };

        mReaderThemeListener = new ReaderThemeDialog.OnThemeChangeListener() {
            // The step buttons jump straight to 1 or 255, persist the value and stop following the
            // system brightness.
            @Override
            public void onSubBright() {
                mContext.getContentResolver().unregisterContentObserver(mContentObserver);
                UiUtils.setAppBright(mActivity, 1);
                CacheHelper.setReaderBright(1);
                mFollowSystemBright = false;
            }

            @Override
            public void onAddBright() {
                mContext.getContentResolver().unregisterContentObserver(mContentObserver);
                UiUtils.setAppBright(mActivity, 255);
                CacheHelper.setReaderBright(255);
                mFollowSystemBright = false;
            }

            @Override
            public void onBrightChanged(int number) {
                UiUtils.setAppBright(mActivity, number);
                CacheHelper.setReaderBright(number);
            }

            @Override
            public void onSubSpace() {
                // Clamped at 0. CacheHelper stores the index, while SPHelper and the page creator
                // receive the spacing value itself.
                mLineSpacePosition--;
                if (mLineSpacePosition <= 0) {
                    mLineSpacePosition = 0;
                }
                mPageCreator.setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
                CacheHelper.setReaderLineSpace(mLineSpacePosition);
                SPHelper.getInstance().setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
            }

            @Override
            public void onAddSpace() {
                mLineSpacePosition++;
                if (mLineSpacePosition > ReaderConfig.LINE_ARRAY.length - 1) {
                    mLineSpacePosition = ReaderConfig.LINE_ARRAY.length - 1;
                }
                mPageCreator.setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
                CacheHelper.setReaderLineSpace(mLineSpacePosition);
                SPHelper.getInstance().setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
            }

            @Override
            public void onLineSpaceChanged(int number) {
                // No clamp is applied, so number must be a valid LINE_ARRAY index.
                mLineSpacePosition = number;
                mPageCreator.setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
                CacheHelper.setReaderLineSpace(mLineSpacePosition);
                SPHelper.getInstance().setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
            }

            @Override
            public void onSubFontSize() {
                // Body and title sizes step together, but each is clamped to its own array. If the
                // arrays differ in length, they drift apart once one of them hits a bound and the
                // other keeps moving.
                mFontSizePosition--;
                mTitleFontSizePosition--;
                if (mFontSizePosition <= 0) {
                    mFontSizePosition = 0;
                }
                if (mTitleFontSizePosition <= 0) {
                    mTitleFontSizePosition = 0;
                }
                mPageCreator.setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mFontSizePosition], ReaderConfig.TITLE_ARRAY[mTitleFontSizePosition]);
                CacheHelper.setReaderFontSize(mFontSizePosition);
                SPHelper.getInstance().setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mFontSizePosition]);
                SPHelper.getInstance().setTitleFontSize(ReaderConfig.TITLE_ARRAY[mTitleFontSizePosition]);
            }

            @Override
            public void onAddFontSize() {
                mFontSizePosition++;
                mTitleFontSizePosition++;
                if (mFontSizePosition > ReaderConfig.FONT_SIZE_ARRAY.length - 1) {
                    mFontSizePosition = ReaderConfig.FONT_SIZE_ARRAY.length - 1;
                }
                if (mTitleFontSizePosition > ReaderConfig.TITLE_ARRAY.length - 1) {
                    mTitleFontSizePosition = ReaderConfig.TITLE_ARRAY.length - 1;
                }
                mPageCreator.setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mFontSizePosition], ReaderConfig.TITLE_ARRAY[mTitleFontSizePosition]);
                CacheHelper.setReaderFontSize(mFontSizePosition);
                SPHelper.getInstance().setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mFontSizePosition]);
                SPHelper.getInstance().setTitleFontSize(ReaderConfig.TITLE_ARRAY[mTitleFontSizePosition]);
            }

            @Override
            public void onFontSizeChanged(int number) {
                // Both indices take the same value, so number must be valid for both arrays.
                mFontSizePosition = number;
                mTitleFontSizePosition = number;
                mPageCreator.setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mFontSizePosition], ReaderConfig.TITLE_ARRAY[mTitleFontSizePosition]);
                CacheHelper.setReaderFontSize(mFontSizePosition);
                SPHelper.getInstance().setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mFontSizePosition]);
                SPHelper.getInstance().setTitleFontSize(ReaderConfig.TITLE_ARRAY[mTitleFontSizePosition]);
            }

            @Override
            public void onBackgroundColorChanged(int position) {
                // Picking a background colour also leaves night mode: the page view's parent is
                // deselected and the page creator is told.
                CacheHelper.setReaderBackgroundColor(ReaderConfig.COLOR[position]);
                ((ViewGroup) mBinding.pageView.getParent()).setSelected(false);
                mPageCreator.setNightMode(false);
                mBinding.pageView.changeBg();
            }

            @Override
            public void onSystem(boolean isSystem) {
                // Following the system applies its current brightness at once and registers the
                // observer again. Otherwise the "bright" preference is used, falling back to the
                // system value, and the observer is removed.
                if (isSystem) {
                    UiUtils.setAppBright(mActivity, UiUtils.getSystemBright(mContext));
                    mFollowSystemBright = true;
                    mContext.getContentResolver().registerContentObserver(
                            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true,
                            mContentObserver);
                } else {
                    UiUtils.setAppBright(mActivity, PreferenceUtils.getPrefInt(mContext, "bright",
                            UiUtils.getSystemBright(mContext)));
                    mContext.getContentResolver().unregisterContentObserver(mContentObserver);
                    mFollowSystemBright = false;
                }
            }
        };
        mBinding.seekbarCatalogue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are recorded, so programmatic setProgress calls never change
                // mProgress.
                if (fromUser) {
                    mProgress = progress;
                    // The seek bar max is the chapter count, one past the last index; with 20
                    // chapters, a drag to 20 is clamped to 19.
                    if (progress >= mCatalogues.size()) {
                        mProgress = mCatalogues.size() - 1;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The chapter is loaded only when the drag ends, not for every position passed on
                // the way.
                catalogueChanged(mCatalogues.get(mProgress), mProgress);
            }
        });
        mPageCreator.setOnPageChangedListener(new OnLinePageCreator.OnPageChangedListener() {
            @Override
            public void onPageChanged(int currPage) {
                // The page position within the chapter is shown as a percentage: page 3 of 12
                // gives 3 / 12 * 100 = 25.
                int total = mPageCreator.getCurArtice() == null ? 0 : mPageCreator.getCurArtice().getLength();
                float percent = currPage * 1f / total;
                mBinding.pageView.setPercent(percent * 100);
            }
        });
        mPageCreator.setOnCatalogueListener(new OnLinePageCreator.OnCatalogueChangedListener() {
            @Override
            public void onCatalogueChanged(int position) {
                // Skipped while the opening chapter is pending, so the resume point is not
                // overwritten before the user answers the resume dialog.
                if (mIsInit) {
                    return;
                }
                // Only a real change of chapter index counts toward the VIP prompt; the position
                // is saved either way.
                if (mPosition != position) {
                    mPosition = position;
                    showVipDialogByCount("");
                }
                savePosition();
            }

            @Override
            public void onInitFinished() {
                // Once the page creator finishes initialising, the saved read mode is applied.
                int mode = SPHelper.getInstance().getReadMode();
                switchMode(mode);
            }
        });

        mListenBookCallBack = new ListenBookDialog.CallBack() {
            @Override
            public void onSeekTo(int progress) {
                // Stops speech, applies the new speed to the live synthesizer and restarts on the
                // current page; this needs mReadParams and mReadSyntherizer from initTts.
                stopSpeak();
                mReadParams.put(SpeechSynthesizer.PARAM_SPEED, String.valueOf(progress));
                mReadSyntherizer.setParams(mReadParams);
                speakBook();
            }

            @Override
            public void onFemale() {
                // A voice change rebuilds the synthesizer, and initTts reads the speaker
                // preference again.
                releaseRead();
                initTts("正在切换女声...");
            }

            @Override
            public void onMale() {
                releaseRead();
                initTts("正在切换男声...");
            }

            @Override
            public void onStart() {
                // Speech begins only when initTts completes, not here.
                initTts("正在初始化...");
                if (mSpeakService != null) {
                    mSpeakService.showNotification();

                }
            }

            @Override
            public void onStop() {
                stopSpeak();
                mSpeak = false;
                if (mSpeakService != null) {
                    mSpeakService.hideNotification();
                }
            }
        };
    }

    /**
     * Clearing the reference makes stopSpeak and any later release skip the synthesizer.
     */
    private void releaseRead() {
        if (mReadSyntherizer != null) {
            mReadSyntherizer.release();
            mReadSyntherizer = null;
        }
    }

    /**
     * Modes 3 and 4 fix the orientation and lay out the pages again. Mode 5 needs mVip and sets
     * mode 1 on the page view and creator, and mode 1 sets their mode 2. Any other value is stored
     * but changes nothing. mReadMode is stored before the VIP check, so even a refused mode 5
     * replaces it. Returns false only in that refused case.
     */
    private boolean switchMode(int mode) {
        mReadMode = mode;
        hideSetting();
        switch (mode) {
            case 3:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mPageCreator.refreshOrientation(mBinding.pageView);
                break;
            case 4:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mPageCreator.refreshOrientation(mBinding.pageView);
                break;
            case 5:
                if (!mVip) {
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),
                            "开通VIP，立即开启上下阅读", "", new VipHintListener(mActivity));
                    return false;
                }
                mBinding.pageView.setReadMode(1);
                mPageCreator.setReadMode(1);
                break;
            case 1:
                mBinding.pageView.setReadMode(2);
                mPageCreator.setReadMode(2);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Checks the account directly, so a user treated as VIP only because ads are off still counts.
     * For other accounts, calls 1 to 9 only count; the tenth resets the counter to 0 and shows the
     * prompt.
     */
    private void showVipDialogByCount(String tips) {
        if (AccountInfoManager.getInstance().isVip()) {
            return;
        }
        if (TextUtils.isEmpty(tips)) {
            tips = "开通vip过滤全场广告，更多功能等你用";
        }
        mCount++;
        QLog.e("Count", mCount);
        if (mCount == 10) {
            mCount = 0;
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), tips, "", new VipHintListener(mActivity));
        }
    }

    /**
     * Shows the prompt on every call for non-VIP accounts.
     */
    private void showVipDialog(String tips) {
        if (AccountInfoManager.getInstance().isVip()) {
            return;
        }
        DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), tips, "", new VipHintListener(mActivity));
    }

    /**
     * The result arrives in getChaptersSuccess or getChaptersError, and both close the dialog.
     */
    private void getCatalogue() {
        showCancelDialog();
        mOnlineReadPresenter.getChapters(mAid, mPathId);
    }

    /**
     * The chapter index is sent 1-based, and getContentSuccess subtracts 1 from the returned page
     * to recover it: index 4 is requested as 5. showDialog decides whether the result is displayed
     * or only cached.
     */
    private void getArticleContent(boolean showDialog, int index, String chapterId) {
        // If a request for this chapter is already in flight, the call does nothing, including
        // showing the dialog.
        if (mLoading.get(chapterId) != null) {
            return;
        }
        if (showDialog) {
            showCancelDialog();
        }
        mLoading.put(chapterId, true);
        mOnlineReadPresenter.getContent(mAid, mPathId, index + 1, chapterId, showDialog);
    }

    /**
     * The ad object is created once, using the container size in dp. Every call then requests 10
     * more ads, and these are appended to mADList.
     */
    private void loadAd() {
        if (mNativeExpressAD == null) {
            int width = UiUtils.px2dip(mBinding.layoutAdvertising.getGuangGaoWidth());
            int height = UiUtils.px2dip(mBinding.layoutAdvertising.getGuangGaoHeight());
            ADSize adSize = new ADSize(width, height);
            mNativeExpressAD = new NativeExpressAD(this, adSize, "YOUR_GDT_POS_ID", new ADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    super.onADLoaded(adList);
                    mADList.addAll(adList);
                }
            });
        }
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setDetailPageMuted(true)
                .build();
        mNativeExpressAD.setVideoOption(videoOption);
        mNativeExpressAD.loadAD(10);
    }

    /**
     * Holds the activity weakly, so queued clock and speech messages do not keep it alive;
     * messages arriving after destroy_2 are ignored.
     */
    static class MyHandler extends Handler {
        private WeakReference<OnlineReaderActivity> mReference;

        public MyHandler(OnlineReaderActivity ui) {
            mReference = new WeakReference<OnlineReaderActivity>(ui);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OnlineReaderActivity ui = mReference.get();
            if (ui == null) {
                return;
            }
            if (ui.isDestroyed) {
                return;
            }
            switch (msg.what) {
                case 2:
                    ui.mTtsInitSuccess = true;
                    // The first message of this code only clears mInit, since the completion of
                    // initTts already speaks; later ones speak the current page.
                    if (!ui.mInit) {
                        ui.speakBook();
                    } else {
                        ui.mInit = false;
                    }
                    break;
                case 5:
                    ui.showErrorToast("合成出错");
                    QLog.e("TAG", "合成出错");
                    // On this code the error toast is shown and the whole current page is queued
                    // again.
                    ui.speakBook();
                    break;
                case 3:
                    // Each message of this code advances the counter until it reaches mSpeakCount
                    // - 1; the next one turns the page and speaks it. With 3 parts the counter
                    // goes 0, 1, 2, and the third message turns the page. Speech stops at the end
                    // of the book, where nextPage returns false.
                    if (ui.mCurrSpeakCount == ui.mSpeakCount - 1) {
                        // 读完一页
                        QLog.e("READ", "翻页" + ui.mCurrSpeakCount + "  " + ui.mSpeakCount);
                        if (ui.mPageCreator.nextPage()) {
                            ui.speakBook();
                        }
                    } else {
                        // 读完一句话，不翻页
                        QLog.e("READ", "读完一句话，不翻页" + ui.mCurrSpeakCount + "  " + ui.mSpeakCount);
                        ui.mCurrSpeakCount++;
                    }
                    break;
                case HANDLER_TIME:
                    // Redraws the time, and that schedules the next tick.
                    ui.showCurrentTime();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the top bar and the bottom menu with enter animations; the ad-removal button appears
     * only when mVip is false.
     */
    private void showSetting() {
        mSettingShowing = true;
        getWindow();
        Animation bottomEnter = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_enter);
        Animation topEnter = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_top_enter);
        mBinding.layoutBottom.setAnimation(bottomEnter);
        mBinding.actionBar.setAnimation(topEnter);
        mBinding.actionBar.setVisibility(View.VISIBLE);
        mBinding.layoutBottom.setVisibility(View.VISIBLE);
        mBinding.btnClearAd.setVisibility(mVip ? View.GONE : View.VISIBLE);
    }

    private void hideSetting() {
        mSettingShowing = false;
        Animation bottomExit = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_exit);
        Animation topExit = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_top_exit);
        // Exit animations are set only on bars that are visible, so hiding an already hidden menu
        // does not animate it.
        if (mBinding.layoutBottom.getVisibility() == View.VISIBLE) {
            mBinding.layoutBottom.setAnimation(bottomExit);
        }
        if (mBinding.actionBar.getVisibility() == View.VISIBLE) {
            mBinding.actionBar.setAnimation(topExit);
        }
        mBinding.actionBar.setVisibility(View.GONE);
        mBinding.layoutBottom.setVisibility(View.GONE);
        mBinding.btnClearAd.setVisibility(View.GONE);
    }

    /**
     * Linear scan of the chapter list; returns -1 when the id is absent or the list has not
     * arrived.
     */
    public int getCatalogueIndex(String chapterId) {
        if (mCatalogues != null) {
            for (int i = 0; i < mCatalogues.size(); i++) {
                if (chapterId.equals(mCatalogues.get(i).chapterid)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Speed changes go straight to the page view. On dismiss, reading resumes only if the page
     * view still reports auto-read.
     */
    private void showAutoReadDialog() {
        AutoReadDialog dialog = new AutoReadDialog();
        dialog.setAutoReadListener(new AutoReadDialog.AutoReadListener() {
            @Override
            public void onStop() {
                mBinding.pageView.stopAutoRead();
            }

            @Override
            public void onSlow() {
                mBinding.pageView.setSpeed(mBinding.pageView.getSpeed() - 1);
            }

            @Override
            public void onFast() {
                mBinding.pageView.setSpeed(mBinding.pageView.getSpeed() + 1);
            }

            @Override
            public void onSeekChanged(int progress) {
                mBinding.pageView.setSpeed(progress);
            }

            @Override
            public void onDismiss() {
                if (mBinding.pageView.isAutoRead()) {
                    mBinding.pageView.startAutoRead();
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * While speaking, keys pass through untouched. Volume keys are always consumed: they turn
     * pages only in mode 2 with mVip, and otherwise show the VIP prompt. Any other key clears
     * every pending handler message and restarts the clock tick.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QLog.e("TAG", "onKeyDown" + keyCode);
        if (mSpeak) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (mReadMode == 2 && mVip) {
                    mPageCreator.prePage();
                } else {
                    showVipDialog("开通vip可以音量键翻页哦");
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mReadMode == 2 && mVip) {
                    mPageCreator.nextPage();
                } else {
                    showVipDialog("开通vip可以音量键翻页哦");
                }
                return true;
            default:
                mMainHandler.removeCallbacksAndMessages(null);
                showCurrentTime();
                return super.onKeyDown(keyCode, event);
        }
    }

    private void stopSpeak() {
        if (mReadSyntherizer != null) {
            mReadSyntherizer.stop();
        }
    }

    /**
     * Splits the current page's lines into spoken parts. Non-empty lines are joined until a line
     * is the last one, or the text ends with two or more whitespace characters or with 。, ！ or ？.
     * For lines "a", "b。", "c" this gives two parts, "ab。" with id 1 and "c" with id 2, so
     * mSpeakCount becomes 2.
     */
    private void speakBook() {
        List<String> list = mPageCreator.getCurrentPage().getContent();
        String str = "";
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            str += s;
            Pattern pattern = Pattern.compile(".*\\s{2,}");
            Matcher matcher = pattern.matcher(str);
            if (i == list.size() - 1 || matcher.matches() || str.endsWith("。") || str.endsWith("！")
                    || str.endsWith("？")) {
                // Spaces are removed before synthesis; the utterance id is the index of the line
                // that closed the part.
                bags.add(getSpeechSynthesizeBag(str.replaceAll(" +", ""), i));
                str = "";
            }
        }
        // Resetting the counters here ties MyHandler's page turn to this batch.
        mCurrSpeakCount = 0;
        mSpeakCount = bags.size();
        // Requires mReadSyntherizer to exist.
        QLog.e("READ", mReadSyntherizer.batchSpeak(bags) + "");
    }

    private SpeechSynthesizeBag getSpeechSynthesizeBag(String text, int utteranceId) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(text);
        speechSynthesizeBag.setUtteranceId(String.valueOf(utteranceId));
        return speechSynthesizeBag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with REQUEST_CODE_CATALOGUE is handled; the is_marks extra separates a
        // bookmark choice from a chapter choice.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CATALOGUE && data != null) {
            if (data.getBooleanExtra("is_marks", false)) {
                BookMark bookMark = (BookMark) data.getSerializableExtra("bookmarks");
                marksSelected(bookMark);
            } else {
                Catalogues catalogue = (Catalogues) data.getSerializableExtra("catalogue");
                int index = data.getIntExtra("index", 0);
                // The seek bar is moved in code, so mProgress does not change.
                mBinding.seekbarCatalogue.setProgress(index);
                catalogueChanged(catalogue, index);
            }
        }
    }

    /**
     * Bookmarks whose chapter is no longer in the catalogue are reported and ignored. An uncached
     * chapter is read from local storage, and fetched with the dialog when absent.
     */
    private void marksSelected(BookMark bookMark) {
        PageArtice artice = mArticeMap.get(bookMark.chapterId);
        if (artice == null) {
            int index = getCatalogueIndex(bookMark.chapterId);
            if (index == -1) {
                showErrorToast("该章节不存在，可能已经被删除");
                return;
            } else {
                Catalogues catalogues = mCatalogues.get(index);
                artice = FileOnLineDao.getInstance().getArtice(mAid, mPathId, catalogues.chapterid,
                        catalogues.title, index);
                if (artice != null) {
                    artice.isFirstArtice = index == 0;
                    artice.isLastArtice = index == mCatalogues.size() - 1;
                    mArticeMap.put(artice.chapterId, artice);
                } else {
                    getArticleContent(true, index, catalogues.chapterid);
                }
            }
        }
        if (artice != null) {
            // Shown at once when the chapter is cached or stored locally; a fetched chapter is
            // shown by getContentSuccess instead.
            mPageCreator.setArtice(false, artice);
        }
    }

    /**
     * Sets the position even when catalogue is null, then counts toward the VIP prompt. The
     * chapter is shown from memory or local storage, or fetched with the dialog so that
     * getContentSuccess shows it.
     */
    private void catalogueChanged(Catalogues catalogue, int index) {
        mPosition = index;
        if (catalogue == null) {
            return;
        }
        showVipDialogByCount("");
        PageArtice artice = mArticeMap.get(catalogue.chapterid);
        if (artice == null) {
            artice = FileOnLineDao.getInstance().getArtice(mAid, mPathId, catalogue.chapterid, catalogue.title, index);
            if (artice != null) {
                artice.isFirstArtice = index == 0;
                artice.isLastArtice = index == mCatalogues.size() - 1;
                mArticeMap.put(artice.chapterId, artice);
            } else {
                getArticleContent(true, index, catalogue.chapterid);
            }
        }
        if (artice != null) {
            mPageCreator.setArtice(false, artice);
        }
    }

    /**
     * Applies the system brightness on every change while registered. The Handler is created with
     * the activity's fields, so onChange runs on the main thread.
     */
    private ContentObserver mContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            int bright = UiUtils.getSystemBright(mContext);
            UiUtils.setAppBright(mActivity, bright);
        }
    };

    @Override
    public void getContentSuccess(ArticleDetail detail, String chapterId, boolean showDialog) {
        // Maps the server page back to a chapter index (page 5 gives index 4), and page becomes 6.
        int index = detail.getPage() - 1;
        page = detail.getPage() + 1;
        if (showDialog) {
            closeCancelDialog();
        }
        QLog.e("章节", detail.getPage() + "");
        // The returned page must fall inside the chapter list.
        PageArtice artice = new PageArtice(mAid, mPathId, chapterId, mCatalogues.get(index)
                .title, detail.getContent());
        artice.index = index;
        artice.isFirstArtice = index == 0;
        artice.isLastArtice = index == mCatalogues.size() - 1;
        // The chapter is cached in memory and in local storage whether or not it is displayed.
        mArticeMap.put(chapterId, artice);
        FileOnLineDao.getInstance().saveArtice(artice);
        // Only dialog-backed requests display the chapter. They also warm both neighbours through
        // the loader, which either finds them or starts silent fetches.
        if (showDialog) {
            QLog.e("章节", "显示新章节");
            mBinding.pageView.setVisibility(View.VISIBLE);
            mPageCreator.setArtice(false, artice);
            if (!artice.isFirstArtice) {
                loader.getPreArtice(artice);
            }
            if (!artice.isLastArtice) {
                loader.getNextArtice(artice);
            }
        }
        hideSetting();
        // The in-flight flag is cleared last, allowing later requests for this chapter.
        mLoading.remove(chapterId);
    }

    @Override
    public void getContentError(String errorMsg, String chapterId, boolean showDialog) {
        if (showDialog) {
            closeCancelDialog();
        }
        showErrorToast(errorMsg);
        // Clears the in-flight flag so that the chapter can be requested again.
        mLoading.remove(chapterId);
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenterList) {
    }

    @Override
    public boolean isNightAndDay() {
        return false;
    }

    /**
     * The dialog is reused, and a call while it is showing does nothing, so overlapping requests
     * share one dialog.
     */
    public void showCancelDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public void closeCancelDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getChaptersError(String message) {
        closeCancelDialog();
        showErrorToast(message);
    }

    @Override
    public void getChaptersSuccess(FileOnLineCatalogues data) {
        closeCancelDialog();
        // With no chapters nothing is shown and mCatalogues stays null.
        if (data == null || data.getChapters() == null || data.getChapters().size() == 0) {
            showErrorToast("没有可阅读章节");
            return;
        }
        mCatalogues = data.getChapters();
        // Progress is set before the max, which then becomes the chapter count.
        mBinding.seekbarCatalogue.setProgress(1);
        mBinding.seekbarCatalogue.setMax(mCatalogues.size());
        // Without a resume chapter, chapter changes are saved from the first one.
        if (mHasReadPage == 0) {
            mIsInit = false;
        }
        // currPage is normally still 0 here, so this is the first chapter.
        mCatalogue = mCatalogues.get(currPage);
        if (!mIsCollect && mHasReadPage != 0) {
            ReadDialog dialog = new ReadDialog();
            dialog.setAid(mAid);
            dialog.setName(mTitle);
            dialog.setListener(new ReadDialog.OnReadDialogListener() {
                @Override
                public void onContinueRead() {
                    mIsInit = false;
                    mBinding.seekbarCatalogue.setProgress(mHasReadPage);
                    // mHasReadPage must be a valid chapter index.
                    Catalogues catalogues = mCatalogues.get(mHasReadPage);
                    catalogueChanged(catalogues, mHasReadPage);
                }

                @Override
                public void onCancelRead() {
                    mIsInit = false;
                    // Starting over only resets the position; the first chapter loaded below stays
                    // on screen.
                    mPosition = 0;
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager());
        }

        PageArtice artice = FileOnLineDao.getInstance().getArtice(mAid, mPathId, mCatalogue.chapterid,
                mCatalogue.title, 0);
        // A collected book skips the dialog and fetches its resume chapter with the dialog shown,
        // even when a local copy exists.
        if (mIsCollect) {
            mIsInit = false;
            mPosition = mHasReadPage;
            getArticleContent(true, mPosition, mCatalogues.get(mPosition).chapterid);
            mBinding.seekbarCatalogue.setProgress(mHasReadPage);
        } else if (artice != null) {
            // The local copy is treated as chapter 0, and the next chapter is warmed unless this
            // is the only one.
            artice.index = 0;
            hideSetting();
            artice.isFirstArtice = true;
            artice.isLastArtice = mCatalogues.size() == 1;
            mBinding.pageView.setVisibility(View.VISIBLE);
            mPageCreator.setArtice(false, artice);
            if (!artice.isLastArtice) {
                loader.getNextArtice(artice);
            }
        } else {
            QLog.e("adsfaf", "文章为空");
            // No local copy, so the first chapter is fetched with the dialog and shown by
            // getContentSuccess.
            getArticleContent(true, 0, mCatalogue.chapterid);
        }
    }
}
