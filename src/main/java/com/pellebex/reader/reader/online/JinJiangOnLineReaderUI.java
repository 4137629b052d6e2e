/*
 * Shows an online book chapter by chapter: it fetches the chapter catalogue from the network, gets
 * each chapter's text from the local JinJiangOnLineDao store or from the network, and hands
 * PageArtice objects to OnLinePageCreator, which lays them out on the PageView. Chapters already
 * read are kept in mArticeMap keyed by chapter id, and mLoading stops a second request for an id
 * that is still loading. When the page creator asks the ArticeLoader for a neighbouring chapter,
 * the chapter one step further in the same direction is fetched ahead of time. Around the reading
 * view the activity wires a settings overlay, theme, brightness and font controls, auto reading,
 * bookmarks, rotating native ads and text-to-speech, which reads the current page sentence by
 * sentence and turns the page after the last one. One weak-referenced Handler drives both the
 * one-second clock and the speech callbacks. The listeners set up in initListener use mADLayout
 * and mPageCreator, which init creates.
 */
package com.pellebex.reader.reader.online;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.volley.GsonHttpConnection;
import android.widget.SeekBar;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.constant.ReaderConfig;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.db.JinJiangOnLineDao;
import com.pellebex.common.model.db.entity.BookMark;
import com.pellebex.common.model.db.entity.PageArtice;
import com.pellebex.common.utils.cache.SPHelper;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.ActivityReaderBinding;
import com.pellebex.qmreader.ui.dialog.DialogManager;
import com.pellebex.qmreader.utils.tts.ReadSyntherizer;
import com.pellebex.qmreader.utils.tts.listener.UiMessageListener;
import com.pellebex.qmreader.utils.tts.utils.TtsConfig;
import com.pellebex.qmreader.utils.tts.utils.TtsParams;
import com.pellebex.reader.dialog.LoadingDialog;
import com.pellebex.reader.model.net.DataProvider;
import com.pellebex.reader.reader.ADLayout;
import com.pellebex.reader.reader.ADListener;
import com.pellebex.reader.reader.ArticeLoader;
import com.pellebex.reader.reader.OnLinePageCreator;
import com.pellebex.reader.reader.PageView;
import com.pellebex.reader.reader.bean.Catalogues;
import com.pellebex.reader.reader.bean.OnLineArticleBean;
import com.pellebex.reader.reader.bean.OnLineCataloguesBean;
import com.pellebex.reader.reader.bean.ReaderBaseBean;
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

public class JinJiangOnLineReaderUI extends BaseMvpActivity<ActivityReaderBinding> {
    /**
     * onActivityResult handles only this request code; the result carries either a bookmark or a
     * catalogue entry with its index.
     */
    public static final int REQUEST_CODE_CATALOGUE = 1;
    public static final int REQUEST_CODE_MARKS = 2;
    /**
     * Used as the message "what" code for the clock tick, not as a delay; the tick itself is
     * posted every 1000 ms.
     */
    public static final int HANDLER_TIME = 5000;
    private String mTid;
    /**
     * Chapter index into mCatalogues, not a page number; the previous and next chapter buttons set
     * it, and it is passed to the catalogue screen as the current position.
     */
    private int mCurrPage;
    private OnLinePageCreator mPageCreator;
    private String mTitle;
    /**
     * In-memory chapter cache keyed by chapterid, filled from the DAO or from network results; the
     * shown code only adds entries.
     */
    private Map<String, PageArtice> mArticeMap = new HashMap<>();
    /**
     * Chapter ids with a content request in flight; only the presence of a key matters, and it is
     * removed on success or failure so a later call can retry.
     */
    private Map<String, Boolean> mLoading = new HashMap<>();
    /**
     * Stays null until the catalogue request succeeds with at least one entry; entry i is
     * requested from the server as chapter number i + 1.
     */
    private List<Catalogues> mCatalogues;
    private ReadSettingDialog mReadSettingDialog;
    private ReadSettingDialog.OnSelectListener mReadSettingListener;
    /**
     * Last mode chosen in the settings dialog or restored from SPHelper once the page creator
     * finishes its first layout; volume-key paging checks it for the value 2.
     */
    private int mReadMode;
    private ReaderThemeDialog mReaderThemeDialog;
    private ReaderThemeDialog.OnThemeChangeListener mReaderThemeListener;
    private ListenBookDialog mListenBookDialog;
    private NativeExpressAD mNativeExpressAD;
    private List<NativeExpressADView> mADList = new ArrayList<>();
    private ADLayout mADLayout;
    /**
     * Index of the ad currently shown, advanced modulo mADList.size() on every changeAD call.
     */
    private int mGuangGaoIndex;
    /**
     * These three positions index into the ReaderConfig size arrays; they start at 1 and the
     * add/sub handlers clamp them to each array's bounds.
     */
    private int mCurrentFontSizePosition = 1;
    private int mCurrentTitleFontSizePosition = 1;
    private int mCurrentLineSizePosition = 1;
    private SpeakService mSpeakService;
    private Intent mServiceIntent;

    private Handler mMainHandler = new MyHandler(this);
    private boolean mTtsInitSuccess = false;
    private boolean mFollowSystemBright = true;

