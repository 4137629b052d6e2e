/*
 * Handles sign-in by account and password or through third-party platforms, then routes the user
 * onward. Account login goes through LoginPresenter.login to loginSuccess, which saves the result
 * and asks TextTagPresenter for tags; an empty tag list leads to tag selection, otherwise openHome
 * runs. Platform login goes through SocialManager, whose onLoginSuccess hands the platform info to
 * LoginPresenter. The per-platform success callbacks then ask CheckBindPhonePresenter whether a
 * phone is bound, which decides between openHome and the phone-binding screen. The url and title
 * extras read in init are passed on to whichever screen comes next.
 */
package com.pellebex.moduleauth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.AppUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.cybetix.social.Platform;
import com.cybetix.social.SocialManager;
import com.cybetix.social.auth.Handle;
import com.cybetix.social.auth.ISocialInfo;
import com.cybetix.social.auth.OnLoginListener;
import com.cybetix.social.auth.SocialLoginBuilder;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.common.model.bean.TextLabelDto;
import com.pellebex.common.model.bean.ThirdBindPhoneDto;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.mvp.contract.CheckBindPhoneContract;
import com.pellebex.common.mvp.contract.TextTagContract;
import com.pellebex.common.mvp.presenter.CheckBindPhonePresenter;
import com.pellebex.common.mvp.presenter.TextTagPresenter;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.ActivityLoginBinding;
import com.pellebex.moduleauth.mvp.contract.LoginContract;
import com.pellebex.moduleauth.mvp.presenter.LoginPresenter;

import java.util.List;

/**
 * 登录
 */

