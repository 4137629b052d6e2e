package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivityMyCollectionBinding;
import com.pellebex.account.ui.fragment.FileFragment;
import com.pellebex.account.ui.fragment.ImageFragment;
import com.pellebex.account.ui.fragment.NewPostFragment;
import com.pellebex.account.ui.fragment.WebFragment;
import com.pellebex.common.adapter.TabsAdapter;

import java.util.List;

/**
 * 我的收藏: the collected images, posts, files and URLs as tabs. POSITION picks the tab shown
 * first (0 images, 1 posts, 2 files, 3 URLs).
 */
@Route(path = "/account/MyCollectionActivity")
public class MyCollectionActivity extends BaseMvpActivity<ActivityMyCollectionBinding> {

    public static void startActivity(Context context, int position) {
        if (context != null) {
            Intent intent = new Intent(context, MyCollectionActivity.class);
            intent.putExtra("POSITION", position);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected Class<ActivityMyCollectionBinding> getBindingClass() {
        return ActivityMyCollectionBinding.class;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.clHead;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
    }

    @Override
    protected void initView() {
        super.initView();
        TabsAdapter tabsAdapter = new TabsAdapter(this, mBinding.tabLayout, mBinding.viewPager, null);
        tabsAdapter.addTab("图片", ImageFragment.class, null);
        tabsAdapter.addTab("帖子", NewPostFragment.class, null);
        tabsAdapter.addTab("文件", FileFragment.class, null);
        tabsAdapter.addTab("网址", WebFragment.class, null);
        mBinding.viewPager.setCurrentItem(getIntent().getIntExtra("POSITION", 0));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.ivBack.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }
}
