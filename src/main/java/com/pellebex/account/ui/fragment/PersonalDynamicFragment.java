/*
 * Shows one user's posts as a paged list with pull-to-refresh and load-more, opening a post on tap
 * and letting the user follow or unfollow its author. The user id comes from the arguments built
 * by createArguments, and every page request passes it to
 * PersonalDynamicPresenter.getPersonalDynamic. Results return through getPersonalDynamicSuccess,
 * which keeps the last PageDto so that load-more can ask for the next page. Follow and unfollow go
 * through FollowPresenter, and both success callbacks flip the follow flag on every post by that
 * author.
 */
package com.pellebex.account.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.cybetix.bookstore.databinding.FragmentDynamicBinding;
import com.pellebex.account.mvp.contract.PersonalDynamicContract;
import com.pellebex.account.mvp.presenter.PersonalDynamicPresenter;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.qmlikecommon.model.dto.Tiezi;
import com.pellebex.qmlikecommon.ui.adapter.PostAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 个人主页-动态
 */
public class PersonalDynamicFragment extends BaseMvpFragment<FragmentDynamicBinding> implements FollowContract.FollowView,
        PersonalDynamicContract.PersonalDynamicView {

    public static final String EXTRA_ID = "EXTRA_ID";

    private PostAdapter mAdapter;

    private FollowPresenter mFollowPresenter;

    private PersonalDynamicPresenter mPersonalDynamicPresenter;

    private String mUid;

    /**
     * The last page returned; it stays null until the first success, so load-more asks for page 1
     * until then.
     */
    private PageDto mPage;
    /**
     * The forum of the last post opened, passed on as EXTRA_FROM.
     */
    private String mFrom = "";

    /**
     * Builds the arguments that init reads, with the uid stored under EXTRA_ID.
     */
    public static Bundle createArguments(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, uid);
        return bundle;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        super.init(savedInstanceState, arguments);
        // The arguments must be present; the uid is used for every request.
        mUid = arguments.getString(EXTRA_ID);
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mPersonalDynamicPresenter = new PersonalDynamicPresenter(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected Class<FragmentDynamicBinding> getBindingClass() {
        return FragmentDynamicBinding.class;
    }

    @Override
    protected void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PostAdapter(getContext(), "");
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPersonalDynamicPresenter.getPersonalDynamic(mUid, 1);
    }

    @Override
    protected void initListener() {
        mBinding.recyclerView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is the last loaded page plus one, so after page 2 it asks for page
                // 3.
                int page = 1;
                if (mPage != null) {
                    page = mPage.getPage() + 1;
                }
                mPersonalDynamicPresenter.getPersonalDynamic(mUid, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPersonalDynamicPresenter.getPersonalDynamic(mUid, 1);
            }
        });
        mAdapter.setOnTieZiListener(new PostAdapter.OnTieZiListener() {
            @Override
            public void onFollow(Tiezi tieZi) {
                mFollowPresenter.followUser(tieZi);
            }

            @Override
            public void onUnFollow(Tiezi tieZi) {
                mFollowPresenter.unFollowUser(tieZi);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<Tiezi>() {
            @Override
            public void onItemClicked(List<Tiezi> items, int position) {
                // Taps are ignored while the adapter has item clicks turned off; in selection mode
                // a tap only toggles the item.
                if (!mAdapter.isEnableItemClick()) {
                    return;
                }
                Tiezi tieZi = items.get(position);
                if (mAdapter.isSelect()) {
                    tieZi.toggleSelect();
                    mAdapter.notifyItemChanged(position);
                } else {
                    // The origin is the forum of the post being opened.
                    mFrom = tieZi.getForumStr();
                    ARouter.getInstance().build("/invitation/PostDetailActivity")
                            .withInt("EXTRA_TID", tieZi.getTid())
                            .withInt("EXTRA_FID", tieZi.getFid())
                            .withString("EXTRA_TAG", tieZi.getTag())
                            .withString("EXTRA_FROM", mFrom)
                            .navigation();
                }
            }
        });
    }

    /**
     * Flips the follow flag on each post whose author id matches the user's id, so one callback
     * updates all of that author's posts. It toggles rather than sets, so the result is right only
     * while the flags still show the state from before the request.
     */
    private void refreshData(Tiezi tieZi) {
        List<Tiezi> beans = mAdapter.getItems();
        for (int i = 0; i < beans.size(); i++) {
            if (TextUtils.equals(tieZi.getUserId(), beans.get(i).getAuthorid())) {
                beans.get(i).setAttention(!beans.get(i).getAttention() ? "1" : "0");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void followSuccess(IFollow Tiezi) {
        dismissLoading();
        showSuccessToast(R.string.follow_success_tip);
        refreshData((Tiezi) Tiezi);
    }

    @Override
    public void followError(String error) {
        showErrorToast(error);
        dismissLoading();
    }

    @Override
    public void unFollowSuccess(IFollow Tiezi) {
        dismissLoading();
        showSuccessToast(R.string.unfollow_success_tip);
        refreshData((Tiezi) Tiezi);
    }

    @Override
    public void unFollowError(String error) {
        dismissLoading();
        showErrorToast(error);
    }

    @Override
    public void getPersonalDynamicSuccess(List<Tiezi> tieZis, PageDto page) {
        mBinding.recyclerView.finish();
        mPage = page;
        // Passes whether mPage is the first page, so the adapter can tell a fresh load from a
        // further page; the empty view is then chosen from the adapter's contents.
        mAdapter.setData(tieZis, CheckUtils.isFirstPage(mPage));
        if (mAdapter.isEmpty()) {
            mBinding.recyclerView.showEmpty();
        } else {
            mBinding.recyclerView.showData();
        }
    }

    @Override
    public void getPersonalDynamicError(String error) {
        showErrorToast(error);
        // Stops the refresh or load-more animation; mPage is not changed, so the next load-more
        // asks for the same page again.
        mBinding.recyclerView.finish();
    }
}
