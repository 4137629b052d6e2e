/*
 * Runs the launch screen and decides where the user goes next. A returning user on the same app
 * version gets a short countdown or a splash ad. A first run or update shows either guide pages
 * or, for a logged-in user, a tag picker. Four presenters report back through the view callbacks
 * here, so the flow moves between init, the presenter results and openHome rather than running in
 * one method. The countdown and the ad both end in openHome, which shows the protocol dialog until
 * it is accepted and otherwise starts the next screen and finishes.
 */
package com.pellebex.qmgirl.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.utils.UiPreference;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.handler.CountDownHandler;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.constant.AppConfig;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.bean.SelectBiaoDto;
import com.pellebex.common.model.bean.SelectBiaoQianDto;
import com.pellebex.common.model.bean.TagGuideDto;
import com.pellebex.common.model.bean.TextLabelDto;
import com.pellebex.common.model.bean.ThirdBindPhoneDto;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.mvp.contract.AddTagContract;
import com.pellebex.common.mvp.contract.CheckBindPhoneContract;
import com.pellebex.common.mvp.contract.TextTagContract;
import com.pellebex.common.mvp.presenter.AddTagPresenter;
import com.pellebex.common.mvp.presenter.CheckBindPhonePresenter;
import com.pellebex.common.mvp.presenter.TextTagPresenter;
import com.pellebex.common.utils.ToastHelper;
import com.pellebex.common.utils.cache.CacheManager;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.label.ui.dialog.BiaoQianDialog;
import com.pellebex.moduleauth.dialog.ProtocolDialog;
import com.pellebex.moduleauth.ui.activity.ThridBindPhoneActivity;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.app.GirlApp;
import com.pellebex.qmreader.databinding.ActivityWelcomeBinding;
import com.pellebex.qmreader.ui.dialog.DialogManager;
import com.pellebex.reader.mvp.contract.common.WelcomeContract;
import com.pellebex.reader.mvp.presenter.common.WelcomePresenter;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeUtils;

public class WelcomeActivity extends BaseMvpActivity<ActivityWelcomeBinding> implements View.OnClickListener, WelcomeContract.WelcomeView, AddTagContract.AddTagView, TextTagContract.TextTagView,CheckBindPhoneContract.CheckBindView {

    private WelcomePresenter mWelcomePresenter;
    private AddTagPresenter mAddTagPresenter;
    private TextTagPresenter mTextTagPresenter;
    private CheckBindPhonePresenter mCheckBindPhonePresenter;
    /**
     * Tags shown in the picker. A tag view's position in the flexbox must equal its index here,
     * because each view's click listener reads and flips the entry at that index.
     */
    private List<SelectBiaoDto> mData = new ArrayList<>();

    /**
     * Queue of tags still to upload. The confirm button fills it, and each add-tag callback
     * removes the head and sends it, so an empty queue is what ends the chain. It is also passed
     * to registration from the guide page.
     */
    private List<SelectBiaoDto> mHasSelectData = new ArrayList<>();


    /**
     * 当前版本
     */
    private static final String PREFERENCE_KEY_VERSION = "PREFERENCE_KEY_VERSION";
    /**
     * Guide pages in display order. The last page also gets the login, register and browse
     * buttons, and each index maps to the indicator radio button at the same index.
     */
    private int[] mImages = new int[]{
            R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3, R.drawable.welcome
    };

    /**
     * Seconds that openHome(int) counts down from.
     */
    private int mTime = 3;

    /**
     * Drives the skip label and the automatic exit: each tick shows the remaining time, and
     * completion leaves through openHome.
     */
    CountDownHandler.OnCountDownListener mOnCountDownListener = new CountDownHandler.OnCountDownListener() {
        @Override
        public void onTimeUpdate(long l) {
            QLog.e("Welcome", mBinding.skip.getText().toString());
            // Integer division by 1000 shows whole seconds, so 2999 shows as 2 and 3000 as 3.
            mBinding.skip.setText("跳过" + l / 1000);
        }

        @Override
        public void onComplete() {
            QLog.e("Welcome", "onComplete");
            openHome();
        }
    };

