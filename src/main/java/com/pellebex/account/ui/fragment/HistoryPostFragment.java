/*
 * Shows the locally stored post history in a list that loads further pages from DatabaseHelper as
 * the user scrolls. initData fills page 1 and sets mPage to 2, and each auto-load fetches mPage
 * and appends it before advancing. Tapping a row opens the post detail screen, the row's delete
 * callback removes the database record, and a CLEAR_HISTORY event empties the adapter.
 */
package com.pellebex.account.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentPostHistoryBinding;
import com.pellebex.account.ui.adapter.HistoryAdapter;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;
import com.pellebex.qmlikedatabase.model.db.entity.PostHistoryEntity;

import java.util.List;

public class HistoryPostFragment extends BaseMvpFragment<FragmentPostHistoryBinding> {
    /**
     * Next page to fetch; it stays 0 until initData sets it to 2.
     */
    private int mPage;
    private HistoryAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_history;
    }
    @Override
    protected Class<FragmentPostHistoryBinding> getBindingClass() {
        return FragmentPostHistoryBinding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenter) {

    }

    @Override
    protected void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter =new HistoryAdapter(mContext);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Auto load-more is switched on here; its listener is attached in initListener.
        mBinding.recyclerView.setAutoLoadMore(true);
    }

    @Override
    protected void initData() {
        super.initData();
        DatabaseHelper.QueryResult<List<PostHistoryEntity>> queryResult = DatabaseHelper.getPostHistory(1);
        mAdapter.setData(queryResult.getEntities(),true);
        mPage= 2;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        mBinding.recyclerView.setOnAutoLoadMoreListener(new RefreshRecyclerView.OnAutoLoadMoreListener() {
            @Override
            public void onAutoLoadMore() {
                // Each trigger fetches mPage and appends it (false keeps existing rows), then
                // advances; the page number moves on even when the result is empty, giving 2, 3, 4
                // and so on.
                DatabaseHelper.QueryResult<List<PostHistoryEntity>> queryResult = DatabaseHelper.getPostHistory(mPage);
                mAdapter.setData(queryResult.getEntities(), false);
                mPage++;
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<PostHistoryEntity>() {
            @Override
            public void onItemClicked(List<PostHistoryEntity> data, int position) {
                PostHistoryEntity entity = data.get(position);
                // tid and fid are stored as strings and converted with NumberUtils.toInt for the
                // detail screen's int extras.
                ARouter.getInstance().build("/invitation/PostDetailActivity").withInt("EXTRA_TID", NumberUtils.toInt(entity.getTid()))
                        .withInt("EXTRA_FID", NumberUtils.toInt(entity.getFid()))
                        .withString("EXTRA_TAG", entity.getTag())
                        .navigation();
            }
        });
        mAdapter.setOnHistoryListener(new HistoryAdapter.OnHistoryListener() {
            @Override
            public void onDelete(PostHistoryEntity entity, int position) {
                // The record is deleted from the database. The adapter removes the row itself.
                DatabaseHelper.deletePostHistory(entity);
                QLog.e("asdfsa", "删除成功");
            }
        });
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        // Only the adapter is cleared here; this handler makes no database call.
        if (event.getKey().equals("CLEAR_HISTORY")){
            mAdapter.clear();
        }
    }
    @Override
    protected boolean bindEvent() {
        return true;
    }
}
