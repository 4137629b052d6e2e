/*
 * Builds a screen with a collapsible header, a banner ad and four tabs of HotTopicFragment lists.
 * The header shows the account's avatar, nickname and membership label. createPresenter makes two
 * presenters: one fetches the ad in initData and answers through getAdSuccess or getAdError, and
 * the other creates topics sent from a dialog and answers through createTopicSuccess or
 * createTopicError. mPages is filled in initView before the pager gets its adapter and the
 * TabLayoutMediator is attached; the mediator takes tab titles from it and is detached in
 * onDestroy. Account events re-run showUser, and the app bar offset sets the header alpha while
 * the state field tracks expanded, collapsed or between.
 */
package com.pellebex.qmgirl.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.dto.ViewpagerBean;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.moduleauth.ui.activity.SettingActivity;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.ActivityHotTopicNewBinding;
import com.pellebex.qmlikecommon.model.dto.BookStackADDto;
import com.pellebex.signin.ui.activity.SignInActivity;
import com.pellebex.topic.mvp.contract.CreateTopicContract;
import com.pellebex.topic.mvp.contract.TopAdContract;
import com.pellebex.topic.mvp.presenter.CreateTopicPresenter;
import com.pellebex.topic.mvp.presenter.TopAdPresenter;
import com.pellebex.topic.ui.activity.HotTopicActivity;
import com.pellebex.topic.ui.dialog.CreateTopicDialog;
import com.pellebex.topic.ui.fragment.HotTopicFragment;

import java.util.ArrayList;
import java.util.List;

public class NewHotTopicFragment extends BaseMvpFragment<ActivityHotTopicNewBinding> implements TopAdContract.TopAdView, CreateTopicContract.CreateTopicView {

    private FragmentStateAdapter mAdapter;
    private TabLayoutMediator mMediator;
    /**
     * Last ad delivered by getAdSuccess; it stays null until a non-null ad arrives, so until then
     * a click on ivImage2 does nothing.
     */
    private BookStackADDto mAD;

    /**
     * App bar states kept in state; in the two end states they stop setAlpha from running again on
     * repeated offsets.
     */
    private static final int EXPANDED = 1;
    private static final int COLLAPSED = 2;
    private static final int INTERNEDIATE = 3;
    private int state = EXPANDED;

    private final List<ViewpagerBean> mPages = new ArrayList<>();
    private TopAdPresenter mTopAdPresenter;
    private CreateTopicPresenter mCreateTopicPresenter;

