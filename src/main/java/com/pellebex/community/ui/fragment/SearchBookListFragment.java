/*
 * Shows book lists matching a search keyword, pages through them, and lets the user open or like a
 * list. The keyword comes from the arguments bundle and is replaced by each SEARCH_RESULT event.
 * Requests go through SearchBookListPresenter, and its success callback sets mPage to the page
 * that loaded; load-more, refresh, onResume and the event handler all read or reset that field.
 * Liking shows a loading indicator until the presenter answers, and on success sends a message
 * through SendMessagePresenter to the uid in the returned FollowUserDto. After a load, or a failed
 * load, the empty view is shown whenever the adapter holds no items.
 */
package com.pellebex.community.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.adapter.MultiplePageAdapter;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.FollowUserDto;
import com.pellebex.common.mvp.contract.SendMessageContract;
import com.pellebex.common.mvp.presenter.SendMessagePresenter;
import com.pellebex.community.R;
import com.pellebex.community.databinding.FragmentSearchBookListBinding;
import com.pellebex.community.model.dto.SearchBookListDto;
import com.pellebex.community.mvp.contract.SearchBookListContract;
import com.pellebex.community.mvp.presenter.SearchBookListPresenter;
import com.pellebex.community.ui.activity.SearchActivity;
import com.pellebex.community.ui.adapter.SearchBookListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 搜索-书单
 */
public class SearchBookListFragment extends BaseMvpFragment<FragmentSearchBookListBinding> implements SearchBookListContract.SearchBookListView, SendMessageContract.EmptySendMessageView {

    private SearchBookListPresenter mSearchBookListPresenter;
    private SearchBookListAdapter mAdapter;
    private String mKeyword;


    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        super.init(savedInstanceState, arguments);

