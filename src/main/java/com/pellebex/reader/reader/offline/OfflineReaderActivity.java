/*
 * Runs the reader screen for a local text file. init checks the path passed in the BOOK_PATH extra
 * and fixes the book's encoding. It then builds an OffLinePageCreator over the page view and a
 * ChapterFactory for the chapter list, starts the speech and notification services, and applies
 * the stored read mode. Page turns, chapter buttons and seekbar drags all go through the page
 * creator, whose byte position drives the 0–10000 seekbar, the percent label and the chapter index
 * mCurrPosition. Listening builds a synthesizer off the main thread, splits the visible page into
 * sentences and speaks them as one batch, and MyHandler counts finished sentences and turns the
 * page after the last one. A one-second clock message, a brightness observer and non-VIP ads run
 * alongside, and destroy_2 tears them down.
 */
package com.pellebex.reader.reader.offline;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.graphics.Color;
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
import android.widget.SeekBar;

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
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.pellebex.common.constant.ReaderConfig;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.db.DBHelper;
import com.pellebex.common.model.db.entity.Book;
import com.pellebex.common.model.db.entity.BookMarks;
import com.pellebex.common.model.db.entity.Chapter;
import com.pellebex.common.utils.cache.SPHelper;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.ActivityReaderBinding;
import com.pellebex.qmreader.ui.dialog.DialogManager;
import com.pellebex.qmreader.utils.ReaderUtil;
import com.pellebex.qmreader.utils.Util;
import com.pellebex.qmreader.utils.tts.ReadSyntherizer;
import com.pellebex.qmreader.utils.tts.listener.UiMessageListener;
import com.pellebex.qmreader.utils.tts.utils.TtsConfig;
import com.pellebex.qmreader.utils.tts.utils.TtsParams;
import com.pellebex.reader.reader.ADLayout;
import com.pellebex.reader.reader.ADListener;
import com.pellebex.reader.reader.PageView;
import com.pellebex.reader.reader.comom.CatalogueActivity;
import com.pellebex.reader.reader.dialog.AddBookMarkDialog;
import com.pellebex.reader.reader.dialog.AutoReadDialog;
import com.pellebex.reader.reader.dialog.ListenBookDialog;
import com.pellebex.reader.reader.dialog.ReadSettingDialog;
import com.pellebex.reader.reader.dialog.ReaderThemeDialog;
import com.pellebex.reader.reader.dialog.WaitingInitDialog;
import com.pellebex.reader.service.NotifyService;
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

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered as a routing target at this path, so other modules can open it by route; openReaderUI
 * starts it with an explicit intent instead.
 */
@Route(path = "/qmReader/OfflineReaderActivity")
public class OfflineReaderActivity extends BaseMvpActivity<ActivityReaderBinding> {

    private int mFontSizePosition = 1;  //字号选项
    private int mTitleFontSizePosition = 1;  //标题字号选项
    private int mLineSpacePosition = 1; //行间距选项
    /**
     * Index into mChapters; it is updated from page changes, the chapter buttons, the chapter
     * listener and catalogue results, and it is passed to the catalogue as index plus one.
     */
    private int mCurrPosition = 0;  //当前章


    /**
     * speakBook resets mCurrSpeakCount to 0 and sets mSpeakCount to the number of sentence bags;
     * MyHandler turns the page once mCurrSpeakCount reaches mSpeakCount - 1.
     */
    private int mSpeakCount = 0; //朗读总数
    private int mCurrSpeakCount = 0; //当前朗读的位置

    /**
     * Used as a Message.what code for the clock tick, not as a delay; showCurrentTime reposts it
     * every 1000 ms.
     */
    private static final int HANDLER_TIME = 5000;

    private ReaderThemeDialog mReaderThemeDialog;
    private ReaderThemeDialog.OnThemeChangeListener mReaderThemeListener;
    private ReadSettingDialog mReadSettingDialog; //设置弹窗
    private ReadSettingDialog.OnSelectListener mReadSettingListener;
    /**
     * Last position chosen in the settings dialog, seeded from SPHelper; onKeyDown pages with the
     * volume keys only when it equals 2.
     */
    private int mReadMode; //启动模式
    private List<Chapter> mChapters = new ArrayList<>();
    private int mPopHeight;
    private ChapterFactory mChapterFactory;
    private boolean mSettingShowing; //是否正在显示菜单
    private ADLayout mADLayout;

