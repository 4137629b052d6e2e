/*
 * Runs a paged reader for one book, named by the "tid" extra, starting at the chapter in "pid".
 * Chapters come through the presenter and are kept in an in-memory map and in FemaleDao.
 * OnLinePageCreator pulls neighbouring chapters through mLoader, and pageTouch turns the page
 * view's gestures into page turns, taps on the settings panel and ad changes. mLoading stops a
 * second request for a chapter already in flight. mShowId and showLoading pick the one reply that
 * goes on screen, while every other reply is only cached. Non-VIP users get native ads and a VIP
 * prompt on every tenth chapter change, and VIP users can turn pages with the volume keys.
 */
package com.pellebex.reader.reader.female;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.volley.GsonHttpConnection;
import android.volley.msg.Msg;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.constant.Common;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.db.FemaleDao;
import com.pellebex.common.model.db.entity.PageArtice;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.ActivityReaderFemaleBinding;
import com.pellebex.qmreader.ui.dialog.DialogManager;
import com.pellebex.reader.dialog.LoadingDialog;
import com.pellebex.reader.model.net.DataProvider;
import com.pellebex.reader.mvp.contract.FemaleContract;
import com.pellebex.reader.mvp.presenter.FemalePresenter;
import com.pellebex.reader.reader.ADLayout;
import com.pellebex.reader.reader.ArticeLoader;
import com.pellebex.reader.reader.OnLinePageCreator;
import com.pellebex.reader.reader.PageView;
import com.pellebex.reader.reader.bean.Article;
import com.pellebex.reader.reader.dialog.BgColorDialog;
import com.pellebex.reader.reader.dialog.FontSizeDialog;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/qmReader/FemaleReaderActivity")
public class FemaleReaderActivity extends BaseMvpActivity<ActivityReaderFemaleBinding> implements FemaleContract.FemaleView {

    /**
     * Chapter changes counted for non-VIP users; it goes back to 0 each time it reaches 10 and the
     * VIP dialog opens.
     */
    private int mCount;
    /**
     * Ad container inflated from layout_ad. Index 0 holds the current ad view, and changeAD
     * replaces only that child, so the layout's own views after it stay.
     */
    private ADLayout mADLayout;
    private LoadingDialog loadingDialog;
    /**
     * True from showCancelDialog until closeCancelDialog; both reply callbacks read it to decide
     * whether a reply is the one being waited for.
     */
    private boolean showLoading;
    /**
     * Ad views from the latest onADLoaded; while it is null or empty, changeAD does nothing.
     */
    private List<NativeExpressADView> mGuanggaoList;
    private NativeExpressAD mNativeExpressAD;
    private FemalePresenter mFemalePresenter;
    private FontSizeDialog mFontSizeDialog;
    private BgColorDialog mBgColorDialog;
    private OnLinePageCreator mPageCreator;
    /**
     * Index of the ad last shown; changeAD moves it forward modulo the list size.
     */
    private int mGuangGaoIndex;
    /**
     * True while the action bar and bottom panel are shown; swipes are refused while it is set.
     */
    private boolean mSettingShowing;
    /**
     * Read once in init; it decides whether ads are loaded and whether btnClearAd is shown.
     */
    private boolean mIsVip;
    /**
     * Book id from the intent; when it is empty, init stops before mPageCreator and mADLayout are
     * created.
     */
    private String mTid;
    /**
     * Chapter cache keyed by chapter id, filled from DAO hits in mLoader and from network replies.
     */
    private Map<String, PageArtice> mArticeMap = new HashMap<>();
    /**
     * Chapter ids with a request in flight. Both reply callbacks remove their id, so a chapter
     * that failed can be requested again.
     */
    private Map<String, Boolean> mLoading = new HashMap<>();
    /**
     * Chapter id the loading dialog is waiting for; only its response is put on screen.
     */
    private String mShowId;

