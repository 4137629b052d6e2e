/*
 * Shows the signed-in user's own posts by hosting one PersonalDynamicFragment tab, built for the
 * current account id, inside a tab layout and view pager. The activity registers no presenters, so
 * any loading happens inside that fragment.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivityHistoryBinding;
import com.pellebex.account.ui.fragment.PersonalDynamicFragment;
import com.pellebex.common.adapter.TabsAdapter;
import com.pellebex.common.model.auth.AccountInfoManager;

import java.util.List;

/**
 * 我的动态: the signed-in user's own dynamic feed.
 */
public class MyDynamicActivity extends BaseMvpActivity<ActivityHistoryBinding> {

    public static void startActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, MyDynamicActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected Class<ActivityHistoryBinding> getBindingClass() {
        return ActivityHistoryBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的动态");
        // The layout's own title bar row is hidden. The title passed to setTitleText above is the
        // one left on screen.
        mBinding.rlTitleBar.setVisibility(View.GONE);
        // No tab titles are given up front. The single tab added below gets its arguments from the
        // account id read at this moment.
        TabsAdapter tabsAdapter = new TabsAdapter(this, mBinding.tabLayout, mBinding.viewPager, null);
        tabsAdapter.addTab("动态", PersonalDynamicFragment.class,
                PersonalDynamicFragment.createArguments(AccountInfoManager.getInstance().getCurrentAccountUId()));
    }
}
