/*
 * Shows the logged-in user's profile from AccountInfoManager and lets the user save a new
 * signature and birthday through EditUserInfoPresenter. initData guards the screen: without a
 * login, or without stored UserInfo, it opens login and closes. After a save, the UserInfo the
 * server returns is stored and shown again, so the screen matches what the server kept.
 */
package com.pellebex.moduleauth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.ActivityUserInfoBinding;
import com.pellebex.moduleauth.mvp.contract.EditUserInfoContract;
import com.pellebex.moduleauth.mvp.presenter.EditUserInfoPresenter;

import java.util.List;

/**
 * 个人资料：显示登录用户的头像、用户名、UID、等级、手机号，可修改个性签名和生日。未登录时转去登录。
 */
public class UserInfoActivity extends BaseMvpActivity<ActivityUserInfoBinding> implements EditUserInfoContract.EditUserInfoView {

    private EditUserInfoPresenter mEditUserInfoPresenter;

    public static void startActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, UserInfoActivity.class));
        }
    }

    @Override
    protected Class<ActivityUserInfoBinding> getBindingClass() {
        return ActivityUserInfoBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> basePresenterList) {
        // The only presenter, kept in a field for the save button.
        basePresenterList.add(mEditUserInfoPresenter = new EditUserInfoPresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("个人资料");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvSave.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The edit boxes are sent as typed, with no check, so an empty birthday goes out
                // as an empty value.
                mEditUserInfoPresenter.editUserInfo(mBinding.etSignature.getText().toString(),
                        mBinding.etBirthday.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        UserInfo userInfo = AccountInfoManager.getInstance().getUserInfo();
        // Both conditions are needed: a login flag without stored user info would leave
        // showUserInfo nothing to read.
        if (!AccountInfoManager.getInstance().checkUserIsLogin() || userInfo == null) {
            LoginActivity.start(mContext);
            finish();
            return;
        }
        showUserInfo(userInfo);
    }

    private void showUserInfo(UserInfo userInfo) {
        // The avatar address from getIcon is passed to ImageLoader along with the CenterCrop
        // transform and the launcher icon resource.
        ImageLoader.loadRoundImage(mContext, userInfo.getIcon(), mBinding.ivAvatar, 1000, new CenterCrop(), R.mipmap.ic_launcher);
        mBinding.tvUserName.setText(userInfo.getUsername());
        mBinding.tvUid.setText(String.format("UID：%s", userInfo.getUid()));
        mBinding.tvLevel.setText(String.format("等级：%s", userInfo.getMylevel2()));
        // A null or empty phone number shows the not-bound placeholder text instead of a blank.
        mBinding.tvMobile.setText(String.format("手机：%s", TextUtils.isEmpty(userInfo.getMobilePhone()) ? "未绑定" : userInfo.getMobilePhone()));
        mBinding.etSignature.setText(userInfo.getHonor());
        mBinding.etBirthday.setText(userInfo.getBday());
    }

    @Override
    public void editUserInfoSuccess(UserInfo userInfo) {
        // The returned UserInfo is saved first and then drawn, so the fields show the server's
        // copy rather than what was typed.
        AccountInfoManager.getInstance().saveAccountInfo(userInfo);
        showUserInfo(userInfo);
        showSuccessToast("保存成功");
    }

    @Override
    public void editUserInfoError(String msg) {
        showErrorToast(msg);
    }
}
