/*
 * Shows a book stack screen whose view pager holds tabs that all run BookStackFragment, each given
 * its own "from" number in its arguments. initView picks the tab set by comparing the current
 * account uid, read as a number, against a fixed bound, and then selects pager index 1.
 * initListener makes the header's back button close the screen. The base title bar is turned off,
 * and flTitleBar receives the status bar offset instead.
 */
package com.pellebex.bookstack.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.bookstack.R;
import com.pellebex.bookstack.databinding.ActivityQmBookstackBinding;
import com.pellebex.bookstack.ui.fragment.BookStackFragment;
import com.pellebex.common.adapter.TabsAdapter;
import com.pellebex.common.model.auth.AccountInfoManager;

public class QMBookStackActivity extends BaseActivity<ActivityQmBookstackBinding> {

    /**
     * A null context is ignored, so nothing is launched. Otherwise a plain explicit intent opens
     * this screen.
     */
    public static void startActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, QMBookStackActivity.class));
        }
    }

    @Override
    protected Class<ActivityQmBookstackBinding> getBindingClass() {
        return ActivityQmBookstackBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qm_bookstack;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter gets the tab layout, the pager and mListener, and each addTab call below
        // appends one page in call order.
        TabsAdapter adapter = new TabsAdapter(mActivity, mBinding.tabLayout, mBinding.viewPager, mListener);
        // accounts with a uid above this value only get the single free tab
        if (1953950 < NumberUtils.toInt(AccountInfoManager.getInstance().getCurrentAccountUId())) {
            // The lone tab gets from = 1, the same value as the first tab of the three-tab set.
            Bundle args = new Bundle();
            args.putInt("from", 1);
            adapter.addTab("免费文", BookStackFragment.class, args);
        } else {
            // The three bundles carry from = 1, 2 and 3, so one fragment class serves all three
            // tabs and each tab tells them apart by that number.
            Bundle args = new Bundle();
            args.putInt("from", 1);
            Bundle args1 = new Bundle();
            args1.putInt("from", 2);
            Bundle args2 = new Bundle();
            args2.putInt("from", 3);
            adapter.addTab("新书", BookStackFragment.class, args);
            adapter.addTab("精品好书", BookStackFragment.class, args1);
            adapter.addTab("AI推荐", BookStackFragment.class, args2);
        }
        // Index 1 is the middle of the three tabs, so that tab shows first instead of the leftmost
        // one.
        mBinding.viewPager.setCurrentItem(1);
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.flTitleBar;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void initListener() {
        // Back in the header only finishes this activity.
        mBinding.head.setBackOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private TabLayout.OnTabSelectedListener mListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

}