    private boolean mInit = true;
    private ReadSyntherizer mReadSyntherizer;
    private Map<String, String> mReadParams;
    private WaitingInitDialog mWaitingInitDialog;
    private ListenBookDialog.CallBack mListenBookCallBack;
    /**
     * True for a VIP account, and also for a non-VIP account whose cached ad setting is off; it
     * gates listening, auto reading and top-down reading.
     */
    private boolean mVip;
    /**
     * Set once speech initialisation completes and cleared by the listen dialog's stop; while it
     * is true onKeyDown leaves volume keys to the default handling.
     */
    private boolean mSpeak;
    /**
     * Number of sentence bags in the batch handed to the synthesizer; MyHandler compares it with
     * mCurrSpeakCount to tell when the page is finished.
     */
    private int mSpeakCount = 0;
    private int mCurrSpeakCount = 0;
    /**
     * While the overlay is shown, page turns from touch are refused and a centre tap hides it
     * instead.
     */
    private boolean mSettingShowing;
    /**
     * Set at the end of destroy_2 so the observer, ad and speech teardown run at most once.
     */
    private boolean isDestroyed = false;
    private SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm:ss");
    private LoadingDialog loadingDialog;
    /**
     * Re-applies the system brightness to this window whenever the system setting changes; it is
     * registered only while the reader follows system brightness.
     */
    private ContentObserver mContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            int bright = UiUtils.getSystemBright(mContext);
            UiUtils.setAppBright(JinJiangOnLineReaderUI.this, bright);
        }
    };

    private ArticeLoader loader = new ArticeLoader() {
        // Returns the chapter before or after the given index, or null when it must first be
        // downloaded. Example: isPre false, index 3 gives targetIndex 4; if chapter 4 is neither
        // in memory nor in the DAO, a background fetch starts and null is returned, and if it is
        // in memory, chapter 5 is checked and fetched ahead.
        private PageArtice loadArtice(boolean isPre, int index) {
            int targetIndex;
            if (isPre) {
                targetIndex = index - 1;
            } else {
                targetIndex = index + 1;
            }
            // targetIndex is not bounds-checked here, so callers must only ask for a neighbour
            // that exists in mCatalogues.
            Catalogues catalogues = mCatalogues.get(targetIndex);
            PageArtice result = mArticeMap.get(catalogues.chapterid);
            if (result == null) {
                result = JinJiangOnLineDao.getInstance().getArtice(mTid, catalogues.chapterid, catalogues.title, targetIndex);
                if (result != null) {
                    // A chapter read from the DAO gets its first/last flags from its position in
                    // the current catalogue before it is cached.
                    result.isFirstArtice = targetIndex == 0;
                    result.isLastArtice = targetIndex == mCatalogues.size() - 1;
                    mArticeMap.put(result.chapterId, result);
                } else {
                    // isInit false means no loading dialog, and on arrival the chapter is only
                    // cached, not shown; the page creator asks again on the next turn.
                    getArticeContent(false, targetIndex, catalogues.chapterid);
                }
            } else {
                // The neighbour is already in memory, so the chapter one more step in the same
                // direction is warmed up; for isPre true and index 3 that is chapter 1.
                final int loadIndex;
                if (isPre) {
                    loadIndex = targetIndex - 1;
                } else {
                    loadIndex = targetIndex + 1;
                }
                if (loadIndex >= 0 && loadIndex < mCatalogues.size()) {
                    Catalogues loadCata = mCatalogues.get(loadIndex);
                    // A fetch is started only when neither memory nor the DAO has the chapter; a
                    // DAO hit here is not put into mArticeMap.
                    if (mArticeMap.get(loadCata.chapterid) == null && JinJiangOnLineDao.getInstance().getArtice(mTid, loadCata.chapterid, loadCata.title, loadIndex) == null) {
                        getArticeContent(false, loadIndex, loadCata.chapterid);
                    }
                }
            }
            return result;
        }

        @Override
        public PageArtice getPreArtice(PageArtice artice) {
            return loadArtice(true, artice.index);
        }

        @Override
        public PageArtice getNextArtice(PageArtice artice) {
            return loadArtice(false, artice.index);
        }
    };
    private PageView.TouchListener pageTouch = new PageView.TouchListener() {
        @Override
        public void center() {
            // During auto reading a centre tap opens the speed dialog; otherwise it toggles the
            // settings overlay.
            if (mBinding.pageView.isAutoRead()) {
                showAutoReadDialog();
            } else {
                if (mSettingShowing) {
                    hideSetting();
                } else {
                    showSetting();
                }
            }
        }

        @Override
        public Boolean prePage() {
            // The turn is refused while the overlay is open, so the first tap outside it only
            // closes the overlay.
            if (mSettingShowing) {
                return false;
            }
            hideSetting();
            boolean result = mPageCreator.prePage();
            // When the listen dialog is speaking, speech restarts from the top of the newly shown
            // page.
            if (mListenBookDialog != null && mListenBookDialog.isSpeaking()) {
                stopSpeak();
                speakBook();
            }
            return result;
        }

        @Override
        public Boolean nextPage() {
            if (mSettingShowing) {
                return false;
            }
            hideSetting();
            boolean result = mPageCreator.nextPage();
            if (mListenBookDialog != null && mListenBookDialog.isSpeaking()) {
                stopSpeak();
                speakBook();
            }
            return result;
        }

        @Override
        public void changeAD() {
            // Example: with three ads and mGuangGaoIndex 2, the next index is (2 + 1) % 3 = 0;
            // with no ads loaded nothing changes.
            if (mADList == null || mADList.size() == 0) return;
            mGuangGaoIndex = (mGuangGaoIndex + 1) % mADList.size();
            final NativeExpressADView adView = mADList.get(mGuangGaoIndex);
            //如果不是显示状态，显示广告
            if (mBinding.layoutAdvertising.getVisibility() != View.VISIBLE) {
                mBinding.layoutAdvertising.setVisibility(View.VISIBLE);
            }

            // Clearing the container detaches mADLayout, so adding it back below does not fail
            // because the view already has a parent.
            if (mBinding.layoutAdvertising.getChildCount() > 0) {
                mBinding.layoutAdvertising.removeAllViews();
            }

            // The view at position 0 is treated as the previous ad and removed once the layout
            // holds more than one child, so the new ad always takes position 0.
            if (mADLayout.getChildCount() > 1) {
                mADLayout.removeViewAt(0);
            }
            mADLayout.addView(adView, 0);
            mBinding.layoutAdvertising.addView(mADLayout);
            adView.render();
        }

        @Override
        public void cancel() {
            mPageCreator.cancelPage();
        }
    };

    /**
     * A null title is replaced by an empty string before it reaches the title text view.
     */
    public static void startUI(Context context, String tid, String title) {
        Intent intent = new Intent(context, JinJiangOnLineReaderUI.class);
        intent.putExtra("mTid", tid);
        intent.putExtra("title", title == null ? "" : title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reader;
    }

    @Override
    public void init(Bundle saveInstance) {
        // The overlay is shown and the page view hidden until the first chapter arrives, so the
        // user sees the toolbar and loading dialog instead of a blank page.
        changeToDay();
        mTid = getIntent().getStringExtra("mTid");
        if (TextUtils.isEmpty(mTid)) {
            return;
        }
        setSwipeBackEnable(false);
        showSetting();
        mBinding.pageView.setVisibility(View.GONE);
        mBinding.layoutBottom.setVisibility(View.GONE);
        mBinding.layout_2.setSelected(CacheHelper.getReaderNightMode());
        mBinding.tvName.setText(getIntent().getStringExtra("title"));
        // The ad container is sized from the screen width and shared with the page view, which
        // decides when changeAD is triggered.
        mBinding.layoutAdvertising.setGuanggaoSize(UiUtils.getScreenWidth(), mBinding.pageView);
        mBinding.pageView.layoutAdvertising = mBinding.layoutAdvertising;
        mPageCreator = new OnLinePageCreator(mBinding.pageView, loader);
        mBinding.pageView.setTouchListener(pageTouch);
        mADLayout = (ADLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_ad, null);
        // Ads load only when the account is not VIP and the cached ad setting is on; otherwise
        // mVip ends up true.
        mVip = AccountInfoManager.getInstance().isVip();
        getCatalogue();
        if (!mVip) {
            mVip = !CacheHelper.getShowAd();
            if (!mVip) {
                initAD();
            }
        }

        // The stored speaker preference picks one of two offline voice codes before the default
        // speech parameters are built.
        TtsParams.mOfflineVoice = (SPHelper.getInstance().getSpeaker() ? "X" : "F");
        mReadParams = TtsParams.getParams(this);

        showCurrentTime();
        bindService();
    }

    private void showCurrentTime() {
        String week = DateUtils.getWeekOfDate(DateUtils.getNowTime());
        mBinding.tvShare.setText(week + "  " + DateUtils.getNowTime("HH:mm:ss"));
        // Re-posts itself every second through the handler. The loop ends when pending messages
        // are removed, which the back button and onDestroy do.
        mMainHandler.sendEmptyMessageDelayed(HANDLER_TIME, 1000);
    }

    /**
     * The service is both started and bound, so it keeps running after unbinding until stopService
     * is called in destroy_2.
     */
    private void bindService() {
        mServiceIntent = new Intent(this, SpeakService.class);
        startService(mServiceIntent);

        ServiceConnection conn = mConn;
        bindService(mServiceIntent, conn, BIND_AUTO_CREATE);
    }

    /**
     * 初始化
     */
    protected void initTts(String tips) {
        // Builds the speech synthesizer on an io thread, then on the main thread dismisses the
        // waiting dialog and starts reading the current page. The emitter only completes, so
        // onNext is never reached; an exception in setup goes to onError, which leaves mSpeak
        // false.
        if (mWaitingInitDialog == null) {
            mWaitingInitDialog = new WaitingInitDialog();
        }
        mWaitingInitDialog.setTips(tips);
        mWaitingInitDialog.show(getSupportFragmentManager());
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                LoggerProxy.printable(true);
                TtsParams.mSpeaker = SPHelper.getInstance().getSpeaker() ? 3 : 0;
                TtsParams.mOfflineVoice = (SPHelper.getInstance().getSpeaker() ? "X" : "F");
                mReadParams = TtsParams.getParams(mContext);
                UiMessageListener listener = new UiMessageListener(mMainHandler);
                // The reading speed saved in the cache overrides the default speed parameter.
                mReadParams.put(SpeechSynthesizer.PARAM_SPEED, String.valueOf(CacheHelper.getReaderSpeed()));
                TtsConfig config = new TtsConfig("YOUR_APP_ID", "YOUR_API_KEY", "YOUR_SECRET_KEY", mReadParams, listener);
                // The synthesizer and its listener post to mMainHandler, whose MyHandler handles
                // error and sentence-finished messages.
                mReadSyntherizer = new ReadSyntherizer(mContext, config, mMainHandler);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                mWaitingInitDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mWaitingInitDialog.dismiss();
                showErrorToast("初始化失败请重试");
                mSpeak = false;
            }

            @Override
            public void onComplete() {
                mWaitingInitDialog.dismiss();
                // speakBook runs before mSpeak is set, so it needs a non-null mReadSyntherizer,
                // which subscribe has just created.
                speakBook();
                mSpeak = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册内容观察者
        if (mFollowSystemBright) {
            mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, mContentObserver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
    }

    @Override
    public boolean isNightAndDay() {
        return false;
    }

    /**
     * Unbinding and stopping the service run on every call; the rest runs once, and speech
     * teardown only happens when a chapter is displayed.
     */
    private void destroy_2() {
        if (mConn != null) {
            unbindService(mConn);
        }

        if (mServiceIntent != null) {
            stopService(mServiceIntent);
        }

        if (isDestroyed) return;
        //移除内容观察者
        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
        if (mADList != null) {
            for (NativeExpressADView nativeExpressADView : mADList) {
                nativeExpressADView.destroy();
            }
        }
        if (mPageCreator.getCurArtice() == null) return;
        QLog.e("TAG", "onDestroy");
        stopSpeak();
        releaseRead();
        isDestroyed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending clock ticks stops showCurrentTime from posting itself again after the
        // activity is gone.
        mMainHandler.removeMessages(HANDLER_TIME);
        destroy_2();
    }

    /**
     * mSpeakService stays null until the binder arrives and is ignored if the binder is of another
     * type, so callers null-check it.
     */
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof SpeakService.SpeakBinder) {
                SpeakService.SpeakBinder binder = (SpeakService.SpeakBinder) service;
                mSpeakService = binder.getName();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void initListener2() {
        mBinding.btnBack.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Clears all pending clock and speech messages before finishing so none reach the
                // closing activity.
                mMainHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });
        mBinding.ivMode.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The new mode is the inverse of layout_2's selected state, which init set from
                // the cached night mode.
                boolean isNightMode = !mBinding.layout_2.isSelected();
                CacheHelper.setReaderNightMode(isNightMode);
                mBinding.layout_2.setSelected(isNightMode);
                mPageCreator.setNightMode(isNightMode);
            }
        });
        mBinding.ivAddMarks.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                hideSetting();
                // The bookmark is saved locally first and then sent to the server with a 1-based
                // chapter number; for index 0 the request sends "1".
                PageArtice artice = mPageCreator.getCurArtice();
                Catalogues catalogues = mCatalogues.get(artice.index);
                JinJiangOnLineDao.getInstance().saveBookMark(mTid, catalogues.chapterid, catalogues.title);
                showSuccessToast("保存书签成功");
                showCancelDialog();
                int index = mPageCreator.getCurArtice().index;
                DataProvider.addOnLineBookMark(this, mTid, String.valueOf(index + 1), new GsonHttpConnection.OnResultListener<ReaderBaseBean>() {
                    @Override
                    public void onSuccess(ReaderBaseBean responseBean) {
                        closeCancelDialog();
                        showSuccessToast(responseBean.getMessage());
                    }

                    @Override
                    public void onFail(int i, String s) {
                        closeCancelDialog();
                        showErrorToast(s);
                    }
                });
            }
        });
        mBinding.btnPreArtice.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                hideSetting();
                // Example: on chapter 0 the index becomes -1 and is clamped to 0, which reloads
                // the first chapter.
                mCurrPage = mPageCreator.getCurArtice().index - 1;
                if (mCurrPage <= 0) {
                    mCurrPage = 0;
                }
                catalogueChanged(mCatalogues.get(mCurrPage), mCurrPage);
                if (mListenBookDialog != null && mListenBookDialog.isSpeaking()) {
                    stopSpeak();
                    speakBook();
                }
            }
        });
        mBinding.btnNextArtice.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                hideSetting();
                // Past the last chapter only a toast is shown and the current chapter stays.
                mCurrPage = mPageCreator.getCurArtice().index + 1;
                if (mCurrPage >= mCatalogues.size()) {
                    showErrorToast("已经是最后一章了");
                    return;
                }
                catalogueChanged(mCatalogues.get(mCurrPage), mCurrPage);
                if (mListenBookDialog != null && mListenBookDialog.isSpeaking()) {
                    stopSpeak();
                    speakBook();
                }
            }
        });
        mBinding.btnReaderTheme.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mReaderThemeDialog == null) {
                    mReaderThemeDialog = new ReaderThemeDialog();
                    mReaderThemeDialog.setOnThemeChangeListener(mReaderThemeListener);
                }
                mReaderThemeDialog.show(getSupportFragmentManager());
            }
        });
        mBinding.btnReaderSetting.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mReadSettingDialog == null) {
                    mReadSettingDialog = new ReadSettingDialog();
                    mReadSettingDialog.setOnSelectListener(mReadSettingListener);
                }
                mReadSettingDialog.show(getSupportFragmentManager());
            }
        });
        mBinding.btnListenerBook.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Listening is only offered when mVip is true; otherwise a VIP prompt is shown.
                if (mVip) {
                    if (mListenBookDialog == null) {
                        mListenBookDialog = new ListenBookDialog();
                        mListenBookDialog.setCallBack(mListenBookCallBack);
                    }
                    mListenBookDialog.show(getSupportFragmentManager());
                } else {
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP，立即开始听书", "", new VipHintListener(mActivity));
                }
            }
        });
        mBinding.btnCatalogue.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                hideSetting();
                CatalogueActivity.start(mActivity, mCatalogues, JinJiangOnLineDao.getInstance().getBookMarks(mTid), mCurrPage);
            }
        });
        mBinding.btnClearAd.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                hideSetting();
                DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP，去除全站广告", "", new VipHintListener(mActivity));
            }
        });
        mBinding.btnAutoRead.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Auto reading is set up and started on the page view only for mVip; the overlay
                // is hidden first so it does not cover the moving text.
                if (mVip) {
                    hideSetting();
                    mBinding.pageView.initAutoRead();
                    mBinding.pageView.startAutoRead();
                } else {
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP，立即开始自动阅读", "", new VipHintListener(mActivity));
                }
            }
        });
    }

    @Override
    public void initListener() {
        initListener2();
        // The skip button inside the ad layout always leads to the VIP prompt.
        mADLayout.findViewById(R.id.btn_jump_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP，去除全站广告", "", new VipHintListener(mActivity));
            }
        });
        mReadSettingListener = new ReadSettingDialog.OnSelectListener() {
            @Override
            public boolean onSelected(int mode) {
                // mReadMode keeps the chosen value even when switchMode refuses it and returns
                // false.
                mReadMode = mode;
                return switchMode(mode);
            }

            @Override
            public void onNeedVip() {
                DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP，即可设置阅读偏好", "", new VipHintListener(mActivity));
            }
        };
        mReaderThemeListener = new ReaderThemeDialog.OnThemeChangeListener() {
            @Override
            public void onBackgroundColorChanged(int index) {
                // Picking a background colour also clears night mode on the page creator and on
                // the page view's parent.
                CacheHelper.setReaderBackgroundColor(ReaderConfig.COLOR[index]);
                ((ViewGroup) mBinding.pageView.getParent()).setSelected(false);
                mPageCreator.setNightMode(false);
                mBinding.pageView.changeBg();
            }

            @Override
            public void onSystem(boolean checked) {
                // Checking follows the system brightness live through the observer; unchecking
                // returns to the brightness stored in the cache.
                mFollowSystemBright = checked;
                if (checked) {
                    int bright = UiUtils.getSystemBright(mContext);
                    UiUtils.setAppBright(JinJiangOnLineReaderUI.this, bright);
                    mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, mContentObserver);
                } else {
                    UiUtils.setAppBright(mActivity, CacheHelper.getReaderBright());
                    mContext.getContentResolver().unregisterContentObserver(mContentObserver);
                }
            }

            @Override
            public void onSubBright() {
                // Setting a fixed extreme (1 here, 255 in onAddBright) also stops following the
                // system brightness.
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
            public void onSubSpace() {
                // Example: at position 0 the decrement gives -1, which is clamped back to 0; the
                // new value is applied to the layout and saved in both stores.
                mCurrentLineSizePosition--;
                if (mCurrentLineSizePosition <= 0) {
                    mCurrentLineSizePosition = 0;
                }
                mPageCreator.setLineSpace(ReaderConfig.LINE_ARRAY[mCurrentLineSizePosition]);
                CacheHelper.setReaderLineSpace(mCurrentLineSizePosition);
                SPHelper.getInstance().setLineSpace(ReaderConfig.LINE_ARRAY[mCurrentLineSizePosition]);
            }

            @Override
            public void onAddSpace() {
                mCurrentLineSizePosition++;
                if (mCurrentLineSizePosition > ReaderConfig.LINE_ARRAY.length - 1) {
                    mCurrentLineSizePosition = ReaderConfig.LINE_ARRAY.length - 1;
                }

                mPageCreator.setLineSpace(ReaderConfig.LINE_ARRAY[mCurrentLineSizePosition]);
                CacheHelper.setReaderLineSpace(mCurrentLineSizePosition);
                SPHelper.getInstance().setLineSpace(ReaderConfig.LINE_ARRAY[mCurrentLineSizePosition]);
            }

            @Override
            public void onSubFontSize() {
                // Body and title positions move together but are clamped against their own arrays,
                // so they can differ once one array runs out.
                mCurrentFontSizePosition--;
                mCurrentTitleFontSizePosition--;
                if (mCurrentFontSizePosition <= 0) {
                    mCurrentFontSizePosition = 0;
                }
                if (mCurrentTitleFontSizePosition <= 0) {
                    mCurrentTitleFontSizePosition = 0;
                }
                mPageCreator.setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mCurrentFontSizePosition], ReaderConfig.TITLE_ARRAY[mCurrentTitleFontSizePosition]);
                CacheHelper.setReaderFontSize(mCurrentFontSizePosition);
                SPHelper.getInstance().setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mCurrentFontSizePosition]);
                SPHelper.getInstance().setTitleFontSize(ReaderConfig.TITLE_ARRAY[mCurrentTitleFontSizePosition]);
            }

            @Override
            public void onAddFontSize() {
                mCurrentFontSizePosition++;
                mCurrentTitleFontSizePosition++;
                if (mCurrentFontSizePosition > ReaderConfig.FONT_SIZE_ARRAY.length - 1) {
                    mCurrentFontSizePosition = ReaderConfig.FONT_SIZE_ARRAY.length - 1;
                }
                if (mCurrentTitleFontSizePosition > ReaderConfig.TITLE_ARRAY.length - 1) {
                    mCurrentTitleFontSizePosition = ReaderConfig.TITLE_ARRAY.length - 1;
                }
                mPageCreator.setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mCurrentFontSizePosition], ReaderConfig.TITLE_ARRAY[mCurrentTitleFontSizePosition]);
                CacheHelper.setReaderFontSize(mCurrentFontSizePosition);
                SPHelper.getInstance().setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mCurrentFontSizePosition]);
                SPHelper.getInstance().setTitleFontSize(ReaderConfig.TITLE_ARRAY[mCurrentTitleFontSizePosition]);
            }

            @Override
            public void onBrightChanged(int bright) {
                UiUtils.setAppBright(JinJiangOnLineReaderUI.this, bright);
                CacheHelper.setReaderBright(bright);
            }

            @Override
            public void onLineSpaceChanged(int position) {
                mCurrentLineSizePosition = position;
                mPageCreator.setLineSpace(ReaderConfig.LINE_ARRAY[mCurrentLineSizePosition]);
                CacheHelper.setReaderLineSpace(mCurrentLineSizePosition);
                SPHelper.getInstance().setLineSpace(ReaderConfig.LINE_ARRAY[mCurrentLineSizePosition]);
            }

            @Override
            public void onFontSizeChanged(int position) {
                // Both positions take the same value without clamping, so position must be valid
                // for FONT_SIZE_ARRAY and TITLE_ARRAY.
                mCurrentFontSizePosition = position;
                mCurrentTitleFontSizePosition = position;
                mPageCreator.setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mCurrentFontSizePosition], ReaderConfig.TITLE_ARRAY[mCurrentTitleFontSizePosition]);
                CacheHelper.setReaderFontSize(mCurrentFontSizePosition);
                SPHelper.getInstance().setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mCurrentFontSizePosition]);
                SPHelper.getInstance().setTitleFontSize(ReaderConfig.TITLE_ARRAY[mCurrentTitleFontSizePosition]);
            }
        };
        mBinding.seekbarCatalogue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change chapter; a progress value past the catalogue is clamped
                // to the last index.
                if (!fromUser) {
                    return;
                }

                if (progress >= mCatalogues.size()) {
                    progress = mCatalogues.size() - 1;
                }

                catalogueChanged(mCatalogues.get(progress), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mPageCreator.setOnPageChangedListener(new OnLinePageCreator.OnPageChangedListener() {
            @Override
            public void onPageChanged(int pageIndex) {
                // Progress is the page index over the chapter length; for page 5 of a 20-page
                // chapter the view gets 25.
                float percent = pageIndex * 1f / (mPageCreator.getCurArtice() == null ? 0 : mPageCreator.getCurArtice().getLength());
                mBinding.pageView.setPercent(100 * percent);
            }
        });
        mPageCreator.setOnCatalogueListener(new OnLinePageCreator.OnCatalogueChangedListener() {
            @Override
            public void onCatalogueChanged(int position) {

            }

            @Override
            public void onInitFinished() {
                // After the first layout, the read mode saved in SPHelper is applied again.
                mReadMode = SPHelper.getInstance().getReadMode();
                switchMode(mReadMode);
            }
        });
        mListenBookCallBack = new ListenBookDialog.CallBack() {
            @Override
            public void onStop() {
                stopSpeak();
                mSpeak = false;
                if (mSpeakService != null) {
                    mSpeakService.hideNotification();
                }
            }

            @Override
            public void onStart() {
                // Every start re-initialises the synthesizer and shows the service notification
                // when the service is bound.
                initTts("正在初始化...");
                if (mSpeakService != null) {
                    mSpeakService.showNotification();
                }
            }

            @Override
            public void onSeekTo(int speed) {
                // A speed change stops the current speech, updates the shared parameter map and
                // reads the current page again from the top.
                stopSpeak();
                mReadParams.put(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
                mReadSyntherizer.setParams(mReadParams);
                speakBook();
            }

            @Override
            public void onFemale() {
                // The voice is switched by releasing the synthesizer and building a new one;
                // initTts reads the voice from SPHelper's speaker setting.
                releaseRead();
                initTts("正在切换女声...");
            }

            @Override
            public void onMale() {
                releaseRead();
                initTts("正在切换男声...");
            }
        };
    }

    /**
     * Nulling the field turns later stopSpeak calls into no-ops.
     */
    private void releaseRead() {
        if (mReadSyntherizer != null) {
            mReadSyntherizer.release();
            mReadSyntherizer = null;
        }
    }

    /**
     * Closes the overlay and settings dialog, then applies the mode: 1 and 5 set page view modes 2
     * and 1, 3 and 4 lock landscape or portrait and re-layout pages. It returns false only for
     * mode 5 when mVip is false.
     */
    private boolean switchMode(int mode) {
        hideSetting();
        if (mReadSettingDialog != null) {
            mReadSettingDialog.dismiss();
        }
        switch (mode) {
            case 1:
                mBinding.pageView.setReadMode(2);
                break;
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
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP，立即开启上下阅读", "", new VipHintListener(mActivity));
                    return false;
                }
                mBinding.pageView.setReadMode(1);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Created lazily, not shown twice, and closable with back but not by touching outside.
     */
    public void showCancelDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (loadingDialog.isShowing()) return;
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public void closeCancelDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * On an empty catalogue only a toast is shown and mCatalogues stays null. Otherwise chapter 0
     * is shown from the DAO with the next chapter fetched ahead, or downloaded with isInit true.
     */
    private void getCatalogue() {
        showCancelDialog();
        DataProvider.getOnLineCatalogue(this, mTid, new GsonHttpConnection.OnResultListener<OnLineCataloguesBean>() {
            @Override
            public void onSuccess(OnLineCataloguesBean responseBean) {
                closeCancelDialog();
                if (responseBean.catalogues.size() == 0) {
                    showErrorToast("没有可阅读章节");
                    return;
                }
                mCatalogues = responseBean.catalogues;
                Catalogues catalogue = mCatalogues.get(0);
                PageArtice artice = JinJiangOnLineDao.getInstance().getArtice(mTid, catalogue.chapterid, catalogue.title, 0);
                if (artice != null) {
                    hideSetting();
                    artice.isFirstArtice = true;
                    artice.isLastArtice = mCatalogues.size() == 1;
                    mBinding.pageView.setVisibility(View.VISIBLE);
                    mPageCreator.setArtice(false, artice);
                    if (!artice.isLastArtice) {
                        loader.getNextArtice(artice);
                    }
                } else {
                    getArticeContent(true, 0, catalogue.chapterid);
                }
            }

            @Override
            public void onFail(int i, String s) {
                closeCancelDialog();
                showErrorToast(s);
            }
        });
    }

    /**
     * Downloads chapter index as request number index + 1, caches it in memory and the DAO, and,
     * when isInit is true, shows it and fetches both neighbours ahead. A second call for an id
     * still in mLoading returns at once.
     */
    private void getArticeContent(boolean isInit, int index, String id) {
        Boolean loading = mLoading.get(id);
        if (loading != null) return;
        if (isInit) {
            showCancelDialog();
        }
        mLoading.put(id, true);
        DataProvider.getOnLineContent(this, mTid, String.valueOf(index + 1), new GsonHttpConnection.OnResultListener<OnLineArticleBean>() {
            @Override
            public void onSuccess(OnLineArticleBean responseBean) {
                if (isInit) {
                    closeCancelDialog();
                }
                if (responseBean.mArticle != null) {
                    // The title comes from the catalogue at index, so mCatalogues must still hold
                    // that index when the response arrives.
                    PageArtice artice = new PageArtice(mTid, id, mCatalogues.get(index).title, responseBean.mArticle.getContent());
                    artice.index = index;
                    artice.isFirstArtice = index == 0;
                    artice.isLastArtice = index == mCatalogues.size() - 1;
                    mArticeMap.put(id, artice);
                    JinJiangOnLineDao.getInstance().saveArtice(artice);
                    if (isInit) {
                        mBinding.pageView.setVisibility(View.VISIBLE);
                        mPageCreator.setArtice(false, artice);
                        if (!artice.isFirstArtice) {
                            loader.getPreArtice(artice);
                        }

                        if (!artice.isLastArtice) {
                            loader.getNextArtice(artice);
                        }
                    }
                    // Any successful load hides the overlay, including background fetches made
                    // ahead of time.
                    hideSetting();
                } else {
                    showErrorToast(responseBean.getMessage());
                }
                mLoading.remove(id);
            }

            @Override
            public void onFail(int i, String s) {
                if (isInit) {
                    closeCancelDialog();
                }
                showErrorToast(s);
                mLoading.remove(id);
            }
        });
    }

    /**
     * The ad object is created once, sized from the container's pixel size converted to dp, and
     * each call requests 10 ads whose list replaces mADList.
     */
    private void initAD() {
        if (mNativeExpressAD == null) {
            int width = UiUtils.px2dip(mBinding.layoutAdvertising.getGuangGaoWidth());
            int height = UiUtils.px2dip(mBinding.layoutAdvertising.getGuangGaoHeight());
            ADSize adSize = new ADSize(width, height);
            mNativeExpressAD = new NativeExpressAD(this, adSize, "YOUR_AD_PLACEMENT_ID", new ADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
                    super.onADLoaded(nativeExpressADViews);
                    mADList = nativeExpressADViews;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with is_marks set jumps to the bookmark's chapter; otherwise to the chosen
        // catalogue entry and its index.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CATALOGUE && data != null) {
            if (data.getBooleanExtra("is_marks", false)) {
                marksSelected((BookMark) data.getSerializableExtra("bookmarks"));
            } else {
                catalogueChanged((Catalogues) data.getSerializableExtra("catalogue"), data.getIntExtra("index", 0));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QLog.e("TAG", "onKeyDown" + keyCode);
        // While speech is active, volume keys keep their normal behaviour.
        if (mSpeak) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys turn pages only in mode 2 for mVip; in every other case the event is
                // consumed and the VIP prompt may appear.
                if (mReadMode == 2 && mVip) {
                    QLog.e("TAG", "上一页");
                    mPageCreator.prePage();
                } else {
                    showVipDialog("开通vip可以音量键翻页哦");
                    QLog.e("TAG", "对话框");
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mReadMode == 2 && mVip) {
                    QLog.e("TAG", "下一页");
                    mPageCreator.nextPage();
                } else {
                    QLog.e("TAG", "对话框");
                    showVipDialog("开通vip可以音量键翻页哦");
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Checks the account's VIP status rather than mVip, so a VIP account sees nothing and the key
     * press is simply swallowed.
     */
    private void showVipDialog(String tips) {
        if (AccountInfoManager.getInstance().isVip()) {
            return;
        }
        DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), tips, "", new VipHintListener(mActivity));
    }

    /**
     * Lays content under the status bar; on API 19+ immersive sticky is added and on API 21+ the
     * status bar is painted black.
     */
    private void showSetting() {
        mSettingShowing = true;
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFF000000);
        }

        // The enter animations start before the views become visible, so the slide-in is seen from
        // its first frame.
        Animation enter = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_enter);
        Animation enterTop = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_top_enter);
        mBinding.layoutBottom.startAnimation(enter);
        mBinding.actionBar.startAnimation(enterTop);
        mBinding.actionBar.setVisibility(View.VISIBLE);
        mBinding.layoutBottom.setVisibility(View.VISIBLE);
        mBinding.btnClearAd.setVisibility(mVip ? View.GONE : View.VISIBLE);
    }

    /**
     * Only views that are visible are animated out, then both are hidden and the status and
     * navigation bars are hidden for full-screen reading.
     */
    private void hideSetting() {
        mSettingShowing = false;
        Animation exit = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_exit);
        Animation exitTop = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_top_exit);
        if (mBinding.layoutBottom.getVisibility() == View.VISIBLE) {
            mBinding.layoutBottom.startAnimation(exit);
        }
        if (mBinding.actionBar.getVisibility() == View.VISIBLE) {
            mBinding.actionBar.startAnimation(exitTop);
        }
        mBinding.actionBar.setVisibility(View.GONE);
        mBinding.layoutBottom.setVisibility(View.GONE);
        int flag;
        if (Build.VERSION.SDK_INT >= 19) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // The clear-ad button is hidden with the overlay; showSetting brings it back for non-VIP
        // readers.
        mBinding.btnClearAd.setVisibility(View.GONE);
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * 获取章节索引
     */
    public int getCatalogueIndex(String id) {
        if (mCatalogues != null) {
            for (int i = 0; i < mCatalogues.size(); i++) {
                if (id.equals(mCatalogues.get(i).chapterid)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Resolves the bookmark's chapter id to its current catalogue index, so a bookmark to a
     * chapter no longer listed only shows a toast.
     */
    private void marksSelected(BookMark marks) {
        PageArtice artice = mArticeMap.get(marks.chapterId);
        if (artice == null) {
            int index = getCatalogueIndex(marks.chapterId);
            if (index == -1) {
                showErrorToast("该章节不存在，可能已经被删除");
                return;
            }
            Catalogues catalogues = mCatalogues.get(index);
            artice = JinJiangOnLineDao.getInstance().getArtice(mTid, catalogues.chapterid, catalogues.title, index);
            if (artice != null) {
                artice.isFirstArtice = index == 0;
                artice.isLastArtice = index == mCatalogues.size() - 1;
                mArticeMap.put(artice.chapterId, artice);
            } else {
                // isInit true makes the download show the chapter when it arrives, since nothing
                // can be shown now.
                getArticeContent(true, index, catalogues.chapterid);
            }
        }
        if (artice != null) {
            mPageCreator.setArtice(false, artice);
        }
    }

    /**
     * Looks in memory, then the DAO, then downloads; only the first two show the chapter at once.
     */
    private void catalogueChanged(Catalogues catalogues, int index) {
        PageArtice artice = mArticeMap.get(catalogues.chapterid);
        if (artice == null) {
            artice = JinJiangOnLineDao.getInstance().getArtice(mTid, catalogues.chapterid, catalogues.title, index);
            if (artice != null) {
                artice.isFirstArtice = index == 0;
                artice.isLastArtice = index == mCatalogues.size() - 1;
                mArticeMap.put(artice.chapterId, artice);
            } else {
                getArticeContent(true, index, catalogues.chapterid);
            }
        }
        if (artice != null) {
            mPageCreator.setArtice(false, artice);
        }
    }

    private void stopSpeak() {
        if (mReadSyntherizer != null) {
            mReadSyntherizer.stop();
        }
    }

    /**
     * Joins the page's lines into sentences and hands them to the synthesizer as one batch. A
     * sentence ends at the last line, at 。, ！ or ？, or after two or more trailing spaces; spaces
     * are then removed. Example: lines "他说", "你好。", "再见" give bags "他说你好。" with id 1 and "再见" with
     * id 2.
     */
    private void speakBook() {
        List<String> content = mPageCreator.getCurrentPage().getContent();
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        String speakText = "";
        for (int i = 0; i < content.size(); i++) {
            String text = content.get(i);
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            speakText = speakText + text;
            Pattern p = Pattern.compile(".*\\s{2,}");
            Matcher m = p.matcher(speakText);
            if (i == content.size() - 1 || speakText.endsWith("。") || speakText.endsWith("！") || speakText.endsWith("？") || m.matches()) {
                speakText = speakText.replaceAll(" +", "");
                bags.add(getSpeechSynthesizeBag(speakText, i));
                speakText = "";
            }
        }
        // Counters reset here so MyHandler can tell when the last bag of this page is finished.
        mCurrSpeakCount = 0;
        mSpeakCount = bags.size();
        int result = mReadSyntherizer.batchSpeak(bags);
        QLog.e("READ", result + "");
    }

    private SpeechSynthesizeBag getSpeechSynthesizeBag(String text, int i) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(text);
        // The utterance id is the index of the line that closed the sentence.
        speechSynthesizeBag.setUtteranceId(String.valueOf(i));

        return speechSynthesizeBag;
    }

    private void showAutoReadDialog() {
        AutoReadDialog readDialog = new AutoReadDialog();
        readDialog.setAutoReadListener(new AutoReadDialog.AutoReadListener() {
            @Override
            public void onSlow() {
                // Slow and fast change the page view's speed by one step each.
                mBinding.pageView.setSpeed(mBinding.pageView.getSpeed() - 1);
            }

            @Override
            public void onSeekChanged(int speed) {
                mBinding.pageView.setSpeed(speed);
            }

            @Override
            public void onFast() {
                mBinding.pageView.setSpeed(mBinding.pageView.getSpeed() + 1);
            }

            @Override
            public void onStop() {
                mBinding.pageView.stopAutoRead();
            }

            @Override
            public void onDismiss() {
                // Closing the dialog resumes scrolling only if auto reading was not stopped.
                if (mBinding.pageView.isAutoRead()) {
                    mBinding.pageView.startAutoRead();
                }
            }
        });
        readDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void createPresenter(List<BasePresenter> list) {

    }

    @Override
    protected Class<ActivityReaderBinding> getBindingClass() {
        return ActivityReaderBinding.class;
    }

    /**
     * Holds the activity weakly so pending delayed messages do not keep it alive; messages
     * arriving after it is collected are dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<JinJiangOnLineReaderUI> mReference;

        public MyHandler(JinJiangOnLineReaderUI activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JinJiangOnLineReaderUI activity = mReference.get();
            if (activity == null) return;
            switch (msg.what) {
                case 5:
                    // 合成出错后重新朗读当前页
                    activity.showErrorToast("合成出错");
                    QLog.e("TAG", "合成出错");
                    // speakBook rebuilds the batch and resets the counters, so reading restarts
                    // from the first sentence of the current page.
                    activity.speakBook();
                    break;
                case 3:
                    // Example with three bags: the first two messages raise mCurrSpeakCount to 1
                    // and 2, and the third, with mCurrSpeakCount equal to 2, turns the page and
                    // reads the next one.
                    if (activity.mCurrSpeakCount != (activity.mSpeakCount - 1)) {
                        QLog.e("READ", "读完一句话，不翻页" + activity.mCurrSpeakCount + "  " + activity.mSpeakCount);
                        activity.mCurrSpeakCount++;
                    } else {
                        QLog.e("READ", "翻页" + activity.mCurrSpeakCount + "  " + activity.mSpeakCount);
                        activity.mPageCreator.nextPage();
                        activity.speakBook();
                    }
                    break;
                case HANDLER_TIME:
                    // Each tick redraws the time and posts the next tick.
                    activity.showCurrentTime();
                    break;
            }
        }
    }
}
