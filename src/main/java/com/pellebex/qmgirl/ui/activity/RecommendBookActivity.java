/*
 * Shows the book-recommendation thread list with pull-to-refresh and load-more, and lets the user
 * open a post, open an author's profile, or follow and unfollow authors.
 * NewHomePresenter.getInvitation supplies each page and FollowPresenter handles the follow calls;
 * both are created in createPresenter and must exist before initData and the listeners call them.
 * mPage holds the page metadata of the last successful response and decides which page load-more
 * asks for next. Follow results flip the attention flag on matching adapter items.
 */
package com.pellebex.qmgirl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.account.ui.activity.UserInfoMainActivity;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.ActivityRecommendBookBinding;
import com.pellebex.qmgirl.model.dto.NewHomeDto;
import com.pellebex.qmgirl.mvp.contract.NewHomeContract;
import com.pellebex.qmgirl.mvp.presenter.NewHomePresenter;
import com.pellebex.qmgirl.ui.adapter.HomeTieZiAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RecommendBookActivity extends BaseMvpActivity<ActivityRecommendBookBinding>
        implements NewHomeContract.NewHomeView, FollowContract.FollowView {


    /**
     * Null until the first page arrives; it is replaced on each successful load and left unchanged
     * on errors, so a failed load-more retries the same next page.
     */
    private PageDto mPage;
    private NewHomePresenter mNewHomePresenter;
    private HomeTieZiAdapter mAdapter;
    private FollowPresenter mFollowPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<ActivityRecommendBookBinding> getBindingClass() {
        return ActivityRecommendBookBinding.class ;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mNewHomePresenter = new NewHomePresenter(this));
        presenters.add(mFollowPresenter = new FollowPresenter(this));
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("推书");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new HomeTieZiAdapter(mContext);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // mPage is still null on first start, so this requests page 1.
        mNewHomePresenter.getInvitation(mPage == null ? 1 : mPage.getPage());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new OnItemClickListener<NewHomeDto>() {
            @Override
            public void onItemClicked(List<NewHomeDto> items, int position) {
                NewHomeDto data = items.get(position);
                // tid and fid arrive as strings and are converted with NumberUtils.toInt before
                // the post is opened; the last two arguments are passed empty.
                PostDetailActivity.startActivity(mContext, NumberUtils.toInt(data.getTid()), NumberUtils.toInt(data.getFid()), "", "");

            }
        });

        mAdapter.setFollowUserListener(new FollowUserListener<NewHomeDto>() {
            @Override
            public void onFollow(@NonNull NewHomeDto followObject) {
                mFollowPresenter.followUser(followObject);
            }

            @Override
            public void onUnFollow(@NonNull NewHomeDto followObject) {
                mFollowPresenter.unFollowUser(followObject);
            }

            @Override
            public void onUserAvatarClicked(@NonNull NewHomeDto data) {
                UserInfoMainActivity.startActivity(mContext, data.getUserId());
            }

        });

        mBinding.recyclerView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // CheckUtils.isLastPage decides from the last response's page metadata; in that
                // case load-more is switched off instead of sending another request.
                if (CheckUtils.isLastPage(mPage)) {
                    showErrorToast("已经最后一页了");
                    mBinding.recyclerView.setHasMoreItems(false);
                } else {
                    // Asks for the page after the last one received, e.g. with page 2 loaded it
                    // requests page 3; with no page yet it falls back to 1.
                    mNewHomePresenter.getInvitation(mPage != null ? mPage.getPage() + 1 : 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always asks for page 1, so the list starts over.
                mNewHomePresenter.getInvitation(1);
            }
        });
    }

    /**
     * This screen only ever calls getInvitation on its presenter, so this callback and the
     * recommendation callbacks below have nothing to do.
     */
    @Override
    public void showSetting(boolean showBottom) {

    }

    @Override
    public void getInvitationSuccess(List<NewHomeDto> data, PageDto page) {
        dismissLoading();
        // The page is stored before setData so load-more stays in step with what is displayed; the
        // first-page flag from CheckUtils.isFirstPage goes to the adapter with the new items.
        mPage = page;
        mAdapter.setData(data, CheckUtils.isFirstPage(page));
        mBinding.recyclerView.showData();
        mBinding.recyclerView.finish();
    }

    @Override
    public void getInvitationError(String message) {
        dismissLoading();
        // finish ends the refresh or load-more state even on failure; no message is shown and
        // mPage is kept.
        mBinding.recyclerView.finish();

    }

    @Override
    public void getHomeRecommendSuccess(List<WebUrlDto> data, int page) {

    }

    @Override
    public void getHomeRecommendError(String message) {

    }

    /**
     * Flips the attention flag on every loaded item whose userId equals the followed object's
     * authorid, so all posts by that author update together. For example, three posts by one
     * author with attention "1" all become "0"; the whole list is then redrawn.
     */
    private void refreshData(NewHomeDto object) {
        List<NewHomeDto> data = mAdapter.getItems();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getUserId(), object.getAuthorid())){
                data.get(i).setAttention(data.get(i).getAttention().equals("1") ? "0" : "1");

            }

        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void followSuccess(IFollow object) {
        showSuccessToast(R.string.follow_success_tip);
        // The cast expects the returned object to be the NewHomeDto that the adapter's follow
        // listener passed to FollowPresenter.
        refreshData((NewHomeDto) object);
    }

    @Override
    public void followError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void unFollowSuccess(IFollow object) {
        showSuccessToast(R.string.unfollow_success_tip);
        refreshData((NewHomeDto) object);

    }

    @Override
    public void unFollowError(String msg) {
        showErrorToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_book;
    }
}
