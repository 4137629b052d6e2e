/*
 * Shows a ranked list of posts in one of three modes, chosen through newInstance: new, precious or
 * today. init reads the mode, falling back to new. initView hides the filter bar in today mode.
 * initData asks RankPresenter either for getRankList with a type id of "1" or "2", or for
 * rankCollect in today mode. The two filter buttons set the sort to "1" or "2" and request the
 * list again with the current type. Ranking results go to RankAdapter, and a row tap opens that
 * post's detail screen.
 */
package com.pellebex.bookstore.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.FragmentRankBinding;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.bookstore.model.dto.RankDto;
import com.pellebex.bookstore.mvp.contract.RankContract;
import com.pellebex.bookstore.mvp.presenter.RankPresenter;
import com.pellebex.bookstore.ui.adapter.RankAdapter;

import java.util.List;

public class RankFragment extends BaseMvpFragment<FragmentRankBinding>
        implements RankContract.RankView {
    /**
     * Argument key under which newInstance stores the mode.
     */
    private static final String EXTRA_FROM = "fragment";
    public static final int FROM_NEW = 1;
    public static final int FROM_PRECIOUS = 2;
    public static final int FROM_TODAY = 3;
    /**
     * One of FROM_NEW, FROM_PRECIOUS or FROM_TODAY, read from the arguments in init.
     */
    private int mFrom;
    private RankAdapter mRankAdapter;
    private RankPresenter mRankPresenter;
    /**
     * Type id sent with list requests; initData sets it to "1" or "2" by mode. Today mode keeps
     * the default, and its filter bar is hidden.
     */
    private String mTypeId = "1";
    /**
     * Sort order sent with list requests; it starts as "1" and the filter buttons change it.
     */
    private String mSort = "1";

    /**
     * Builds the fragment with the mode in its arguments, so the mode is restored when the system
     * recreates the fragment.
     */
    public static RankFragment newInstance(int from) {
        RankFragment rankFragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM, from);
        rankFragment.setArguments(bundle);
        return rankFragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        super.init(savedInstanceState, arguments);
        // With no arguments or no stored mode, the fragment falls back to FROM_NEW.
        mFrom = getArguments() != null ? getArguments().getInt(EXTRA_FROM, FROM_NEW) : FROM_NEW;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mRankPresenter = new RankPresenter(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initView() {
        super.initView();
        mRankAdapter = new RankAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mRankAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Only today mode hides the sort filter, because it does not request the list through
        // getRankList.
        mBinding.llFilter.setVisibility(mFrom == FROM_TODAY ? View.GONE : View.VISIBLE);
    }

    @Override
    protected Class<FragmentRankBinding> getBindingClass() {
        return FragmentRankBinding.class;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRankAdapter.setOnItemClickListener(new OnItemClickListener<RankDto.DataBean>() {
            @Override
            public void onItemClicked(List<RankDto.DataBean> items, int pos) {
                // The post's tid and fid are held as strings and turned into ints by NumberUtils
                // for the detail screen's extras; the type name becomes the tag.
                ARouter.getInstance().build("/invitation/PostDetailActivity")
                        .withInt("EXTRA_TID", NumberUtils.toInt(items.get(pos).getTid()))
                        .withInt("EXTRA_FID", NumberUtils.toInt(items.get(pos).getFid()))
                        .withString("EXTRA_TAG", items.get(pos).getType_name())
                        .navigation();
            }
        });
        mBinding.tvFilter1.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Changing the sort refetches with the current type; in precious mode, for
                // example, this button requests type "2" with sort "1".
                mSort = "1";
                mRankPresenter.getRankList(mTypeId, mSort);
            }
        });
        mBinding.tvFilter2.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mSort = "2";
                mRankPresenter.getRankList(mTypeId, mSort);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A mode outside the three constants leaves mTypeId at "1" and requests nothing.
        switch (mFrom) {
            case FROM_NEW:
                mTypeId = "1";
                mRankPresenter.getRankList("1", mSort);
                break;
            case FROM_PRECIOUS:
                mTypeId = "2";
                mRankPresenter.getRankList("2", mSort);
                break;
            case FROM_TODAY:
                // Today mode fetches its data through rankCollect instead of getRankList.
                mRankPresenter.rankCollect();
                break;
        }
    }

    @Override
    public void getRankListSuccess(RankDto list) {
        if (list != null) {
            List<RankDto.DataBean> data = list.getData();
            if (data != null) {
                // Each response is passed with true, so the adapter gets the same flag on every
                // load and filter change; a null response or null data leaves the list as it was.
                mRankAdapter.setData(data, true);
            }
        }
    }

    @Override
    public void getRankListError(String errMsg) {

    }
}