    /**
     * Launches HotTopicActivity, not this fragment, from the given context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HotTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter reads mPages each time it is asked, so the pages added below are visible to
        // it. createFragment builds a new instance for the position each time it is asked.
        mAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return HotTopicFragment.newInstance(position + 1);
            }

            @Override
            public int getItemCount() {
                return mPages.size();
            }
        };

        // Sizes the toolbar to exactly the status bar height reported by UiUtils.
        ViewGroup.LayoutParams layoutParams = mBinding.toolbar.getLayoutParams();
        layoutParams.height = UiUtils.getStatusBarHeight();
        mBinding.toolbar.setLayoutParams(layoutParams);

        // The order of adds fixes both the tab order and the tab titles; the page at position p
        // shows HotTopicFragment.newInstance(p + 1), so types 1 to 4 follow this order.
        mPages.add(new ViewpagerBean("最新", HotTopicFragment.newInstance(1)));
        mPages.add(new ViewpagerBean("周榜", HotTopicFragment.newInstance(2)));
        mPages.add(new ViewpagerBean("总榜", HotTopicFragment.newInstance(3)));
        mPages.add(new ViewpagerBean("我关注的", HotTopicFragment.newInstance(4)));

        // The adapter must be set before attach, since TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter yet.
        mBinding.viewPager.setAdapter(mAdapter);
        // Tab positions match pager positions because getItemCount is mPages.size(), so
        // get(position) is always in range.
        mMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mPages.get(position).getTitle());
            }
        });
        mMediator.attach();

        // tvVip is hidden here, though showUser still sets its text.
        mBinding.tvVip.setVisibility(View.GONE);

        showUser();

    }

    /**
     * The header counts as logged in only when the stored UserInfo is non-null and
     * checkUserIsLogin is true. A null icon falls back to the launcher image, and the label
     * depends on isVip. In every other case the header shows the login prompt and the launcher
     * image.
     */
    private void showUser() {
        UserInfo userInfo = AccountInfoManager.getInstance().getUserInfo();
        String tvVip = "开通VIP";
        if (userInfo != null && AccountInfoManager.getInstance().checkUserIsLogin()) {
            if (userInfo.getIcon() == null) {
                mBinding.ivAvatar.setImageResource(R.mipmap.ic_launcher);
            } else {
                ImageLoader.loadRoundImage(mContext,
                        userInfo.getIcon(),
                        mBinding.ivAvatar, 1000, new CenterCrop(), R.mipmap.ic_launcher);
            }
            mBinding.tvVip.setText(AccountInfoManager.getInstance().isVip() ? "青蔓会员" : tvVip);
            mBinding.tvNickName.setText(userInfo.getUsername());

        } else {
            mBinding.tvVip.setText("开通VIP");
            mBinding.tvNickName.setText("登录");
            ImageLoader.loadRoundImage(mContext, R.mipmap.ic_launcher, mBinding.ivAvatar, 1000, new CenterCrop(), R.mipmap.ic_launcher);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Avatar and nickname share the same rule: logged in opens settings, otherwise the login
        // screen.
        mBinding.ivAvatar.setOnClickListener(v -> {
            if (AccountInfoManager.getInstance().checkUserIsLogin()) {
                SettingActivity.start(mContext);
            } else {
                LoginActivity.start(mContext);
            }
        });
        mBinding.tvNickName.setOnClickListener(v -> {
            if (AccountInfoManager.getInstance().checkUserIsLogin()) {
                SettingActivity.start(mContext);
            } else {
                LoginActivity.start(mContext);
            }
        });
        mBinding.ivSign.setOnClickListener(v -> {
            SignInActivity.startActivity(mContext);
        });
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: totalScrollRange 300 and offset -75 gives percent 0.25 and alpha 0.75.
                // An offset of 0 gives alpha 1, and any offset with magnitude at least 300 gives
                // alpha 0. The middle branch is reached only when |offset| is below the range, so
                // the range is above zero there and the division cannot be by zero.
                if (verticalOffset == 0) {
                    if (state != EXPANDED) {
                        state = EXPANDED;
                        mBinding.clHead.setAlpha(1f);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != COLLAPSED) {
                        state = COLLAPSED;
                        mBinding.clHead.setAlpha(0f);
                    }
                } else {
                    // Unlike the end states, alpha is set on every offset in between, because the
                    // value changes with each one.
                    QLog.e("TAG", "verticalOffset:" + verticalOffset + "   state:" + state);
                    int totalScrollRange = appBarLayout.getTotalScrollRange();
                    float percent = Math.abs(verticalOffset) * 1.0F / totalScrollRange;
                    QLog.e("TAG", "verticalOffset:" + verticalOffset + "   percent:" + percent);
                    mBinding.clHead.setAlpha(1 - percent);
                    if (state != INTERNEDIATE) {
                        state = INTERNEDIATE;
                    }
                }
            }
        });

        mBinding.ivPublish.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                CreateTopicDialog dialog = new CreateTopicDialog();
                dialog.setOnCreateTopicListener(new CreateTopicDialog.OnCreateTopicListener() {
                    @Override
                    public void onSubmit(CreateTopicDialog createTopicDialog, String title, String content) {
                        // An empty title or content shows a toast and returns, so the dialog stays
                        // open for correction. Only when both are filled is it dismissed and the
                        // request sent; the outcome comes back through createTopicSuccess or
                        // createTopicError.
                        if (TextUtils.isEmpty(title)) {
                            showErrorToast("请输入话题名称");
                            return;
                        }
                        if (TextUtils.isEmpty(content)) {
                            showErrorToast("请输入话题内容");
                            return;
                        }
                        dialog.dismiss();
                        mCreateTopicPresenter.createTopic(title, content);
                    }
                });
                dialog.show(getChildFragmentManager());
            }
        });

        mBinding.ivImage2.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                if (mAD != null) {
                    // The ad id is turned into an int with NumberUtils.toInt before opening the
                    // post detail.
                    PostDetailActivity.startActivity(mContext, NumberUtils.toInt(mAD.getTid()), 1, "", "");
                }
            }
        });
    }

    /**
     * GONE takes the publish button out of the layout, rather than just hiding it.
     */
    public void showCreate(boolean isShow) {
        mBinding.ivPublish.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        // USER_INFO_UPDATE_RESULT refreshes only when its data is a UserInfo, but showUser reads
        // AccountInfoManager and not the event data. LOGOUT only clears the cached qid and does
        // not redraw the header.
        if ("USER_INFO_UPDATE_RESULT".equals(event.getKey())) {
            if (event.getData() != null && event.getData() instanceof UserInfo) {
                showUser();
            }
        } else if ("LOGOUT".equals(event.getKey())) {
            CacheHelper.setQid("");
        } else if ("GET_VIP_INFO_SUCCESS".equals(event.getKey())) {
            showUser();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // mTopAdPresenter is assigned only in createPresenter, so that must run before this
        // request.
        mTopAdPresenter.getAd();
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenter) {
        // Both presenters go into the list the base class hands in, besides being kept in fields
        // for direct calls.
        mTopAdPresenter = new TopAdPresenter(this);
        presenter.add(mTopAdPresenter);
        mCreateTopicPresenter = new CreateTopicPresenter(this);
        presenter.add(mCreateTopicPresenter);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected Class<ActivityHotTopicNewBinding> getBindingClass() {
        return ActivityHotTopicNewBinding.class;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.ivAvatar;
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_topic_new;
    }

    /**
     * Detaching before super.onDestroy unlinks the tab layout from the pager.
     */
    @Override
    public void onDestroy() {
        if (mMediator != null) {
            mMediator.detach();
        }
        super.onDestroy();
    }

    @Override
    public void getAdSuccess(final BookStackADDto ad) {
        // A null ad is ignored, so any earlier mAD and image stay in place.
        if (ad != null) {
            mAD = ad;
            ImageLoader.loadRoundImage(mContext, ad.getPic(), mBinding.ivImage2, 20, new CenterInside());
        }
    }

    @Override
    public void getAdError(String message) {
        showErrorToast(message);
    }

    @Override
    public void createTopicSuccess() {
        showSuccessToast("创建成功");
    }

    @Override
    public void createTopicError(String message) {
        showErrorToast(message);
    }
}