    private PageView.TouchListener pageTouch = new PageView.TouchListener() {
        @Override
        public void cancel() {
            //界面取消的时候回调
            mPageCreator.cancelPage();
        }

        @Override
        public Boolean nextPage() {
            // A swipe while the panel is open is refused and leaves the panel up; a center tap or
            // a panel button closes it.
            if (mSettingShowing) {
                return false;
            }
            // Puts the fullscreen system UI flags back before each turn.
            hideSetting();
            return mPageCreator.nextPage();
        }

        @Override
        public Boolean prePage() {
            if (mSettingShowing) {
                return false;
            }
            hideSetting();
            return mPageCreator.prePage();
        }

        @Override
        public void center() {
            if (mSettingShowing) {
                hideSetting();
            } else {
                showSetting();
            }
        }

        // Shows the next ad in turn. With three ads and the index at 0, successive calls show 1,
        // 2, 0, so the first call shows the second ad.
        @Override
        public void changeAD() {
            if (mGuanggaoList == null || mGuanggaoList.size() == 0) {
                return;
            }
            mGuangGaoIndex = (mGuangGaoIndex + 1) % mGuanggaoList.size();
            NativeExpressADView adView = mGuanggaoList.get(mGuangGaoIndex);
            if (mBinding.layoutAdvertising.getVisibility() != View.VISIBLE) {
                mBinding.layoutAdvertising.setVisibility(View.VISIBLE);
            }
            // mADLayout is detached from the container before being added again, since Android's
            // addView throws when a child already has a parent.
            if (mBinding.layoutAdvertising.getChildCount() > 0) {
                mBinding.layoutAdvertising.removeAllViews();
            }
            if (mADLayout.getChildCount() > 1) {
                mADLayout.removeViewAt(0);
            }
            mADLayout.addView(adView, 0);
            mBinding.layoutAdvertising.addView(mADLayout);

            // The ad is rendered only after it is attached in its new position.
            adView.render();
        }
    };

    /**
     * Puts the three extras that init and onNewIntent read back.
     */
    public static void start(Context context, String tid, String pid, String title) {
        Intent intent = new Intent(context, FemaleReaderActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("pid", pid);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reader_female;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        // The panel opens on launch, and the page view stays hidden until the first awaited
        // chapter arrives in getFemaleChapterContentSuccess.
        showSetting();
        mBinding.pageView.setVisibility(View.GONE);
        mBinding.layoutBottom.setVisibility(View.GONE);
        mBinding.layout_2.setSelected(CacheHelper.getReaderNightMode());
        mTid = getIntent().getStringExtra("tid");
        mBinding.tvName.setText(getIntent().getStringExtra("title"));
        // Without a book id nothing else is built, and initListener checks the same condition
        // because mPageCreator and mADLayout stay null.
        if (TextUtils.isEmpty(mTid)) {
            return;
        }
        //处理广告布局
        int screenWidth = UiUtils.getScreenWidth();
        //为广告位设置默认的宽高
        mBinding.layoutAdvertising.setGuanggaoSize(screenWidth, mBinding.pageView);
        // The page view gets the ad container directly, beyond the sizing set on the line above.
        mBinding.pageView.layoutAdvertising = mBinding.layoutAdvertising;
        mPageCreator = new OnLinePageCreator(mBinding.pageView, mLoader);
        mBinding.pageView.setTouchListener(pageTouch);
        // The first chapter is requested with the dialog, which marks pid as the chapter to
        // display.
        getArticeContent(true, getIntent().getStringExtra("pid"));
        mADLayout = (ADLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_ad, null);
        mIsVip = AccountInfoManager.getInstance().isVip();
        // Ads are loaded only for users who are not VIP when the screen opens.
        if (!mIsVip) {
            //加载广告
            loadGuanggao();
        }
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mFemalePresenter = new FemalePresenter(this));
    }

    @Override
    protected Class<ActivityReaderFemaleBinding> getBindingClass() {
        return ActivityReaderFemaleBinding.class;
    }

