/*
 * Binds a mobile number to the account after a third-party login. SendCodePresenter sends the code
 * for the bind-phone purpose, and BindPhonePresenter does the bind itself. The url and title
 * extras are read in init and carried unchanged to the home route once binding succeeds. Before
 * navigating, the stored user info is refreshed and the first-in-app flag is cleared, and
 * afterwards the screen closes.
 */
package com.pellebex.moduleauth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.bean.ThirdBindPhoneDto;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.ActivityThridBindPhoneBinding;
import com.pellebex.moduleauth.mvp.contract.BindPhoneContract;
import com.pellebex.moduleauth.mvp.contract.SendCodeContract;
import com.pellebex.moduleauth.mvp.presenter.BindPhonePresenter;
import com.pellebex.moduleauth.mvp.presenter.SendCodePresenter;

import java.util.List;

/**
 * 第三方登录后绑定手机：发验证码、绑定，成功后进入首页（带上登录页传来的 url、title）。
 */
@Route(path = "/auth/ThridBindPhoneActivity")
public class ThridBindPhoneActivity extends BaseMvpActivity<ActivityThridBindPhoneBinding> implements
        BindPhoneContract.BindPhoneView, SendCodeContract.SendCodeView {

    private BindPhonePresenter mBindPhonePresenter;
    private SendCodePresenter mSendCodePresenter;
    /**
     * Null when the intent has no such extra, as with startActivity below, which adds none.
     * ARouter then receives null for both values.
     */
    private String mUrl;
    private String mTitle;

    public static void startActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, ThridBindPhoneActivity.class));
        }
    }

    @Override
    protected Class<ActivityThridBindPhoneBinding> getBindingClass() {
        return ActivityThridBindPhoneBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_thrid_bind_phone;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> basePresenterList) {
        basePresenterList.add(mBindPhonePresenter = new BindPhonePresenter(this));
        basePresenterList.add(mSendCodePresenter = new SendCodePresenter(this));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Read once here and used only in bindPhoneSuccess.
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("绑定手机");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvSendCode.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // TYPE_BIND_PHONE selects sendBindPhoneCode in SendCodePresenter.
                mSendCodePresenter.sendCode(SendCodePresenter.TYPE_BIND_PHONE, mBinding.etMobile.getText().toString());
            }
        });
        mBinding.tvSubmit.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Both buttons read the same mobile field, so the number bound is the one the code
                // was requested for, unless the field is edited in between.
                mBindPhonePresenter.bindPhone(mBinding.etMobile.getText().toString(), mBinding.etCode.getText().toString());
            }
        });
    }

    @Override
    public void sendCodeSuccess(String msg) {
        showSuccessToast(msg);
    }

    @Override
    public void sendCodeError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void bindPhoneSuccess(ThirdBindPhoneDto dto) {
        showSuccessToast("绑定成功");
        // After the bind, the stored account is asked to refresh its user info, with false as the
        // argument.
        AccountInfoManager.getInstance().updateUserInfo(false);
        CacheHelper.setFirstInApp(false);
        ARouter.getInstance().build("/qmgirl/MainActivityV2")
                .withString("url", mUrl)
                .withString("title", mTitle)
                .navigation();
        // Called after navigation, so this screen does not stay under home.
        finish();
    }

    @Override
    public void bindPhoneError(String msg) {
        showErrorToast(msg);
    }
}
