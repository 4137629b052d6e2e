/*
 * Shows one paged list of topics, chosen by a type number from the fragment arguments, loaded
 * through HotTopicPresenter into a PostAdapter. The first page loads in initData and again on
 * pull-to-refresh. Load-more asks for the page after the one held in mPage until CheckUtils
 * reports that page as the last. Tapping a row opens the post detail screen. The follow buttons go
 * through FollowPresenter, whose results update the follow state on the rows of the same author.
 * Both presenters report back through the view methods this fragment implements.
 */
package com.pellebex.topic.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.qmlikecommon.model.dto.Tiezi;
import com.pellebex.qmlikecommon.ui.adapter.PostAdapter;
import com.pellebex.topic.R;
import com.pellebex.topic.databinding.FragmentHotTopicBinding;
import com.pellebex.topic.mvp.contract.HotTopicContract;
import com.pellebex.topic.mvp.presenter.HotTopicPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * One tab of the hot-topic page: the topics of one list (1 newest, 2 this week's most read, 3 most
 * read, 4 by the users one follows), paged; a topic opens as a post.
 */
public class HotTopicFragment extends BaseMvpFragment<FragmentHotTopicBinding> implements HotTopicContract.HotTopicView, FollowContract.FollowView {

    /**
     * Argument key shared by newInstance, which writes it, and init, which reads it back.
     */
    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    /**
     * List type sent with every request. It is 1 when the arguments are null or lack the key.
     */
    private int mType;
    /**
     * Paging info of the last page received. It is null until the first success, and while null,
     * load-more requests page 1.
     */
    private PageDto mPage;
    private PostAdapter mAdapter;
    private HotTopicPresenter mHotTopicPresenter;
    private FollowPresenter mFollowPresenter;

    /**
     * Use this instead of the constructor, so the type is stored in the arguments Bundle that the
     * framework keeps for the fragment and init reads back.
     */
    public static HotTopicFragment newInstance(int type) {
        HotTopicFragment fragment = new HotTopicFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_topic;
    }

    @Override
    protected Class<FragmentHotTopicBinding> getBindingClass() {
        return FragmentHotTopicBinding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Each presenter is also kept in a field, since the listeners and initData call them
        // directly.
        presenters.add(mHotTopicPresenter = new HotTopicPresenter(this));
        presenters.add(mFollowPresenter = new FollowPresenter(this));
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle extra) {
        super.init(savedInstanceState, extra);
        mType = extra == null ? 1 : extra.getInt(EXTRA_TYPE, 1);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is created here and its listeners are set in initListener, so initListener
        // must run after this method.
        mAdapter = new PostAdapter(mContext, "");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new OnItemClickListener<Tiezi>() {
            @Override
            public void onItemClicked(List<Tiezi> items, int position) {
                Tiezi topic = items.get(position);
                // Opens the post by its tid and fid; the two trailing arguments are passed empty.
                PostDetailActivity.startActivity(mContext, topic.getTid(), topic.getFid(), "", "");
            }
        });
        mAdapter.setOnTieZiListener(new PostAdapter.OnTieZiListener() {
            @Override
            public void onFollow(Tiezi topic) {
                mFollowPresenter.followUser(topic);
            }

            @Override
            public void onUnFollow(Tiezi topic) {
                mFollowPresenter.unFollowUser(topic);
            }
        });
        mBinding.recyclerView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: if mPage holds page 3 and is not the last, page 4 is requested. If it
                // is the last, no request is made, further loading is switched off and the
                // load-more is finished at once.
                if (CheckUtils.isLastPage(mPage)) {
                    mBinding.recyclerView.setHasMoreItems(false);
                    mBinding.recyclerView.finish();
                } else {
                    mHotTopicPresenter.getTopicList(mType, mPage == null ? 1 : mPage.getPage() + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 with the same type.
                mHotTopicPresenter.getTopicList(mType, 1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mHotTopicPresenter.getTopicList(mType, 1);
    }

    @Override
    public void getTopicListSuccess(List<Tiezi> list, PageDto page) {
        mPage = page;
        // The second argument is true only when CheckUtils judges the received page to be the
        // first, so the adapter is told whether this is a first page or a further one.
        mAdapter.setData(list, CheckUtils.isFirstPage(page));
        // Chooses the empty or data state by the adapter's total count after setData, not by the
        // size of this page alone.
        if (mAdapter.getItemCount() > 0) {
            mBinding.recyclerView.showData();
        } else {
            mBinding.recyclerView.showEmpty();
        }
        // finish is called on both the success path and the error path, so every request ends the
        // refresh or load-more it belongs to.
        mBinding.recyclerView.finish();
    }

    @Override
    public void getTopicListError(String message) {
        mBinding.recyclerView.finish();
        // A failed load keeps the rows already shown. The empty state appears only when the list
        // has nothing at all.
        if (mAdapter.getItemCount() == 0) {
            mBinding.recyclerView.showEmpty();
        }
        showErrorToast(message);
    }

    /**
     * The author's follow state changes on every row of theirs.
     */
    private void refreshFollow(Tiezi topic, String attention) {
        // Rows with a null author id are never matched. notifyDataSetChanged follows because the
        // changed rows can sit anywhere in the list.
        for (Tiezi item : mAdapter.getItems()) {
            if (item.getAuthorid() != null && item.getAuthorid().equals(topic.getAuthorid())) {
                item.setAttention(attention);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void followSuccess(IFollow follow) {
        showSuccessToast(R.string.follow_success_tip);
        // The presenter was handed a Tiezi in onFollow, and the result is cast back to Tiezi here.
        // "1" marks the author as followed, and unFollowSuccess writes "0".
        refreshFollow((Tiezi) follow, "1");
    }

    @Override
    public void followError(String error) {
        showErrorToast(error);
    }

    @Override
    public void unFollowSuccess(IFollow follow) {
        showSuccessToast(R.string.unfollow_success_tip);
        refreshFollow((Tiezi) follow, "0");
    }

    @Override
    public void unFollowError(String error) {
        showErrorToast(error);
    }
}
