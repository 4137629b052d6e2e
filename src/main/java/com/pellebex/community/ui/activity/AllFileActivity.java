/*
 * Shows a titled screen with three file tabs, each a FileFragment built with a different argument.
 * The tabs are paged by a ViewPager2 and labelled through a TabLayoutMediator. initView fills
 * mPages, then attaches the adapter and mediator, which both read from that list, and opens on the
 * last tab. onDestroy detaches the mediator.
 */
package com.pellebex.community.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pellebex.common.model.dto.ViewpagerBean;
import com.pellebex.community.R;
import com.pellebex.community.databinding.ActivityAllFileBinding;
import com.pellebex.community.ui.fragment.FileFragment;

import java.util.ArrayList;
import java.util.List;

public class AllFileActivity extends BaseMvpActivity<ActivityAllFileBinding> {
    /**
     * Backs both the adapter and the tab titles, so it must be filled before the adapter is set
     * and the mediator attached.
     */
    private List<ViewpagerBean> mPages = new ArrayList<>();
    private TabLayoutMediator mMediator;
    /**
     * Built in a field initializer with this activity as host; createFragment returns the fragment
     * already stored in mPages rather than making a new one.
     */
    private FragmentStateAdapter mAdapter = new FragmentStateAdapter(this) {
        @Override
        public int getItemCount() {
            return mPages.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mPages.get(position).getFragment();
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, AllFileActivity.class));
    }

    @Override
    protected Class<ActivityAllFileBinding> getBindingClass() {
        return ActivityAllFileBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_file;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("所有文件");
        // The order of these adds fixes the positions: 0 is 我的, 1 is 我关注, 2 is 全部.
        mPages.add(new ViewpagerBean("我的", FileFragment.newInstance(1)));
        mPages.add(new ViewpagerBean("我关注", FileFragment.newInstance(2)));
        mPages.add(new ViewpagerBean("全部", FileFragment.newInstance(3)));
        mBinding.viewPager.setAdapter(mAdapter);
        // The strategy reads each tab's title from mPages at the same position the adapter uses
        // for its fragment.
        mMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mPages.get(position).getTitle());
            }
        });
        mMediator.attach();
        // Index 2 selects the third tab, 全部, and false skips the smooth-scroll animation.
        mBinding.viewPager.setCurrentItem(2, false);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        if (mMediator != null) {
            // Detaching unhooks the mediator from the tab layout and pager before the activity is
            // torn down.
            mMediator.detach();
        }
        super.onDestroy();
    }
}
