/*
 * Shows post search results one page at a time with a numbered pager, and lets the user follow
 * authors, unzip stored books and get a VIP prompt for ads. The keyword from the arguments is
 * searched once in initData. SEARCH_RESULT and SEARCH_FILTER events change the keyword or the
 * sort, go back to page 1 and search again. mKeyword, mPage and mSort are the shared state that
 * every request is built from: the pager's previous, next and numbered callbacks change mPage
 * before asking SearchInvitationPresenter for that page. Results arrive in
 * searchInvitationSuccess, which replaces the adapter contents and sets the pager from the
 * returned PageDto.
 */
package com.pellebex.community.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.pellebex.common.adapter.MultiplePageAdapter;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.UnZipDialog;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.community.R;
import com.pellebex.community.databinding.FragmentSearchBinding;
import com.pellebex.community.mvp.contract.SearchInvitationContract;
import com.pellebex.community.mvp.presenter.SearchInvitationPresenter;
import com.pellebex.community.ui.activity.SearchActivity;
import com.pellebex.community.ui.adapter.SearchTieZiAdapter;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.List;

public class SearchTieZiFragment extends BaseMvpFragment<FragmentSearchBinding> implements FollowContract.FollowView, SearchInvitationContract.SearchInvitationView {
    private SearchTieZiAdapter mAdapter;
    private SearchInvitationPresenter mSearchInvitationPresenter;
    private FollowPresenter mFollowPresenter;
    private String mKeyword;
    /**
     * Sort key sent with every request; it starts at a default and is replaced by SEARCH_FILTER
     * events.
     */
    private String mSort = "postdate";
    private int mPage = 1;

    private SearchActivity mActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected Class<FragmentSearchBinding> getBindingClass() {
        return FragmentSearchBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        super.init(savedInstanceState, arguments);
        // Reads getArguments() rather than the arguments parameter, so the fragment must have been
        // given arguments or this throws NullPointerException.
        mKeyword = getArguments().getString("keyword");
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mFollowPresenter = new FollowPresenter(this);
        presenters.add(mFollowPresenter);

        mSearchInvitationPresenter = new SearchInvitationPresenter(this);
        presenters.add(mSearchInvitationPresenter);
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new SearchTieZiAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        // The host must be a SearchActivity, or this cast throws ClassCastException; the VIP
        // prompt listener uses it.
        mActivity = (SearchActivity) getActivity();

    }

    @Override
    protected void initData() {
        super.initData();
        // The first search runs here with page 1 and the default sort.
        mSearchInvitationPresenter.searchInvitation(mKeyword, mPage, mSort);
    }

    @Override
    public void initListener() {
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button opens a web search page in the shared web activity, with
                // sharing turned off.
                ARouter.getInstance()
                        .build("/qmgirlcommon/QmGirlWebActivity")
                        .withString("EXTRA_TITLE", "神马搜索")
                        .withString("EXTRA_URL", "https://m.sm.cn/")
                        .withBoolean("EXTRA_NEED_SHARE", false)
                        .navigation();
            }
        });

        mAdapter.setOnSearchPostListener(new SearchTieZiAdapter.OnSearchPostListener() {
            @Override
            public void onClearAd() {
                // Removing ads is offered only through the VIP prompt; no presenter is involved.
                DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), "开通VIP可去除广告", "", new VipHintListener(mActivity));
            }

            @Override
            public void onUpZip(@NonNull LocalBook localBook) {
                // A new dialog is built for each request, showing the book the adapter passed in.
                UnZipDialog unZipDialog = new UnZipDialog();
                unZipDialog.setLocalBook(localBook);
                unZipDialog.show(getChildFragmentManager());
            }
        });

        mAdapter.setFollowUserListener(new FollowUserListener<Tiezi>() {
            @Override
            public void onFollow(Tiezi tiezi) {
                mFollowPresenter.followUser(tiezi);
            }

            @Override
            public void onUnFollow(Tiezi tiezi) {
                mFollowPresenter.unFollowUser(tiezi);
            }

            @Override
            public void onUserAvatarClicked(Tiezi tiezi) {
                ARouter.getInstance().build("/account/UserInfoMainActivity").withString("USER_ID", tiezi.getAuthorid()).navigation();
            }
        });

        mAdapter.setPagesListener(new MultiplePageAdapter.OnPageListener() {
            @Override
            public void onPre(int position) {
                // Previous steps mPage down by one before the request; for example, page 3 becomes
                // 2 and page 2 is searched.
                mPage = --mPage;
                mSearchInvitationPresenter.searchInvitation(mKeyword, mPage, mSort);
            }

            @Override
            public void onNext(int position) {
                // Next steps mPage up by one before the request; for example, page 2 becomes 3 and
                // page 3 is searched.
                mPage = ++mPage;
                mSearchInvitationPresenter.searchInvitation(mKeyword, mPage, mSort);

            }

            @Override
            public void onPage(int page) {
                // A numbered page is used as given and becomes the current page.
                mPage = page;
                mSearchInvitationPresenter.searchInvitation(mKeyword, mPage, mSort);
            }
        });

    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        switch (event.getKey()) {
            case "SEARCH_RESULT":
                mKeyword = (String) event.getData();
                mPage = 1;
                // Passes 1 directly, the same value mPage was just reset to; the current sort is
                // kept.
                mSearchInvitationPresenter.searchInvitation(mKeyword, 1, mSort);
                break;
            case "SEARCH_FILTER":
                // A new sort starts again at page 1 with the current keyword.
                mPage = 1;
                mSort = (String) event.getData();
                mSearchInvitationPresenter.searchInvitation(mKeyword, mPage, mSort);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }


    @Override
    public void followSuccess(IFollow data) {
        showSuccessToast("关注成功!");
        List<Tiezi> items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            // TextUtils.equals tolerates null author ids. Matching items are set to "1" rather
            // than flipped, so repeated success keeps them followed.
            if (TextUtils.equals(items.get(i).getAuthorid(), data.getUserId())) {
                items.get(i).setAttention("1");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void followError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void unFollowSuccess(IFollow data) {
        showSuccessToast("取消关注成功!");
        List<Tiezi> items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getAuthorid(), data.getUserId())) {
                // Matching items are set to "0", the counterpart of followSuccess.
                items.get(i).setAttention("0");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void unFollowError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void searchInvitationSuccess(List<Tiezi> tiezis, PageDto pageDto) {
        // A null list shows the empty view and returns without touching the pager or the current
        // items.
        if (tiezis == null) {
            showErrorToast("目前搜索不到哦");
            mBinding.llNodata.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setVisibility(View.GONE);
            return;
        }

        // The pager is first reset to page 1 of 10. Non-empty results overwrite this with the real
        // values, so only an empty result leaves 1 of 10.
        mAdapter.setPage(1, 10);
        if (tiezis.size() == 0) {
            mBinding.llNodata.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setVisibility(View.GONE);
            showErrorToast("目前搜索不到哦");
        } else {
            mBinding.llNodata.setVisibility(View.GONE);
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            mAdapter.setPage(pageDto.getPage(), pageDto.getTotalPage());
            // The pager shows one page at a time: the posts shown before give way to this page's.
            mAdapter.clear();
            for (Tiezi e:tiezis) {
                // Every post gets multiple type 1 and is added one at a time with setDataSync.
                e.setMultipleType(1);
                mAdapter.setDataSync(e);
            }
            // Scrolls back to the top so that the new page starts at its first post.
            mBinding.recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void searchInvitationError(String msg) {
        // Errors only show a toast; the list and the pager stay as they were.
        showErrorToast(msg);
    }
}
