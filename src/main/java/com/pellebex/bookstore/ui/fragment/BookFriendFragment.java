/*
 * Shows a paged, pull-to-refresh list of friend-circle posts and lets the user follow or unfollow
 * their authors. Refresh, load-more and publish events set the shared page counter and ask
 * FriendCirclePresenter for that page. The reply comes back through getBookFriendSuccess or
 * getBookFriendError, both of which end in onLoad to stop the spinners and roll the page back on
 * an empty result. Follow clicks from the adapter go to FollowPresenter. Its success callbacks
 * flip the attention flag on matching entries and redraw them.
 */
package com.pellebex.bookstore.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.FragmentBookDynamicBinding;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.pellebex.bookstore.model.dto.GoodFriendDto;
import com.pellebex.bookstore.mvp.contract.FriendCircleContract;
import com.pellebex.bookstore.mvp.presenter.FriendCirclePresenter;
import com.pellebex.bookstore.ui.adapter.DynamicFriendAdapter;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Acts as the view for both presenters created in createPresenter.
 */
public class BookFriendFragment extends BaseMvpFragment<FragmentBookDynamicBinding> implements FollowContract.FollowView, FriendCircleContract.FriendCircleView {


    private DynamicFriendAdapter mAdapter;
    // 是否没有更多数据了
    private boolean isLoadNoMore;
    private FollowPresenter mFollowPresenter;
    /**
     * One-based page number of the last request. Refresh and publish events reset it to 1,
     * load-more increments it, and onLoad decrements it when a later page comes back empty.
     */
    private int page = 1;
    private FriendCirclePresenter mFriendCirclePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_dynamic;
    }

    @Override
    protected Class<FragmentBookDynamicBinding> getBindingClass() {
        return FragmentBookDynamicBinding.class;
    }

    @Override
    protected void initView() {
        // The adapter must exist before initListener, which sets its listeners without a null
        // check.
        mAdapter = new DynamicFriendAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on createPresenter having assigned mFriendCirclePresenter, because this field is
        // set nowhere else.
        mFriendCirclePresenter.getBookFriend(page);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnDynamicFriendListener(new DynamicFriendAdapter.OnDynamicFriendListener() {
            @Override
            public void onDetail(GoodFriendDto.DataBean dataBean) {
                // Posts whose objectid converts to 0 are not opened, and the user sees an error
                // toast instead.
                if (NumberUtils.toInt(dataBean.getObjectid()) == 0) {
                    showErrorToast("当前动态不是帖子");
                    return;
                }

                // Opens the post detail screen with the post id and forum id; the forum id is 0
                // when extra is null.
                ARouter.getInstance().build("/invitation/PostDetailActivity")
                        .withInt("EXTRA_TID", NumberUtils.toInt(dataBean.getObjectid()))
                        .withInt("EXTRA_FID", dataBean.getExtra() == null ? 0 : NumberUtils.toInt(dataBean.getExtra().getFid()))
                        .navigation();



            }

        });
        // Follow and unfollow are only forwarded here; the list changes once the presenter reports
        // success.
        mAdapter.setUserListener(new FollowUserListener<GoodFriendDto.DataBean>() {
            @Override
            public void onFollow(GoodFriendDto.DataBean item) {
                mFollowPresenter.followUser(item);
            }

            @Override
            public void onUnFollow(GoodFriendDto.DataBean item) {
                mFollowPresenter.unFollowUser(item);
            }

            @Override
            public void onUserAvatarClicked(GoodFriendDto.DataBean item) {
                ARouter.getInstance().build("/account/UserInfoMainActivity")
                        .withString("USER_ID", item.getUid())
                        .navigation();

            }

        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Because page is 1, getBookFriendSuccess clears the adapter before adding the
                // fresh results.
                page = 1;
                mFriendCirclePresenter.getBookFriend(page);
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once isLoadNoMore is set, load-more only stops both spinners and shows a toast,
                // without sending a request.
                if (isLoadNoMore) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    showErrorToast("没有更多数据了");
                    return;
                }
                // The page is advanced before the request, and onLoad steps it back if that page
                // turns out empty.
                page++;
                mFriendCirclePresenter.getBookFriend(page);
            }
        });
    }

    /**
     * pageSize is the number of entries received, or -1 for an empty or failed response. For
     * example, a request for page 3 that returns nothing calls onLoad(-1), which sets page back to
     * 2. The next load-more then asks for page 3 again, and page 1 is never decremented.
     */
    private void onLoad(int pageSize) {
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        if (pageSize == 0) {
            isLoadNoMore = true;
        }
        if (page != 1 && pageSize == -1) {
            page--;
            showErrorToast("没有更多数据了");
        }
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        // The nested-scrolling event carries a Boolean; a successful publish reloads from page 1.
        switch (event.getKey()) {
            case "HOME_NESTED_SCROLLING_ENABLED_EVENT":
                mBinding.recyclerView.setNestedScrollingEnabled((Boolean) event.getData());
                break;
            case "PUBLISH__TIEZI_SUCCESS":
                page = 1;
                mFriendCirclePresenter.getBookFriend(page);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QLog.e("TAG", "朋友圈onDestroyView");
    }

    @Override
    protected void createPresenter(final List<BasePresenter> presenters) {
        // Each presenter is registered with the base fragment and kept in a field, so the
        // listeners can call it.
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mFriendCirclePresenter = new FriendCirclePresenter(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QLog.e("TAG", "朋友圈onDestroy");
    }

    @Override
    public void followSuccess(IFollow iFollow) {
        showSuccessToast(R.string.follow_success_tip);
        refreshFollowState(iFollow);
    }

    /**
     * Flips attention between "1" and "0" rather than reading it from the response. Every entry
     * with a matching user id is updated and redrawn.
     */
    private void refreshFollowState(IFollow iFollow) {
        // The adapter's own entries are changed in place, so the redraw picks up the new flag
        // without reloading.
        List<GoodFriendDto.DataBean> dataList = mAdapter.getItems();
        for (int i = 0; i < dataList.size(); i++) {
            // Matches by user id, so an author with three posts in the list has all three toggled:
            // "1" becomes "0", and anything else becomes "1". Entries with null extra are redrawn
            // but keep their state.
            if (TextUtils.equals(iFollow.getUserId(), dataList.get(i).getUserId())) {

                if (dataList.get(i).getExtra() != null) {
                    dataList.get(i).getExtra().setAttention(TextUtils.equals("1", dataList.get(i).getExtra().getAttention()) ? "0" : "1");
                }
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void followError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void unFollowSuccess(IFollow iFollow) {
        showSuccessToast(R.string.unfollow_success_tip);
        refreshFollowState(iFollow);
    }

    @Override
    public void unFollowError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void getBookFriendSuccess(List<GoodFriendDto.DataBean> dataBeans) {
        QLog.e("aksdfhakshdfk", "pate=" + page);
        // The adapter is cleared only for page 1, before the new entries are passed to setData.
        if (page == 1) {
            mAdapter.clear();
        }
        if (dataBeans != null && dataBeans.size() > 0) {
            mAdapter.setData(dataBeans);
            mAdapter.notifyDataSetChanged();
            onLoad(dataBeans.size());
            // The no-data view is updated only when entries arrived. An empty response leaves it
            // as it was and goes to onLoad(-1).
            if (mAdapter.isEmpty()) {
                mBinding.llNodata.setVisibility(View.VISIBLE);
            } else {
                mBinding.llNodata.setVisibility(View.GONE);
            }

        } else {
            onLoad(-1);
        }


    }

    @Override
    public void getBookFriendError(String msg) {
        // Messages containing 已经删除 are not shown as a toast, but they still roll back the page
        // through onLoad(-1).
        if (!msg.contains("已经删除")) {
            showErrorToast(msg);
        }
        onLoad(-1);
    }
}
