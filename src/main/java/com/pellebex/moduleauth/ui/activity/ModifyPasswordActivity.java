/*
 * Runs two presenters on one form: SendCodePresenter sends the SMS code for the reset-password
 * purpose, and ModifyPasswordPresenter handles the submit. The fields are read when a button is
 * tapped, so the presenters check whatever is on screen at that moment. On success the activity
 * stores the login, opens the home route and returns its result to the activity that started it
 * before closing.
 */
package com.pellebex.moduleauth.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.ActivityModifyPasswordBinding;
import com.pellebex.moduleauth.mvp.contract.ModifyPasswordContract;
import com.pellebex.moduleauth.mvp.contract.SendCodeContract;
import com.pellebex.moduleauth.mvp.presenter.ModifyPasswordPresenter;
import com.pellebex.moduleauth.mvp.presenter.SendCodePresenter;

import java.util.List;

/**
 * 找回密码：用绑定的手机号和短信验证码设新密码。成功后即以该账号登录、进入首页，并以 FORGET_PASS 返回，
 * 登录页随之关闭。
 */
public class ModifyPasswordActivity extends BaseMvpActivity<ActivityModifyPasswordBinding> implements
        ModifyPasswordContract.ModifyPasswordView, SendCodeContract.SendCodeView {

    /**
     * Kept in fields so the click listeners can reach the presenters created in createPresenter.
     */
    private ModifyPasswordPresenter mModifyPasswordPresenter;
    private SendCodePresenter mSendCodePresenter;

    /**
     * Started for a result, so the caller receives LoginActivity.FORGET_PASS in onActivityResult
     * once the reset succeeds. The requestCode is whatever the caller chooses.
     */
    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ModifyPasswordActivity.class), requestCode);
    }

    @Override
    protected Class<ActivityModifyPasswordBinding> getBindingClass() {
        return ActivityModifyPasswordBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> basePresenterList) {
        // Both presenters go into the base activity's list and are also kept in fields. This
        // activity is the view for each.
        basePresenterList.add(mModifyPasswordPresenter = new ModifyPasswordPresenter(this));
        basePresenterList.add(mSendCodePresenter = new SendCodePresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("找回密码");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvSendCode.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The send-code button and the submit form share the number field. The code goes
                // to the number that will later be submitted, unless the user edits it in between.
                mSendCodePresenter.sendCode(SendCodePresenter.TYPE_RESET_PASSWORD, mBinding.etMobile.getText().toString());
            }
        });
        mBinding.tvSubmit.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mModifyPasswordPresenter.modifyPassword(mBinding.etMobile.getText().toString(),
                        mBinding.etCode.getText().toString(),
                        mBinding.etPassword.getText().toString(),
                        mBinding.etPasswordAgain.getText().toString());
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
    public void modifyPasswordSuccess(LoginResult result, String msg) {
        // The login is recorded the same way as an account login: first the type LOGIN_ACCOUNT,
        // then the LoginResult from the reset request.
        CacheHelper.setLoginType("LOGIN_ACCOUNT");
        AccountInfoManager.getInstance().saveLoginResult(result);
        CacheHelper.setFirstInApp(false);
        showSuccessToast(msg);
        ARouter.getInstance().build("/qmgirl/MainActivityV2").navigation();
        // setResult must come before finish for the result to reach the caller. Leaving with the
        // back button instead returns RESULT_CANCELED, not FORGET_PASS.
        setResult(LoginActivity.FORGET_PASS);
        finish();
    }

    @Override
    public void modifyPasswordError(String msg) {
        showErrorToast(msg);
    }
}
