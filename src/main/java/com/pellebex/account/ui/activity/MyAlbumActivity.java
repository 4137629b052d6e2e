/*
 * Shows three tabs that all use MyAlbumFragment, told apart only by the EXTRA_TYPE int in each
 * tab's arguments. The activity itself registers no presenter.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivityHistoryBinding;
import com.pellebex.account.ui.fragment.MyAlbumFragment;
import com.pellebex.common.adapter.TabsAdapter;

import java.util.List;

/**
 * 我的专辑: the user's own albums, the albums they liked and all albums, one tab each.
 */
public class MyAlbumActivity extends BaseMvpActivity<ActivityHistoryBinding> {

    public static void startActivity(Context context) {
        // A null context is ignored instead of throwing.
        if (context != null) {
            context.startActivity(new Intent(context, MyAlbumActivity.class));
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
        setTitleText("我的专辑");
        // The title text is set first, then the title bar layout rlTitleBar is hidden.
        mBinding.rlTitleBar.setVisibility(View.GONE);
        // Tabs appear in the order added: own albums, liked albums, all albums.
        TabsAdapter tabsAdapter = new TabsAdapter(this, mBinding.tabLayout, mBinding.viewPager, null);
        tabsAdapter.addTab("我的专辑", MyAlbumFragment.class, type(MyAlbumFragment.TYPE_MY_ALBUM));
        tabsAdapter.addTab("喜欢的专辑", MyAlbumFragment.class, type(MyAlbumFragment.TYPE_MY_LIKE_ALBUM));
        tabsAdapter.addTab("全部专辑", MyAlbumFragment.class, type(MyAlbumFragment.TYPE_ALL));
    }

    /**
     * Builds a tab's arguments Bundle holding only EXTRA_TYPE; the third tab, for instance, gets
     * TYPE_ALL.
     */
    private static Bundle type(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_TYPE", type);
        return bundle;
    }
}
