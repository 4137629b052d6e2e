/*
 * Shows a three-tab ranking screen. initView fills mPages with titled RankFragment pages, gives
 * them to a ViewPager2 through mAdapter, and links the TabLayout with a TabLayoutMediator that
 * reads tab titles from the same list. Non-VIP accounts see a confirm dialog on open: its left
 * button closes the screen and its right button routes to the VIP purchase page. The mediator is
 * detached in onDestroy.
 */
package com.pellebex.bookstore.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.ActivityRankBinding;
import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pellebex.bookstore.ui.fragment.RankFragment;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.VipHintDialog;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.ViewpagerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城-排行榜
 */
public class RankActivity extends BaseActivity<ActivityRankBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    private List<ViewpagerBean> mPages = new ArrayList<>();
    /**
     * Fragments come prebuilt from mPages rather than being created here, so mPages must be filled
     * before the adapter is attached. The item count follows the list size.
     */
    private FragmentStateAdapter mAdapter = new FragmentStateAdapter(RankActivity.this) {
        @Override
        public Fragment createFragment(int position) {
            return mPages.get(position).getFragment();
        }

        @Override
        public int getItemCount() {
            return mPages.size();
        }
    };

    private TabLayoutMediator mMediator;

    /**
     * The custom head view is handed to the base class as the status-bar offset view, since the
     * base title bar is turned off below.
     */
    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.head;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected Class<ActivityRankBinding> getBindingClass() {
        return ActivityRankBinding.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        super.initView();
        // Each page gets its own fragment argument, 1 to 3 in tab order, so tab position 0 shows
        // the fragment built with 1.
        mPages.add(new ViewpagerBean("新书", RankFragment.newInstance(1)));
        mPages.add(new ViewpagerBean("宝藏文", RankFragment.newInstance(2)));
        mPages.add(new ViewpagerBean("今日收藏", RankFragment.newInstance(3)));

        mBinding.viewPager.setAdapter(mAdapter);
        mMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(mPages.get(position).getTitle());
            }
        });
        // attach builds one tab per adapter item, so it must run after setAdapter. With three
        // pages, onConfigureTab is called for positions 0, 1 and 2.
        mMediator.attach();

        //未开通会员
        if (!AccountInfoManager.getInstance().isVip()) {
            // The pager is already set up, so the dialog sits over the loaded tabs. Choosing to
            // buy VIP navigates away without finishing this activity.
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "打开提示需要vip用户专享哦", "", new VipHintDialog.OnVipHintDialogListener() {
                @Override
                public void onLeftClicked() {
                    finish();
                }

                @Override
                public void onRightClicked() {
                    ARouter.getInstance().build("/vip/BuyVipActivity").navigation();
                }
            });
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.head.setBackOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // mMediator is only assigned in initView, so the null check covers a destroy that happens
        // before it ran.
        if (mMediator != null) {
            mMediator.detach();
        }
        super.onDestroy();
    }
}
