/*
 * Runs registration with three presenters: one sends the SMS code, one registers, and one adds
 * tags to the new account. Tags handed over in the "data" extra are copied into mTags in initView
 * and used as a queue once registration succeeds. addNextTag takes the head, and the tag
 * presenter's reply, success or error, calls addNextTag again until the queue is empty and home
 * opens. Without tags the user is sent to the tag picker instead.
 */
package com.pellebex.moduleauth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.common.model.bean.SelectBiaoDto;
import com.pellebex.common.model.bean.SelectBiaoQianDto;
import com.pellebex.common.model.bean.TagGuideDto;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.mvp.contract.AddTagContract;
import com.pellebex.common.mvp.presenter.AddTagPresenter;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.ActivityRegisterBinding;
import com.pellebex.moduleauth.mvp.contract.RegisterContract;
import com.pellebex.moduleauth.mvp.contract.SendCodeContract;
import com.pellebex.moduleauth.mvp.presenter.RegisterPresenter;
import com.pellebex.moduleauth.mvp.presenter.SendCodePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册：用户名、密码、手机号和短信验证码。注册成功即登录；引导页选的标签（"data"）逐个加到新账号上后进入首页，
 * 没有带标签时去选标签。
 */
@Route(path = "/auth/RegisterActivity")
public class RegisterActivity extends BaseMvpActivity<ActivityRegisterBinding> implements
        RegisterContract.RegisterView, SendCodeContract.SendCodeView, AddTagContract.AddTagView {

    private RegisterPresenter mRegisterPresenter;
    private SendCodePresenter mSendCodePresenter;
    private AddTagPresenter mAddTagPresenter;
    /**
     * Holds the tags still to be added. registerSuccess reads it to choose the route, and
     * addNextTag removes tags from the front.
     */
    private final List<SelectBiaoDto> mTags = new ArrayList<>();

    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, RegisterActivity.class));
        }
    }

    @Override
    protected Class<ActivityRegisterBinding> getBindingClass() {
        return ActivityRegisterBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> basePresenterList) {
        basePresenterList.add(mRegisterPresenter = new RegisterPresenter(this));
        basePresenterList.add(mSendCodePresenter = new SendCodePresenter(this));
        basePresenterList.add(mAddTagPresenter = new AddTagPresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(R.string.register);
        // The extra is optional. With no extra, or no tag list inside it, mTags stays empty and
        // registration ends at the tag picker.
        SelectBiaoQianDto data = (SelectBiaoQianDto) getIntent().getSerializableExtra("data");
        if (data != null && data.getBiaoqianList() != null) {
            mTags.addAll(data.getBiaoqianList());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvSendCode.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mSendCodePresenter.sendCode(SendCodePresenter.TYPE_REGISTER, mBinding.etMobile.getText().toString());
            }
        });
        mBinding.tvRegister.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The raw text is passed as typed, and RegisterPresenter does the trimming and the
                // checks.
                mRegisterPresenter.register(mBinding.etUserName.getText().toString(),
                        mBinding.etPassword.getText().toString(),
                        mBinding.etMobile.getText().toString(),
                        mBinding.etCode.getText().toString());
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
    public void registerSuccess(LoginResult result, String msg) {
        // The session is saved before a route is chosen, so both the tag picker and the tag chain
        // start with the new account already stored.
        CacheHelper.setLoginType("LOGIN_ACCOUNT");
        AccountInfoManager.getInstance().saveLoginResult(result);
        showSuccessToast(msg);
        // With an empty list the user goes to the tag picker and this screen closes. Otherwise the
        // chain starts: three tags mean three addTag calls, one after another, then home. Only the
        // chain path marks first-in-app as false.
        if (mTags.isEmpty()) {
            ARouter.getInstance().build("/label/SelectTagActivity").navigation();
            finish();
        } else {
            addNextTag();
        }
    }

    @Override
    public void registerError(String msg) {
        showErrorToast(msg);
    }

    /**
     * Tags are added one at a time; whether one fails or not, the next follows, and home opens
     * after the last.
     */
    private void addNextTag() {
        if (mTags.isEmpty()) {
            CacheHelper.setFirstInApp(false);
            ARouter.getInstance().build("/qmgirl/MainActivityV2").navigation();
            finish();
            return;
        }
        // Each request passes 0 as the first argument, plus the head tag's name. The tag is
        // removed before the request, so each reply moves on to the next tag and no tag is sent
        // twice.
        mAddTagPresenter.addTag(0, mTags.remove(0).getTagname());
    }

    /**
     * The reply's contents are ignored, and the reply only triggers the next step.
     */
    @Override
    public void addTagSuccess(int i, List<TagGuideDto.TagsBean> list) {
        addNextTag();
    }

    @Override
    public void addTagError(int code, String s) {
        addNextTag();
    }
}
