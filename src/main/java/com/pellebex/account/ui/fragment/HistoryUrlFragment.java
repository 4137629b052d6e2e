/*
 * Lists saved web-browsing history read from DatabaseHelper page by page, and opens a tapped entry
 * in a web page screen through ARouter with its URL and title. mPage always holds the number of
 * the next page to read. loadData restarts at page 1, both for the first show and for
 * pull-to-refresh. Auto load-more reads mPage and then advances it. A matching clear-history event
 * empties the adapter but does not touch the database. No presenter is used; the history queries
 * are called directly from the fragment.
 */
package com.pellebex.account.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentPostHistoryBinding;
import com.pellebex.account.ui.adapter.UrlHistoryAdapter;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;
import com.pellebex.qmlikedatabase.model.db.entity.WebHistoryEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HistoryUrlFragment extends BaseMvpFragment<FragmentPostHistoryBinding> {

    private UrlHistoryAdapter mAdapter;
    /**
     * Next page number to request, counted from 1; it is set to 2 once the first load finishes.
     */
    private int mPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_history;
    }

    @Override
    protected void createPresenter(List<BasePresenter> list) {

    }

    @Override
    protected Class<FragmentPostHistoryBinding> getBindingClass() {
        return FragmentPostHistoryBinding.class;
    }

    @Override
    protected void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new UrlHistoryAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        // The first load has to follow setAdapter, because loadData writes straight into mAdapter.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadData() {
        mPage = 1;
        List<WebHistoryEntity> webHistory = DatabaseHelper.getWebHistory(mPage).getEntities();
        // Moves past the page just shown, so the first auto load-more asks for page 2.
        mPage++;
        mAdapter.setData(webHistory, true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.mAdapter.setOnItemClickListener(new OnItemClickListener<WebHistoryEntity>() {
            @Override
            public void onItemClicked(List<WebHistoryEntity> list, int position) {
                ARouter.getInstance()
                        .build("/qmgirlcommon/QmGirlWebActivity")
                        .withString("EXTRA_URL", list.get(position).getUrl())
                        .withString("EXTRA_TITLE", list.get(position).getTitle())
                        .navigation();
            }
        });
        this.mBinding.recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        this.mBinding.recyclerView.setOnAutoLoadMoreListener(new RefreshRecyclerView.OnAutoLoadMoreListener() {
            @Override
            public void onAutoLoadMore() {
                // Reads the page stored in mPage; for example, after a refresh mPage is 2, so page
                // 2 is read and mPage then becomes 3.
                DatabaseHelper.QueryResult<List<WebHistoryEntity>> webHistory = DatabaseHelper.getWebHistory(mPage);

                mAdapter.setData(webHistory.getEntities());

                mPage++;
                // isHasMore from the same query result tells the list whether another page exists.
                mBinding.recyclerView.setHasMoreItems(webHistory.isHasMore());
            }
        });
    }


    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        // Because endsWith is used, any key ending in CLEAR_HISTORY matches, not only one exact
        // key.
        if (event.getKey().endsWith("CLEAR_HISTORY")) {
            mAdapter.clear();
        }
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }
}
