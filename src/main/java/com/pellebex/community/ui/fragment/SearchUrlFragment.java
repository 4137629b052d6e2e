/*
 * Shows paged web-address search results for a keyword and lets the user open an address, open the
 * poster's profile, or follow or unfollow the poster. The keyword comes from the start extras or
 * from a SEARCH_RESULT event. Each request goes through SearchUrlPresenter and comes back through
 * getSearchUrlSuccess or getSearchUrlError. mPage is shared by refresh, load-more, onResume, the
 * event handler and the error rollback. Follow actions go through FollowPresenter, and its
 * callbacks update the attention flag on the matching rows.
 */
package com.pellebex.community.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.community.R;
import com.pellebex.community.databinding.FragmentSearchFileBinding;
import com.pellebex.community.model.dto.SearchUrlDto;
import com.pellebex.community.mvp.contract.SearchUrlContract;
import com.pellebex.community.mvp.presenter.SearchUrlPresenter;
import com.pellebex.community.ui.adapter.SearchUrlAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SearchUrlFragment extends BaseMvpFragment<FragmentSearchFileBinding> implements FollowContract.FollowView, SearchUrlContract.SearchUrlView {
    private SearchUrlAdapter mAdapter;
    private String           mSort = "postdate";
    private String mKeyword;
    /**
     * Page last requested, starting at 1; load-more raises it before asking, and getSearchUrlError
     * lowers it again when a later page fails.
     */
    private int mPage = 1;
    private FollowPresenter    mFollowPresenter;
    private SearchUrlPresenter mSearchUrlPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_file;
    }

    @Override
    protected Class<FragmentSearchFileBinding> getBindingClass() {
        return FragmentSearchFileBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle extra) {
        super.init(savedInstanceState, extra);
        // extra must not be null here; if it has no "keyword" entry the keyword stays null until a
        // SEARCH_RESULT event sets one.
        mKeyword = extra.getString("keyword");
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Both presenters go into the list the base class manages, and the fields keep them for
        // direct calls from listeners and lifecycle methods.
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mSearchUrlPresenter = new SearchUrlPresenter(this));
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new SearchUrlAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.tvTip.setText("没有搜到网址哦~");
    }

    @Override
    protected void initListener() {
        mBinding.layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pre-increment makes the request ask for the next page: after page 2 is
                // shown, mPage becomes 3 and page 3 is requested.
                mSearchUrlPresenter.getSearchUrl(mKeyword, ++mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1, so getSearchUrlSuccess clears the adapter
                // before filling it.
                mPage = 1;
                mSearchUrlPresenter.getSearchUrl(mKeyword, mPage);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<SearchUrlDto>() {
            @Override
            public void onItemClicked(List<SearchUrlDto> list, int position) {
                // Tapping a row opens the web page route with the row's address and title, the
                // same as the adapter's onUrl callback.
                ARouter.getInstance().build("/qmgirlcommon/QmGirlWebActivity")
                        .withString("EXTRA_URL", list.get(position).getUrl())
                        .withString("EXTRA_TITLE", list.get(position).getTitle())
                        .navigation();
            }
        });

        mAdapter.setOnUrlListener(new SearchUrlAdapter.OnUrlListener() {
            @Override
            public void onUrl(SearchUrlDto urlDto) {
                ARouter.getInstance().build("/qmgirlcommon/QmGirlWebActivity")
                        .withString("EXTRA_URL", urlDto.getUrl())
                        .withString("EXTRA_TITLE", urlDto.getTitle())
                        .navigation();
            }

            @Override
            public void onUser(SearchUrlDto urlDto) {
                ARouter.getInstance().build("/account/UserInfoMainActivity")
                        .withString("USER_ID", urlDto.getUid())
                        .navigation();
            }

            @Override
            public void onFollow(SearchUrlDto urlDto) {
                // An attention value of "1" means the poster is already followed, so the tap
                // unfollows; any other value, including null, follows.
                if ("1".equals(urlDto.getAttention())) {
                    mFollowPresenter.unFollowUser(urlDto);
                } else {
                    mFollowPresenter.followUser(urlDto);
                }
            }
        });
    }

    /**
     * Both indicators are stopped because the same success and error callbacks serve refresh and
     * load-more.
     */
    private void finishRefresh() {
        mBinding.layoutRefresh.finishRefresh();
        mBinding.layoutRefresh.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on resume only while mPage is 1, so pages already loaded by load-more are
        // kept and not requested again.
        if (mPage == 1)
            mSearchUrlPresenter.getSearchUrl(mKeyword, mPage);

    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        switch (event.getKey()) {
            case "SEARCH_RESULT":
                mKeyword = (String) event.getData();
                mPage = 1;
                // The request is sent only while this page is visible; otherwise mPage is left at
                // 1 so that onResume loads the new keyword later.
                if(getUserVisibleHint())
                    mSearchUrlPresenter.getSearchUrl(mKeyword, mPage);
                break;
        }
    }

    @Override
    public void followSuccess(IFollow iFollow) {
        dismissLoading();
        showSuccessToast(getString(R.string.follow_success_tip));
        // Every row by the followed user is marked, because one user can post several addresses;
        // only the changed rows are redrawn.
        List<SearchUrlDto> urlDtoList = mAdapter.getItems();
        for (int i = 0; i < mAdapter.getItems().size(); i++) {
            if (TextUtils.equals(urlDtoList.get(i).getUid(), iFollow.getUserId())) {
                urlDtoList.get(i).setAttention("1");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void followError(String errmsg) {
        dismissLoading();
        showErrorToast(errmsg);
    }

    @Override
    public void unFollowSuccess(IFollow iFollow) {
        dismissLoading();
        showSuccessToast(getString(R.string.unfollow_success_tip));
        List<SearchUrlDto> urlDtoList = mAdapter.getItems();
        // Uses the same matching by user id as followSuccess, but the whole list is redrawn once
        // after the loop.
        for (int i = 0; i < urlDtoList.size(); i++) {
            if (TextUtils.equals(urlDtoList.get(i).getUid(), iFollow.getUserId())) {
                urlDtoList.get(i).setAttention("0");
            }
        }
        mAdapter.notifyDataSetChanged();
        QLog.e("afddfa","取消关注");
    }

    @Override
    public void unFollowError(String errmsg) {
        dismissLoading();
        showErrorToast(errmsg);
    }

    @Override
    public void getSearchUrlSuccess(int page, List<SearchUrlDto> urlDtoList) {
        finishRefresh();
        // A first-page result replaces the list instead of adding to it.
        if (page == 1)
            mAdapter.clear();
        // The empty view is hidden first and shown again only if the adapter still has no items
        // after the new data is set.
        mBinding.llEmpty.setVisibility(View.GONE);
        mAdapter.setData(urlDtoList);
        if (mAdapter.getItems() == null || mAdapter.getItems().size() == 0) {
            mBinding.llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSearchUrlError(String s) {
        QLog.e("TAG", s);
        showErrorToast(s);
        // The empty view appears only when nothing has been loaded; rows already shown are kept.
        if (mAdapter.isEmpty())
            mBinding.llEmpty.setVisibility(View.VISIBLE);
        // Rollback example: load-more moved mPage from 2 to 3 and page 3 failed, so mPage returns
        // to 2 and the next load-more asks for page 3 again.
        if (mPage > 1)
            mPage--;
        finishRefresh();
    }
}
