/*
 * Hosts the five bottom tabs in one container and switches between them by showing one fragment
 * and hiding the rest. initView builds the fragment list, reusing fragments the system restored
 * under the tags "tab0" to "tab4", then shows the tab that was visible. Tab clicks, events and
 * switchFragment all go through mPosition, so a repeated switch to the current tab does nothing.
 * The unread-message presenter is asked for the count at start and again on message events, and
 * its answer toggles the red dot. Activity results are passed on to every attached fragment.
 */
package com.pellebex.qmgirl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybetix.moduleutils.utils.AppUtils;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.pellebex.mudulemessage.model.dto.UnreadDto;
import com.pellebex.mudulemessage.mvp.contract.UnreadMessageContract;
import com.pellebex.mudulemessage.mvp.presenter.UnreadMessagePresenter;
import com.pellebex.mudulemessage.ui.fragment.MessageFragment;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.ActivityMainBinding;
import com.pellebex.qmgirl.ui.fragment.CommunityFragment;
import com.pellebex.qmgirl.ui.fragment.DiscoveryFragment;
import com.pellebex.qmgirl.ui.fragment.HomeFragment;
import com.pellebex.qmgirl.ui.fragment.MineFragment;
import com.pellebex.section.ui.activity.PublishDynamicActivity;
import com.pellebex.section.ui.activity.PublishFileActivity;
import com.pellebex.section.ui.activity.SelectBanKuaiActivity;
import com.pellebex.section.ui.dialog.PublishDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版主界面（退出登录后打开）：底栏 首页 / 社区 / 书城（发现）/ 消息 / 我的，悬浮按钮弹出发布菜单。
 */
@Route(path = "/pellebex/MainActivity")
public class MainActivity extends BaseMvpActivity<ActivityMainBinding> implements UnreadMessageContract.UnreadMessageView {
    /**
     * Index equals tab position (0 home, 1 community, 2 discovery, 3 message, 4 mine) and must
     * stay in the same order as the tab views in initListener and the selection flags in
     * switchFragment.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private UnreadMessagePresenter mUnreadMessagePresenter;
    /**
     * -1 matches no tab, so the first switchFragment call in initView is never skipped by the
     * early return.
     */
    private int mPosition = -1;

    public static void startActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Class<ActivityMainBinding> getBindingClass() {
        return ActivityMainBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // The reference is kept because initData and onEventComing call the presenter directly.
        presenters.add(mUnreadMessagePresenter = new UnreadMessagePresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        // New instances are built for every tab, but any tab the fragment manager already holds
        // replaces its new instance in the loop below, which leaves that instance unused.
        Fragment[] tabs = {HomeFragment.newInstance(), new CommunityFragment(), DiscoveryFragment.newInstance(),
                new MessageFragment(), MineFragment.newInstance()};
        // Defaults to the home tab when nothing was restored or every restored tab is hidden.
        int shown = 0;
        for (int i = 0; i < tabs.length; i++) {
            // Recreated (e.g. after the night toggle): the system has restored the tabs; reuse them.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            mFragments.add(restored != null ? restored : tabs[i]);
            // If several restored tabs are visible, the last one in the loop wins.
            if (restored != null && !restored.isHidden()) {
                shown = i;
            }
        }
        // The fragment shown here becomes the current tab, and its view is marked selected.
        switchFragment(shown);
    }

    @Override
    protected void initListener() {
        // Each view's index is the position passed to switchFragment, e.g. the flBookcase view
        // opens position 2, the discovery tab.
        View[] tabs = {mBinding.homeTab, mBinding.communityTab, mBinding.flBookcase, mBinding.msgTab, mBinding.myTab};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new SingleListener() {
                @Override
                public void onSingleClick(View v) {
                    switchFragment(position);
                }
            });
        }
        mBinding.ftButton.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                showFbPop();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mUnreadMessagePresenter.getUnreadMessageCount();
    }

    public void switchFragment(int position) {
        // Avoids a transaction and a reselection when the user taps the current tab.
        if (position == mPosition) {
            return;
        }
        mPosition = position;
        mBinding.homeTab.setSelected(position == 0);
        mBinding.communityTab.setSelected(position == 1);
        mBinding.flBookcase.setSelected(position == 2);
        mBinding.msgTab.setSelected(position == 3);
        mBinding.myTab.setSelected(position == 4);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == position) {
                // A fragment is added only the first time its tab is shown, and later switches
                // only show or hide it, so each tab keeps its state while hidden.
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    // The tag "tab" + i is what initView looks up after the activity is recreated.
                    transaction.add(R.id.flContainer, fragment, "tab" + i);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Committing now makes isAdded true before the next switch runs. Allowing state loss lets
        // the event-driven switches run even after the activity state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 发布菜单：动态、文件、帖子
     */
    public void showFbPop() {
        PublishDialog publishDialog = new PublishDialog();
        // Places the dialog three 64dp steps from its reference edge, with the step converted to
        // pixels for the device.
        publishDialog.setY(3 * UiUtils.dip2px(64));
        publishDialog.setOnPublishListener(new PublishDialog.OnPublishListener() {
            @Override
            public void onDynamic() {
                PublishDynamicActivity.startActivity(mContext);
            }

            @Override
            public void onFile() {
                PublishFileActivity.startActivity(mContext);
            }

            @Override
            public void onPost() {
                SelectBanKuaiActivity.startActivity(mActivity);
            }

            @Override
            public void onRecommend() {
            }
        });
        publishDialog.show(getSupportFragmentManager());
    }

    @Override
    protected boolean bindEvent() {
        // Returning true makes the base class deliver events to onEventComing.
        return true;
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        switch (event.getKey()) {
            // Both book events lead to the discovery tab at position 2.
            case "TO_BOOK_FRAGMENT":
            case "TO_BOOK_FRAGMENT_FRIEND":
                switchFragment(2);
                break;
            case "NEW_MESSAGE":
            case "READED_MESSAGE":
                // Asks the server again so the red dot follows new or read messages.
                mUnreadMessagePresenter.getUnreadMessageCount();
                break;
        }
    }

    @Override
    public void getUnreadMessageCountSuccess(UnreadDto.DataBean data) {
        // The count arrives as a string. For example, "3" gives 3 and shows the dot, and "0" gives
        // 0 and hides it.
        mBinding.ivRed.setVisibility(NumberUtils.toInt(data.getCount()) > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getUnreadMessageCountError(String msg) {
    }

    /**
     * 标签页用 Activity 打开的相册、相机等，结果交给各标签页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment gets every result, hidden tabs included, so each fragment must
        // check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the whole app is exited.
        super.onBackPressed();
        AppUtils.exitApp();
    }
}
