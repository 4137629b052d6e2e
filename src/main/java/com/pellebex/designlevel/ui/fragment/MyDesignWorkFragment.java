/*
 * Shows the saved pages in a two-column grid. initView creates the adapter and attaches it once.
 * Each onResume then reloads every SingleHouseEntity row, ordered by Id from highest to lowest,
 * hands the rows to the adapter, and shows the empty text when there are none.
 */
package com.pellebex.designlevel.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cybetix.mvp.base.view.BaseFragment;
import com.pellebex.designdatabase.model.db.gen.SingleHouseEntityDao;
import com.pellebex.designlevel.R;
import com.pellebex.designlevel.databinding.FragmentMyDesignWorkBinding;
import com.pellebex.designlevel.model.db.DesignDbManager;
import com.pellebex.designlevel.ui.adapter.DesignWorkAdapter;

/**
 * 手账: the journal pages drawn on this device, newest first; read again each time the tab shows.
 */
public class MyDesignWorkFragment extends BaseFragment<FragmentMyDesignWorkBinding> {

    private DesignWorkAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_design_work;
    }

    @Override
    protected Class<FragmentMyDesignWorkBinding> getBindingClass() {
        return FragmentMyDesignWorkBinding.class;
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new DesignWorkAdapter(mContext, this);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs in onResume, so a page saved on the drawing screen shows up on return;
        // the query runs on the main thread.
        mAdapter.setData(DesignDbManager.getInstance().getSingleHouseEntityDao().queryBuilder()
                .orderDesc(SingleHouseEntityDao.Properties.Id).list(), true);
        // This check runs after setData, so the count reflects the rows just loaded; zero rows
        // show tvEmpty and any rows hide it.
        mBinding.tvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
