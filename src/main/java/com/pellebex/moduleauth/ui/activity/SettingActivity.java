/*
 * A settings screen without presenters, where each row's click handler does its own work. Login
 * state is read from AccountInfoManager when it matters: in onResume for the logout button and on
 * each tap of the account row. The cache size label is refreshed when the screen is built and
 * after clearing, not on resume.
 */
package com.pellebex.moduleauth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.ActivitySettingBinding;

/**
 * 设置：账号信息、清除缓存、关于我们、退出登录（退出登录只在已登录时显示）。
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, SettingActivity.class));
        }
    }

    @Override
    protected Class<ActivitySettingBinding> getBindingClass() {
        return ActivitySettingBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("设置");
        showCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not once, so the logout button appears after the user logs in
        // from the account row and comes back.
        mBinding.tvLogout.setVisibility(AccountInfoManager.getInstance().checkUserIsLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.llUserInfo.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Logged-in users go to their profile, and everyone else goes to the login screen.
                if (AccountInfoManager.getInstance().checkUserIsLogin()) {
                    UserInfoActivity.startActivity(mContext);
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        mBinding.llClearCache.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The size is read again after deleting, so the label shows what is left on disk.
                CacheHelper.deleteAllCache(mContext);
                showCacheSize();
                showSuccessToast("清除成功");
            }
        });
        mBinding.llAbout.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                AboutActivity.startActivity(mContext);
            }
        });
        mBinding.tvLogout.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Clears the session and cached account, then posts LOGOUT for the home screen.
                AccountInfoManager.getInstance().loginOut();
                // The saved login type is reset to an empty string along with the session, so the
                // LOGIN_ACCOUNT mark does not outlive the logout.
                CacheHelper.setLoginType("");
                showSuccessToast("已退出登录");
                finish();
            }
        });
    }

    private void showCacheSize() {
        // getDiskCacheSize gives a raw size, and FileManager formats it for the label.
        mBinding.tvCacheSize.setText(FileManager.getInstance().getFormatSize(CacheHelper.getDiskCacheSize(mContext)));
    }
}
