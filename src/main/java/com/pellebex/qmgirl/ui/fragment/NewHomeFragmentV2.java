/*
 * Home screen fragment that shows the signed-in user's avatar and name, a top ad banner, and a
 * two-column list of recommended web links loaded page by page. createPresenter registers the ad
 * presenter and the home presenter. initData then asks them for the banner, the settings and the
 * first page, picking the guest or logged-in request by login state. Presenter callbacks fill the
 * adapter, store the returned page in mPage and end the list's refresh or load-more state. An app
 * bar offset listener fades the header, and bus events redraw the user area.
 */
package com.pellebex.qmgirl.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.google.android.material.appbar.AppBarLayout;
import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.account.ui.activity.NavigationActivity;
import com.pellebex.account.ui.adapter.WebUrlAdapter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.moduleauth.ui.activity.SettingActivity;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.FragmentNewHomeV2Binding;
import com.pellebex.qmgirl.model.dto.NewHomeDto;
import com.pellebex.qmgirl.mvp.contract.NewHomeContract;
import com.pellebex.qmgirl.mvp.presenter.NewHomePresenter;
import com.pellebex.qmgirl.ui.activity.MainActivityV2;
import com.pellebex.qmgirl.ui.activity.RecommendBookActivity;
import com.pellebex.qmgirl.ui.activity.WebClassifyActivity;
import com.pellebex.qmlikecommon.model.dto.BookStackADDto;
import com.pellebex.qmlikecommon.ui.activity.QmGirlWebActivity;
import com.pellebex.signin.ui.activity.SignInActivity;
import com.pellebex.topic.mvp.contract.TopAdContract;
import com.pellebex.topic.mvp.presenter.TopAdPresenter;
import com.pellebex.topic.ui.activity.HotTopicActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class NewHomeFragmentV2 extends BaseMvpFragment<FragmentNewHomeV2Binding> implements TopAdContract.TopAdView, NewHomeContract.NewHomeView {
    private TopAdPresenter mTopAdPresenter;
    private WebUrlAdapter mAdapter;
    private NewHomePresenter mNewHomePresenter;
    private boolean isLoading;
    private boolean success;

    /**
     * Header states used by the app bar listener, so alpha is written only once on reaching either
     * end; any partial offset sets INTERNEDIATE.
     */
    private static final int EXPANDED = 1;

    private static final int COLLAPSED = 2;

    private static final int INTERNEDIATE = 3;
    /**
     * Starting as EXPANDED means the first zero offset does not rewrite the alpha, which is
     * already 1.
     */
    private int state = EXPANDED;

    private int mFid = 593;
    /**
     * Last banner returned by getAdSuccess; it stays null until then, so a banner click before
     * that does nothing.
     */
    private BookStackADDto mAD;
    /**
     * Starts at page "1" and is overwritten with the page number of each successful recommendation
     * load, which the guest load-more path adds one to.
     */
    private final PageDto mPage = new PageDto().setPage("1");

    @Override
    protected Class<FragmentNewHomeV2Binding> getBindingClass() {
        return FragmentNewHomeV2Binding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> list) {
        // The assignments inside add() keep field references to the same presenter instances
        // handed to the list.
        list.add(mTopAdPresenter = new TopAdPresenter(this));
        list.add(mNewHomePresenter = new NewHomePresenter(this));
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.ivAvatar;
    }


    @Override
    public void getAdSuccess(BookStackADDto topAdDto) {
        // A null ad is ignored, so the previous mAD and image stay in place.
        if (topAdDto != null) {
            mAD = topAdDto;
            // A corner radius of 20 with CenterInside keeps the whole ad picture visible inside
            // the banner view.
            ImageLoader.loadRoundImage(mContext, topAdDto.getPic(), mBinding.ivImage2, 20, new CenterInside());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        showUser();
        mAdapter = new WebUrlAdapter(mContext, mContext);
        mAdapter.setShowType(3);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Two spans with orientation 1, which is VERTICAL; GAP_HANDLING_NONE stops the manager
        // moving items between columns to close gaps. It replaces the linear manager when set
        // further down.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, 1);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((DefaultItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.recyclerView.getItemAnimator().setChangeDuration(0);
        // With auto load-more off, the next page is requested only through the onLoadMore callback
        // registered in initListener.
        mBinding.recyclerView.setEnableAutoLoadMore(false);
        mBinding.recyclerView.setAutoLoadMore(false);
        mBinding.recyclerView.setLayoutManager(manager);
        // The VIP label stays hidden even though showUser keeps setting its text.
        mBinding.tvVip.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        mTopAdPresenter.getAd();
        showLoading();
        mNewHomePresenter.getSetting();
        // Guests and logged-in users hit different recommendation requests; both start from the
        // page held in mPage.
        if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
            mNewHomePresenter.getGuestHomeRecommend(mPage != null ? mPage.getPage() : 1);
        } else {
            mNewHomePresenter.getHomeRecommend(mPage != null ? mPage.getPage() : 1);
        }
    }

    private void showUser() {
        UserInfo userInfo = AccountInfoManager.getInstance().getUserInfo();
        // The logged-in branch needs both a stored UserInfo and a positive login check; otherwise
        // the logged-out placeholder is shown.
        if (userInfo != null && AccountInfoManager.getInstance().checkUserIsLogin()) {
            // An empty icon URL falls back to the launcher icon instead of starting an image load.
            if (TextUtils.isEmpty(userInfo.getIcon())) {
                mBinding.ivAvatar.setImageResource(R.mipmap.ic_launcher);
            } else {
                // The launcher icon is also passed as the fallback image when the avatar URL fails
                // to load.
                ImageLoader.loadRoundImage(mContext, userInfo.getIcon(), mBinding.ivAvatar, 1000, new CenterCrop(), R.mipmap.ic_launcher);
            }
            // VIP members see the membership title; everyone else sees the prompt to open VIP.
            mBinding.tvVip.setText(AccountInfoManager.getInstance().isVip() ? "青蔓会员" : "开通VIP");
            mBinding.tvNickName.setText(userInfo.getUsername());
        } else {
            mBinding.tvVip.setText("开通VIP");
            mBinding.tvNickName.setText("登录");
            // Logged out, the avatar is reset to the launcher icon and the nickname becomes a
            // login prompt, so a previous user's data does not linger.
            ImageLoader.loadRoundImage(mContext, R.mipmap.ic_launcher, mBinding.ivAvatar, 1000, new CenterCrop(), R.mipmap.ic_launcher);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.recyclerView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Guests ask for the page after the last loaded one; the logged-in branch passes
                // page 2.
                showLoading();
                if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
                    mNewHomePresenter.getGuestHomeRecommend(mPage.getPage() + 1);
                } else {
                    mNewHomePresenter.getHomeRecommend(2);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always asks for page 1, which getHomeRecommendSuccess treats as a fresh
                // list.
                showLoading();
                if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
                    mNewHomePresenter.getGuestHomeRecommend(1);
                } else {
                    mNewHomePresenter.getHomeRecommend(1);
                }
            }
        });
        // Avatar and nickname share one behaviour: settings when logged in, the login screen
        // otherwise.
        mBinding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountInfoManager.getInstance().checkUserIsLogin()) {
                    SettingActivity.start(mContext);
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        mBinding.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountInfoManager.getInstance().checkUserIsLogin()) {
                    SettingActivity.start(mContext);
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        mBinding.layoutHead.ivChangPei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotTopicActivity.start(mContext);
            }
        });
        mBinding.layoutHead.ivWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationActivity.start(mContext);
            }
        });
        mBinding.layoutHead.ivLabelClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebClassifyActivity.start(mContext);
            }
        });
        mBinding.layoutHead.ivTuiShu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendBookActivity.start(mContext);
            }
        });
        mBinding.ivImage2.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The tid string is converted with NumberUtils.toInt before opening the post.
                if (mAD != null) {
                    PostDetailActivity.startActivity(mContext, NumberUtils.toInt(mAD.getTid()), 1, "", "");
                }
            }
        });
        mBinding.ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInActivity.startActivity(mContext);
            }
        });
        // Fade the header out as the app bar collapses
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it collapses.
                if (verticalOffset == 0) {
                    if (state != EXPANDED) {
                        state = EXPANDED;
                        mBinding.clHead.setAlpha(1.0f);
                    }
                } else {
                    // An offset equal to the total scroll range means fully collapsed, so the
                    // header is hidden.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        if (state != COLLAPSED) {
                            state = COLLAPSED;
                            mBinding.clHead.setAlpha(0.0f);
                        }
                    } else {
                        QLog.e("TAG", "verticalOffset:" + verticalOffset + "   state:" + state);
                        int totalScrollRange = appBarLayout.getTotalScrollRange();
                        // Reaching here means 0 < |offset| < range, so the range is non-zero.
                        // Example: range 300, offset -120 gives percent 0.4 and alpha 0.6.
                        float percent = Math.abs(verticalOffset) * 1f / totalScrollRange;
                        QLog.e("TAG", "verticalOffset:" + verticalOffset + "   percent:" + percent);
                        mBinding.clHead.setAlpha(1 - percent);
                        // Marking INTERNEDIATE lets the next arrival at either end apply its alpha
                        // again.
                        state = INTERNEDIATE;
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<MultipleDto>() {
            @Override
            public void onItemClicked(List<MultipleDto> list, int position) {
                // Only WebUrlDto items open a page; other item types are ignored on click.
                MultipleDto dto = list.get(position);
                if (dto instanceof WebUrlDto) {
                    QmGirlWebActivity.start(mContext, ((WebUrlDto) dto).getUrl(), ((WebUrlDto) dto).getTitle(),true,((WebUrlDto) dto).getUid());
                }
            }
        });
    }

    @Override
    public void getAdError(String err) {
        // Ad errors are shown as a toast and leave any banner already loaded.
        showErrorToast(err);
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        switch (event.getKey()) {
            case "USER_INFO_UPDATE_RESULT":
                // The event data is only checked for type; showUser reads the current user from
                // AccountInfoManager, not from the event.
                if (event.getData() != null && event.getData() instanceof UserInfo) {
                    showUser();
                }
                break;
            case "LOGOUT":
                // The stored qid is cleared before the user area is redrawn in its logged-out
                // form.
                CacheHelper.setQid("");
                showUser();
                break;
            case "LOGIN_SUCCESS":
            // Login and VIP-info events fall through to the same redraw, updating the avatar, name
            // and VIP text.
            case "GET_VIP_INFO_SUCCESS":
                showUser();
                break;
        }
    }


    @Override
    public void getInvitationSuccess(List<NewHomeDto> list, PageDto pageDto) {
        dismissLoading();
    }

    @Override
    public void getInvitationError(String err) {
        dismissLoading();
        // finish() ends the pending refresh or load-more so the list can be pulled again after a
        // failure.
        mBinding.recyclerView.finish();
    }

    @Override
    public void getHomeRecommendSuccess(List<WebUrlDto> list, int page) {
        dismissLoading();
        // The page is stored as a string because PageDto is set that way, as in the field
        // initializer.
        mPage.setPage(page + "");
        // The second argument is true only for page 1, the page that refresh requests, so refresh
        // and later pages are told apart.
        mAdapter.setData(list, page == 1);
        mBinding.recyclerView.finish();
    }

    @Override
    public void getHomeRecommendError(String err) {
        dismissLoading();
        // Loading and the list's refresh state are cleared on error too, so the spinner never
        // stays up.
        mBinding.recyclerView.finish();
    }

    @Override
    public void showSetting(boolean isRecommend) {
        // The server setting decides whether the recommended-books entry in the header is shown.
        mBinding.layoutHead.ivTuiShu.setVisibility(isRecommend ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home_v2;
    }

    /**
     * Anchors the guide overlay at the navigation entry in the header; the host activity is cast
     * to MainActivityV2 and skipped when the fragment is detached.
     */
    public void showGuide(int index) {
        MainActivityV2 main = (MainActivityV2) getActivity();
        if (main != null) {
            main.showGuide(index, mBinding.layoutHead.ivWeb);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