        // The arguments bundle must be non-null, or this call throws NullPointerException. A
        // missing "keyword" leaves mKeyword null until a SEARCH_RESULT event sets it.
        mKeyword = arguments.getString("keyword");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_book_list;
    }

    @Override
    protected Class<FragmentSearchBookListBinding> getBindingClass() {
        return FragmentSearchBookListBinding.class;
    }

    @Override
    protected void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new SearchBookListAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(manager);
        // The cast throws ClassCastException if the host activity is not a SearchActivity.
        mActivity = (SearchActivity) getActivity();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnPageListener(new MultiplePageAdapter.OnPageListener() {
            @Override
            public void onPre(int position) {
                // The pager callbacks request the chosen page; mPage follows it once it loads, so a
                // later load-more continues from the last page that loaded successfully.
                mSearchBookListPresenter.getSearchBookList(mKeyword,position);
            }

            @Override
            public void onNext(int position) {
                mSearchBookListPresenter.getSearchBookList(mKeyword,position);
            }

            @Override
            public void onPage(int position) {
                mSearchBookListPresenter.getSearchBookList(mKeyword,position);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<SearchBookListDto>() {
            @Override
            public void onItemClicked(List<SearchBookListDto> objects, int position) {
                SearchBookListDto dto = objects.get(position);
                // The list's cid identifies the screen to open, and its cname travels with it as
                // EXTRA_NAME.
                ARouter.getInstance().build("/account/BookListActivity")
                        .withString("EXTRA_CID", dto.getCid())
                        .withString("EXTRA_NAME", dto.getCname()).navigation();
            }
        });
        mAdapter.setOnSearchListListener(new SearchBookListAdapter.OnSearchListListener() {
            @Override
            public void onLike(SearchBookListDto dto) {
                // Dismissed in likeBookListError or likeBookListSuccess.
                showLoading();
                mSearchBookListPresenter.likeBookList(dto);
            }

            @Override
            public void onUnLike(SearchBookListDto dto, int position) {
                DialogManager.showConfirmDialog(getChildFragmentManager(),
                        "是否移除当前书单", "取消", "确定", new ConfirmDialog.OnConfirmDialogListener() {
                            @Override
                            public void onPositiveClick(ConfirmDialog dialog, View view) {
                            }


                            @Override
                            public void onNegativeClick(ConfirmDialog dialog, View view) {

                            }
                        });
            }
        });

        mBinding.layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage is advanced only when the next page loads successfully.
                mSearchBookListPresenter.getSearchBookList(mKeyword,mPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // mPage is set to 1 before the request returns. Even if the refresh fails, the
                // fragment then counts itself as on page 1, and the next onResume requests page 1
                // again.
                mSearchBookListPresenter.getSearchBookList(mKeyword,mPage=1);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on resume only while mPage is 1, so pages already loaded are kept and not
        // requested again; a hidden tab picks up a new keyword this way.
        if (mPage == 1) {
            mSearchBookListPresenter.getSearchBookList(mKeyword, mPage);
        }
    }

    private void finishRefresh() {
        // A single callback serves both refresh and load-more, so both indicators are closed
        // whichever one started the request.
        mBinding.layoutRefresh.finishRefresh();
        mBinding.layoutRefresh.finishLoadMore();
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        String key = event.getKey();
        if ("SEARCH_RESULT".equals(key)) {
            mKeyword = (String) event.getData();
            mPage = 1;
            // Because of getUserVisibleHint, a tab that is not showing does not load results for
            // the new keyword straight away.
            if (getUserVisibleHint()) {
                mSearchBookListPresenter.getSearchBookList(mKeyword, mPage);
            }
        }
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mSearchBookListPresenter = new SearchBookListPresenter(this);
        mSendMessagePresenter = new SendMessagePresenter(this);
        presenters.add(mSearchBookListPresenter);
    }

    /**
     * Used only in likeBookListSuccess, to send the like message.
     */
    private SendMessagePresenter mSendMessagePresenter;
    //页码
    private int mPage = 1;


    @Override
    public void getSearchBookListSuccess(int page, List<SearchBookListDto> list) {
        finishRefresh();
        // The page number comes from the response, not the request. If load-more asks for page 3
        // while mPage is 2 and succeeds, mPage becomes 3; if it fails, mPage stays 2 and the next
        // load-more asks for page 3 again. setData receives true only for page 1.
        mPage = page;
        mAdapter.setData(list, page == 1);
        // The empty view is hidden first and shown again only if the adapter is still empty, so a
        // non-empty result clears an earlier empty state.
        mBinding.llEmpty.setVisibility(View.GONE);
        if (mAdapter.isEmpty()) {
            mBinding.llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSearchBookListError(String error) {
        finishRefresh();
        // Shown on error only when the list is empty.
        if (mAdapter.isEmpty()) {
            mBinding.llEmpty.setVisibility(View.VISIBLE);
        }
        showErrorToast(error);
    }

    @Override
    public void likeBookListSuccess(FollowUserDto followUserDto, SearchBookListDto dto) {
        dismissLoading();
        // With a null result nothing below runs.
        if (followUserDto != null) {
            showSuccessToast("成功添加喜欢书单");
            String title = dto.getCname();
            String author = AccountInfoManager.getInstance().getCurrentAccountNickName();
            // The title is the list's cname, and the body is the current nickname, the fixed text
            // and the cname joined together. For example, nickname N liking list S gives
            // "N喜欢了你的S书单". The local author is computed but not used in the call.
            String message = AccountInfoManager.getInstance().getCurrentAccountNickName() + "喜欢了你的" + dto.getCname() + "书单";
            // Redraws every row; this method itself changes no adapter data.
            mAdapter.notifyDataSetChanged();
            mSendMessagePresenter.sendMessage(title, message, 8, followUserDto.getUid());
        }
    }

    @Override
    public void likeBookListError(String error) {
        // Closes the indicator opened in onLike; the list data is left as it was.
        dismissLoading();
        showErrorToast(error);
    }
}
