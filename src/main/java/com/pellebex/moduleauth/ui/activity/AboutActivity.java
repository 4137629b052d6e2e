/*
 * Shows a titled about screen with the launcher icon, fixed link texts and the installed app
 * version. The static start method opens it and does nothing when given a null context.
 */
package com.pellebex.moduleauth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cybetix.moduleutils.utils.AppUtils;
import com.cybetix.mvp.base.view.BaseActivity;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    /**
     * A null context is ignored instead of causing a crash.
     */
    public static void startActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, AboutActivity.class));
        }
    }

    @Override
    protected Class<ActivityAboutBinding> getBindingClass() {
        return ActivityAboutBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    private int mLogoRes;

    @Override
    protected void initView() {
        super.initView();
        setTitleText("关于我们");
        mBinding.ivLogo.setImageResource(R.mipmap.ic_launcher);
        mBinding.tvQm.setText("https://www.comics.example/");
        mBinding.llSina.setVisibility(View.GONE);
        mBinding.tvSina.setText("https://weibo.com/u/1234567890");
    }

    @Override
    protected void initData() {
        super.initData();
        // The version name from AppUtils fills the %s placeholder, so a name of 1.2.0 appears
        // right after the label prefix.
        mBinding.tvVersion.setText(String.format("版本号：%s", AppUtils.getAppVersionName(this)));
    }
}