    private OffLinePageCreator mPageCreator;
    private ListenBookDialog mListenBookDialog;
    private ListenBookDialog.CallBack mListenBookCallBack;
    private ReadSyntherizer mReadSyntherizer;
    /**
     * One connection object serves both bound services, and its callbacks only log.
     */
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            QLog.e("TAG","onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            QLog.e("TAG","onServiceDisconnected");
        }
    };
    /**
     * True while listening is active. It is set after the synthesizer starts and cleared on stop
     * or init failure, and while true onKeyDown hands the volume keys back to the system.
     */
    private boolean mSpeak;
    private Intent mServiceIntent,mNotifyServiceIntent;
    /**
     * Becomes true once chapters come from the database, or once the scan finishes or finds none.
     * Until then the seekbar max stays 0 and the chapter buttons ask the user to wait.
     */
    private boolean mParseFinished = false;
    private WaitingInitDialog mWaitingInitDialog;
    /**
     * Parameter map shared with the synthesizer; onSeekTo writes the new speed into it, and while
     * it is null no synthesizer has been built yet.
     */
    private Map<String, String> mReadParams;
    /**
     * True for VIP accounts and also when ads are switched off in CacheHelper. It both hides ads
     * and unlocks listening, auto-read, vertical reading and volume-key paging.
     */
    private boolean mVip;

    /**
     * Receives the synthesizer's messages, passed through UiMessageListener and ReadSyntherizer,
     * as well as the clock tick.
     */
    private MyHandler mMainHandler = new MyHandler(this);
    private List<NativeExpressADView> mGuanggaoList; //广点通广告
    private NativeExpressAD mNativeExpressAD;
    /**
     * Round-robin index into mGuanggaoList, advanced by changeAD.
     */
    private int mGuangGaoIndex;

    private boolean mInit = true;
    /**
     * Makes destroy_2 run the teardown that follows the service stops just once.
     */
    private boolean isDestroyed = false;
    /**
     * Whether app brightness tracks the system setting; onResume registers the brightness observer
     * only while this is true.
     */
    private boolean mFollowSystemBright = true;
    private boolean mServiceBound = false;
    /**
     * Holds the activity through a WeakReference so queued messages, such as the repeating clock
     * tick, do not keep a finished activity alive; messages that arrive after it is collected are
     * dropped.
     */
    static class MyHandler extends Handler {

        private WeakReference<OfflineReaderActivity> mReference;

        MyHandler(OfflineReaderActivity reference) {
            mReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OfflineReaderActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Handled as a synthesis error: a toast is shown, then the current page is
                // synthesized again from its first sentence.
                case 5:
                    activity.showErrorToast("合成出错");
                    QLog.e("TAG","合成出错");
                    activity.speakBook();
                    break;
                // Counted as one finished sentence. Example: with 4 bags the counter goes to 1, 2
                // and 3 on the first three messages; the fourth arrives with the counter at 3 = 4
                // - 1, so the page turns and speakBook starts the next page.
                case 3:
                    if(activity.mCurrSpeakCount == activity.mSpeakCount-1){
                        QLog.e("READ","翻页" + activity.mCurrSpeakCount + "  " + activity.mSpeakCount);
                        activity.mPageCreator.nextPage();
                        activity.speakBook();
                    }else{
                        QLog.e("READ","读完一句话，不翻页" + activity.mCurrSpeakCount + "  " + activity.mSpeakCount);
                        activity.mCurrSpeakCount++;
                    }
                    break;
                case HANDLER_TIME:
                    activity.showCurrentTime();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Detects and stores the encoding before launching if the book has none. The file path
     * travels as the "BOOK_PATH" extra.
     */
    public static void openReaderUI(Context context, String filePath) {
        File file = new File(filePath);
        Book book = new Book(file.getName(),file.getPath());
        Intent intent = new Intent(context,OfflineReaderActivity.class);
        String encoding = book.getEncoding();
        if(encoding == null){
            encoding = ReaderUtil.getEncoding(book);
            book.setEncoding(encoding);
            DBHelper.getInstance().updateBook(book);
        }
        // Only the path is passed on; init builds its own Book from it and repeats the encoding
        // check, falling back to UTF-8 there.
        intent.putExtra("BOOK_PATH",filePath);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reader;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.btnBack;
    }

    private Book mBook;
    @Override
    public void init(Bundle savedInstanceState) {
        // Day styling is applied first. The checks below can return early and leave the screen
        // without a book; in that case the page creator and chapter factory stay null.
        changeToDay();
        String extra = getIntent().getStringExtra("BOOK_PATH");
        if(TextUtils.isEmpty(extra)){
            showErrorToast("书籍为空!!!");
            return;
        }
        File file = new File(extra);
        if(!file.exists()){
            showErrorToast("书籍不存在!!!");
            return;
        }
        mBook = new Book(file.getName(),file.getAbsolutePath());
        if(mBook.getEncoding() == null){
            // The detector finds nothing in plain ASCII (or an empty file): read it as UTF-8.
            String encoding = Util.getEncoding(mBook);
            mBook.setEncoding(encoding == null ? "UTF-8" : encoding);
            DBHelper.getInstance().updateBook(mBook);
        }
        try {
            // Book names may be URL-encoded. A malformed percent sequence throws
            // IllegalArgumentException, and the raw name is shown instead.
            mBinding.tvName.setText(URLDecoder.decode(mBook.getBookName(),"UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            mBinding.tvName.setText(mBook.getBookName());
            e.printStackTrace();
        }

        // Hides the menu bars and enters immersive mode before the page is set up.
        hideSetting();
        setSwipeBackEnable(false);
        // Sizes the ad area to the screen width and links it to the page view, which keeps a
        // reference to it.
        mBinding.layoutAdvertising.setGuanggaoSize(UiUtils.getScreenWidth(), mBinding.pageView);
        mBinding.pageView.layoutAdvertising = mBinding.layoutAdvertising;
        mBinding.pageView.setTouchListener(mPageListener);
        // The page creator reads and pages the file; the chapter factory is built on top of it and
        // maps byte offsets to chapter indexes.
        mPageCreator = new OffLinePageCreator(mBinding.pageView,mBook);
        mChapterFactory = new ChapterFactory(mPageCreator);

        // Inflated without a parent; changeAD later puts an ad view at its index 0 and attaches it
        // to the ad area.
        mADLayout = (ADLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_ad, null);
        // Chapters already stored in the database mark parsing as done at once. Otherwise the
        // seekbar max stays 0 until the LoadCallback set in initListener fires.
        mChapters = mChapterFactory.getChapterFromDB();
        mBinding.seekbarCatalogue.setMax(0);
        if (mChapters != null && mChapters.size() > 0) {
            mParseFinished = true;
            mBinding.seekbarCatalogue.setMax(10000);
            // The lookup uses the page start plus 2, the same offset used in onPageChanged and
            // onFinishLoad.
            mCurrPosition = mChapterFactory.getChapterNumber(mPageCreator.getCurrentBegin()+2);
        }
        // The seekbar scale is 0 to 10000 of the file's byte length. Example: a page starting at
        // byte 250000 of a 1000000-byte file gives 0.25 * 10000 = 2500.
        int progress = (int) (mPageCreator.getCurrentBegin() * 1.0 / mPageCreator.getFileLength() * 10000);
        mBinding.seekbarCatalogue.setProgress(progress);
        mBinding.layout_2.setSelected(CacheHelper.getReaderNightMode());

        mReadMode = SPHelper.getInstance().getReadMode();

        // Non-VIP users with ads enabled request ads and keep mVip false. Non-VIP users with ads
        // disabled are treated as VIP for the rest of this screen.
        mVip = AccountInfoManager.getInstance().isVip();
        if (!mVip) {
            if (CacheHelper.getShowAd()) {
                mVip = false;
                initGdt(); //不是vip申请广告
            } else {
                mVip = true;
            }
        }
        // Starts the one-second clock loop, which MyHandler keeps going until destroy_2 clears the
        // message queue.
        showCurrentTime();

        bindService();
        // Applies the stored read mode through the same path the settings dialog uses.
        switchMode(SPHelper.getInstance().getReadMode());
    }

    /**
     * Both services are started and also bound with the shared connection. A started service keeps
     * running after it is unbound, so destroy_2 stops each one explicitly.
     */
    private void bindService(){
        mServiceIntent = new Intent(OfflineReaderActivity.this, SpeakService.class);
        startService(mServiceIntent);
        bindService(mServiceIntent,mConn, Context.BIND_AUTO_CREATE);

        mNotifyServiceIntent = new Intent(OfflineReaderActivity.this, NotifyService.class);
        startService(mNotifyServiceIntent);
        bindService(mNotifyServiceIntent,mConn, Context.BIND_AUTO_CREATE);
        // Records that destroy_2 may call unbindService.
        mServiceBound = true;
    }

    /**
     * Shows the weekday and the HH:mm:ss time, then schedules the next tick one second later, so
     * each call continues the loop.
     */
    private void showCurrentTime(){
        String nowTime = DateUtils.getWeekOfDate(DateUtils.getNowTime());
        mBinding.tvShare.setText(nowTime + "  " + DateUtils.getNowTime("HH:mm:ss"));
        mMainHandler.sendEmptyMessageDelayed(HANDLER_TIME,1000);
    }

    /**
     * Shows a waiting dialog with the given tip, builds the synthesizer on an IO thread, and
     * starts reading on the main thread when it is done.
     */
    protected void initTts(String tips) {
        if(mWaitingInitDialog == null){
            mWaitingInitDialog = new WaitingInitDialog();
        }
        mWaitingInitDialog.setTips(tips);
        mWaitingInitDialog.show(getSupportFragmentManager());
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                LoggerProxy.printable(true);
                // The voice comes from the stored speaker flag: when it is set, speaker 3 and
                // offline voice X are used, otherwise speaker 0 and voice F.
                TtsParams.mSpeaker = (SPHelper.getInstance().getSpeaker()) ? 3 : 0;
                TtsParams.mOfflineVoice = (SPHelper.getInstance().getSpeaker()) ? "X" : "F";
                mReadParams = TtsParams.getParams(mContext);
                UiMessageListener uiMessageListener = new UiMessageListener(mMainHandler);
                // The speed comes from the cached reader speed; onSeekTo later overrides it in
                // this same map.
                mReadParams.put(SpeechSynthesizer.PARAM_SPEED,String.valueOf(CacheHelper.getReaderSpeed()));
                TtsConfig ttsConfig = new TtsConfig("YOUR_APP_ID", "YOUR_API_KEY", "YOUR_SECRET_KEY",mReadParams, uiMessageListener);
                // The synthesizer is given mMainHandler, and that is how its messages reach
                // MyHandler.
                mReadSyntherizer = new ReadSyntherizer(mContext,ttsConfig,mMainHandler);
                // The source only completes and never emits an item, so onComplete is the success
                // path.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        mWaitingInitDialog.dismiss();
                    }

                    // Any exception thrown while building the parameters or the synthesizer lands
                    // here and leaves listening off.
                    @Override
                    public void onError(Throwable e) {
                        mWaitingInitDialog.dismiss();
                        showErrorToast("初始化失败请重试");
                        mSpeak = false;
                    }

                    @Override
                    public void onComplete() {
                        mWaitingInitDialog.dismiss();
                        speakBook();
                        mSpeak = true;
                    }
                });
    }

    @Override
    public boolean isNightAndDay() {
        return false;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {

    }

    /**
     * The brightness observer is registered on resume and removed on pause, so it reacts only
     * while the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mFollowSystemBright) {
            mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, mContentObserver);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
    }

    /**
     * While registered, copies the system brightness into this window each time the system setting
     * changes.
     */
    private ContentObserver mContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            int screenBrightness = UiUtils.getSystemBright(mContext);
            UiUtils.setAppBright(OfflineReaderActivity.this, screenBrightness);
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    /**
     * The service cleanup runs on every call, and everything after the isDestroyed check runs
     * once. The bookmark is saved before the page creator is closed, and the handler queue is
     * cleared so the clock loop and any pending synthesizer messages stop.
     */
    private void destroy_2(){
        if(mConn != null && mServiceBound){
            unbindService(mConn);
        }
        if(mServiceIntent != null){
            stopService(mServiceIntent);
        }
        if(mNotifyServiceIntent != null){
            stopService(mNotifyServiceIntent);
        }
        if (isDestroyed) {
            return;
        }
        // Stops any running chapter scan and drops its callback so that it cannot touch views
        // after destruction.
        if(mChapterFactory != null){
            mChapterFactory.cancelScan();
            mChapterFactory.setLoadCallback(null);
        }

        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
        if (mPageCreator != null) {
            mPageCreator.saveBookmark();
            mPageCreator.close();
        }
        if(mGuanggaoList != null){
            for (NativeExpressADView adView : mGuanggaoList){
                adView.destroy();
            }
        }
        mMainHandler.removeCallbacksAndMessages(null); //必须有否则handler销毁释放不了
        // Speech is stopped before the synthesizer is released.
        stopSpeak();
        releaseRead();
        isDestroyed = true;
    }

    @Override
    protected Class<ActivityReaderBinding> getBindingClass() {
        return ActivityReaderBinding.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //非朗读模式
        if(mSpeak){
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if(mReadMode == 2 && mVip){
                    mPageCreator.prePage();
                }else{
                    showVipDialog("开通vip可以音量键翻页哦");
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if(mReadMode == 2 && mVip){
                    mPageCreator.nextPage();
                }else{
                    showVipDialog("开通vip可以音量键翻页哦");
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks the account directly rather than mVip, so a non-VIP user with ads turned off still
     * sees this prompt.
     */
    private void showVipDialog(String reason){
        if(AccountInfoManager.getInstance().isVip()){
            return;
        }
        DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), reason,"",new VipHintListener(mActivity));
    }

    @Override
    public void initListener() {
        initListener2();
        if (mADLayout == null || mChapterFactory == null) {
            return;
        }
        mADLayout.findViewById(R.id.btn_jump_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),"开通VIP，去除全站广告","",new VipHintListener(mActivity));
            }
        });

        // Stores the chosen position as the read mode before applying it; the boolean from
        // switchMode is handed back to the dialog.
        mReadSettingListener = new ReadSettingDialog.OnSelectListener() {
            @Override
            public boolean onSelected(int position) {
                mReadMode = position;
                return switchMode(position);
            }

            @Override
            public void onNeedVip() {
                DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),"开通VIP，即可设置阅读偏好","",new VipHintListener(mActivity));
            }
        };

        // Called when the chapter scan ends. With chapters, it refills mChapters in place,
        // recomputes the current chapter and posts a CHAPTER_FINISH event carrying the book name.
        mChapterFactory.setLoadCallback(new ChapterFactory.LoadCallback() {
            @Override
            public void onFinishLoad(List<Chapter> chapters) {
                mParseFinished = true;
                mBinding.seekbarCatalogue.setMax(10000);
                if (chapters != null) {
                    // mChapters is cleared and refilled rather than replaced, so the buttons and
                    // listeners go on using the same list object.
                    mChapters.clear();
                    mCurrPosition = mChapterFactory.getChapterNumber(mPageCreator.getCurrentBegin()+2);
                    QLog.e("TAG","setLoadCallback CHAPTER_FINISH");
                    mChapters.addAll(chapters);
                    EventManager.post(new Event("CHAPTER_FINISH", mBook == null?"":mBook.getBookName()));
                }
            }

            @Override
            public void onNotFound() {
                showErrorToast("未找到目录");
                mParseFinished = true;
                mBinding.seekbarCatalogue.setMax(10000);
            }

            @Override
            public void currentPercentage(int percentage) {
            }
        });

        // Runs on every page change. It saves the reading position, updates the seekbar and
        // percent label, and counts chapter crossings toward the periodic VIP prompt. Example:
        // byte 300000 of 1200000 gives 0.25, which is seekbar 2500 and a label of 25.
        mPageCreator.setOnPageChangedListener(new OffLinePageCreator.OnPageChangedListener() {
            @Override
            public void onPageChanged(int currBytePosition) {
                double currentPosition = currBytePosition * 1.0 / mPageCreator.getFileLength();
                mPageCreator.saveBookmark();
                mBinding.seekbarCatalogue.setProgress((int)(currentPosition * 10000));
                int currChapter = mChapterFactory.getChapterNumber(currBytePosition+2);
                if (currChapter != mCurrPosition) {
                    showVipDialogByCount("");
                    mCurrPosition = currChapter;
                }
                mBinding.pageView.setPercent(currentPosition * 100);
            }
        });

        // Saves the position on every call. On a real change it moves the seekbar to that
        // chapter's start, which needs newPosition to be a valid index into mChapters.
        mChapterFactory.setChapterChangedListener(new ChapterFactory.ChapterChangedListener() {
            @Override
            public void onChapterChanged(int newPosition) {
                mPageCreator.saveBookmark();
                if(newPosition == mCurrPosition){
                    return;
                }
                mCurrPosition = newPosition;
                mPageCreator.saveBookmark();
                int progress = (int) (mChapters.get(mCurrPosition).getChapterBytePositionStart() * 1.0 / mPageCreator.getFileLength() * 10000);
                mBinding.seekbarCatalogue.setProgress(progress);
            }
        });

        // Theme dialog callbacks. Each change is applied to the page and stored in CacheHelper,
        // and the spacing and font changes also go to SPHelper.
        mReaderThemeListener = new ReaderThemeDialog.OnThemeChangeListener() {
            @Override
            public void onBackgroundColorChanged(int background) {
                // The index picks a color from ReaderConfig.COLOR. Choosing a background also
                // turns night mode off, both through the parent's selected state and in the page
                // creator.
                CacheHelper.setReaderBackgroundColor(ReaderConfig.COLOR[background]);
                ViewGroup view= (ViewGroup) mBinding.pageView.getParent();
                view.setSelected(false);
                mPageCreator.setNightMode(false);
                mBinding.pageView.changeBg();
            }

            @Override
            public void onSystem(boolean isSystem) {
                mFollowSystemBright = isSystem;
                if (isSystem) {
                    UiUtils.setAppBright(OfflineReaderActivity.this, UiUtils.getSystemBright(mContext));
                    mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, mContentObserver);
                } else {
                    UiUtils.setAppBright(mActivity, CacheHelper.getReaderBright());
                    mContext.getContentResolver().unregisterContentObserver(mContentObserver);
                }
            }

            @Override
            public void onSubBright() {
                mFollowSystemBright = false;
                mContext.getContentResolver().unregisterContentObserver(mContentObserver);
                UiUtils.setAppBright(mActivity,1);
                CacheHelper.setReaderBright(1);
            }

            @Override
            public void onAddBright() {
                mFollowSystemBright = false;
                mContext.getContentResolver().unregisterContentObserver(mContentObserver);
                UiUtils.setAppBright(mActivity,255);
                CacheHelper.setReaderBright(255);
            }

            @Override
            public void onSubSpace() {
                mLineSpacePosition --;
                if (mLineSpacePosition <= 0) {
                    mLineSpacePosition = 0;
                }
                mPageCreator.setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
                CacheHelper.setReaderLineSpace(mLineSpacePosition);
                SPHelper.getInstance().setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
            }

            @Override
            public void onAddSpace() {
                mLineSpacePosition ++;
                if (mLineSpacePosition > ReaderConfig.LINE_ARRAY.length - 1) {
                    mLineSpacePosition = ReaderConfig.LINE_ARRAY.length - 1;
                }
                mPageCreator.setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
                CacheHelper.setReaderLineSpace(mLineSpacePosition);
                SPHelper.getInstance().setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
            }

            @Override
            public void onSubFontSize() {
                mFontSizePosition --;
                mTitleFontSizePosition --;
                if (mFontSizePosition <= 0) {
                    mFontSizePosition = 0;
                }
                if (mTitleFontSizePosition <= 0) {
                    mTitleFontSizePosition = 0;
                }
                mPageCreator.setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mFontSizePosition],ReaderConfig.TITLE_ARRAY[mTitleFontSizePosition]);
                CacheHelper.setReaderFontSize(mFontSizePosition);
                SPHelper.getInstance().setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mFontSizePosition]);
                SPHelper.getInstance().setTitleFontSize(ReaderConfig.TITLE_ARRAY[mTitleFontSizePosition]);
            }

            @Override
            public void onAddFontSize() {
                mFontSizePosition ++;
                mTitleFontSizePosition ++;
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
            public void onBrightChanged(int value) {
                UiUtils.setAppBright(OfflineReaderActivity.this, value);
                CacheHelper.setReaderBright(value);
            }

            @Override
            public void onLineSpaceChanged(int progress) {
                mLineSpacePosition = progress;
                mPageCreator.setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
                CacheHelper.setReaderLineSpace(mLineSpacePosition);
                SPHelper.getInstance().setLineSpace(ReaderConfig.LINE_ARRAY[mLineSpacePosition]);
            }

            @Override
            public void onFontSizeChanged(int progress) {
                mFontSizePosition = progress;
                mTitleFontSizePosition = progress;

                mPageCreator.setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mFontSizePosition], ReaderConfig.TITLE_ARRAY[mTitleFontSizePosition]);
                CacheHelper.setReaderFontSize(mFontSizePosition);
                SPHelper.getInstance().setFontSize(ReaderConfig.FONT_SIZE_ARRAY[mFontSizePosition]);
                SPHelper.getInstance().setTitleFontSize(ReaderConfig.TITLE_ARRAY[mTitleFontSizePosition]);
            }
        };

        // Dragging shows a percent label; the page moves only when the drag ends.
        mBinding.seekbarCatalogue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int percentage, boolean fromUser) {

                if (fromUser) {
                    // Before any chapters exist, a drag shows a loading toast and the label is not
                    // updated.
                    if (!mParseFinished) {
                        if (mChapters == null || mChapters.size() <= 0) {
                            showErrorToast("正在加载目录...");
                            return;
                        }
                    }
                    if (fromUser) {
                        // Example: progress 2500 of max 10000 shows 25.00%.
                        DecimalFormat df = new DecimalFormat("#0.00");
                        String pro = df.format((percentage * 100.0) / seekBar.getMax());
                        pro += "%";
                        mBinding.tvProgress.setText(pro);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mBinding.tvProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mBinding.tvProgress.setVisibility(View.GONE);
                int progress = mBinding.seekbarCatalogue.getProgress();
                double percentage = (progress * 1.0) / seekBar.getMax();
                if(percentage >= 1.0){
                    percentage = percentage * 0.9999;
                }
                mPageCreator.setProgress(percentage);
            }
        });

        // Listen dialog callbacks manage the synthesizer. Start builds it, stop halts speech, a
        // speed change restarts the current page, and a voice change rebuilds it.
        mListenBookCallBack = new ListenBookDialog.CallBack() {
            @Override
            public void onStop() {
                stopSpeak();
                mSpeak = false;
            }

            @Override
            public void onStart() {
                initTts("正在初始化...");
            }

            @Override
            public void onSeekTo(int position) {
                stopSpeak();
                if(mReadParams == null){
                    initTts("正在初始化...");
                }else{
                    mReadParams.put(SpeechSynthesizer.PARAM_SPEED,String.valueOf(position));
                    mReadSyntherizer.setParams(mReadParams);
                    speakBook();
                }
            }

            @Override
            public void onFemale() {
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
     * Releases the synthesizer and clears the reference, so later stopSpeak and releaseRead calls
     * skip it.
     */
    private void releaseRead() {
        if(mReadSyntherizer != null){
            mReadSyntherizer.release();
            mReadSyntherizer = null;
        }

    }

    /**
     * Applies a settings position and returns whether it was accepted. Position 1 sets read mode 2
     * on both the creator and the page view. Positions 3 and 4 force landscape or portrait and
     * redo the layout. Position 5 needs mVip and sets read mode 1; without mVip it shows the VIP
     * prompt and returns false. Other positions only hide the menu.
     */
    private boolean switchMode(int position){
        hideSetting();
        if(mReadSettingDialog != null){
            mReadSettingDialog.dismiss();
        }
        switch (position){
            case 1:
                mPageCreator.setReadMode(2);
                ((ActivityReaderBinding)mBinding).pageView.setReadMode(2);
                break;
            case 3:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mPageCreator.refreshOrientation(((ActivityReaderBinding)mBinding).pageView);
                break;
            case 4:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mPageCreator.refreshOrientation(((ActivityReaderBinding)mBinding).pageView);
                break;
            case 5: //上下阅读
                if(!mVip){
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),"开通VIP，立即开启上下阅读","",new VipHintListener(mActivity));
                    return false;
                }
                ((ActivityReaderBinding)mBinding).pageView.setReadMode(1);
                mPageCreator.setReadMode(1);
                break;
        }
        return true;
    }

    private int mCount = 0;
    /**
     * Prompts non-VIP users once every ten calls, with a default reason when none is given. The
     * counter goes up before the check, so the tenth call shows the dialog and resets the counter
     * to 0.
     */
    private void showVipDialogByCount(String reason){
        if(AccountInfoManager.getInstance().isVip()){
            return;
        }
        if(TextUtils.isEmpty(reason)){
            reason = "开通vip过滤全场广告，更多功能等你用";
        }
        QLog.e("Count",++mCount);
        if(mCount == 10){
            mCount = 0;
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), reason,"",new VipHintListener(mActivity));
        }
    }

    /**
     * Gestures from the page view. A center tap toggles the menu or opens the auto-read controls,
     * and page turns are refused while the menu is showing.
     */
    private PageView.TouchListener mPageListener = new PageView.TouchListener() {
        @Override
        public void center() {
            if (((ActivityReaderBinding)mBinding).pageView.isAutoRead()) {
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
            if (mSettingShowing) {
                return false;
            } else {
                hideSetting();
            }
            boolean result = mPageCreator.prePage();
            // If listening is on, speech restarts on the newly shown page.
            if(mListenBookDialog != null && mListenBookDialog.isSpeaking()){
                stopSpeak();
                speakBook();
            }
            return result;
        }

        @Override
        public Boolean nextPage() {
            if (mSettingShowing) {
                return false;
            } else {
                hideSetting();
            }
            boolean result = mPageCreator.nextPage();
            if(mListenBookDialog != null && mListenBookDialog.isSpeaking()){
                stopSpeak();
                speakBook();
            }
            return result;
        }

        @Override
        public void changeAD() {
            if (mGuanggaoList == null || mGuanggaoList.size() == 0) {
                return;
            }
            mGuangGaoIndex = (mGuangGaoIndex + 1) % mGuanggaoList.size();
            NativeExpressADView view = mGuanggaoList.get(mGuangGaoIndex);
            if (mBinding.layoutAdvertising.getVisibility() != View.VISIBLE) {
                mBinding.layoutAdvertising.setVisibility(View.VISIBLE);
            }
            // mADLayout must be detached before it is added again, because a view can have only
            // one parent.
            if (mBinding.layoutAdvertising.getChildCount() > 0) {
                mBinding.layoutAdvertising.removeAllViews();
            }
            // More than one child means an earlier ad sits at index 0; it is removed so that only
            // the new one is shown.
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

    private void stopSpeak(){
        if(mReadSyntherizer != null){
            mReadSyntherizer.stop();
        }
    }

    /**
     * Splits the current page into sentence bags and speaks them in one batch. Blank lines are
     * skipped. Lines build up until the text ends with 。, ！ or ？, ends in two or more whitespace
     * characters, or the page's last line is reached; then ASCII spaces are stripped and a bag is
     * added. Example: the lines "Hello " and "world。" give one bag, "Helloworld。", with id 1.
     */
    private void speakBook(){
        List<String> currContent = mPageCreator.getCurrContent();
        String speakStr = "";
        List<SpeechSynthesizeBag> list = new ArrayList<>();
        for(int i = 0; i < currContent.size();i++){
            String s = currContent.get(i);
            if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.replaceAll(" +",""))){
                speakStr += s;
                Pattern pattern = Pattern.compile(".*\\s{2,}"); // 以两个及以上空白字符结尾
                Matcher matcher = pattern.matcher(speakStr);
                if(i == (currContent.size() -1) || speakStr.endsWith("。") || speakStr.endsWith("！") || speakStr.endsWith("？") || matcher.matches()){
                    speakStr = speakStr.replaceAll(" +","");//去掉所有空格
                    if(!TextUtils.isEmpty(speakStr)){
                        QLog.e("READ",speakStr);
                        QLog.e("READ",speakStr.length());
                        list.add(getSpeechSynthesizeBag(speakStr,i));
                        speakStr = "";
                    }
                }
            }
        }
        // Resets the sentence counter that MyHandler uses to decide when to turn the page.
        mCurrSpeakCount = 0;
        mSpeakCount = list.size();
        int code = mReadSyntherizer.batchSpeak(list);
        QLog.e("READ","" + code);
    }

    /**
     * The utterance id is the index of the line that completed the sentence.
     */
    private SpeechSynthesizeBag getSpeechSynthesizeBag(String txt,int index){
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(txt);
        speechSynthesizeBag.setUtteranceId(String.valueOf(index));
        return speechSynthesizeBag;
    }
    /**
     * 初始化广点通广告
     */
    private void initGdt() {
        // The ad loader is created once, sized in dp from the ad area. Loaded ads arrive in
        // onADLoaded and replace mGuanggaoList, which changeAD cycles through.
        if (mNativeExpressAD == null) {
            int guangGaoWidth = UiUtils.px2dip(mBinding.layoutAdvertising.getGuangGaoWidth());
            int guangGaoHeight = UiUtils.px2dip(mBinding.layoutAdvertising.getGuangGaoHeight());

            ADSize adSize = new ADSize(guangGaoWidth,guangGaoHeight);
            mNativeExpressAD = new NativeExpressAD(this, adSize,"YOUR_AD_POS_ID", new ADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    super.onADLoaded(adList);
                    mGuanggaoList = adList;
                }
            });
        }

        // Video ads play muted both in place and on their detail page.
        VideoOption videoOption = new VideoOption
                .Builder()
                .setAutoPlayMuted(true)
                .setDetailPageMuted(true)
                .build();
        mNativeExpressAD.setVideoOption(videoOption);
        mNativeExpressAD.loadAD(10);
    }

    /**
     * Opens the menu. On Lollipop and later the status bar shows over a black background; the top
     * and bottom bars slide in, and the clear-ad button is shown only when mVip is false.
     */
    private void showSetting() {
        mSettingShowing = true;
        Window window = getWindow();
        int uiOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(uiOptions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏颜色
            window.setStatusBarColor(Color.BLACK);
        }
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_enter);
        Animation topEnterAnimation = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_top_enter);
        mBinding.layoutBottom.startAnimation(enterAnimation);
        mBinding.actionBar.startAnimation(topEnterAnimation);
        mBinding.actionBar.setVisibility(View.VISIBLE);
        mBinding.layoutBottom.setVisibility(View.VISIBLE);
        mBinding.btnClearAd.setVisibility(mVip?View.GONE:View.VISIBLE);

    }

    /**
     * Closes the menu. The bars are animated out only if they were visible, then hidden, and the
     * window goes back to full immersive mode with the status and navigation bars hidden.
     */
    private void hideSetting() {
        mSettingShowing = false;
        Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_exit);
        Animation topExitAnimation = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_top_exit);
        if (mBinding.layoutBottom.getVisibility() == View.VISIBLE) {
            mBinding.layoutBottom.startAnimation(exitAnimation);
        }

        if (mBinding.actionBar.getVisibility() == View.VISIBLE) {
            mBinding.actionBar.startAnimation(topExitAnimation);
        }
        mBinding.actionBar.setVisibility(View.GONE);
        mBinding.layoutBottom.setVisibility(View.GONE);

        int uiOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        mBinding.btnClearAd.setVisibility(View.GONE);

    }

    /**
     * A new dialog is built on each center tap during auto-read. Speed steps by 1, and dismissing
     * the dialog resumes auto-read if the page view is still in that mode.
     */
    private void showAutoReadDialog() {
        AutoReadDialog autoReadDialog = new AutoReadDialog();
        autoReadDialog.setAutoReadListener(new AutoReadDialog.AutoReadListener() {
            @Override
            public void onSlow() {
                ((ActivityReaderBinding)mBinding).pageView.setSpeed(((ActivityReaderBinding)mBinding).pageView.getSpeed() - 1);
            }

            @Override
            public void onSeekChanged(int progress) {
                ((ActivityReaderBinding)mBinding).pageView.setSpeed(progress);
            }

            @Override
            public void onFast() {
                ((ActivityReaderBinding)mBinding).pageView.setSpeed(((ActivityReaderBinding)mBinding).pageView.getSpeed() + 1);
            }

            @Override
            public void onStop() {
                ((ActivityReaderBinding)mBinding).pageView.stopAutoRead();
            }

            @Override
            public void onDismiss() {
                if (((ActivityReaderBinding)mBinding).pageView.isAutoRead()) {
                    ((ActivityReaderBinding)mBinding).pageView.startAutoRead();
                }
            }
        });
        autoReadDialog.show(getSupportFragmentManager());
    }


    /**
     * Wires the menu buttons. Most handlers use mPageCreator, mBook or mChapters when clicked.
     */
    private void initListener2(){
        mBinding.btnBack.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });
        mBinding.ivMode.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Night mode is the selected state of layout_2; it is saved to CacheHelper and
                // applied to the page creator.
                boolean isSelected = !mBinding.layout_2.isSelected();
                CacheHelper.setReaderNightMode(isSelected);
                mBinding.layout_2.setSelected(isSelected);
                mPageCreator.setNightMode(isSelected);
            }
        });

        mBinding.ivAddMarks.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                AddBookMarkDialog dialog = new AddBookMarkDialog();
                dialog.setListener(new AddBookMarkDialog.OnAddBookMarkListener() {
                    @Override
                    public void onConfirm(String mark) {
                        // A bookmark stores the book name, the user's label and the byte offset of
                        // the current page start.
                        BookMarks bookMarks = new BookMarks();
                        bookMarks.setBookName(mBook.getBookName());
                        bookMarks.setMarkName(mark);
                        bookMarks.setMarkBytes(mPageCreator.getCurrentBegin());
                        DBHelper.getInstance().saveBookMarks(bookMarks);
                        showSuccessToast("保存书签成功");
                    }
                });
                dialog.show(getSupportFragmentManager());
            }
        });
        mBinding.btnPreArtice.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                hideSetting();
                // Needs a non-empty chapter list. At chapter 0 the index is clamped back to 0, and
                // the page jumps to that chapter's start.
                if(mChapters != null && (mChapters == null || mChapters.size() > 0)){
                    mCurrPosition --;
                    if (mCurrPosition <= 0) {
                        mCurrPosition = 0;
                    }
                    Chapter newChapter = mChapters.get(mCurrPosition);
                    mPageCreator.setPosition(newChapter.getChapterBytePositionStart());
                    if(mListenBookDialog != null && mListenBookDialog.isSpeaking()){
                        stopSpeak();
                        speakBook();
                    }
                }else{
                    // Without chapters, the message tells a finished scan that found none apart
                    // from a scan that is still running.
                    if(mParseFinished){
                        showErrorToast("该书没有目录");
                    }else {
                        showErrorToast("目录生成中，5秒后再点");
                    }
                }
            }
        });
        mBinding.btnNextArtice.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                hideSetting();
                if(mChapters != null && (mChapters == null || mChapters.size() > 0)){
                    // At the last chapter the index is clamped back and a toast is shown instead
                    // of moving.
                    mCurrPosition ++;
                    if (mCurrPosition >= mChapters.size()) {
                        mCurrPosition = mChapters.size() - 1;
                        showErrorToast("已经是最后一章了");
                    } else {
                        Chapter newChapter = mChapters.get(mCurrPosition);
                        mPageCreator.setPosition(newChapter.getChapterBytePositionStart());
                        if(mListenBookDialog != null && mListenBookDialog.isSpeaking()){
                            stopSpeak();
                            speakBook();
                        }
                    }
                }else{
                    if(mParseFinished){
                        showErrorToast("该书没有目录");
                    }else {
                        showErrorToast("目录生成中，5秒后再点");
                    }
                }
            }
        });

        mBinding.btnReaderTheme.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // The dialog is created once and reused, keeping the listener set up in
                // initListener.
                if (mReaderThemeDialog == null) {
                    mReaderThemeDialog = new ReaderThemeDialog();
                    mReaderThemeDialog.setOnThemeChangeListener(mReaderThemeListener);
                }
                mReaderThemeDialog.show(getSupportFragmentManager());
            }
        });

        mBinding.btnReaderSetting.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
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
                // Listening needs mVip; the dialog is created once with the callbacks from
                // initListener.
                if(mVip){
                    if(mListenBookDialog == null){
                        mListenBookDialog = new ListenBookDialog();
                        mListenBookDialog.setCallBack(mListenBookCallBack);
                    }
                    mListenBookDialog.show(getSupportFragmentManager());
                }else{
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),"开通VIP，立即开始听书","",new VipHintListener(mActivity));
                }
            }
        });

        mBinding.btnCatalogue.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // The catalogue gets the chapter index plus one, or 0 when the index is -1; its
                // result comes back through onActivityResult.
                CatalogueActivity.start(mActivity, null,mBook == null ? "":mBook.getBookName(),mCurrPosition == -1 ? 0: mCurrPosition + 1);
            }
        });

        mBinding.btnClearAd.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),"开通vip，去除全站广告","",new VipHintListener(mActivity));
            }
        });

        mBinding.btnAutoRead.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Auto-read needs mVip; it hides the menu, then initializes and starts the page
                // view's auto-read.
                if(mVip){
                    hideSetting();
                    ((ActivityReaderBinding)mBinding).pageView.initAutoRead();
                    ((ActivityReaderBinding)mBinding).pageView.startAutoRead();
                }else{
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),"开通VIP，立即开始自动阅读","",new VipHintListener(mActivity));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result carries either a bookmark or a chapter index. A bookmark's byte offset is
        // jumped to with the extra flag set to true; a chapter index becomes the current chapter
        // and must be valid in mChapters.
        if (resultCode == RESULT_OK) {
            boolean isMarks = data.getBooleanExtra("is_marks", false);
            if (isMarks) {
                BookMarks bookMarks = (BookMarks) data.getSerializableExtra("bookmark");
                mPageCreator.setPosition(bookMarks.getMarkBytes(),true);
            } else {
                // Falls back to the current chapter when the result has no position extra.
                int tempPosition = data.getIntExtra("position", mCurrPosition);
                mCurrPosition = tempPosition;
                //显示chapter
                Chapter chapter = mChapters.get(mCurrPosition);
                mPageCreator.setPosition(chapter.getChapterBytePositionStart());
            }
        }
    }
}