    @Override
    public void initListener() {
        initListener2();
        // Same guard as init: the views used below exist only when a book id was given.
        if (TextUtils.isEmpty(mTid)) {
            return;
        }
        mADLayout.findViewById(R.id.btn_jump_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorToast("去除广告");
                DialogManager.showNeedVipConfirmDialog(
                        getSupportFragmentManager(), "开通VIP，去除广告", "", new VipHintListener(mActivity));
            }
        });
        // Every chapter change counts toward the VIP prompt.
        mPageCreator.setOnCatalogueListener(new OnLinePageCreator.OnCatalogueChangedListener() {
            @Override
            public void onCatalogueChanged(int index) {
                showVipDialogByCount("");
            }

            @Override
            public void onInitFinished() {

            }
        });
    }

    /**
     * Checks VIP status live, and an empty hint falls back to a default text. The ninth call
     * leaves mCount at 9; the tenth makes it 10, opens the dialog and resets it to 0.
     */
    private void showVipDialogByCount(String hintText) {
        boolean vip = AccountInfoManager.getInstance().isVip();
        if (vip) {
            return;
        }
        if (TextUtils.isEmpty(hintText)) {
            hintText = "开通vip过滤全场广告，更多功能等你用";
        }
        mCount++;
        QLog.e("Count", mCount);
        if (mCount == 10) {
            mCount = 0;
            DialogManager.showNeedVipConfirmDialog(
                    getSupportFragmentManager(), hintText, "", new VipHintListener(mActivity));
        }
    }

    /**
     * A different book id closes this screen and starts a fresh one with the new intent. The same
     * book, or a missing id on either side, loads the given chapter here with the dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String tid = intent.getStringExtra("tid");
        if (mTid != null && tid != null && !mTid.equals(tid)) {
            finish();
            startActivity(intent);
            return;
        }
        getArticeContent(true, intent.getStringExtra("pid"));
    }

    @Override
    protected void onDestroy() {
        // Each loaded ad view is destroyed before the activity tears down.
        if (mGuanggaoList != null) {
            for (NativeExpressADView nativeExpressADView : mGuanggaoList) {
                nativeExpressADView.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Sets showLoading even when the dialog is already open. The dialog is built once, can be
     * cancelled with back but not by touching outside, and is reused.
     */
    public void showCancelDialog() {
        showLoading = true;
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

    /**
     * Safe to call when no dialog was ever made; it always clears showLoading.
     */
    public void closeCancelDialog() {
        showLoading = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends no second request for a chapter already in flight. enable shows the loading dialog and
     * marks cid as the chapter to display when its reply arrives.
     */
    private void getArticeContent(boolean enable, String cid) {
        // mShowId is set before the in-flight check, so a chapter already being prefetched becomes
        // the one displayed when its reply comes back.
        if (enable) {
            mShowId = cid;
            showCancelDialog();
        }
        if (mLoading.get(cid) != null) {
            return;
        }
        mLoading.put(cid, true);
        mFemalePresenter.getFemaleChapterContent(mTid, cid);
    }

    /**
     * Builds the ad loader once, sized in dp from the ad container's pixel size, then requests 10
     * ads on every call. Each onADLoaded replaces the whole list.
     */
    private void loadGuanggao() {
        if (mNativeExpressAD == null) {
            int width = UiUtils.px2dip(mBinding.layoutAdvertising.getGuangGaoWidth());
            int height = UiUtils.px2dip(mBinding.layoutAdvertising.getGuangGaoHeight());
            ADSize adSize = new ADSize(width, height);
            // Only onADLoaded is overridden; the other callbacks stay as the empty methods in
            // NativeADListener.
            mNativeExpressAD = new NativeExpressAD(this, adSize, "YOUR_AD_POSITION_ID", new NativeADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    Log.i("AD_DEMO", "onADLoaded" + list);
                    mGuanggaoList = list;
                }
            });
        }
        mNativeExpressAD.loadAD(10);
    }

    /**
     * Shows the panel with enter animations. It keeps layout fullscreen but lets the status bar
     * show, drawn black on Lollipop and later.
     */
    private void showSetting() {
        mSettingShowing = true;
        Window window = getWindow();
        int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Sticky immersive mode is added only from KitKat on, where the flag exists.
            systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        Animation exit = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_enter);
        Animation exitTop = AnimationUtils.loadAnimation(this, R.anim.reader_dialog_top_enter);
        mBinding.layoutBottom.startAnimation(exit);
        mBinding.actionBar.startAnimation(exitTop);
        mBinding.actionBar.setVisibility(View.VISIBLE);
        mBinding.layoutBottom.setVisibility(View.VISIBLE);
        mBinding.btnClearAd.setVisibility(mIsVip ? View.GONE : View.VISIBLE);
    }

    /**
     * The exit animation runs only on views that are still visible, then both views are hidden and
     * the window goes fully immersive, with the navigation bar hidden too.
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
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        // 19 is KitKat, the first level with the sticky immersive flag.
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        mBinding.btnClearAd.setVisibility(View.GONE);
    }

    /**
     * For VIP users, checked live, volume up turns back and volume down turns forward, and the key
     * is consumed. Any other case falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean vip = AccountInfoManager.getInstance().isVip();
        if (vip) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                mPageCreator.prePage();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                mPageCreator.nextPage();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gives OnLinePageCreator the chapter next to cur, which must be non-null. It tries the map,
     * then FemaleDao, and if both miss it starts a background fetch and returns null.
     */
    private ArticeLoader mLoader = new ArticeLoader() {
        @Override
        public PageArtice getPreArtice(PageArtice artice) {
            return loadArtice(true, artice);
        }

        @Override
        public PageArtice getNextArtice(PageArtice artice) {
            return loadArtice(false, artice);
        }

        // If the map already holds the neighbour, the chapter one step further is checked too.
        // Turning forward from chapter 5 with 6 cached checks 7 in the map and the DAO and fetches
        // 7 if both miss. A DAO hit for that further chapter is not put in the map.
        private PageArtice loadArtice(boolean pre, PageArtice cur) {
            String id = pre ? cur.preId : cur.nextId;
            PageArtice artice = mArticeMap.get(id);
            if (artice == null) {
                artice = FemaleDao.getInstance().getArtice(mTid, id);
                if (artice != null) {
                    // First and last flags come from the stored links before the chapter is
                    // cached.
                    artice.isFirstArtice = !artice.hasPre();
                    artice.isLastArtice = !artice.hasNext();
                    mArticeMap.put(artice.chapterId, artice);
                } else {
                    //网络请求
                    getArticeContent(false, id);
                }
            } else {
                //如果仅仅从缓存里面拿到了,那么先预先加载前后章节，完成数据的缓存
                boolean has = pre ? artice.hasPre() : artice.hasNext();
                if (has) {
                    String id2 = pre ? artice.preId : artice.nextId;
                    PageArtice dao = mArticeMap.get(id2);
                    if (dao == null) {
                        dao = FemaleDao.getInstance().getArtice(mTid, id2);
                        if (dao == null) {
                            getArticeContent(false, id2);
                        }
                    }
                }
            }
            return artice;
        }
    };

    /**
     * Binds the panel buttons. It runs before the book id check in initListener.
     */
    private void initListener2() {
        mBinding.btnBack.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        mBinding.btnMode.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // layout_2's selected state is the night-mode flag. It is flipped, saved through
                // CacheHelper and passed to the page creator.
                boolean selected = !mBinding.layout_2.isSelected();
                CacheHelper.setReaderNightMode(selected);
                mBinding.layout_2.setSelected(selected);
                mPageCreator.setNightMode(selected);
            }
        });
        mBinding.btnMulu.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                hideSetting();
                // The chapter list gets the book id parsed to an int and the current chapter's
                // name.
                ARouter.getInstance().build("/invitation/ChapterActivity").
                        withInt("EXTRA_TID", NumberUtils.toInt(mTid)).
                        withString("EXTRA_TITLE", mPageCreator.getCurArtice().getChapterName()).
                        navigation();
            }
        });
        mBinding.btnBookmarks.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                FemaleBookMarkerUI.startActivity(mActivity, mTid, mPageCreator.getCurArtice().getChapterName());
            }
        });
        mBinding.btnAddMarks.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                hideSetting();
                showCancelDialog();
                // The URL is filled from ADD_BOOKMARKER with the chapter id, book id, "1", the
                // chapter name and the account uid. The dialog stays up until either callback
                // closes it.
                String url = String.format(Common.ADD_BOOKMARKER, mPageCreator.getCurArtice().chapterId, mTid, "1",
                        mPageCreator.getCurArtice().getChapterName(),
                        AccountInfoManager.getInstance().getCurrentAccountUId());
                DataProvider.addBookMark(this, url, new GsonHttpConnection.OnResultListener<Msg>() {
                    @Override
                    public void onSuccess(Msg msg) {
                        closeCancelDialog();
                        showSuccessToast(msg.getMessage());
                    }

                    @Override
                    public void onFail(int failCode, String msg) {
                        closeCancelDialog();
                        showErrorToast(msg);
                    }
                });
            }
        });
        mBinding.btnTextSize.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                hideSetting();

                // Each settings dialog is built once on first use and shown again later.
                if (mFontSizeDialog == null) {
                    mFontSizeDialog = new FontSizeDialog(mPageCreator);
                }
                mFontSizeDialog.show(getSupportFragmentManager());
            }
        });
        mBinding.btnBgColor.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                hideSetting();
                if (mBgColorDialog == null) {
                    mBgColorDialog = new BgColorDialog(mBinding.pageView, mPageCreator);
                }
                mBgColorDialog.show(getSupportFragmentManager());
            }
        });
        mBinding.btnClearAd.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                hideSetting();
                DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),
                        "开通VIP，去除全站广告", "", new VipHintListener(mActivity));
            }
        });
    }

    @Override
    public void getFemaleChapterContentSuccess(Article obj, String id) {
        // closeCancelDialog() clears showLoading, so whether to display is read before it.
        boolean display = showLoading && TextUtils.equals(id, mShowId);
        if (display) {
            mShowId = null;
            closeCancelDialog();
        }
        // A null reply still reaches the mLoading removal below.
        if (obj != null) {
            // Each reply is cached in the map and saved to FemaleDao, whether or not it is
            // displayed.
            PageArtice artice = new PageArtice(mTid, id, obj.getSubject(), obj.getContent());
            artice.isFirstArtice = !obj.hasPre();
            artice.isLastArtice = !obj.hasNext();
            artice.preId = obj.getPrepid();
            artice.nextId = obj.getNextpid();
            mArticeMap.put(id, artice);
            FemaleDao.getInstance().saveArtice(artice);
            // Only the awaited chapter is shown. Its neighbours are then asked for through
            // mLoader, which fetches missing ones without displaying them.
            if (display) {
                mBinding.pageView.setVisibility(View.VISIBLE);
                //显示并且预先加载前一章和后一章
                mPageCreator.setArtice(false, artice);
                if (!artice.isFirstArtice) {
                    mLoader.getPreArtice(artice);
                }
                if (!artice.isLastArtice) {
                    mLoader.getNextArtice(artice);
                }
            }
            // Runs for every non-null reply, including background prefetches.
            hideSetting();
        }
        // Cleared last so the chapter can be requested again later.
        mLoading.remove(id);
    }

    @Override
    public void getFemaleChapterContentError(String message, String id) {
        // Only the awaited chapter closes the dialog. The toast below shows for any failure,
        // including background prefetches.
        if (showLoading && TextUtils.equals(id, mShowId)) {
            mShowId = null;
            closeCancelDialog();
        }
        showErrorToast(message);
        mLoading.remove(id);
    }

    @Override
    public boolean isNightAndDay() {
        return false;
    }
}