@Route(path = "/auth/LoginActivity")
public class LoginActivity extends BaseMvpActivity<ActivityLoginBinding> implements
        TextTagContract.TextTagView, LoginContract.LoginView, CheckBindPhoneContract.CheckBindView, OnLoginListener {

    /**
     * Serves both as the request code for the forgot-password screen and as the result code that
     * tells this screen to close afterwards.
     */
    public static final int FORGET_PASS = 10;
    private LoginPresenter mLoginPresenter;
    private TextTagPresenter mTextTagPresenter;
    private CheckBindPhonePresenter mCheckBindPhonePresenter;
    /**
     * Both are read from the launching intent's EXTRA_URL and EXTRA_TITLE and may be null. They
     * are passed on to the main screen or the phone-binding screen.
     */
    private String mUrl;
    private String mTitle;
    /**
     * Guards the WeChat phone-binding check so it runs once per resume. onResume clears it.
     */
    private boolean mBinded;

    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    protected Class<ActivityLoginBinding> getBindingClass() {
        return ActivityLoginBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("登录");
        setLeftImage(R.drawable.login_icn_ht);
        setRightText(R.string.register);
        setRightTextColor(AppUtils.getColor(R.color.theme_pink));
        show();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mUrl = getIntent().getStringExtra("EXTRA_URL");
        mTitle = getIntent().getStringExtra("EXTRA_TITLE");
    }

    @Override
    protected void createPresenter(List<BasePresenter> basePresenterList) {
        // Each presenter is added to the list supplied by the base class and kept in a field for
        // later calls.
        basePresenterList.add(mLoginPresenter = new LoginPresenter(this));
        basePresenterList.add(mTextTagPresenter = new TextTagPresenter(this));
        basePresenterList.add(mCheckBindPhonePresenter = new CheckBindPhonePresenter(this));
    }

    @Override
    protected void onRightTextClicked(View view) {
        super.onRightTextClicked(view);
        RegisterActivity.start(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.forget.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ModifyPasswordActivity.startActivity(LoginActivity.this, FORGET_PASS);
            }
        });
        mBinding.loginBtn.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                userLogin();
            }
        });
        mBinding.guangguang.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // This button opens home without the login success toast.
                openHome(false);
            }
        });
        mBinding.wechatLogin.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // This activity is the OnLoginListener, so the platform result arrives in
                // onLoginSuccess, onLoginFailure or onLoginCancel.
                SocialManager.getInstance().login(mActivity, Platform.WE_CHAT, LoginActivity.this);
            }
        });
        mBinding.qqLogin.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SocialManager.getInstance().login(mActivity, Platform.QQ, LoginActivity.this);
            }
        });
        mBinding.sinaLogin.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SocialManager.getInstance().login(mActivity, Platform.SINA, LoginActivity.this);
            }
        });
    }

    /**
     * Hides every third-party login button along with the dividers and tip text around them, so
     * only the account form is visible.
     */
    private void show() {
        mBinding.qqLogin.setVisibility(View.GONE);
        mBinding.wechatLogin.setVisibility(View.GONE);
        mBinding.sinaLogin.setVisibility(View.GONE);
        mBinding.leftDivider.setVisibility(View.GONE);
        mBinding.rightDivider.setVisibility(View.GONE);
        mBinding.or.setVisibility(View.GONE);
        mBinding.loginTips.setVisibility(View.GONE);
    }

    private void userLogin() {
        String userName = mBinding.userName.getText().toString();
        String password = mBinding.userPassword.getText().toString();
        // There is no local validation, so empty fields go straight to the presenter.
        mLoginPresenter.login(userName, password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair FORGET_PASS/FORGET_PASS closes this screen. Any other pair, e.g. request
        // 10 with result 0, goes to SocialManager so a platform's authorization result can
        // complete. Any exception there is printed and swallowed.
        if (requestCode == FORGET_PASS && resultCode == FORGET_PASS) {
            finish();
        } else {
            try {
                SocialManager.getInstance().handleLogin(new Handle()
                        .setRequestCode(requestCode)
                        .setResultCode(resultCode)
                        .setIntent(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getTextTagSuccess(List<TextLabelDto.LabelBean> list, String type, String msg) {
        // A null or empty tag list sends the user to tag selection instead of home and closes this
        // screen.
        if (list == null || list.size() <= 0) {
            ARouter.getInstance().build("/label/SelectTagActivity").navigation();
            finish();
        } else {
            openHome(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on each resume lets a new WeChat login trigger its phone-binding check again.
        mBinded = false;
    }

    /**
     * Marks the app as no longer on its first launch and shows the toast only when bool is true.
     * It then navigates to the main screen with the stored url and title, refreshes user info,
     * posts a sticky USER_INFO_UPDATE_RESULT event for later subscribers, and closes this screen.
     */
    private void openHome(boolean bool) {
        CacheHelper.setFirstInApp(false);
        if (bool) {
            showSuccessToast(R.string.login_success);
        }
        ARouter.getInstance().build("/qmgirl/MainActivityV2")
                .withString("url", mUrl)
                .withString("title", mTitle)
                .navigation();
        AccountInfoManager.getInstance().updateUserInfo(false);
        EventManager.postSticky(new Event("USER_INFO_UPDATE_RESULT"));
        finish();
    }

    @Override
    public void getTextTagError(String msg) {
        openHome(true);
    }

    @Override
    public void loginSuccess(LoginResult result, String type, String msg) {
        // The login type and result are stored before the tag request, whose callbacks decide
        // where the user goes next.
        CacheHelper.setLoginType("LOGIN_ACCOUNT");
        AccountInfoManager.getInstance().saveLoginResult(result);
        mTextTagPresenter.getTextTag(1);
    }

    @Override
    public void loginError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void qqLoginSuccess(LoginResult loginResult) {
        // Unlike the WeChat path, QQ and Sina start the phone-binding check on every success,
        // without an mBinded guard.
        mCheckBindPhonePresenter.checkIsBindPhone();
        CacheHelper.setLoginType("LOGIN_QQ");
        AccountInfoManager.getInstance().updateUserInfo(false);
        EventManager.postSticky(new Event("USER_INFO_UPDATE_RESULT"));
        AccountInfoManager.getInstance().saveLoginResult(loginResult);
    }

    @Override
    public void qqLoginError(String msg) {
        showErrorToast(msg);
    }


    @Override
    public void sinaLoginSuccess(LoginResult result) {
        mCheckBindPhonePresenter.checkIsBindPhone();
        CacheHelper.setLoginType("LOGIN_SINA");
        AccountInfoManager.getInstance().saveLoginResult(result);
    }

    @Override
    public void sinaLoginError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void wechatLoginSuccess(LoginResult loginResult) {
        AccountInfoManager.getInstance().saveLoginResult(loginResult);
        CacheHelper.setLoginType("LOGIN_WECHAT");
        // The flag is set before the request, so a repeated success callback before the next
        // onResume skips the check.
        if (!mBinded) {
            mBinded = true;
            mCheckBindPhonePresenter.checkIsBindPhone();
        }
    }

    /**
     * 授权登录
     */
    @Override
    public void onLoginSuccess(Platform platform, ISocialInfo iSocialInfo) {
        // The platform decides which info subtype iSocialInfo is cast to. Any other platform is
        // ignored.
        if (platform == Platform.WE_CHAT) {
            mLoginPresenter.getWeChatInfo((SocialLoginBuilder.WeChatInfo) iSocialInfo);
        } else if (platform == Platform.QQ) {
            mLoginPresenter.getQQInfo((SocialLoginBuilder.QQInfo) iSocialInfo);
        } else if (platform == Platform.SINA) {
            mLoginPresenter.getSinaInfo((SocialLoginBuilder.SinaInfo) iSocialInfo);
        }
    }

    @Override
    public void checkIsBindPhoneSuccess(ThirdBindPhoneDto dto) {
        // A null result leaves the user on this screen with no message.
        if (dto == null) {
            return;
        }
        // A non-empty bound mobile number opens home. Otherwise the user is told to bind a phone
        // and sent to the binding screen with the same url and title, and this screen closes.
        if (!TextUtils.isEmpty(dto.getAuthmobile())) {
            openHome(true);
        } else {
            showErrorToast("您还没有绑定手机，请先绑定手机");
            ARouter.getInstance().build("/auth/ThridBindPhoneActivity")
                    .withString("url", mUrl)
                    .withString("title", mTitle)
                    .navigation();
            finish();
        }
    }

    @Override
    public void checkIsBindPhoneError(String msg) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null.
        showErrorToast("" + msg);
    }

    @Override
    public void bindAccountSuccess(ThirdBindPhoneDto dto) {
        showErrorToast("" + dto.toString());
    }

    @Override
    public void bindAccountError(int code, String msg) {
        showErrorToast("" + msg);
    }

    @Override
    public void onLoginFailure(String error) {
        showErrorToast(error);
    }

    @Override
    public void onLoginCancel() {
        // The user is shown an error toast when they cancel platform authorization.
        showErrorToast("取消授权");
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
