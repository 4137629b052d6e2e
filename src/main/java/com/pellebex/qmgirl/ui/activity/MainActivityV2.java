/*
 * Runs the app's main screen: a bottom bar of four tabs that swaps four fragments in one
 * container, plus the startup network checks, the prompt dialogs and a chain of first-run guide
 * overlays. init builds the fragment list, reusing instances that onSaveInstanceState stored, adds
 * every fragment and shows tab 0. onResume asks MainPresenter for the base URL until it gets an
 * answer; only once getBaseUrlSuccess sets mCheckNewestUrl does loadData fire the level, VIP,
 * update, unread, announcement and whitelist requests, whose results come back through the
 * view-contract callbacks. Events from EventManager arrive in onEventComing, and mPosition names
 * the visible tab for switchFragment, the add-URL panel and the guide chain.
 */
package com.pellebex.qmgirl.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import cn.forward.androids.utils.LogUtil;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.guide.GuideView;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.pictureselector.PictureSelectorUtil;
import com.cybetix.moduleutils.utils.ApkUtils;
import com.cybetix.moduleutils.utils.AppUtils;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.ActivityStack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.cybetix.mvp.receiver.BaseReceiver;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.pellebex.account.mvp.contract.WebUrlTemplateContract;
import com.pellebex.account.mvp.presenter.WebUrlTemplatePresenter;
import com.pellebex.account.ui.activity.SelectAddClassifyActivity;
import com.pellebex.account.ui.dialog.ClipboardDialog;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.MyVipInfoDto;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.dto.CheckUpgradeDto;
import com.pellebex.common.mvp.contract.CheckUpgradeContract;
import com.pellebex.common.mvp.contract.WhiteADContract;
import com.pellebex.common.mvp.presenter.CheckUpgradePresenter;
import com.pellebex.common.mvp.presenter.WhiteADPresenter;
import com.pellebex.common.ui.activity.CommonWebActivity;
import com.pellebex.common.utils.AppMarketUtils;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.common.utils.DownloadUtil;
import com.pellebex.common.utils.cache.CacheManager;
import com.pellebex.invitation.model.dto.AnnouncementDialogDto;
import com.pellebex.invitation.mvp.contract.AnnouncementDialogContract;
import com.pellebex.invitation.mvp.presenter.AnnouncementDialogPresenter;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.invitation.ui.dialog.AnnouncementDialog;
import com.pellebex.moduleauth.model.bean.CheckUpdateDto;
import com.pellebex.moduleauth.mvp.contract.CheckUpdateContract;
import com.pellebex.moduleauth.mvp.presenter.CheckUpdatePresenter;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.moduleauth.ui.dialog.DownloadDialog;
import com.pellebex.moduleauth.ui.dialog.UpdateDialog;
import com.pellebex.mudulemessage.model.dto.UnreadDto;
import com.pellebex.mudulemessage.mvp.contract.UnreadMessageContract;
import com.pellebex.mudulemessage.mvp.presenter.UnreadMessagePresenter;
import com.pellebex.mudulemessage.ui.fragment.MessageFragment;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.ActivityMainV2Binding;
import com.pellebex.qmgirl.mvp.contract.MainContract;
import com.pellebex.qmgirl.mvp.presenter.MainPresenter;
import com.pellebex.qmgirl.ui.fragment.DownloadCenterFragment;
import com.pellebex.qmgirl.ui.fragment.NewHomeFragmentV2;
import com.pellebex.qmgirl.ui.fragment.NewMineFragment;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.mvp.contract.WebUrlClassifyContract;
import com.pellebex.qmlikecommon.mvp.presenter.PellebexWhiteAdPresenter;
import com.pellebex.qmlikecommon.mvp.presenter.WebUrlClassifyPresenter;
import com.pellebex.qmlikecommon.ui.dialog.TestDialog;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;
import com.pellebex.qmlikedatabase.model.db.entity.WebHistoryEntity;
import com.pellebex.qmreader.ui.dialog.UpdateLevelDialog;
import com.pellebex.reader.model.dto.UserLevelDto;
import com.pellebex.section.ui.activity.PublishDynamicActivity;
import com.pellebex.section.ui.activity.PublishFileActivity;
import com.pellebex.section.ui.activity.SelectBanKuaiActivity;
import com.pellebex.section.ui.dialog.PublishDialog;
import com.pellebex.vip.ui.activity.BuyVipActivity;
import com.tencent.bugly.beta.Beta;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//底栏设计
@Route(path = "/qmgirl/MainActivityV2")
public class MainActivityV2 extends BaseMvpActivity<ActivityMainV2Binding> implements
        CheckUpdateContract.CheckUpdateView,
        MainContract.MainView,
        AnnouncementDialogContract.AnnouncementDialogView,
        UnreadMessageContract.UnreadMessageView,
        WhiteADContract.WhiteView,
        WebUrlClassifyContract.WebUrlClassifyView,
        WebUrlTemplateContract.WebUrlTemplateView,
        CheckUpgradeContract.CheckUpgradeView {
    /**
     * Tag used only when logging a failed bookstore uid request.
     */
    private static final String TAG = MainActivityV2.class.getName();
    /**
     * Tab order is fixed by initFragment: 0 home, 1 download center, 2 messages, 3 mine.
     * changeViewState, the tab listeners and mPosition all index this list, so the order must stay
     * in step with them.
     */
    private List<Fragment> mFragments = new ArrayList();
    private CheckUpdatePresenter mCheckUpdatePresenter;
    private MainPresenter mMainPresenter;
    /**
     * Created in createPresenter but kept only in this field, not in the list handed to the base
     * class; its request runs from loadData for logged-in users only.
     */
    private AnnouncementDialogPresenter mAnnouncementDialogPresenter;

    private UnreadMessagePresenter mUnreadMessagePresenter;
    private WhiteADPresenter mWhiteADPresenter;
    private WebUrlClassifyPresenter mWebUrlClassifyPresenter;
    /**
     * Request code for SelectAddClassifyActivity; onActivityResult handles results carrying this
     * code itself and passes every other code on to the fragments.
     */
    private static final int REQUEST_ADD_CONTENT = 100;
    /**
     * Passed to the album picker; because it differs from REQUEST_ADD_CONTENT, its result reaches
     * the fragments through the forwarding branch of onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_IMAGE = 10000;
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 1;
    /**
     * Starts false and is set to true by either base URL callback. While false, loadData does
     * nothing and onResume asks for the base URL again; once true, the request is not repeated for
     * this activity instance.
     */
    private boolean mCheckNewestUrl = false;
    /**
     * Index of the visible tab, written only by switchFragment and read by the add-URL send button
     * and the guide steps that pass work on to the current fragment.
     */
    private int mPosition;
    /**
     * Last clipboard text offered to the user. It lives only in memory, so a new instance of this
     * activity will offer the same text once more.
     */
    private String mContent;
    /**
     * Created in createPresenter but, like the announcement presenter, held outside the list
     * passed to the base class.
     */
    private CheckUpgradePresenter mCheckUpgradePresenter;
    private static final int HANDLER_WHAT_MESSAGE = 1;
    private static final int HANDLER_WHAT_LEVEL = 2;
    /**
     * Its getTemplate request runs from initData without waiting for the base URL check.
     */
    private WebUrlTemplatePresenter mWebUrlTemplatePresenter;

    /**
     * A null context is ignored and nothing starts.
     */
    public static void startActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivityV2.class);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the one-argument form, but also stores cid in the launching intent under EXTRA_CID
     * for whoever reads that intent.
     */
    public static void startActivity(Context context, String cid) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivityV2.class);
            intent.putExtra("EXTRA_CID", cid);
            context.startActivity(intent);
        }
    }

    /**
     * Stores each tab fragment in the saved state under its simple class name. initFragment looks
     * them up with the same keys, so after recreation the existing instances are reused instead of
     * new ones being stacked in the container.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        FragmentManager childFragmentManager = getSupportFragmentManager();
        for (Fragment fragment : mFragments) {
            // Each of the four classes appears once in the list, so the keys do not collide.
            childFragmentManager.putFragment(outState, fragment.getClass().getSimpleName(), fragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // The order below matters: the web check runs first so a launch carrying a url opens that
        // page on top, then the fragments are built, added and switched before push and the
        // broadcast receiver are set up.
        super.init(savedInstanceState);
        //启动Web页
        checkStartWebActivity();
        // The permission request is asynchronous, so init goes on without waiting. A denial only
        // shows an error toast; nothing here is blocked by it.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (!allGranted) {
                            showErrorToast("没有权限无法使用");
                        }
                    }
                });
        // initFragment must fill mFragments before addFragment and switchFragment index it.
        // addFragment commits synchronously, so switchFragment(0) then finds every fragment added
        // and takes its show branch.
        initFragment(savedInstanceState);
        addFragment();
        switchFragment(0);
        // JPush debug mode is set before init so that it applies from the start.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Listens for ADD_WEB_HISTORY broadcasts for as long as the activity lives; onDestroy
        // unregisters the receiver.
        mBaseReceiver.register(mContext);
    }

    /**
     * Sets up the status bar once the views exist and hides the add-URL panel.
     */
    @Override
    protected void initView() {
        super.initView();
        // reset drops any earlier bar settings for this activity before the new ones are applied.
        // titleBarMarginTop pushes the base class's offset view below the status bar so content
        // does not sit under it.
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .reset()
                .fullScreen(false)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .titleBarMarginTop(getStatusBarOffsetView());
        // hideStatusBar comes from the base class; when it returns true the status bar is hidden
        // on top of the settings above.
        if (hideStatusBar()) {
            immersionBar
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        }
        immersionBar
                .init();
        // The add-URL panel starts hidden and is shown only by showUrl.
        mBinding.layoutAddUrl.getRoot().setVisibility(View.GONE);
    }

    /**
     * 当前账号UId为空，或大于缓存的书架UId时返回true
     */
    private boolean getUidFromVersion434() {
        // The current uid string is parsed with NumberUtils.toInt and compared with the
        // BOOKCASE_ID value that getBookstoreUidSuccess caches. Example: uid "120" against a
        // cached 100 returns true, while uid "80" returns false; an empty uid returns true without
        // any comparison.
        return TextUtils.isEmpty(AccountInfoManager.getInstance().getCurrentAccountUId()) ||
                NumberUtils.toInt(AccountInfoManager.getInstance().getCurrentAccountUId()) >
                        CacheManager.getInt("BOOKCASE_ID");
    }

    /**
     * Rebuilds the four-entry tab list in fixed order, taking each fragment from the saved state
     * when it is there and creating a fresh one otherwise.
     */
    private void initFragment(Bundle savedInstanceState) {
        // Clearing first keeps the list at four entries if this runs more than once.
        mFragments.clear();
        FragmentManager childFragmentManager = getSupportFragmentManager();
        // With no saved state an empty Bundle is used, so every getFragment lookup finds nothing
        // and all four fragments are new.
        Bundle bundle = savedInstanceState == null ? new Bundle() : savedInstanceState;
        Fragment fragment = childFragmentManager.getFragment(bundle,
                NewHomeFragmentV2.class.getSimpleName());
        // The same pattern repeats for each tab: a restored instance wins, otherwise a new one is
        // made. The add order fixes the tab indexes used everywhere else.
        mFragments.add(fragment == null ? new NewHomeFragmentV2() : fragment);
        fragment = childFragmentManager.getFragment(bundle,
                DownloadCenterFragment.class.getSimpleName());
        mFragments.add(fragment == null ? new DownloadCenterFragment() : fragment);
        fragment = childFragmentManager.getFragment(bundle,
                MessageFragment.class.getSimpleName());
        mFragments.add(fragment == null ? new MessageFragment() : fragment);
        fragment = childFragmentManager.getFragment(bundle,
                NewMineFragment.class.getSimpleName());
        mFragments.add(fragment == null ? new NewMineFragment() : fragment);
    }


    /**
     * Opens a web page when the launching intent carries a url extra, for example from a push
     * notification.
     */
    private void checkStartWebActivity() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A missing or empty url does nothing; title is passed along as given and may be null.
        if (!TextUtils.isEmpty(url)) {
            CommonWebActivity.startActivity(mContext, url, title);
        }
    }

    /**
     * Marks exactly one tab as selected for positions 0 to 3; any other value leaves all four
     * unselected.
     */
    private void changeViewState(int position) {
        // Each setSelected compares against a fixed index, so these checks must match the order of
        // mFragments.
        mBinding.communityTab.setSelected(position == 0);
        mBinding.bookcaseTab.setSelected(position == 1);
        mBinding.msgTab.setSelected(position == 2);
        mBinding.myTab.setSelected(position == 3);
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(int position) {
        // Precondition: position must be between 0 and 3, because mFragments.get(mPosition) is
        // called after the commit and would throw for any other value.
        mPosition = position;
        changeViewState(position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment other than the target is hidden. Hiding does not lower a fragment's
        // lifecycle here; only the target's maximum state is set.
        for (int i = 0; i < mFragments.size(); i++) {
            if (i != position) {
                transaction.hide(mFragments.get(i));
            } else {
                // An already added target is shown and allowed to reach RESUMED. A target that is
                // not yet added is added to flContainer and capped at STARTED, and it is raised to
                // RESUMED on the next switch to it.
                if (mFragments.get(position).isAdded()) {
                    transaction.show(mFragments.get(position));
                    transaction.setMaxLifecycle(mFragments.get(position), Lifecycle.State.RESUMED);
                } else {
                    transaction.add(R.id.flContainer, mFragments.get(position));
                    transaction.setMaxLifecycle(mFragments.get(position), Lifecycle.State.STARTED);
                }
            }
        }
        // Runs the transaction at once so the fragments are in their new state when this method
        // returns, and does not throw if the activity's state has already been saved.
        transaction.commitNowAllowingStateLoss();
        // When the download center becomes visible, it is asked to run its guide step with key
        // 23053105.
        if (mFragments.get(mPosition) instanceof DownloadCenterFragment) {
            ((DownloadCenterFragment) mFragments.get(mPosition)).showGuide(23053105);
        }
    }


    /**
     * Fragment 添加到Activity中
     */
    private void addFragment() {
        // Adds to flContainer every fragment that is not already added; fragments restored from
        // saved state are added already and are skipped.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            if (!fragment.isAdded()) {
                transaction.add(R.id.flContainer, fragment);
            }
        }
        // commitNow is synchronous, so isAdded is true for all four fragments right after this
        // returns. Until switchFragment hides the others, all of them are visible in the
        // container.
        transaction.commitNow();
    }

    /**
     * Fills the base class's presenter list; presenters kept only in fields are created here as
     * well.
     */
    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Each presenter is given this activity as its view, which is why the class implements all
        // those view contracts.
        presenters.add(mCheckUpdatePresenter = new CheckUpdatePresenter(this));
        presenters.add(mMainPresenter = new MainPresenter(this));
        // This presenter is held only in its field, so it stays out of the list the base class
        // receives.
        mAnnouncementDialogPresenter = new AnnouncementDialogPresenter(this);
        presenters.add(mUnreadMessagePresenter = new UnreadMessagePresenter(this));
        // The field is typed as WhiteADPresenter, but the object stored is the
        // PellebexWhiteAdPresenter subtype.
        presenters.add(mWhiteADPresenter = new PellebexWhiteAdPresenter(this));
        presenters.add(mWebUrlClassifyPresenter = new WebUrlClassifyPresenter(this));
        presenters.add(mWebUrlTemplatePresenter = new WebUrlTemplatePresenter(this));
        //弹窗检测
        mCheckUpgradePresenter = new CheckUpgradePresenter(this);
    }

    /**
     * Wires the add-URL panel, the publish buttons and the four bottom tabs.
     */
    @Override
    public void initListener() {
        // Tapping outside the panel or on cancel only hides it; any text typed stays in the input.
        mBinding.layoutAddUrl.btnOutSize.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.layoutAddUrl.getRoot().setVisibility(View.GONE);
            }
        });
        mBinding.layoutAddUrl.btnCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.layoutAddUrl.getRoot().setVisibility(View.GONE);
            }
        });
        // Send hides the panel and hands the input text to the download center only when that tab
        // is the visible one; on any other tab the text is not sent anywhere.
        mBinding.layoutAddUrl.btnSend.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.layoutAddUrl.getRoot().setVisibility(View.GONE);
                // mPosition is the tab last chosen in switchFragment, so this picks the fragment
                // currently on screen.
                Fragment fragment = mFragments.get(mPosition);
                if (fragment instanceof DownloadCenterFragment) {
                    ((DownloadCenterFragment) fragment).getWebUrlClassify(mBinding.layoutAddUrl.etInput.getText().toString());
                }
            }
        });
        mBinding.layoutAddUrl.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 500 after every edit, for example 37 characters
                // gives "37/500".
                mBinding.layoutAddUrl.tvWordCount.setText(s.length() + "/500");
            }
        });
        // The floating button opens the publish menu dialog built in showFbPop.
        mBinding.ftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFbPop();
            }
        });

        // The tab listeners pass fixed indexes 0 to 3, matching the order in which initFragment
        // fills mFragments.
        mBinding.communityTab.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                switchFragment(0);
            }
        });
        mBinding.bookcaseTab.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                switchFragment(1);
            }
        });
        // Publishing needs a signed-in user. Otherwise the login screen opens; otherwise the
        // picker's choice comes back to onActivityResult under REQUEST_ADD_CONTENT.
        mBinding.clPublish.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (AccountInfoManager.getInstance().checkUserIsLogin()) {
                    startActivityForResult(new Intent(mContext, SelectAddClassifyActivity.class), REQUEST_ADD_CONTENT);
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        mBinding.msgTab.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                switchFragment(2);
            }
        });
        mBinding.myTab.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                switchFragment(3);
            }
        });
    }


    /**
     * Downloads the APK at url under a fixed file name and hands the downloaded file to ApkUtils
     * for install. The dialog can be cancelled, and checkUpdateSuccess calls this from its install
     * button.
     */
    private void showDownloadDialog(String url) {
        DownloadDialog dialog = new DownloadDialog();
        dialog.setFileName("青蔓Girl.apk");
        dialog.setUrl(url);
        dialog.setCancel(true);
        dialog.setOnDownloadSuccessListener(new DownloadDialog.onDownloadSuccessListener() {
            @Override
            public void onSuccess(File file) {
                ApkUtils.installApk(mContext, file);
            }
        });
        dialog.show(getSupportFragmentManager());
    }


    /**
     * Loads data once the base class has finished its own setup.
     */
    @Override
    protected void initData() {
        super.initData();
        // On a fresh launch mCheckNewestUrl is still false, so this call does nothing; the full
        // load then runs from getBaseUrlSuccess.
        loadData();
        // The template request is not gated by the base URL check.
        mWebUrlTemplatePresenter.getTemplate();
    }


    /**
     * Fires every startup request, but only after the base URL has been fetched successfully.
     */
    private void loadData() {
        // Guarded so that no request is sent before the base URL request has answered.
        if (mCheckNewestUrl) {
            mMainPresenter.checkUpdateLevel();
            // VIP details are fetched only for accounts that are already VIP.
            if (AccountInfoManager.getInstance().isVip()) {
                AccountInfoManager.getInstance().getUserVipInfo();
            }
            mCheckUpdatePresenter.checkUpdate();
            mUnreadMessagePresenter.getUnreadMessageCount();
            // Announcements are fetched only for signed-in users.
            if (AccountInfoManager.getInstance().checkUserIsLogin()) {
                mAnnouncementDialogPresenter.getAnnouncementDialog();
            }
            // The answer arrives in getBookstoreUidSuccess, which caches it as BOOKCASE_ID.
            mMainPresenter.getBookstoreUid();
            loadWhite();
        }
    }

    /**
     * Requests both the ad whitelist and the host whitelist; this also runs again after each
     * login.
     */
    private void loadWhite() {
        mWhiteADPresenter.getWhiteAdList();
        mWhiteADPresenter.getHostWhiteList();
    }

    /**
     * On every resume this retries the base URL if needed, starts the guide chain and checks the
     * clipboard.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Repeats on each resume until either base URL callback sets the flag.
        if (!mCheckNewestUrl) {
            mMainPresenter.getBaseUrl();
        }

        // The guide chain starts from the publish button every time; each step checks its own
        // CacheHelper flag, so a step that has already been seen passes straight on to the next.
        showGuide(23053101, mBinding.clPublish);
        // Posting to the decor view defers the clipboard read until the current main-thread work
        // is done and the window is in place.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only signed-in users with something on the clipboard are prompted.
                if (AccountInfoManager.getInstance().checkUserIsLogin() && cm.hasPrimaryClip()) {

                    ClipData cd = cm.getPrimaryClip();
                    // Only the first item of the clip is read.
                    ClipData.Item item = cd.getItemAt(0);
                    // coerceToText also turns URI and intent items into text, so the comparison
                    // and the dialog always work on a string.
                    String text = item.coerceToText(mContext).toString();
                    // Text equal to the last one offered is skipped, so coming back to this screen
                    // does not prompt again for the same copy.
                    if (TextUtils.equals(mContent, text)) {
                        QLog.e("TAG", "与上次复制的相同内容");
                        return;
                    }
                    // Recorded before the dialog appears, so dismissing without saving still stops
                    // the same text from being offered again.
                    mContent = text;
                    ClipboardDialog clipboardDialog = new ClipboardDialog();
                    clipboardDialog.setContent(text);
                    clipboardDialog.setOnClipboardListener(new ClipboardDialog.OnClipboardListener() {
                        @Override
                        public void onSave(String content) {
                            showSuccessToast("保存复制的内容");
                            // If extractUrl finds an address inside mixed text, only that address
                            // is kept; if it finds none, the whole text is used. Content starting
                            // with "http" is classified by mWebUrlClassifyPresenter, whose answer
                            // opens TestDialog in getWebUrlClassifySuccess; anything else goes to
                            // SelectBanKuaiActivity as plain text.
                            String temp = CheckUtils.extractUrl(content);
                            if (!TextUtils.isEmpty(temp)) {
                                content = temp;
                            }
                            if (content.startsWith("http")) {
                                mWebUrlClassifyPresenter.getWebUrlClassify(content);
                            } else {
                                SelectBanKuaiActivity.startActivity(mActivity, content);
                            }
                        }
                    });
                    clipboardDialog.show(getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Caches the bookstore uid under BOOKCASE_ID, the key that getUidFromVersion434 compares
     * against.
     */
    @Override
    public void getBookstoreUidSuccess(int uid) {
        CacheManager.putInteger("BOOKCASE_ID", uid);
    }

    @Override
    public void getBookstoreUidError(String msg) {
        QLog.e(TAG, msg);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, pairing with the register call in init.
        mBaseReceiver.unRegister(mContext);
        super.onDestroy();
    }

    @Override
    protected Class<ActivityMainV2Binding> getBindingClass() {
        return ActivityMainV2Binding.class;
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    @Override
    public boolean getSwipeBackEnable() {
        return false;
    }

    /**
     * Closes without the usual transition animation.
     */
    @Override
    public void finish() {
        // overridePendingTransition has to follow finish directly to apply to this close.
        super.finish();
        //关闭进入，退出动画
        super.overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // After the base handling, AppUtils.exitApp runs, so Back on this screen leaves the whole
        // app rather than only this activity.
        super.onBackPressed();
        AppUtils.exitApp();
    }

    /**
     * Opens the publish menu and routes each choice to its own screen.
     */
    public void showFbPop() {
        int height = UiUtils.dip2px(64);
        PublishDialog publishDialog = new PublishDialog();
        // The Y offset is three times 64 dp in pixels; on a screen with density 3, 64 dp is 192
        // px, so Y is 576.
        publishDialog.setY((int) (3 * height));
        publishDialog.setOnPublishListener(new PublishDialog.OnPublishListener() {
            // Each publish choice opens its own screen; the recommend choice does nothing here.
            @Override
            public void onDynamic() {
                PublishDynamicActivity.startActivity(mContext);
            }

            @Override
            public void onFile() {
                PublishFileActivity.startActivity(mContext);
            }

            @Override
            public void onPost() {
                SelectBanKuaiActivity.startActivity(mActivity);
            }

            @Override
            public void onRecommend() {

            }
        });
        publishDialog.show(getSupportFragmentManager());
    }

    /**
     * Routes app-wide events by key; keys not listed here are ignored after the base class has
     * handled them.
     */
    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        switch (event.getKey()) {
            // These three keys all bring the download center tab, index 1, to the front.
            case "WEB_INFO":
            case "TO_BOOK_FRAGMENT":
            case "TO_BOOK_FRAGMENT_FRIEND":
                switchFragment(1);
                break;
            // The event data is cast to MyVipInfoDto, so whoever posts this key must send that
            // type.
            case "GET_VIP_INFO_SUCCESS":
                showVipDialog((MyVipInfoDto) event.getData());
                break;
            case "UPDATE_USER_INFO":
                AccountInfoManager.getInstance().updateUserInfo(false);
                break;
            // An expired session logs the account out locally.
            case "SESSIONID_OUT":
                AccountInfoManager.getInstance().loginOut();
                break;
            case "CHECK_UPDATE_LEVEL":
                mMainPresenter.checkUpdateLevel();
                break;
            // The dialog is attached with a tag instead of shown, and commitAllowingStateLoss lets
            // the add go through even after this activity's state has been saved, where a plain
            // commit would throw.
            case "SHOW_UPDATE_LEVEL_DIALOG":
                // The check mostly answers while another screen (task centre, publishing) is on top of
                // this one: the dialog is added then and shows when this screen comes back.
                getSupportFragmentManager().beginTransaction().add(new UpdateLevelDialog()
                        .setData((UserLevelDto) event.getData()), "UpdateLevelDialog").commitAllowingStateLoss();
                break;

            // Both a new message and a read message re-fetch the count, which updates the red dot
            // and is posted again as UNREAD_MESSAGE_COUNT.
            case "NEW_MESSAGE":
            case "READED_MESSAGE":
                mUnreadMessagePresenter.getUnreadMessageCount();
                break;
            // Logout starts MainActivity and then finishes every activity except that class and
            // this one.
            case "LOGOUT"://退出登录
                MainActivity.startActivity(mContext);
                ActivityStack.finishAllActivitiesExceptClass(new Class[]{MainActivityV2.class, MainActivity.class});
                break;
            // After login, the VIP info, unread count and whitelists are reloaded and the text of
            // tvBookcase is changed.
            case "LOGIN_SUCCESS":
                AccountInfoManager.getInstance().getUserVipInfo();
                mUnreadMessagePresenter.getUnreadMessageCount();
                loadWhite();
                mBinding.tvBookcase.setText("话题");
                break;
        }
    }

    /**
     * Shows the VIP expiry reminder at most once a day, and only when the expiry is no more than
     * five days away.
     */
    private void showVipDialog(MyVipInfoDto vipInfo) {
        if (vipInfo == null) {
            return;
        }
        QLog.e("到期提示", vipInfo.toString());
        String time = vipInfo.getOvertimes();
        // Expiry values "0" and "1" mean no reminder.
        if ("0".equals(time) || "1".equals(time) || time.equals(1)) {
            return;
        }
        // Formatting today as yyyy-MM-dd and parsing it back gives midnight of today in
        // milliseconds, so it compares equal all day long.
        long todayTime = DateUtils.formatStringToTime(DateUtils.getNowTime("yyyy-MM-dd"), "yyyy-MM-dd");
        // The expiry is read as seconds and turned into milliseconds; for example "86400" becomes
        // 86,400,000 ms. A non-numeric value makes Long.parseLong throw.
        long times = Long.parseLong(time) * 1000;

        Date date = new Date(times);
        // Whole days between today's midnight and the expiry time, as computed by
        // DateUtils.getBetweenDays.
        long day = DateUtils.getBetweenDays(todayTime, date.getTime());

        // Anything more than five days away shows nothing.
        if (day > 5) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String endDate = format.format(date);
        // The stored value is the midnight of the last day the reminder was shown; a match with
        // today means it was already shown.
        if (CacheHelper.getShowVipTipsDialogDate() == todayTime) {
            return;
        }
        // The date is saved before the dialog is shown, so today counts as done even if the dialog
        // is dismissed.
        CacheHelper.setShowVipTipsDialogDate(todayTime);
        QLog.e("显示vip提醒");
        // The message shows the end date as yyyy/MM/dd. The positive callback does nothing, and
        // the negative callback opens BuyVipActivity.
        DialogManager.showConfirmDialog(getSupportFragmentManager(), "您的VIP于" + endDate + "号到期\n尽快续费留住权益哦", "再考虑一下", "前往续费", new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onPositiveClick(ConfirmDialog dialog, View view) {
            }

            @Override
            public void onNegativeClick(ConfirmDialog dialog, View view) {
                BuyVipActivity.startActivity(mContext);
            }
        });
    }

    /**
     * Returning true opts this screen into the event delivery that onEventComing handles.
     */
    @Override
    protected boolean bindEvent() {
        return true;
    }


    /**
     * Handles the publish type picked in SelectAddClassifyActivity; every other result is passed
     * on to the fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled REQUEST_ADD_CONTENT result falls through to
        // the fragment loop.
        if (REQUEST_ADD_CONTENT == requestCode && RESULT_OK == resultCode && data != null) {
            // A missing POSITION extra reads as 0, which matches no case below, so nothing
            // happens.
            final int position = data.getIntExtra("POSITION", 0);
            switch (position) {
                case 1:
                    ARouter.getInstance().build("/design/NoteDrawerActivity").navigation();
                    break;
                case 2:
                    ARouter.getInstance().build("/section/PublishInvitationActivity2").navigation();
                    break;
                case 3:
                    // The picked image comes back under REQUEST_CODE_SELECT_IMAGE, which reaches
                    // the fragments through the else branch.
                    PictureSelectorUtil.openAlbumNoCrop(mActivity, REQUEST_CODE_SELECT_IMAGE);
                    break;
                case 4:
                    // Shows the add-URL panel; its send button passes the text to the download
                    // center.
                    showUrl();
                    break;
                case 5:
                    // Opens the file picker limited to application and text MIME types.
                    FileManager.getInstance().selectFile(mActivity, "application/*", "text/*");
                    break;
            }
        } else {
            // Every fragment the manager holds receives the result, including any dialog fragments
            // that are attached, and each decides whether the request code is its own.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Offers an update when the server's version name differs from the installed one.
     */
    @Override
    public void checkUpdateSuccess(CheckUpdateDto response) {
        // The check is plain string inequality, so any difference triggers the dialog, not only a
        // higher version.
        if (!TextUtils.equals(ApkUtils.getVersionName(mContext), response.getVersion())) {
            UpdateDialog dialog = new UpdateDialog();
            dialog.setContent(response.getContent());
            // A force value of "1" makes the update mandatory; any other value, including null,
            // does not.
            dialog.setForce(TextUtils.equals("1", response.getForce()));
            dialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
                @Override
                public void onInstall() {
                    showDownloadDialog(response.getDownapk());
                }
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void checkUpdateError(String msg) {

    }

    /**
     * Turns on Bugly's upgrade notification and starts its upgrade check.
     */
    @Override
    public void checkBuglyUpdate() {
        Beta.enableNotification = true;
        Beta.checkUpgrade(false, false);
    }

    /**
     * Marks the base URL as checked and then runs the full load.
     */
    @Override
    public void getBaseUrlSuccess() {
        mCheckNewestUrl = true;
        // The flag must be set first: loadData returns at once while it is false.
        loadData();
    }

    /**
     * On failure the flag is still set, so onResume stops retrying, and only the app update check
     * runs; the other startup requests are skipped for this activity instance.
     */
    @Override
    public void getBaseUrlError() {
        mCheckNewestUrl = true;
        mCheckUpdatePresenter.checkUpdate();
    }

    /**
     * Updates the tab badge and shares the count with the rest of the app.
     */
    @Override
    public void getUnreadMessageCountSuccess(UnreadDto.DataBean data) {
        // The count string is parsed with NumberUtils.toInt; the red dot shows for any value above
        // 0 and is hidden otherwise.
        mBinding.ivRed.setVisibility(NumberUtils.toInt(data.getCount()) > 0 ? View.VISIBLE : View.GONE);
        // Posted so other screens can show the same count.
        EventManager.post(new Event("UNREAD_MESSAGE_COUNT", data));
    }

    @Override
    public void getUnreadMessageCountError(String msg) {
        showErrorToast(msg);
    }

    /**
     * A non-zero up value means the user's level has risen.
     */
    @Override
    public void checkUpdateLevel(UserLevelDto data) {
        // The current and next levels come from the cached UserInfo and are copied into data
        // before the dialog event is raised.
        if (data.getUp() != 0) {
            UserInfo userInfo = AccountInfoManager.getInstance().getUserInfo();
            String currentLevel = userInfo.getMylevel2();
            String nextLevel = userInfo.getNextlevel();
            data.setCurrentLevel(currentLevel);
            data.setNextLevel(nextLevel);
            // Raised as SHOW_UPDATE_LEVEL_DIALOG, the key whose handler in onEventComing attaches
            // UpdateLevelDialog.
            doAction(new Event("SHOW_UPDATE_LEVEL_DIALOG", data));
        }
    }

    /**
     * Shows up to three dialogs, one each for the notice, VIP and VIP-expired entries.
     */
    @Override
    public void getAnnouncementDialogSuccess(AnnouncementDialogDto data) {
        // A null response shows nothing.
        if (data == null) {
            return;
        }
        // Notices get type 1 and both VIP entries get type 2; mOnAnnouncementListener uses that
        // type to pick where the detail button leads.
        if (data.getNotice() != null) {
            AnnouncementDialog announcementDialog = new AnnouncementDialog();
            data.getNotice().setType(1);
            announcementDialog.setData(data.getNotice());
            announcementDialog.setOnAnnouncementListener(mOnAnnouncementListener);
            announcementDialog.show(getSupportFragmentManager());
        }
        // Each present entry gets its own dialog on the same fragment manager, so when all three
        // are present they appear one on top of another.
        if (data.getVip() != null) {
            AnnouncementDialog announcementDialog = new AnnouncementDialog();
            data.getVip().setType(2);
            announcementDialog.setData(data.getVip());
            announcementDialog.setOnAnnouncementListener(mOnAnnouncementListener);
            announcementDialog.show(getSupportFragmentManager());
        }
        if (data.getVipover() != null) {
            AnnouncementDialog announcementDialog = new AnnouncementDialog();
            data.getVipover().setType(2);
            announcementDialog.setData(data.getVipover());
            announcementDialog.setOnAnnouncementListener(mOnAnnouncementListener);
            announcementDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_v2;
    }

    @Override
    public void getAnnouncementDialogError(String msg) {

    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    /**
     * Shared by every announcement dialog built in getAnnouncementDialogSuccess.
     */
    private AnnouncementDialog.OnAnnouncementListener mOnAnnouncementListener = new AnnouncementDialog.OnAnnouncementListener() {
        @Override
        public void onDetail(AnnouncementDialogDto.DataBean data) {
            // Type 1 opens the post given by tid; any other type opens the VIP purchase screen.
            if (data.getType() == 1) {
                // tid is parsed with NumberUtils.toInt; the remaining arguments are passed as 0
                // and two empty strings.
                PostDetailActivity.startActivity(mContext, NumberUtils.toInt(data.getTid()), 0, "", "");
                return;
            }
            BuyVipActivity.startActivity(mContext);
        }
    };

    /**
     * Shows the classification dialog for a URL taken from the clipboard.
     */
    @Override
    public void getWebUrlClassifySuccess(List<UrlClassifyDto> classifies, String url) {
        // An empty url shows nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TestDialog testDialog = new TestDialog();
        testDialog.setClassifies(classifies);
        testDialog.setUrl(url);
        // setExtractImage(true) is passed to every TestDialog opened from here.
        testDialog.setExtractImage(true);
        testDialog.show(getSupportFragmentManager());
    }

    @Override
    public void getWebUrlClassifyError(String msg) {
        showErrorToast(msg);
    }

    /**
     * After a class is added, the classification list is requested again with an empty url.
     */
    @Override
    public void getAddUrlClassifySuccess() {
        showSuccessToast("添加分类成功");
        //刷新列表
        mWebUrlClassifyPresenter.getWebUrlClassify("");
    }

    @Override
    public void deleteUrlClassifySuccess() {

    }

    @Override
    public void deleteUrlClassifyError(String msg) {

    }

    private String mCids = "";

    /**
     * Shows the add-URL panel from initListener; it starts hidden in initView.
     */
    public void showUrl() {
        mBinding.layoutAddUrl.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Entry point for every guide step. views must hold at least one view, because the step is
     * posted to views[0] and reads its size and position.
     */
    public void showGuide(int type, View... views) {
        // Posting waits until views[0] has been laid out, so its measured size and window location
        // hold real values.
        views[0].post(new Runnable() {
            @Override
            public void run() {
                // Unknown keys do nothing.
                switch (type) {
                    case 23053101:
                        showGuide23053101(views);
                        break;
                    case 23053102:
                        showGuide23053102(views);
                        break;
                    case 23053103:
                        showGuide23053103(views);
                        break;
                    case 23053105:
                        showGuide23053105(views);
                        break;
                    case 23053106:
                        showGuide23053106(views);
                        break;
                    case 23053107:
                        showGuide23053107(views);
                        break;
                }
            }
        });
    }

    /**
     * Draws the last guide step, which is shown only while its CacheHelper flag reads true.
     */
    private void showGuide23053107(View[] views) {
        // A step already seen simply ends the chain here.
        if (!CacheHelper.getGuide23053107()) {
            return;
        }
        // A full-screen layer at alpha 200 dims the screen; tapping it clears the overlay and
        // stores the flag so the step does not come back.
        GuideView.Guide guide0 = new GuideView.Guide.Builder(false, true).addRectF
                (new RectF(0, 0, UiUtils.getScreenWidth(), UiUtils.getScreenHeight()))
                .setOnFocusClickListener(new GuideView.Guide.OnFocusClickListener() {
                    @Override
                    public void onClick(GuideView.Guide guide, RectF rectF, View view) {
                        mBinding.guideView.clearGuide();
                        CacheHelper.setGuide23053107();
                    }
                }).setBackgroundAlpha(200).createGuide();

        // The focus rectangle is a square with sides equal to the view's height, centred
        // horizontally on the view. With the view at (100, 1800), width 200 and height 100, left
        // is 100 + 100 − 50 = 150, right 250, top 1800 and bottom 1900.
        int[] views1Location = new int[2];
        int view1W = views[0].getMeasuredWidth();
        int view1H = views[0].getMeasuredHeight();
        views[0].getLocationInWindow(views1Location);
        GuideView.Guide.Builder focusBuilder1 = new GuideView.Guide.Builder(true, false)
                .setTargetView(views)
                .setMargin(10)
                .setLayer(1)
                .setRadius(UiUtils.dip2px(100));
        // The float division keeps half-pixel centres until the final int cast.
        int left = (int) (views1Location[0] + view1W / (float) 2 - view1H / (float) 2);
        int right = left + view1H;
        int top = views1Location[1];
        int bottom = top + view1H;
        LogUtil.e("showGuide1", "focusBuilder1:   " + left + "  " + top + "  " + right + "  " + bottom);
        // The large corner radius set above draws the cut-out as a circle.
        focusBuilder1.addRectF(left, top, right, bottom);

        //开头文字
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_7_3);
        // The title image keeps its own size and is centred on the view.
        int bW = bitmap.getWidth();
        int bH = bitmap.getHeight();
        // Centring: half the view's width minus half the bitmap's width, and the same vertically.
        int borderLeft = views1Location[0] + view1W / 2 - bW / 2;
        int borderRight = borderLeft + bW;
        int borderTop = views1Location[1] + view1H / 2 - bH / 2;
        int borderBottom = borderTop + bitmap.getHeight();
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide1 = new GuideView.Guide.Builder(false, false).setRectF(borderLeft, borderTop, borderRight, borderBottom).setBitmap(bitmap).createGuide();


        //箭头
        Bitmap bitmapArrow = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_7_2);
        int bAW = bitmapArrow.getWidth();
        int bAH = bitmapArrow.getHeight();
        // The arrow sits to the left of the title image with a 10 px gap.
        borderLeft = borderLeft - bAW - 10;
        borderRight = borderLeft + bAW;
        // The arrow's top is the title image's top plus half the view's height minus the arrow's
        // height, less a further 10 px.
        borderTop = borderTop + view1H / 2 - bAH - 10;
        borderBottom = borderTop + bAH;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide2 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmapArrow).createGuide();

        //文字
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_7_1);
        int bW2 = bitmap2.getWidth();
        int bH2 = bitmap2.getHeight();
        // The text image is centred on the screen horizontally and placed 10 px above the arrow.
        borderLeft = UiUtils.getScreenWidth() / 2 - bW2 / 2;
        borderRight = borderLeft + bW2;
        // borderTop still holds the arrow's top at this point, so the text image lands above it.
        borderTop = borderTop - bH2 - 10;
        borderBottom = borderTop + bH2;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide3 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmap2).createGuide();

        // reset clears any layers from the previous step before the five layers are added: dim
        // background, focus cut-out, title, arrow and text.
        mBinding.guideView.reset().addGuide(guide0).addGuide(focusBuilder1.createGuide()).
                addGuide(guide1).addGuide(guide2).addGuide(guide3);
    }

    /**
     * Draws the download-list guide step when its flag reads true.
     */
    private void showGuide23053106(View[] views) {
        // When this step has already been seen, the next step is drawn on the same views, and the
        // download center, if visible, is asked for its own step with key 23053107.
        if (!CacheHelper.getGuide23053106()) {
            showGuide23053107(views);
            //去下载列表
            if (!CacheHelper.getGuide23053106() && mFragments.get(mPosition) instanceof DownloadCenterFragment) {
                ((DownloadCenterFragment) mFragments.get(mPosition)).showGuide(23053107);
            }
            return;
        }
        // Tapping clears the overlay and stores the flag; the follow-up check re-reads the flag
        // just stored.
        GuideView.Guide guide0 = new GuideView.Guide.Builder(false, true).addRectF
                (new RectF(0, 0, UiUtils.getScreenWidth(), UiUtils.getScreenHeight()))
                .setOnFocusClickListener(new GuideView.Guide.OnFocusClickListener() {
                    @Override
                    public void onClick(GuideView.Guide guide, RectF rectF, View view) {
                        mBinding.guideView.clearGuide();
                        CacheHelper.setGuide23053106();
                        if (!CacheHelper.getGuide23053106() && mFragments.get(mPosition) instanceof DownloadCenterFragment) {
                            ((DownloadCenterFragment) mFragments.get(mPosition)).showGuide(23053107);
                        }
                    }
                }).setBackgroundAlpha(200).createGuide();

        // Unlike the other steps, the focus square starts at the view's left edge instead of being
        // centred on it; its side is still the view's height, and the radius is 10 dp.
        int[] views1Location = new int[2];
        int view1W = views[0].getMeasuredWidth();
        int view1H = views[0].getMeasuredHeight();
        views[0].getLocationInWindow(views1Location);
        GuideView.Guide.Builder focusBuilder1 = new GuideView.Guide.Builder(true, false)
                .setTargetView(views)
                .setMargin(10)
                .setLayer(1)
                .setRadius(UiUtils.dip2px(10));
        int left = views1Location[0];
        int right = left + view1H;
        int top = views1Location[1];
        int bottom = top + view1H;
        LogUtil.e("showGuide1", "focusBuilder1:   " + left + "  " + top + "  " + right + "  " + bottom);
        focusBuilder1.addRectF(left, top, right, bottom);

        //开头文字
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_6_3);
        //缩放
        float scW = view1W * 1F / source.getWidth();
        // The title image is scaled to exactly the view's size: a 400×200 source on a 200×100 view
        // scales by 0.5 both ways, giving 200×100.
        float scH = view1H * 1F / source.getHeight();
        // The filter flag asks for a smoothed scale.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * scW), (int) (source.getHeight() * scH), true);
        // The source bitmap is recycled after scaling and is not used again.
        source.recycle();
        int bW = bitmap.getWidth();
        int bH = bitmap.getHeight();
        // Since the title image matches the view's size, centring places it exactly over the view.
        int borderLeft = views1Location[0] + view1W / 2 - bW / 2;
        int borderRight = borderLeft + bW;
        int borderTop = views1Location[1] + view1H / 2 - bH / 2;
        int borderBottom = borderTop + bitmap.getHeight();
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide1 = new GuideView.Guide.Builder(false, false).setRectF(borderLeft, borderTop, borderRight, borderBottom).setBitmap(bitmap).createGuide();


        //箭头
        Bitmap bitmapArrow = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_6_2);
        int bAW = bitmapArrow.getWidth();
        int bAH = bitmapArrow.getHeight();
        // The arrow's left edge is two thirds of (screen width + arrow width); on a 1080 px screen
        // with a 60 px arrow that is 1140 / 3 × 2 = 760.
        borderLeft = (int) ((UiUtils.getScreenWidth() + bAW) / 3F * 2);
        borderRight = borderLeft + bAW;
        // The arrow sits 10 px above the title image.
        borderTop = borderTop - bAH - 10;
        borderBottom = borderTop + bAH;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide2 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmapArrow).createGuide();

        //文字
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_6_1);
        int bW2 = bitmap2.getWidth();
        int bH2 = bitmap2.getHeight();
        // The text image is centred on the screen and placed 10 px above the arrow.
        borderLeft = UiUtils.getScreenWidth() / 2 - bW2 / 2;
        borderRight = borderLeft + bW2;
        borderTop = borderTop - bH2 - 10;
        borderBottom = borderTop + bH2;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide3 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmap2).createGuide();

        // Same five layers as the other steps, after clearing the old ones with reset.
        mBinding.guideView.reset().addGuide(guide0).addGuide(focusBuilder1.createGuide()).
                addGuide(guide1).addGuide(guide2).addGuide(guide3);
    }


    /**
     * Draws the download center step when its flag reads true.
     */
    private void showGuide23053105(View[] views) {
        // When it has already been seen, the download center is asked for step 23053107, but only
        // while flag 23053106 still reads false and that tab is the current one.
        if (!CacheHelper.getGuide23053105()) {
            //去下载列表
            if (!CacheHelper.getGuide23053106() && mFragments.get(mPosition) instanceof DownloadCenterFragment) {
                ((DownloadCenterFragment) mFragments.get(mPosition)).showGuide(23053107);
            }
            // Returns without drawing anything in this activity.
            return;
        }
        // Tapping stores this step's flag and then tries the same hand-off to the download center.
        GuideView.Guide guide0 = new GuideView.Guide.Builder(false, true).addRectF
                (new RectF(0, 0, UiUtils.getScreenWidth(), UiUtils.getScreenHeight()))
                .setOnFocusClickListener(new GuideView.Guide.OnFocusClickListener() {
                    @Override
                    public void onClick(GuideView.Guide guide, RectF rectF, View view) {
                        mBinding.guideView.clearGuide();
                        CacheHelper.setGuide23053105();
                        if (!CacheHelper.getGuide23053106() && mFragments.get(mPosition) instanceof DownloadCenterFragment) {
                            ((DownloadCenterFragment) mFragments.get(mPosition)).showGuide(23053107);
                        }
                    }
                }).setBackgroundAlpha(200).createGuide();

        // The focus cut-out is a square with sides equal to the view's height, centred on the
        // view, with a 100 dp radius that makes it round.
        int[] views1Location = new int[2];
        int view1W = views[0].getMeasuredWidth();
        int view1H = views[0].getMeasuredHeight();
        views[0].getLocationInWindow(views1Location);
        GuideView.Guide.Builder focusBuilder1 = new GuideView.Guide.Builder(true, false)
                .setTargetView(views)
                .setMargin(10)
                .setLayer(1)
                .setRadius(UiUtils.dip2px(100));
        // Same centring as the publish button step: view left + width / 2 − height / 2.
        int left = (int) (views1Location[0] + view1W / (float) 2 - view1H / (float) 2);
        int right = left + view1H;
        int top = views1Location[1];
        int bottom = top + view1H;
        LogUtil.e("showGuide1", "focusBuilder1:   " + left + "  " + top + "  " + right + "  " + bottom);
        focusBuilder1.addRectF(left, top, right, bottom);

        //开头文字
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_5_3);
        int bW = bitmap.getWidth();
        int bH = bitmap.getHeight();
        int borderLeft = views1Location[0] + view1W / 2 - bW / 2;
        int borderRight = borderLeft + bW;
        int borderTop = views1Location[1] + view1H / 2 - bH / 2;
        int borderBottom = borderTop + bitmap.getHeight();
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide1 = new GuideView.Guide.Builder(false, false).setRectF(borderLeft, borderTop, borderRight, borderBottom).setBitmap(bitmap).createGuide();


        //箭头
        Bitmap bitmapArrow = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_5_2);
        int bAW = bitmapArrow.getWidth();
        int bAH = bitmapArrow.getHeight();
        // The arrow sits to the left of the title image with a 10 px gap.
        borderLeft = borderLeft - bAW - 10;
        borderRight = borderLeft + bAW;
        // The arrow's top starts at the vertical middle of the title image.
        borderTop = borderTop + (borderBottom - borderTop) / 2;
        borderBottom = borderTop + bAH;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide2 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmapArrow).createGuide();

        //文字
        Bitmap textSource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_5_1);
        //缩放 1.6
        float bms = 1.6F;
        // The text image is enlarged 1.6 times; a 300×50 source becomes 480×80.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(textSource, (int) (textSource.getWidth() * bms), (int) (textSource.getHeight() * bms), true);
        textSource.recycle();
        int bW2 = bitmap2.getWidth();
        int bH2 = bitmap2.getHeight();
        borderLeft = UiUtils.getScreenWidth() / 2 - bW2 / 2;
        borderRight = borderLeft + bW2;
        // The text image goes 10 px below the arrow's bottom, centred on the screen.
        borderTop = borderBottom + 10;
        borderBottom = borderTop + bH2;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide3 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmap2).createGuide();

        mBinding.guideView.reset().addGuide(guide0).addGuide(focusBuilder1.createGuide()).
                addGuide(guide1).addGuide(guide2).addGuide(guide3);
    }

    /**
     * Draws this step when its flag reads true and hands on to the download center otherwise.
     */
    private void showGuide23053103(View[] views) {
        // When already seen, the download center, if it is the visible tab, is asked for step
        // 23053105.
        if (!CacheHelper.getGuide23053103()) {
            //去下载列表
            if (mFragments.get(mPosition) instanceof DownloadCenterFragment) {
                ((DownloadCenterFragment) mFragments.get(mPosition)).showGuide(23053105);
            }
            // Returns without drawing.
            return;
        }
        // Tapping stores the flag and then asks a visible download center for step 23053105.
        GuideView.Guide guide0 = new GuideView.Guide.Builder(false, true).addRectF
                (new RectF(0, 0, UiUtils.getScreenWidth(), UiUtils.getScreenHeight()))
                .setOnFocusClickListener(new GuideView.Guide.OnFocusClickListener() {
                    @Override
                    public void onClick(GuideView.Guide guide, RectF rectF, View view) {
                        mBinding.guideView.clearGuide();
                        CacheHelper.setGuide23053103();
                        if (mFragments.get(mPosition) instanceof DownloadCenterFragment) {
                            ((DownloadCenterFragment) mFragments.get(mPosition)).showGuide(23053105);
                        }
                    }
                }).setBackgroundAlpha(200).createGuide();

        int[] views1Location = new int[2];
        int view1W = views[0].getMeasuredWidth();
        int view1H = views[0].getMeasuredHeight();
        views[0].getLocationInWindow(views1Location);
        GuideView.Guide.Builder focusBuilder1 = new GuideView.Guide.Builder(true, false)
                .setTargetView(views)
                .setMargin(10)
                .setLayer(1)
                .setRadius(UiUtils.dip2px(5));
        // The focus square has sides equal to the view's height, centred on the view, with a 5 dp
        // radius.
        int left = (int) (views1Location[0] + view1W / (float) 2 - view1H / (float) 2);
        int right = left + view1H;
        int top = views1Location[1];
        int bottom = top + view1H;
        LogUtil.e("showGuide1", "focusBuilder1:   " + left + "  " + top + "  " + right + "  " + bottom);
        focusBuilder1.addRectF(left, top, right, bottom);

        //开头文字
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_3_3);
        //缩放
        float scW = (right - left) * 1F / source.getWidth();
        // The title image is scaled to the focus square and then grown by 10 px each way. With a
        // height of 100 and a 50×25 source, scW is 2 and scH is 4, which gives 110×110.
        float scH = (bottom - top) * 1F / source.getHeight();
        // The extra 10 px lets the title image overlap the edge of the cut-out.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * scW) + 10, (int) (source.getHeight() * scH) + 10, true);
        source.recycle();
        int bW = bitmap.getWidth();
        int bH = bitmap.getHeight();
        int borderLeft = views1Location[0] + view1W / 2 - bW / 2;
        int borderRight = borderLeft + bW;
        int borderTop = views1Location[1] + view1H / 2 - bH / 2;
        int borderBottom = borderTop + bitmap.getHeight();
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide1 = new GuideView.Guide.Builder(false, false).setRectF(borderLeft, borderTop, borderRight, borderBottom).setBitmap(bitmap).createGuide();


        //箭头
        Bitmap arrowSource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_3_2);
        // The arrow is scaled by scH in both directions, so it keeps its own aspect ratio.
        Bitmap bitmapArrow = Bitmap.createScaledBitmap(arrowSource, (int) (arrowSource.getWidth() * scH), (int) (arrowSource.getHeight() * scH), true);
        arrowSource.recycle();
        int bAW = bitmapArrow.getWidth();
        int bAH = bitmapArrow.getHeight();
        // The arrow is centred under the title image, 10 px below it.
        borderLeft = borderLeft + (borderRight - borderLeft) / 2 - bAW / 2;
        borderRight = borderLeft + bAW;
        // borderBottom still holds the title image's bottom at this point.
        borderTop = borderBottom + 10;
        borderBottom = borderTop + bAH;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide2 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmapArrow).createGuide();

        //文字
        Bitmap textSource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_3_1);
        //缩放 1.6
        float bms = 1.6F;
        // The text image is enlarged 1.6 times and placed 10 px below the arrow, centred on the
        // screen.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(textSource, (int) (textSource.getWidth() * bms), (int) (textSource.getHeight() * bms), true);
        textSource.recycle();
        int bW2 = bitmap2.getWidth();
        int bH2 = bitmap2.getHeight();
        borderLeft = UiUtils.getScreenWidth() / 2 - bW2 / 2;
        borderRight = borderLeft + bW2;
        // The text's top comes from the arrow's bottom worked out just above.
        borderTop = borderBottom + 10;
        borderBottom = borderTop + bH2;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide3 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmap2).createGuide();

        mBinding.guideView.reset().addGuide(guide0).addGuide(focusBuilder1.createGuide()).
                addGuide(guide1).addGuide(guide2).addGuide(guide3);
    }

    /**
     * Draws the bookcase tab step; the publish button step leads here.
     */
    private void showGuide23053102(View[] views) {
        // When already seen, the chain passes to the visible fragment: home asks for step 23053103
        // and the download center for 23053105.
        if (!CacheHelper.getGuide23053102()) {
            // At most one of these two checks can match, since mPosition names a single fragment.
            if (mFragments.get(mPosition) instanceof NewHomeFragmentV2) {
                ((NewHomeFragmentV2) mFragments.get(mPosition)).showGuide(23053103);
            }
            if (mFragments.get(mPosition) instanceof DownloadCenterFragment) {
                ((DownloadCenterFragment) mFragments.get(mPosition)).showGuide(23053105);
            }
            // Returns without drawing.
            return;
        }
        GuideView.Guide guide0 = new GuideView.Guide.Builder(false, true).addRectF
                (new RectF(0, 0, UiUtils.getScreenWidth(), UiUtils.getScreenHeight()))
                .setOnFocusClickListener(new GuideView.Guide.OnFocusClickListener() {
                    @Override
                    public void onClick(GuideView.Guide guide, RectF rectF, View view) {
                        mBinding.guideView.clearGuide();
                        CacheHelper.setGuide23053102();
                        // After a tap only a visible home fragment is handed the next step.
                        if (mFragments.get(mPosition) instanceof NewHomeFragmentV2) {
                            ((NewHomeFragmentV2) mFragments.get(mPosition)).showGuide(23053103);
                        }
                    }
                }).setBackgroundAlpha(200).createGuide();

        int[] views1Location = new int[2];
        // This step reads getWidth and getHeight, the laid-out size, where the other steps read
        // the measured size.
        int view1W = views[0].getWidth();
        int view1H = views[0].getHeight();
        views[0].getLocationInWindow(views1Location);
        GuideView.Guide.Builder focusBuilder1 = new GuideView.Guide.Builder(true, false)
                .setTargetView(views)
                .setMargin(10)
                .setLayer(1)
                .setRadius(UiUtils.dip2px(5));
        int left = (int) (views1Location[0] + view1W / (float) 2 - view1H / (float) 2);
        int right = left + view1H;
        int top = views1Location[1];
        int bottom = top + view1H;
        LogUtil.e("showGuide1", "focusBuilder1:   " + left + "  " + top + "  " + right + "  " + bottom);
        focusBuilder1.addRectF(left, top, right, bottom);

        //开头文字
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_2_3);
        //缩放
        float scW = (right - left) * 1F / source.getWidth();
        float scH = (bottom - top) * 1F / source.getHeight();
        // The title image is scaled to the focus square plus 10 px, with the same ratios as in
        // step 23053103.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * scW) + 10, (int) (source.getHeight() * scH) + 10, true);
        source.recycle();
        int bW = bitmap.getWidth();
        int bH = bitmap.getHeight();
        int borderLeft = views1Location[0] + view1W / 2 - bW / 2;
        int borderRight = borderLeft + bW;
        int borderTop = views1Location[1] + view1H / 2 - bH / 2;
        int borderBottom = borderTop + bitmap.getHeight();
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide1 = new GuideView.Guide.Builder(false, false).setRectF(borderLeft, borderTop, borderRight, borderBottom).setBitmap(bitmap).createGuide();


        //箭头
        Bitmap arrowSource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_2_2);
        // The arrow and the text image are both scaled by scW in both directions.
        Bitmap bitmapArrow = Bitmap.createScaledBitmap(arrowSource, (int) (arrowSource.getWidth() * scW), (int) (arrowSource.getHeight() * scW), true);
        arrowSource.recycle();
        int bAW = bitmapArrow.getWidth();
        int bAH = bitmapArrow.getHeight();
        borderLeft = borderLeft + (borderRight - borderLeft) / 2 - bAW / 2;
        borderRight = borderLeft + bAW;
        // The arrow is centred above the title image, 10 px up.
        borderTop = borderTop - bAH - 10;
        borderBottom = borderTop + bAH;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide2 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmapArrow).createGuide();

        //文字
        Bitmap textSource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_2_1);
        // The text image, centred on the screen, is placed 10 px above the arrow.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(textSource, (int) (textSource.getWidth() * scW), (int) (textSource.getHeight() * scW), true);
        textSource.recycle();
        int bW2 = bitmap2.getWidth();
        int bH2 = bitmap2.getHeight();
        borderLeft = UiUtils.getScreenWidth() / 2 - bW2 / 2;
        borderRight = borderLeft + bW2;
        borderTop = borderTop - bH2 - 10;
        borderBottom = borderTop + bH2;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide3 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmap2).createGuide();

        mBinding.guideView.reset().addGuide(guide0).addGuide(focusBuilder1.createGuide()).
                addGuide(guide1).addGuide(guide2).addGuide(guide3);
    }

    /**
     * First step of the chain, shown around the publish button on every resume while its flag
     * reads true.
     */
    private void showGuide23053101(View[] views) {
        // When already seen, this goes straight on to the bookcase tab step.
        if (!CacheHelper.getGuide23053101()) {
            showGuide(23053102, mBinding.bookcaseTab);
            return;
        }
        GuideView.Guide guide0 = new GuideView.Guide.Builder(false, true).addRectF
                (new RectF(0, 0, UiUtils.getScreenWidth(), UiUtils.getScreenHeight()))
                .setOnFocusClickListener(new GuideView.Guide.OnFocusClickListener() {
                    @Override
                    public void onClick(GuideView.Guide guide, RectF rectF, View view) {
                        // No clearGuide is called here: the layers stay until the next call that
                        // resets or clears guideView.
                        CacheHelper.setGuide23053101();
                        // The flag is stored before the next step is requested.
                        showGuide(23053102, mBinding.bookcaseTab);
                    }
                }).setBackgroundAlpha(200).createGuide();

        int[] views1Location = new int[2];
        int view1W = views[0].getMeasuredWidth();
        int view1H = views[0].getMeasuredHeight();
        views[0].getLocationInWindow(views1Location);
        GuideView.Guide.Builder focusBuilder1 = new GuideView.Guide.Builder(true, false)
                .setTargetView(views)
                .setMargin(10)
                .setLayer(1)
                .setRadius(UiUtils.dip2px(100));
        // The focus cut-out is round: a square with sides equal to the view's height, centred on
        // the view, with a 100 dp radius.
        int left = (int) (views1Location[0] + view1W / (float) 2 - view1H / (float) 2);
        int right = left + view1H;
        int top = views1Location[1];
        int bottom = top + view1H;
        LogUtil.e("showGuide1", "focusBuilder1:   " + left + "  " + top + "  " + right + "  " + bottom);
        focusBuilder1.addRectF(left, top, right, bottom);

        //开头文字
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_1_3);
        //缩放
        float scW = view1W * 1F / source.getWidth();
        float scH = view1H * 1F / source.getHeight();
        // The title image is scaled to exactly the view's size; scW and scH hold the ratios used
        // for that and are reused below.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, view1W, view1H, true);
        source.recycle();
        int bW = bitmap.getWidth();
        int bH = bitmap.getHeight();
        int borderLeft = views1Location[0] + view1W / 2 - bW / 2;
        int borderRight = borderLeft + bW;
        int borderTop = views1Location[1] + view1H / 2 - bH / 2;
        int borderBottom = borderTop + bitmap.getHeight();
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide1 = new GuideView.Guide.Builder(false, false).setRectF(borderLeft, borderTop, borderRight, borderBottom).setBitmap(bitmap).createGuide();


        //箭头
        Bitmap arrowSource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_1_2);
        // The arrow is scaled by the same ratios as the title image, so all three images change
        // size together.
        Bitmap bitmapArrow = Bitmap.createScaledBitmap(arrowSource, (int) (arrowSource.getWidth() * scW), (int) (arrowSource.getHeight() * scH), true);
        arrowSource.recycle();
        int bAW = bitmapArrow.getWidth();
        int bAH = bitmapArrow.getHeight();
        // The arrow is centred on the screen, 10 px above the title image.
        borderLeft = (int) ((UiUtils.getScreenWidth() - bAW) / 2F);
        borderRight = borderLeft + bAW;
        // borderTop still holds the title image's top at this point.
        borderTop = borderTop - bAH - 10;
        borderBottom = borderTop + bAH;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide2 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmapArrow).createGuide();

        //文字
        Bitmap textSource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_guide_1_1);
        // The text image is scaled the same way and placed 10 px above the arrow.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(textSource, (int) (textSource.getWidth() * scW), (int) (textSource.getHeight() * scH), true);
        textSource.recycle();
        int bW2 = bitmap2.getWidth();
        int bH2 = bitmap2.getHeight();
        borderLeft = UiUtils.getScreenWidth() / 2 - bW2 / 2;
        borderRight = borderLeft + bW2;
        borderTop = borderTop - bH2 - 10;
        borderBottom = borderTop + bH2;
        LogUtil.e("showGuide1", "borderGuide:   " + borderLeft + "  " + borderTop + "  " + borderRight + "  " + borderBottom);
        GuideView.Guide guide3 = new GuideView.Guide.Builder(false, false)
                .setRectF(borderLeft, borderTop, borderRight, borderBottom)
                .setBitmap(bitmap2).createGuide();

        // Five layers, after reset clears the old ones.
        mBinding.guideView.reset().addGuide(guide0).addGuide(focusBuilder1.createGuide()).
                addGuide(guide1).addGuide(guide2).addGuide(guide3);
    }

    /**
     * Offers an upgrade through an app store or a direct download.
     */
    @Override
    public void onUpgrade(CheckUpgradeDto data) {
        // Nothing is shown unless AppUtils.checkVersion accepts the server's version.
        if (!AppUtils.checkVersion(data.getVersion())) {
            return;
        }
        UpdateDialog dialog = new UpdateDialog();
        dialog.setContent(data.getContent());
        dialog.setForce("1".equals(data.getForce()));
        dialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
            @Override
            public void onInstall() {
                // A status of 1 from gotoMarket opens the vivodownapk address in whatever app
                // handles ACTION_VIEW; any other status downloads the APK directly.
                int status = AppMarketUtils.gotoMarket(mContext);
                // Uri.parse does not check the address; the result depends on what the server
                // sent.
                if (status == 1) {
                    Uri uri = Uri.parse(data.getVivodownapk());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    // The fully qualified name picks the common DownloadDialog, because the
                    // imported DownloadDialog is the moduleauth one.
                    com.pellebex.common.dialog.DownloadDialog downloadDialog = new com.pellebex.common.dialog.DownloadDialog(mActivity);
                    downloadDialog.setLoadUrl("", data.getDownapk(), "青蔓Girl.apk", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String url, String fileName, String extension, String sfileSize, String localPath) {
                            // Only a successful download is acted on; progress and failures are
                            // not handled here.
                            ApkUtils.installApk(mContext, new File(localPath));
                        }

                        @Override
                        public void onDownloading(long total, long progress) {

                        }

                        @Override
                        public void onDownloadFailed(String error) {

                        }
                    });
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Shows any error message from this screen's presenters as a toast.
     */
    @Override
    public void onError(String msg) {
        showErrorToast(msg);
    }

    /**
     * Saves web history sent by broadcast while this activity is alive; it is registered in init
     * and unregistered in onDestroy.
     */
    private final BaseReceiver mBaseReceiver = new BaseReceiver() {

        @Override
        public void bindAction(IntentFilter filter) {
            // ADD_WEB_HISTORY is the only action this receiver subscribes to.
            filter.addAction("ADD_WEB_HISTORY");
        }

        @Override
        protected void onReceive(Context context, String action, Intent intent) {
            switch (action) {
                case "ADD_WEB_HISTORY":
                    String[] s = intent.getStringArrayExtra("data");
                    // The data array needs at least two entries; the first two become the history
                    // record, any extra entries are ignored, and a missing or shorter array is
                    // dropped.
                    if (s != null && s.length >= 2) {
                        DatabaseHelper.saveWebHistory(new WebHistoryEntity(s[0], s[1]));
                    }
                    break;
            }
        }
    };
}
