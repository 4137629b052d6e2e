/*
 * Searches users by keyword in pages through SearchUserPresenter, fills SearchUserAdapter, and
 * lets each row follow or unfollow its user through FollowPresenter. The two search triggers store
 * the field text in mKeyword and reset page to 1. Refresh and load-more then reuse that keyword
 * with the current page. Every request shows the loading state, and every callback dismisses it.
 * Search callbacks also end the refresh and load-more animations. A follow result flips the
 * matching row's attention flag in place instead of reloading the list.
 */
package com.pellebex.account.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivitySearchUserBinding;
import com.pellebex.account.mvp.contract.SearchUserContract;
import com.pellebex.account.mvp.presenter.SearchUserPresenter;
import com.pellebex.account.ui.adapter.SearchUserAdapter;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SearchUserActivity extends BaseMvpActivity<ActivitySearchUserBinding> implements FollowContract.FollowView, SearchUserContract.SearchUserView {
    private SearchUserAdapter mAdapter;
    private SearchUserPresenter mSearchUserPresenter;
    private FollowPresenter mFollowPresenter;
    /**
     * This holds the last submitted keyword. Refresh and load-more reuse it even if the field text
     * has changed since then.
     */
    private String mKeyword;
    /**
     * This starts at 0. Pull-to-refresh and a search started from the field set it to 1, and only
     * load-more adds one.
     */
    private int page;

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mFollowPresenter = new FollowPresenter(this);
        presenters.add(mFollowPresenter);
        mSearchUserPresenter = new SearchUserPresenter(this);
        presenters.add(mSearchUserPresenter);
    }

    @Override
    protected Class<ActivitySearchUserBinding> getBindingClass() {
        return ActivitySearchUserBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("搜索好友");
        mAdapter = new SearchUserAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request is sent and is stepped back if the
                // request fails.
                page++;
                searchUser();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes searchUserSuccess clear the adapter before adding the
                // new results.
                page = 1;
                searchUser();
            }
        });
        // Follow and unfollow only forward the user to FollowPresenter. The row changes later, in
        // followSuccess or unFollowSuccess. Avatar clicks do nothing.
        mAdapter.setUserListener(new FollowUserListener<UserInfo>() {
            @Override
            public void onFollow(UserInfo object) {
                mFollowPresenter.followUser(object);
            }

            @Override
            public void onUnFollow(UserInfo object) {
                mFollowPresenter.unFollowUser(object);
            }

            @Override
            public void onUserAvatarClicked(UserInfo userId) {

            }
        });
        mBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field shows a toast but still returns true, so the search action is
                // consumed either way. Before a valid search, the list is shown and the no-data
                // view is hidden.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        mKeyword = mBinding.etSearch.getText().toString();
                        if (TextUtils.isEmpty(mKeyword)) {
                            showErrorToast("请输入搜索内容");
                        } else {
                            mBinding.refreshLayout.setVisibility(View.VISIBLE);
                            mBinding.llNoData.setVisibility(View.GONE);
                            page = 1;
                            searchUser();
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        // Repeats the editor-action logic for the button, so both entry points set mKeyword and
        // page the same way.
        mBinding.tvSearchUser.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mKeyword = mBinding.etSearch.getText().toString();
                if (TextUtils.isEmpty(mKeyword)) {
                    showErrorToast("请输入搜索内容");
                } else {
                    mBinding.refreshLayout.setVisibility(View.VISIBLE);
                    mBinding.llNoData.setVisibility(View.GONE);
                    page = 1;
                    searchUser();
                }
            }
        });
    }

    /**
     * The keyword is checked again because refresh or load-more can fire before any keyword was
     * submitted, when mKeyword is still null. TextUtils.isEmpty treats null as empty.
     */
    private void searchUser() {
        if (TextUtils.isEmpty(mKeyword)) {
            showErrorToast("请输入搜索内容");
            return;
        }
        showLoading();
        mSearchUserPresenter.searchUser(mKeyword, page);
    }


    @Override
    public void followSuccess(IFollow object) {
        dismissLoading();
        showSuccessToast(R.string.follow_success_tip);
        refreshFollowState(object);

    }

    /**
     * Finds the first row with the same user id and flips its attention value, setting "0" if
     * isFollow() was true and "1" otherwise. Only that row is rebound. If no row matches, nothing
     * changes. TextUtils.equals compares null ids without throwing.
     */
    private void refreshFollowState(IFollow object) {
        List<UserInfo> userInfoList = mAdapter.getItems();
        for (int i = 0; i < userInfoList.size(); i++) {
            if (TextUtils.equals(object.getUserId(), userInfoList.get(i).getUserId())) {
                userInfoList.get(i).setAttention(userInfoList.get(i).isFollow() ? "0" : "1");
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Ends both the refresh and the load-more animation, whichever one ran. The count is only
     * logged.
     */
    private void onLoad(int count) {
        QLog.e("adfsdf", count);
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();

    }

    @Override
    public void followError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void unFollowSuccess(IFollow object) {
        dismissLoading();
        showSuccessToast(R.string.unfollow_success_tip);
        refreshFollowState(object);


    }

    @Override
    public void unFollowError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void searchUserSuccess(List<UserInfo> data, int page) {
        dismissLoading();
        if (page == 1) {
            mAdapter.clear();
        }
        if (data != null && !data.isEmpty()) {
            mAdapter.setData(data, page == 1);
            onLoad(data.size());
        } else {
            // The no-data view is updated only when data is null or empty.
            onLoad(-1);
            if (mAdapter.getItemCount() == 0) {
                mBinding.llNoData.setVisibility(View.VISIBLE);
            } else {
                mBinding.llNoData.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Failure ends the refresh or load-more and keeps the rows already shown.
     */
    @Override
    public void searchUserError(String msg) {
        dismissLoading();
        onLoad(-1);
        if (page > 1) {
            page--;
        }
        showErrorToast(msg);
    }
}