    /**
     * Built during field initialisation from the listener above, so the listener field must stay
     * declared first, since Java initialises instance fields in declaration order.
     */
    private CountDownHandler mCountDownHandler = new CountDownHandler(mOnCountDownListener);

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Portrait is forced on every release except API 26, where the orientation request is
        // skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A first run or update clears the stored question id, the answer state and the last
        // answer date, so answer state from an earlier version is not reused.
        if (isFirstRunOrUpdate(this)) {
            CacheHelper.setQid("");
            CacheHelper.setAnswerFinished(false);
            CacheHelper.setLastAnswerDate("");
            CacheManager.clearForKey("LAST_ANSWER_DATE");
        }
        // Both checks run before the new version is written below, so they agree. Moving that
        // write above them would make the second check treat every launch as a returning one.
        if (!isFirstRunOrUpdate(this)){
            mBinding.ivBackground.setVisibility(View.VISIBLE);
            mBinding.rgIndicator.setVisibility(View.GONE);
            // Same version as the last run: the guide is skipped and the flow goes straight to the
            // VIP and ad check.
            checkIdentity();
        }else {
            // UMConfigure is initialised here only after the protocol has been accepted, since
            // onAgree is what clears the first-in-app flag.
            if (!CacheHelper.getFirstInApp()){
                UMConfigure.init(mContext.getApplicationContext(), "YOUR_UMENG_APP_KEY", "pellebex", UMConfigure.DEVICE_TYPE_PHONE, "");
            }
            // Records the current version name, so the next launch of this version counts as a
            // returning one.
            UiPreference.putString(PREFERENCE_KEY_VERSION, SwipeUtils.getVersionName(this));
            if (AccountInfoManager.getInstance().checkUserIsLogin()){
                // getTextTagSuccess decides the next step. An empty result or a failed
                // request falls back to firstEnter and the tag picker.
                mTextTagPresenter.getTextTag(1);
            }else {
                // Logged out: firstEnter shows the guide pages instead of the tag picker.
                firstEnter();
            }
        }

    }

    /**
     * Each presenter gets this activity as its view, and adding it to the list hands it to the
     * base class. The fields kept here are what the rest of the activity calls.
     */
    @Override
    protected void createPresenter(List<BasePresenter> list) {
        mWelcomePresenter = new WelcomePresenter(this);
        mAddTagPresenter = new AddTagPresenter(this);
        mTextTagPresenter = new TextTagPresenter(this);
        mCheckBindPhonePresenter = new CheckBindPhonePresenter(this);
        list.add(mWelcomePresenter);
        list.add(mAddTagPresenter);
        list.add(mTextTagPresenter);
        list.add(mCheckBindPhonePresenter);
    }

    @Override
    public void initListener() {
        mBinding.skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending ticks are cancelled first, otherwise onComplete would call openHome a
                // second time after this click.
                mCountDownHandler.removeAll();
                openHome();
            }
        });
        mBinding.llTag.btnOk.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The queue is rebuilt from the current selection on each press, so pressing again
                // does not queue duplicates.
                mHasSelectData.clear();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelect()){
                        mHasSelectData.add(mData.get(i));
                    }
                }
                if (AccountInfoManager.getInstance().checkUserIsLogin()){
                    if (mHasSelectData != null && mHasSelectData.size() > 0) {
                        // Only the first tag is sent here; addTagSuccess and addTagError each send
                        // the next. With three selected tags there are three requests in turn, and
                        // the third callback finds the queue empty and opens home.
                        String date = mHasSelectData.get(0).getTagname();
                        mHasSelectData.remove(0);
                        mAddTagPresenter.addTag(0, date);
                    } else {
                        // Nothing selected: an account login goes home, while a third-party login
                        // first has its phone binding checked. Other login types do nothing here.
                        String type = CacheHelper.getLoginType();
                        switch (type) {
                            case "LOGIN_ACCOUNT":
                                openHome();
                                break;
                            case "LOGIN_WECHAT":
                            case "LOGIN_SINA":
                            case "LOGIN_QQ":
                                mCheckBindPhonePresenter.checkIsBindPhone();
                                break;
                        }
                    }
                }else {
                    // Logged-out users see the guide area instead of uploading tags.
                    mBinding.llTag.getRoot().setVisibility(View.GONE);
                    mBinding.rlhome.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Shows the onboarding branch: the tag picker with random tags for a logged-in user, or the
     * guide pager and its home area otherwise. The pager is built in both cases.
     */
    private void firstEnter() {
        mBinding.ivBackground.setVisibility(View.GONE);
        mBinding.skip.setVisibility(View.GONE);
        boolean userLogin = AccountInfoManager.getInstance().checkUserIsLogin();
        mBinding.llTag.getRoot().setVisibility(userLogin ? View.VISIBLE : View.GONE);
        mBinding.viewPager.setVisibility(userLogin ? View.GONE : View.VISIBLE);
        mBinding.rlhome.setVisibility(userLogin ? View.GONE : View.VISIBLE);
        // Tag views are added later, when getRandomTagSuccess returns.
        if (userLogin) mWelcomePresenter.getRandomTag();
        initPager();
    }

    /**
     * 创建标签
     */
    private View createNewFlexItemTextView(SelectBiaoDto data, int i) {
        // The selection is read from mData at index i rather than from data, so i must be the
        // entry's index in mData. A pink background means selected and grey means not.
        View view = View.inflate(this, R.layout.item_biaoqian, null);
        TextView textView = view.findViewById(R.id.tv_biaoqian);
        textView.setText(data.getTagname());
        if (mData.get(i).isSelect()) {
            textView.setBackgroundResource(R.drawable.bg_biaoqian_pink);
            textView.setTextColor(Color.parseColor("#ffa0bb"));
        } else {
            textView.setBackgroundResource(R.drawable.bg_biaoqian);
            textView.setTextColor(Color.parseColor("#979797"));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is toggled first and the view is repainted from it, so the list and
                // the view agree when the confirm button reads them.
                mData.get(i).setSelect(!mData.get(i).isSelect());
                if (mData.get(i).isSelect()) {
                    textView.setBackgroundResource(R.drawable.bg_biaoqian_pink);
                    textView.setTextColor(Color.parseColor("#ffa0bb"));
                } else {
                    textView.setBackgroundResource(R.drawable.bg_biaoqian);
                    textView.setTextColor(Color.parseColor("#979797"));
                }
            }
        });

        return view;
    }

    /**
     * 添加标签按钮
     */
    private View createAddView() {
        // Plus button kept at the end of the flexbox; confirming its dialog adds a new tag.
        View view = View.inflate(this, R.layout.item_biaoqian2, null);
        ImageView add = view.findViewById(R.id.iv_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BiaoQianDialog dialog = new BiaoQianDialog();
                dialog.setCallback(new BiaoQianDialog.Callback() {
                    @Override
                    public void onConfirm(String str) {
                        addBiaoqian(str);
                    }
                });
                dialog.show(getSupportFragmentManager());
            }
        });
        return view;
    }

    /**
     * 添加标签
     *
     * @param str 标签名
     */
    private void addBiaoqian(String str) {
        // New tags start selected, so they are uploaded on confirm unless the user deselects them.
        SelectBiaoDto selectBiao = new SelectBiaoDto();
        selectBiao.setTagname(str);
        selectBiao.setSelect(true);
        mData.add(selectBiao);
        // All views are rebuilt because each listener holds its index. Appending only the new view
        // would also leave the plus button in front of it.
        mBinding.llTag.flexboxLayout.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            mBinding.llTag.flexboxLayout.addView(createNewFlexItemTextView(mData.get(i), i));
        }
        mBinding.llTag.flexboxLayout.addView(createAddView());
    }

    /**
     * 判断当前版本是否是第一次运行（首次安装或更新后）
     *
     * @param context 实例
     * @return true/false
     */
    public static boolean isFirstRunOrUpdate(Context context) {
        // Compares the stored version name with the installed one, and any difference returns
        // true.
        String string = UiPreference.getString(PREFERENCE_KEY_VERSION, "");
        String versionName = SwipeUtils.getVersionName(context);
        return !TextUtils.equals(versionName, string);
    }

    private void initPager() {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < mImages.length; i++) {
            // With four images, only index 3 is built with the login buttons.
            list.add(initView(mImages[i], i == mImages.length - 1));
        }

        mBinding.viewPager.setEnabled(false);
        mBinding.viewPager.setAdapter(new ViewPagerAdapter(list));
        ((RadioButton)mBinding.rgIndicator.getChildAt(0)).setChecked(true);
        // Keeps the indicator in step with the page. The radio group needs at least as many
        // children as there are pages, since getChildAt returns null for a missing index.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ((RadioButton) mBinding.rgIndicator.getChildAt(i)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private View initView(int imageRes, boolean last) {
        // Inflated without a parent; the adapter attaches it when the page is instantiated.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_guide, null);
        ImageView imageView = view.findViewById(R.id.iguide_img);
        imageView.setImageResource(imageRes);
        if (last) {
            initLoginLayout(view);
        }

        return view;
    }

    private void initLoginLayout(View rootView) {
        ViewStub viewStub = rootView.findViewById(R.id.no_login_layout);
        // The login buttons live in a view stub that is inflated only for the last page, so
        // earlier pages never create them.
        View view = viewStub.inflate();
        view.findViewById(R.id.guangguang).setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                openHome();
            }
        });
        view.findViewById(R.id.login).setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Login and register both finish this activity after navigating, leaving no
                // welcome screen behind.
                ARouter.getInstance().build("/auth/LoginActivity").navigation();
                finish();
            }
        });
        view.findViewById(R.id.register).setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SelectBiaoQianDto selectBiaoQianDto = new SelectBiaoQianDto();
                // Passes the tags selected so far to registration; the list is empty unless the
                // confirm button filled it.
                selectBiaoQianDto.setBiaoqianList(mHasSelectData);
                ARouter.getInstance().build("/auth/RegisterActivity").withSerializable("data", selectBiaoQianDto).navigation();
                finish();
            }
        });
        // Pins the inflated buttons to the bottom centre of the page's frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData() {

    }

    @Override
    protected Class<ActivityWelcomeBinding> getBindingClass() {
        return ActivityWelcomeBinding.class;
    }

    /**
     * 第一次进入APP 展示用户协议，隐私政策
     */
    private void showProtocolDialog(){
        // Accepting clears the first-in-app flag before calling openHome again, so that second
        // call takes the launch branch instead of reopening this dialog. Cancelling finishes the
        // activity.
        ProtocolDialog dialog = new ProtocolDialog();
        dialog.setOnProtocolListener(new ProtocolDialog.OnProtocolListener() {
            @Override
            public void onAgree() {
                CacheHelper.setFirstInApp(false);
                openHome();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onUserClick() {
                // Both links open the protocol pages in the post detail screen without closing the
                // dialog.
                PostDetailActivity.startActivity(mContext, AppConfig.getUserProtocol(), 0, "", "");
            }

            @Override
            public void onPrivacyClick() {
                PostDetailActivity.startActivity(mContext, AppConfig.getPrivacyProtocol(), 0, "", "");
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void checkIsBindPhoneSuccess(ThirdBindPhoneDto dto) {
        // A third-party login with a bound mobile continues like an account login. Without one,
        // the user is sent to bind a phone and this screen closes.
        QLog.e("绑定手机", dto.toString());
        if (!TextUtils.isEmpty(dto.getAuthmobile())){
            mBinding.ivBackground.setVisibility(View.VISIBLE);
            mBinding.rgIndicator.setVisibility(View.GONE);
            checkIdentity();
        }else {
            showErrorToast("您还没有绑定手机，请先绑定手机");
            ThridBindPhoneActivity.startActivity(mContext);
            finish();
        }
    }

    @Override
    public void checkIsBindPhoneError(String msg) {
        // A failed binding check does not block launch.
        openHome();
    }

    @Override
    public void bindAccountSuccess(ThirdBindPhoneDto dto) {
        // A null result also goes home; only a result with an empty mobile redirects to binding.
        if (dto != null){
            if (! TextUtils.isEmpty(dto.getAuthmobile())){
                openHome();
            }else{
                ToastHelper.showToast("您还没有绑定手机，请先绑定手机");
                ThridBindPhoneActivity.startActivity(mContext);
                finish();
            }
        }else {
            openHome();
        }
    }

    @Override
    public void bindAccountError(int errCode, String msg) {

    }

    @Override
    public void addTagSuccess(int i, List<TagGuideDto.TagsBean> list) {
        // Next step of the upload chain started by the confirm button.
        if (mHasSelectData.isEmpty()){
            openHome();
        }else{
            String date = mHasSelectData.get(0).getTagname();
            mHasSelectData.remove(0);
            mAddTagPresenter.addTag(0, date);
        }
    }

    @Override
    public void addTagError(int code, String s) {
        // Error code 50000 opens the VIP dialog, and other codes show the message. Either way the
        // chain carries on with the next tag, so one failure does not stop the rest.
        if (code == 50000) {
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),
                    "您当前所在的用户组添加功能已经达到上限，开通vip立即解锁全部权限\n", "", new VipHintListener(mActivity));
        }else {
            showErrorToast(s);
        }
        if (mHasSelectData.isEmpty() ){
            openHome();
        }else{
            String date = mHasSelectData.get(0).getTagname();
            mHasSelectData.remove(0);
            mAddTagPresenter.addTag(0, date);
        }
    }

    @Override
    public void getRandomTagSuccess(List<SelectBiaoDto> list) {
        if (list == null){
            return;
        }
        // The model is replaced so its indices match the views added in the loop, and the plus
        // button goes last.
        mData.clear();
        mData.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            mBinding.llTag.flexboxLayout.addView(createNewFlexItemTextView(list.get(i), i));
        }
        mBinding.llTag.flexboxLayout.addView(createAddView());
    }


    @Override
    public void getRandomTagError(String msg) {

    }

    @Override
    public void getAdSwitchSuccess(boolean isOpen) {
        // The flag is cached even when the ad is skipped. An ad is shown only when the switch is
        // on and the user is not VIP; otherwise the plain countdown runs.
        CacheHelper.setShowAd(isOpen);
        if (isOpen && !AccountInfoManager.getInstance().isVip()){
            showAd();
        }else {
            open(false);
        }
    }

    /**
     * Shows the ad only when passed true for a non-VIP user for whom isFreeAd holds; otherwise it
     * starts a three-second countdown. UMConfigure is initialised here once the protocol has been
     * accepted.
     */
    private void open(boolean isOpen){
        if (isOpen && !AccountInfoManager.getInstance().isVip() && AccountInfoManager.getInstance().isFreeAd()){
            showAd();
        }else {
            mCountDownHandler.sendCountDownMessage(3);
        }
        if (!CacheHelper.getFirstInApp()){
            UMConfigure.init(mContext.getApplicationContext(), "YOUR_UMENG_APP_KEY_2", "",
                    UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    @Override
    public void getAdSwitchError(String msg) {
        showErrorToast(msg);
        // Launch still continues after the toast, through the countdown.
        openHome(2000);
    }

    @Override
    public void getTextTagSuccess(List<TextLabelDto.LabelBean> list, String tag, String read) {
        // A non-empty tag list means onboarding is done. Account logins go to the VIP and ad
        // check, third-party logins check phone binding first, and other types stop here.
        if (list != null && list.size() > 0){
            String type = CacheHelper.getLoginType();
            switch (type) {
                case "LOGIN_ACCOUNT":
                    mBinding.ivBackground.setVisibility(View.VISIBLE);
                    mBinding.rgIndicator.setVisibility(View.GONE);
                    checkIdentity();
                    break;
                case "LOGIN_WECHAT":
                case "LOGIN_SINA":
                case "LOGIN_QQ":
                    mCheckBindPhonePresenter.checkIsBindPhone();
                    break;
            }
        }else {
            firstEnter();
        }
    }

    /**
     * VIP users skip the ad switch request and get the countdown; others wait for getAdSwitch to
     * answer.
     */
    private void checkIdentity() {
        if (AccountInfoManager.getInstance().isVip()){
            openHome(3000);
        }else {
            mWelcomePresenter.getAdSwitch();
        }
    }

    @Override
    public void getTextTagError(String msg) {
        showErrorToast(msg);
        // A failed request is treated like having no tags.
        firstEnter();
    }

    private void openHome(){
        // Until the protocol is accepted, every exit path ends in the dialog and the activity
        // stays open.
        if (CacheHelper.getFirstInApp()){
            showProtocolDialog();
        }else {
            GirlApp.initSdk();
            // Goes to interest selection only when the user is logged out and no URL tag is
            // cached. For example, logged out with a cached tag, or logged in with none, both open
            // the main screen.
            if (!(AccountInfoManager.getInstance().checkUserIsLogin() || !(TextUtils.isEmpty(CacheHelper.getUrlTag())))){
                SelectInterestedActivity.start(mContext, 1);
            }else {
                MainActivityV2.startActivity(mContext);
            }
            // Finishing here leaves only the next screen on the back stack.
            finish();
        }

    }

    private void openHome(int time){
        // Shows the starting number at once, since the label otherwise changes only when the
        // handler reports time.
        mBinding.skip.setText("跳过" + mTime);
        QLog.e("Welcome", mBinding.skip.getText().toString());
        mCountDownHandler.sendCountDownMessage(mTime);
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops onComplete from opening home after this activity is
        // destroyed.
        mCountDownHandler.removeAll();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources disable the exit animation on every finish path.
        overridePendingTransition(0,0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key events, so they are not passed to the base
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pager adapter over a fixed list of views built up front; each page object is the view
     * itself.
     */
    static class ViewPagerAdapter extends PagerAdapter {

        private List<View> data;

        public ViewPagerAdapter(List<View> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is added and returned, which is why isViewFromObject compares
            // identity.
            container.addView(data.get(position));
            return data.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view but keeps it in the list, so the page can be added again when the
            // user swipes back.
            container.removeView(data.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    private void showAd(){
        // Both dismissal and a failure to load end in openHome, so the launch continues whether or
        // not an ad appears.
        SplashAD splashAD = new SplashAD(this, "YOUR_SPLASH_AD_POS_ID", new SplashADListener() {

            @Override
            public void onADDismissed() {
                Log.i("AD_DEMO", "SplashADDismissed");
                openHome();
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i(
                        "AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                                adError.getErrorMsg()));
                openHome();
            }

            @Override
            public void onADPresent() {
                // The logo bar is shown only once an ad is on screen.
                mBinding.logoLayout.setVisibility(View.VISIBLE);
                Log.i("AD_DEMO", "SplashADPresent");
            }

            @Override
            public void onADClicked() {
                Log.i("AD_DEMO", "SplashADClicked");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
                // Reuses the skip label for the ad's remaining whole seconds.
                mBinding.skip.setText(String.format("跳过%s", millisUntilFinished / 1000));
            }

            @Override
            public void onADExposure() {
                Log.i("AD_DEMO", "onADExposure");
            }

            @Override
            public void onADLoaded(long l) {

            }
        }, 0);

        // Loads the ad and shows it inside the kaiping container.
        splashAD.fetchAndShowIn(mBinding.kaiping);
    }

}
