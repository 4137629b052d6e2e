/*
 * Lists the users the signed-in user follows, or their fans when isFans is overridden to true, one
 * server page at a time, with pull to refresh and load more. UserListPresenter fetches a page and
 * calls back onUserList or onUserListError, which track mPage and mTotalPage and feed the
 * FollowAdapter. Follow and unfollow taps go through FollowPresenter, and the matching rows are
 * then updated in place. In share mode, which is on when an EXTRA_TITLE extra is present, rows are
 * toggled as selected. share() sends one message per selected user through SendMessagePresenter,
 * and onSent counts the replies before closing the screen or showing an error.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybetix.modulenetwork.http.callback.PageRequestCallback;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivitySearchUserBinding;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.ui.adapter.FollowAdapter;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.contract.SendMessageContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.mvp.presenter.SendMessagePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注: the users the signed-in user follows, with follow/unfollow. Opened with EXTRA_TITLE
 * (and optionally EXTRA_URL, EXTRA_AID) it is the "share to friends" picker: rows are selected and
 * "发送" sends the shared title and link to each selected user as a message.
 */
@Route(path = "/account/MyFollowActivity")
public class MyFollowActivity extends BaseMvpActivity<ActivitySearchUserBinding>
        implements FollowContract.FollowView, SendMessageContract.EmptySendMessageView, SendMessageContract.SendMessageView {

    /**
     * Protected so subclasses can reach the rows; it is created in initView and used by every
     * later callback.
     */
    protected FollowAdapter mAdapter;
    private FollowPresenter mFollowPresenter;
    private SendMessagePresenter mSendMessagePresenter;
    private UserListPresenter mUserListPresenter;
    private String mTitle;
    private String mUrl;
    /**
     * Last page number reported by the server. It stays at 1 until the first answer carries a
     * PageDto.
     */
    private int mPage = 1;
    /**
     * Total pages from the same answer. onLoadMore stops once mPage reaches it.
     */
    private int mTotalPage = 1;
    /**
     * Messages still waiting for a reply in the current share. It is set to the selection size
     * before sending and counted down in onSent.
     */
    private int mSending;
    /**
     * Last error seen during the current share. It is kept until all replies are in, then cleared.
     */
    private String mShareError;

    public static void startActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, MyFollowActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected Class<ActivitySearchUserBinding> getBindingClass() {
        return ActivitySearchUserBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    /**
     * Fans (true) or followed users (false).
     */
    protected boolean isFans() {
        return false;
    }

    /**
     * Only meaningful after init has read EXTRA_TITLE; any non-null title, even an empty one,
     * turns share mode on.
     */
    protected boolean isShare() {
        return mTitle != null;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // All three presenters are added to the base list and kept in fields so the callbacks
        // below can use them.
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mSendMessagePresenter = new SendMessagePresenter(this));
        presenters.add(mUserListPresenter = new UserListPresenter(this));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle = getIntent().getStringExtra("EXTRA_TITLE");
        mUrl = getIntent().getStringExtra("EXTRA_URL");
    }

    @Override
    protected void initView() {
        super.initView();
        // Share mode takes precedence over the fans/follows title.
        setTitleText(isShare() ? "分享给好友" : isFans() ? "我的粉丝" : "我的关注");
        // The search field of the reused search layout is hidden, and its search button becomes
        // the "发送" button, shown only in share mode.
        mBinding.etSearch.setVisibility(View.GONE);
        mBinding.tvSearchUser.setText("发送");
        mBinding.tvSearchUser.setVisibility(isShare() ? View.VISIBLE : View.GONE);
        mAdapter = new FollowAdapter(mContext, this);
        // Select mode in the adapter follows share mode.
        mAdapter.setSelect(isShare());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Follow and unfollow show a loading state that the matching success or error callback
        // dismisses.
        mAdapter.setOnFollowListener(new FollowUserListener<IFollow>() {
            @Override
            public void onFollow(IFollow item) {
                showLoading();
                mFollowPresenter.followUser(item);
            }

            @Override
            public void onUnFollow(IFollow item) {
                showLoading();
                mFollowPresenter.unFollowUser(item);
            }

            @Override
            public void onUserAvatarClicked(IFollow item) {
                UserInfoMainActivity.startActivity(mContext, item.getUserId());
            }
        });
        // In share mode a tap flips the row's selection and redraws just that row; otherwise it
        // opens the user's profile by uid.
        mAdapter.setOnItemClickListener(new OnItemClickListener<UserInfo>() {
            @Override
            public void onItemClicked(List<UserInfo> list, int position) {
                if (isShare()) {
                    list.get(position).setSelect(!list.get(position).isSelect());
                    mAdapter.notifyItemChanged(position);
                } else {
                    UserInfoMainActivity.startActivity(mContext, list.get(position).getUid());
                }
            }
        });
        mBinding.tvSearchUser.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                share();
            }
        });
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1, so onUserList replaces the rows.
                mUserListPresenter.load(isFans(), 1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mPage 3 and mTotalPage 3, the spinner is closed at once and no
                // request goes out; with mPage 2 it asks for page 3.
                if (mPage >= mTotalPage) {
                    mBinding.refreshLayout.finishLoadMore();
                    return;
                }
                mUserListPresenter.load(isFans(), mPage + 1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        // The first load asks for page 1 of fans or follows, depending on isFans.
        mUserListPresenter.load(isFans(), 1);
    }

    /**
     * Sends the shared title, and the link when there is one, to every selected user.
     */
    private void share() {
        // The selection is read from the adapter's rows, so only rows that were tapped in share
        // mode count.
        List<UserInfo> selected = new ArrayList<>();
        for (UserInfo user : mAdapter.getItems()) {
            if (user.isSelect()) {
                selected.add(user);
            }
        }
        if (selected.isEmpty()) {
            showErrorToast("请选择好友");
            return;
        }
        // Example: title "A" and link "u" give "A u"; with no link the content is just the title.
        String content = TextUtils.isEmpty(mUrl) ? mTitle : mTitle + " " + mUrl;
        showLoading();
        // The counter is set before any send starts, so a reply that arrives early cannot bring it
        // to zero too soon.
        mSending = selected.size();
        for (UserInfo user : selected) {
            mSendMessagePresenter.sendMessage(mTitle, content, 8, user.getUid());
        }
    }

    /**
     * Once every message has been answered, the screen closes, or shows the error of a message
     * that failed.
     */
    private void onSent(String error) {
        // A null error means success, so a later success never wipes out an earlier failure.
        if (error != null) {
            mShareError = error;
        }
        // Example: with 3 recipients the count goes 3 to 2 to 1 to 0, and only the third reply
        // gets past here.
        if (--mSending > 0) {
            return;
        }
        dismissLoading();
        error = mShareError;
        // Cleared so the next share starts with no stale error.
        mShareError = null;
        if (error == null) {
            showSuccessToast("分享成功");
            finish();
        } else {
            showErrorToast(error);
        }
    }

    /**
     * Called by UserListPresenter for any page; it closes both refresh and load-more spinners,
     * whichever one started the request.
     */
    void onUserList(List<UserInfo> users, PageDto page) {
        dismissLoading();
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        if (page != null) {
            // A null page keeps the previous numbers, so the replace-or-append choice below uses
            // the last known page.
            mPage = page.getPage();
            mTotalPage = page.getTotalPage();
        }
        // Page 1 replaces the rows; any later page is appended to them.
        mAdapter.setData(users, mPage <= 1);
        // The empty view depends on all rows shown, not just this answer.
        mBinding.llNoData.setVisibility(mAdapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The spinners are closed and the current rows are kept.
     */
    void onUserListError(String msg) {
        dismissLoading();
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        showErrorToast(msg);
    }

    /**
     * Every row whose user id matches is updated and redrawn. "1" marks followed and "0" not
     * followed, as set by the callbacks below.
     */
    private void refreshFollowState(IFollow follow, String attention) {
        List<UserInfo> items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getUserId(), follow.getUserId())) {
                items.get(i).setAttention(attention);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void followSuccess(IFollow follow) {
        dismissLoading();
        showSuccessToast(R.string.follow_success_tip);
        refreshFollowState(follow, "1");
    }

    @Override
    public void followError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void unFollowSuccess(IFollow follow) {
        dismissLoading();
        showSuccessToast(R.string.unfollow_success_tip);
        refreshFollowState(follow, "0");
    }

    @Override
    public void unFollowError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void sendMessageSuccess() {
        onSent(null);
    }

    @Override
    public void sendMessageError(String msg) {
        // A failure with no message still gets a non-null text, so onSent counts it as a failure.
        onSent(msg == null ? "分享失败" : msg);
    }

    /**
     * One page of followed users or fans; the answer is an object keyed by position.
     */
    static class UserListPresenter extends BasePresenter<MyFollowActivity> {

        UserListPresenter(MyFollowActivity view) {
            super(view);
        }

        /**
         * Page numbers start at 1. fans picks the fans request over the follows request on the
         * same service.
         */
        void load(boolean fans, int page) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            ApiService api = getApiServiceV1(ApiService.class);
            (fans ? api.getMyFans(params) : api.getMyFollows(params))
                    .compose(apply())
                    .subscribe(new PageRequestCallback<Map<String, Object>, PageDto>() {
                        @Override
                        public void onSuccess(Map<String, Object> data, PageDto pageDto) {
                            // The result is dropped when the presenter no longer has a view.
                            if (mView != null) {
                                // JsonUtil.mapToList turns the keyed object into a list of
                                // UserInfo.
                                mView.onUserList(JsonUtil.mapToList(data, UserInfo.class), pageDto);
                            }
                        }

                        @Override
                        public void onFailure(int code, int status, String msg) {
                            if (mView != null) {
                                mView.onUserListError(msg);
                            }
                        }
                    });
        }
    }
}
