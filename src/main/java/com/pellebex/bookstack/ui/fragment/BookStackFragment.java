/*
 * Shows one bookstack list, chosen by the from argument, in a refreshable list with load-more
 * turned off. The presenter fetches a batch on first load, on pull-to-refresh and when the
 * adapter's exchange action fires. Each success marks every item as a data row and replaces the
 * adapter's data. Tapping a book opens its post by tid through ARouter, and the clear-ad action
 * shows a VIP prompt.
 */
package com.pellebex.bookstack.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.FragmentDynamicBinding;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.bookstack.model.dto.BookStackDto;
import com.pellebex.bookstack.mvp.contract.SingleBookStackContract;
import com.pellebex.bookstack.mvp.presenter.SingleBookStackPresenter;
import com.pellebex.bookstack.ui.adapter.BookStackAdapter;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.VipHintListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 书库的一个书单（参数 from：1 新书，2 精品好书，3 推荐）：一批书，下面是广告和“换一批”；点书打开帖子
 */
public class BookStackFragment extends BaseMvpFragment<FragmentDynamicBinding> implements SingleBookStackContract.BookStackView {

    /**
     * Indexes 0, 1 and 2 match from values 1, 2 and 3.
     */
    private static final String[] TYPES = {"new", "good", "recommend"};

    /**
     * Assigned while being added to the base fragment's presenter list; loadData uses it.
     */
    private SingleBookStackPresenter mPresenter;
    private BookStackAdapter mAdapter;
    /**
     * Set once in init; every load sends the same type.
     */
    private String mType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected Class<FragmentDynamicBinding> getBindingClass() {
        return FragmentDynamicBinding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mPresenter = new SingleBookStackPresenter(this));
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        super.init(savedInstanceState, arguments);
        // Missing arguments, or a missing from key, give 1, the new-books list.
        int from = arguments == null ? 1 : arguments.getInt("from", 1);
        // Clamps from to 1..3 before indexing. From 0 gives max(1, 0) - 1 = 0, "new"; from 2 gives
        // "good"; from 7 gives min(7, 3) = 3, so index 2, "recommend".
        mType = TYPES[Math.max(1, Math.min(from, TYPES.length)) - 1];
    }

    @Override
    protected void initView() {
        mAdapter = new BookStackAdapter(mContext, this);
        mAdapter.setBookStack(true);
        mAdapter.setShowPaging(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);
        // Load-more is off because each request returns a whole new batch rather than a further
        // page.
        mBinding.recyclerView.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        mBinding.recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh requests a new batch for the same list type.
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<BookStackDto>() {
            @Override
            public void onItemClicked(List<BookStackDto> data, int position) {
                // The tid string goes through NumberUtils.toInt, since the post screen takes an
                // int extra.
                ARouter.getInstance().build("/invitation/PostDetailActivity")
                        .withInt("EXTRA_TID", NumberUtils.toInt(data.get(position).getTid()))
                        .navigation();
            }
        });
        mAdapter.setBookStackListener(new BookStackAdapter.OnBookStackListener() {
            @Override
            public void onExchange() {
                // "Exchange" reloads the same list type, and the batch that comes back replaces
                // the current rows.
                loadData();
            }

            @Override
            public void onClearAd() {
                // Clearing ads prompts the user to get VIP; the confirm action goes to a
                // VipHintListener bound to the host activity.
                DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), "开通vip即可去除广告", "",
                        new VipHintListener(mActivity));
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // "shuku" is always sent as from, whichever list is shown; only type changes.
        mPresenter.getBookStack(mType, "shuku");
    }

    @Override
    public void getBookStackSuccess(List<BookStackDto> data) {
        // Every item is marked as a data row before setData, so the multi-type adapter binds it as
        // a book rather than as another row kind.
        for (BookStackDto dto : data) {
            dto.setMultipleType(BookStackAdapter.TYPE_DATA);
        }
        mAdapter.setData(data, true);
        // finish ends the refresh or load animation; showData then gets false for an empty batch.
        mBinding.recyclerView.finish();
        mBinding.recyclerView.showData(!data.isEmpty());
    }

    @Override
    public void getBookStackError(String msg) {
        // On failure the adapter's data is left as it was; only a toast and the list's error state
        // are shown.
        showErrorToast(msg);
        mBinding.recyclerView.finish();
        mBinding.recyclerView.showError();
    }
}
