/*
 * Builds the discovery screen: a permission grid, a short list of users with the same hobby, a
 * three-tab post pager, a date header, an announcement marquee and an ad image, and sends taps to
 * other activities. The four presenters created in createPresenter report back through the view
 * callbacks below. Those callbacks fill the adapters and the fields mCalendarPostDto and mAd,
 * which the click listeners then read. onResume asks for every piece of remote data again on each
 * resume. The permission grid fills in two stages: first a list from one of the cut-off uid
 * callbacks, then the results of getRankPermission, each of which is marked locked.
 */
package com.pellebex.qmgirl.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.volley.GsonHttpConnection;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.account.ui.activity.MyBookListActivity;
import com.pellebex.account.ui.activity.MyCollectionActivity;
import com.pellebex.bookstore.ui.adapter.BookcasePermissionAdapter;
import com.pellebex.bookstore.ui.fragment.BookFriendFragment;
import com.pellebex.bookstore.ui.fragment.DynamicFragment;
import com.pellebex.bookstore.ui.fragment.FileDynamicFragment;
import com.pellebex.common.adapter.TabsAdapter;
import com.pellebex.common.constant.Common;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.widget.LoadingDialog;
import com.pellebex.community.ui.activity.SearchRecordActivity;
import com.pellebex.invitation.model.dto.AnnoucDetailDto;
import com.pellebex.invitation.model.dto.AnnouncementDto;
import com.pellebex.invitation.mvp.contract.AnnouncementDetailContract;
import com.pellebex.invitation.mvp.presenter.AnnouncementDetailPresenter;
import com.pellebex.invitation.ui.activity.AnnouncementDetailActivity;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.label.ui.activity.TagActivity;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.FragmentDiscoveryBinding;
import com.pellebex.qmgirl.widget.behavior.CustomAppLayoutBehavior;
import com.pellebex.qmlikecommon.model.dto.BookStackADDto;
import com.pellebex.qmlikecommon.model.dto.CalendarPostDto;
import com.pellebex.qmlikecommon.model.dto.CheckUidDto;
import com.pellebex.qmlikecommon.model.dto.RankPermissionDto;
import com.pellebex.qmlikecommon.mvp.contract.CollectPostContract;
import com.pellebex.qmlikecommon.mvp.contract.DiscoveryContract;
import com.pellebex.qmlikecommon.mvp.presenter.CollectPostPresenter;
import com.pellebex.qmlikecommon.mvp.presenter.DiscoveryPresenter;
import com.pellebex.qmreader.ui.bookcase.adapter.HobbyAdapter;
import com.pellebex.qmreader.ui.dialog.DialogManager;
import com.pellebex.qmreader.widget.MarqueeView;
import com.pellebex.reader.model.dto.SameHobbyDto;
import com.pellebex.reader.model.net.NetworkUtils;
import com.pellebex.section.ui.activity.SectionActivity;
import com.pellebex.vip.ui.activity.BuyVipActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiscoveryFragment extends BaseMvpFragment<FragmentDiscoveryBinding> implements DiscoveryContract.DiscoveryView, FollowContract.FollowView, AnnouncementDetailContract.AnnouncementDetailView, CollectPostContract.CollectPostView {
    /**
     * Binds the post tab layout to its view pager; created in initTab with the three post tabs.
     */
    private TabsAdapter mAdapter;
    private List<Fragment> fms;
    private DiscoveryPresenter mDiscoveryPresenter;
    private FollowPresenter mFollowPresenter;
    private AnnouncementDetailPresenter mAnnouncementDetailPresenter;
    /**
     * Four-column grid adapter. Its fixed flag decides whether a click is routed by position or
     * always opens a section.
     */
    private BookcasePermissionAdapter mPermissonAdapter;
    private LoadingDialog loading;
    /**
     * Last calendar post received. It stays null until calendarPostSuccess gets non-null data, and
     * while it is null the content text and the collect button do nothing.
     */
    private CalendarPostDto.DataBean mCalendarPostDto;
    private HobbyAdapter hobbyAdapter;
    private CollectPostPresenter mCollectPostPresenter;
    /**
     * Last ad received. The ad click handler reads it and does nothing while it is null.
     */
    private BookStackADDto mAd;

    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected Class<FragmentDiscoveryBinding> getBindingClass() {
        return FragmentDiscoveryBinding.class;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.clHead;
    }

    @Override
    protected void initView() {
        loading = new LoadingDialog(getContext(), R.style.loading_dialog);
        mPermissonAdapter = new BookcasePermissionAdapter(mContext, this);
        // Four columns, which matches the four fixed entries built in getNewUserRank, so that
        // fixed list fills exactly one row.
        mBinding.ryPermission.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mBinding.ryPermission.setAdapter(mPermissonAdapter);
        hobbyAdapter = new HobbyAdapter(mContext, this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.ryHobby.setLayoutManager(manager);
        mBinding.ryHobby.setAdapter(hobbyAdapter);
        initTab();
        initInvitationLayout();
        // The clock is read only here, so the date header shows the date from when the view was
        // set up, not from the latest resume.
        formatTime();
    }


    /**
     * 月日处理
     */
    private void formatTime() {
        mBinding.tvDay.setText(DateUtils.getNowTime("dd"));
        // The month comes back as a number string and passes through toInt so that a zero-padded
        // value parses. For example "03" becomes 3, which getMonth turns into 三月.
        mBinding.tvMonth.setText(getMonth(toInt(DateUtils.getNowTime("MM"))));
        mBinding.tvDate.setText(DateUtils.getNowTime("EEEE"));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the hobby list, ad, calendar post, announcements and cut-off uid
        // check. The results replace what the earlier callbacks set.
        getSameHobby();
        mDiscoveryPresenter.getBookStackAD();
        mDiscoveryPresenter.calendarPost();
        mAnnouncementDetailPresenter.getAnnouncementList();
        mDiscoveryPresenter.getCutOffUid();
    }

    @Override
    protected void initListener() {
        /**
         * 监听appbar偏移，完全折叠时显示回到顶部按钮
         */
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 while the bar is fully expanded and grows negative as it
                // collapses. With a total range of 600, an offset of -600 counts as fully
                // collapsed and shows ivTop. The visibility checks skip calls that would not
                // change anything.
                int total = mBinding.appBarLayout.getTotalScrollRange();
                if (Math.abs(verticalOffset) >= total) {
                    if (mBinding.ivTop.getVisibility() == View.GONE) {
                        mBinding.ivTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mBinding.ivTop.getVisibility() == View.VISIBLE) {
                        mBinding.ivTop.setVisibility(View.GONE);
                    }
                }
            }
        });
        hobbyAdapter.setListener(new HobbyAdapter.OnItemClickListener() {
            @Override
            public void onConcern(SameHobbyDto.DataBean bean) {
                // Follows the user from the tapped row; the result arrives in followSuccess.
                mFollowPresenter.followUser(bean);
            }
        });
        mPermissonAdapter.setOnItemClickListener(new OnItemClickListener<RankPermissionDto>() {
            @Override
            public void onItemClicked(List<RankPermissionDto> dataList, int position) {
                // The lock flag is set on every entry from getRankPermissionSuccess, so those
                // entries open the VIP dialog for non-VIP users instead of navigating.
                if (dataList.get(position).isLock() && !AccountInfoManager.getInstance().isVip()) {
                    DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(),
                            "开通vip", "", new VipHintListener(mActivity));
                } else {
                    // An unfixed grid holds the server list from getOldUserRankSuccess, and every
                    // item there opens a section by its fid. A fixed grid maps positions 0 to 3
                    // onto the entries built in getNewUserRank. Any other position in a fixed grid
                    // does nothing.
                    if (!mPermissonAdapter.isFixed()) {
                        // Entries with no fid make toInt return -1, which is then passed on as the
                        // section id.
                        SectionActivity.startActivity(getContext(), toInt(dataList.get(position).getFid()), dataList.get(position).getName());
                        return;
                    }
                    if (position == 0) {
                        SectionActivity.startActivity(getContext(), toInt(dataList.get(position).getFid()), dataList.get(position).getName());
                        return;
                    }
                    // Positions 1 and 2 ignore the entry's fid; they depend only on the order in
                    // which getNewUserRank adds the book-list and tag entries.
                    if (position == 1) {
                        MyBookListActivity.startActivity(getContext());
                        return;
                    }
                    if (position == 2) {
                        TagActivity.startActivity(getContext());
                        return;
                    }
                    if (position == 3) {
                        SectionActivity.startActivity(getContext(), toInt(dataList.get(position).getFid()), dataList.get(position).getName());
                        return;
                    }
                }
            }
        });
        mBinding.tvContent.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Nothing opens until calendarPostSuccess has stored a post.
                if (mCalendarPostDto != null) {
                    PostDetailActivity.startActivity(getActivity(), NumberUtils.toInt(mCalendarPostDto.getTid()), 0, "", "");
                }
            }
        });
        mBinding.tvShujia.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                MyCollectionActivity.startActivity(getContext(), 1);
            }
        });
        mBinding.tvSearch.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SearchRecordActivity.startActivity(getContext());
            }
        });
        mBinding.ivSign.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the sign-in screen through an ARouter path string, not through a class
                // reference.
                ARouter.getInstance().build("/sign/SignActivity").navigation();
            }
        });
        mBinding.ivCollect.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mCalendarPostDto == null) {
                    return;
                }
                // Sends the post id as stored; success and failure come back in collectPostSuccess
                // and collectPostError.
                mCollectPostPresenter.collectPost(mCalendarPostDto.getTid());
            }
        });
        mBinding.ivTop.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                scrollToTop();
            }
        });
        mBinding.ivAd.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mAd == null) {
                    return;
                }
                // A non-empty tid opens that post. If the tid does not parse, the exception is
                // caught and printed, and nothing opens. An empty or null tid opens the VIP
                // purchase screen instead.
                if (!TextUtils.isEmpty(mAd.getTid())) {
                    try {
                        PostDetailActivity.startActivity(mContext, Integer.parseInt(mAd.getTid()), 0, "", "", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BuyVipActivity.startActivity(mContext);
                }
            }
        });
    }

    /**
     * Returns -1 for null, for the strings "" and "null", and for any text Integer.parseInt
     * rejects. For example "42" gives 42 and "12a" gives -1. The equals checks match only String
     * values; other objects go through toString.
     */
    public int toInt(Object objValue) {
        if (objValue == null || "".equals(objValue) || "null".equals(objValue)) {
            return -1;
        }
        try {
            return Integer.parseInt(objValue.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void getSameHobby() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Posts an empty parameter map and gets the raw response as a String, which JsonUtil
        // parses into SameHobbyDto. Network failures show an error toast by code.
        NetworkUtils.post(getContext(), Common.SAME_HOBBY, params, String.class, new GsonHttpConnection.OnResultListener<String>() {
            @Override
            public void onSuccess(String data) {
                QLog.e("asfdafdf", data);
                SameHobbyDto bean = JsonUtil.getBean(data, SameHobbyDto.class);
                if (bean != null && bean.getData() != null) {
                    // Shows at most three users. A list of five shows its first three; a list of
                    // three or fewer is shown whole.
                    if (bean.getData().size() > 3) {
                        hobbyAdapter.setData(bean.getData().subList(0, 3), true);
                    } else {
                        hobbyAdapter.setData(bean.getData(), true);
                    }

                } else {
                    QLog.e("adfdfd", "感兴趣的相同爱好的人接口解析异常");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                showErrorToast(errorCode);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marquee flipping follows the visible lifecycle: it starts in onStart and stops in
        // onStop.
        mBinding.marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.marqueeView.stopFlipping();
    }

    private void initTab() {
        // Only the first tab gets an argument bundle, with fid 576; the other two tabs get null
        // arguments. The page change listener keeps the selected tab in step when the pager is
        // swiped.
        mAdapter = new TabsAdapter(DiscoveryFragment.this, mBinding.layoutPost.tabLayout, mBinding.layoutPost.viewpager, null);
        fms = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("fid", 576);
        mAdapter.addTab("动态", DynamicFragment.class, bundle);
        mAdapter.addTab("我关注", BookFriendFragment.class, null);
        mAdapter.addTab("文件", FileDynamicFragment.class, null);
        mBinding.layoutPost.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mBinding.layoutPost.tabLayout));
    }

    private void initInvitationLayout() {
        // Sets the post area to one full screen height beneath the collapsible header.
        mBinding.layoutPost.getRoot().getLayoutParams().height = UiUtils.getScreenHeight();
    }


    private void scrollToTop() {
        // Resets the content behavior's scroll distance and offset to 0, then resets the app bar
        // offset to 0, which returns the header to fully expanded. Each instanceof check skips its
        // step when the view uses a different behavior.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mBinding.flContent.getLayoutParams()).getBehavior();
        if (behavior instanceof CustomAppLayoutBehavior) {
            CustomAppLayoutBehavior appLayoutBehavior = (CustomAppLayoutBehavior) behavior;

            int verticalOffset = 0;
            appLayoutBehavior.setScrollDistance(verticalOffset);
            appLayoutBehavior.setTopAndBottomOffset(0);
        }

        CoordinatorLayout.Behavior appBarBehavior = ((CoordinatorLayout.LayoutParams) mBinding.appBarLayout.getLayoutParams()).getBehavior();
        if (appBarBehavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) appBarBehavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QLog.e("BookFragment", "onDestroyView");
    }

    @Override
    protected boolean bindEvent() {
        // Returning true makes onEventComing receive events.
        return true;
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        switch (event.getKey()) {
            case "TO_BOOK_FRAGMENT_FRIEND":
                // Index 1 is the second tab added in initTab, "我关注".
                mBinding.layoutPost.viewpager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Each presenter is stored in its field and added to the list at once, so the field and
        // the list hold the same instance. onResume and the listeners call these fields, so they
        // must exist before either runs.
        presenters.add(mDiscoveryPresenter = new DiscoveryPresenter(this));
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mAnnouncementDetailPresenter = new AnnouncementDetailPresenter(this));
        presenters.add(mCollectPostPresenter = new CollectPostPresenter(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void getCutOffUidOnNewUser(CheckUidDto dataBean) {
        // In this branch the grid waits for getOldUserRank. Its success handler replaces the grid
        // with the server list and then asks for getRankPermission.
        mDiscoveryPresenter.getOldUserRank();
    }

    /**
     * Builds the four fixed entries in the order the click handler expects by position. Only the
     * first and fourth carry a fid. After marking the grid fixed, it still asks getRankPermission
     * for the locked entries.
     */
    private void getNewUserRank() {
        List<RankPermissionDto> list = new ArrayList<>();
        list.clear();
        RankPermissionDto dto = new RankPermissionDto();
        dto.setFid("618");
        dto.setName("小说分享");
        dto.setResId(R.drawable.b_btn_007);
        list.add(dto);
        RankPermissionDto dto7 = new RankPermissionDto();
        dto7.setName("书单");
        dto7.setResId(R.drawable.b_btn_002);
        list.add(dto7);
        RankPermissionDto dto2 = new RankPermissionDto();
        dto2.setName("标签");
        dto2.setResId(R.drawable.b_btn_005);
        list.add(dto2);
        RankPermissionDto dto1 = new RankPermissionDto();
        dto1.setFid("576");
        dto1.setResId(R.drawable.b_btn_008);
        dto1.setName("小说话题");
        list.add(dto1);
        mPermissonAdapter.setFixed(true);
        mPermissonAdapter.setData(list, true);
        mDiscoveryPresenter.getRankPermission();
    }

    @Override
    public void getCutOffUidOnOldUser(CheckUidDto datDto) {
        // In this branch the grid starts with the fixed local list instead of waiting for a server
        // list.
        getNewUserRank();
    }

    @Override
    public void getBookStackADSuccess(BookStackADDto ad) {
        mBinding.ivAd.setVisibility(View.GONE);
        // A null ad leaves mAd at its previous value, so the click handler still uses the last ad
        // received. ivAd is shown only when a non-null ad arrives.
        if (ad != null) {
            mAd = ad;
            mBinding.ivAd.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, mAd.getPic(), mBinding.ivAd, R.drawable.default_image);
        }
    }

    @Override
    public void getRankPermissionSuccess(List<RankPermissionDto> datData) {
        // Marks each returned entry locked before handing the list to the adapter. A null or empty
        // list only logs and leaves the grid as it was.
        if (datData != null && datData.size() > 0) {
            for (RankPermissionDto bean : datData) {
                bean.setLock(true);
            }
            mPermissonAdapter.setData(datData);
        } else {
            QLog.e("adfdfd", "根据用户等级区分接口解析异常");
        }
    }

    @Override
    public void getRankPermissionError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void calendarPostSuccess(CalendarPostDto.DataBean datBean) {
        // A null post only logs and keeps the previous mCalendarPostDto, so the content tap and
        // the collect button still use the earlier post.
        if (datBean == null) {
            QLog.e("adfdfd", "日历接口解析异常");
            return;
        }
        if (datBean != null) {
            mCalendarPostDto = datBean;

            mBinding.tvContent.setText(datBean.getContent());
        } else {
            QLog.e("adfdfd", "日历接口解析异常");
        }
    }

    @Override
    public void calendarPostError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void getOldUserRankSuccess(List<RankPermissionDto> datData) {
        if (datData != null && datData.size() > 0) {
            // Clears the grid and turns off fixed routing before loading the server list.
            // getRankPermission is requested even when this list is null or empty.
            mPermissonAdapter.clear();
            mPermissonAdapter.setFixed(false);
            mPermissonAdapter.setData(datData);
        } else {
            QLog.e("adfdfd", "根据用户等级区分接口解析异常");
        }
        mDiscoveryPresenter.getRankPermission();
    }

    @Override
    public void getOldUserRankError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void followSuccess(IFollow datBean) {
        // Shows a fixed success message from resources, whatever the returned follow data holds.
        loading.dismiss();
        showSuccessToast(getString(R.string.follow_success_tip));
    }

    @Override
    public void followError(String errorMsg) {

    }

    @Override
    public void unFollowSuccess(IFollow datBean) {

    }

    @Override
    public void unFollowError(String errorMsg) {

    }

    @Override
    public void getAnnouncementDetailSuccess(AnnoucDetailDto.DataBean bean) {
        if (bean != null) {
            // Looks in the URL for "tid-" followed by digits. For example ".../tid-123.html"
            // matches "tid-123", which becomes 123 and opens that post. A URL with no match opens
            // the announcement detail with its subject, URL and content.
            Pattern pattern = Pattern.compile("tid-[0-9]+");
            Matcher matcher = pattern.matcher(bean.getUrl());
            if (matcher.find()) {
                String pstId = matcher.group(0).replace("tid-", "");
                QLog.e("adfsf", "点击");
                PostDetailActivity.startActivity(mContext, Integer.parseInt(pstId), 0, "", "");
            } else {
                AnnouncementDetailActivity.startActivity(mContext, bean.getSubject(), bean.getUrl(), bean.getContent());
            }
        } else {
            QLog.e("adfdfd", "公告详情解析异常");
        }
    }

    @Override
    public void getAnnouncementDetailError(String errorMsg) {

    }

    @Override
    public void getAnnouncementListSuccess(final List<AnnouncementDto.DataBean> response) {
        if (response != null && response.size() > 0) {
            // Subjects are added in response order, so the marquee position passed to the click
            // listener indexes the same entry in response. response is final so the listener can
            // capture it.
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < response.size(); i++) {
                stringList.add(response.get(i).getSubject());
            }
            mBinding.marqueeView.startWithList(stringList);
            mBinding.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // The detail request's result arrives in getAnnouncementDetailSuccess, which
                    // decides between the post screen and the announcement screen.
                    mAnnouncementDetailPresenter.getAnnouncementDetail(response.get(position).getAid());
                }
            });
        } else {
            QLog.e("adfdfd", "获取公告接口解析异常");
        }
    }

    @Override
    public void getAnnouncementListError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void collectPostSuccess() {
        showSuccessToast("收藏成功");
    }

    @Override
    public void collectPostError(int errorCode, String errorMsg) {
        loading.dismiss();
        // Error code 50000 opens the VIP upgrade dialog; every other code shows the server's
        // message as a toast.
        if (errorCode == 50000) {
            DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), "您当前所在的用户组添加功能已经达到上限，开通vip立即解锁全部权限\n", "", new VipHintListener(mActivity));
        } else {
            showErrorToast(errorMsg);
        }
    }

    /**
     * Maps 1 to 12 onto the Chinese month names. Any other value, such as -1 from toInt, returns
     * an empty string.
     */
    private String getMonth(int month) {
        String weekName = "";
        switch (month) {
            case 1:
                weekName = "一月";
                break;
            case 2:
                weekName = "二月";
                break;
            case 3:
                weekName = "三月";
                break;
            case 4:
                weekName = "四月";
                break;
            case 5:
                weekName = "五月";
                break;
            case 6:
                weekName = "六月";
                break;
            case 7:
                weekName = "七月";
                break;
            case 8:
                weekName = "八月";
                break;
            case 9:
                weekName = "九月";
                break;
            case 10:
                weekName = "十月";
                break;
            case 11:
                weekName = "十一月";
                break;
            case 12:
                weekName = "十二月";
                break;
        }
        return weekName;
    }
}
