/*
 * Points-record screen: it sets up a vertical list, asks the presenter for the first page of
 * records, and hands the result to MyJiFenRecordAdapter. It implements the goods callbacks only to
 * satisfy the shared view interface, and leaves them empty because it never requests goods.
 */
package com.pellebex.shopping.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.pellebex.shopping.R;
import com.pellebex.shopping.databinding.ActivityMyJiFenRecordBinding;
import com.pellebex.shopping.model.dto.JiFenRecord;
import com.pellebex.shopping.model.dto.Product;
import com.pellebex.shopping.mvp.contract.ShoppingPointContract;
import com.pellebex.shopping.mvp.presenter.ShoppingPointPresenter;
import com.pellebex.shopping.ui.adapter.MyJiFenRecordAdapter;

import java.util.List;

public class MyJiFenRecordActivity extends BaseMvpActivity<ActivityMyJiFenRecordBinding> implements ShoppingPointContract.ShoppingPointView {
    private MyJiFenRecordAdapter mAdapter;
    /**
     * Assigned in createPresenter; initData depends on that having happened first.
     */
    private ShoppingPointPresenter mShoppingPointPresenter;

    /**
     * A null context starts nothing.
     */
    public static void startActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MyJiFenRecordActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected Class<ActivityMyJiFenRecordBinding> getBindingClass() {
        return ActivityMyJiFenRecordBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ji_fen_record;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的积分记录");

        mAdapter = new MyJiFenRecordAdapter(mContext, this);
        // Setting the adapter before the layout manager is fine; the list lays out once both are
        // in place.
        mBinding.list.setAdapter(mAdapter);
        mBinding.list.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        super.initData();

        // Only page 1 is fetched; no paging happens here.
        mShoppingPointPresenter.getPointRecords(1);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mShoppingPointPresenter = new ShoppingPointPresenter(this));
    }

    @Override
    public void getPointRecordsSuccess(List<JiFenRecord> records) {
        // The list from the presenter goes to the adapter as received, with no filtering or
        // sorting.
        mAdapter.setData(records, true);
    }

    @Override
    public void getPointRecordsError(String msg) {

    }

    @Override
    public void getGoodsSuccess(List<Product> products) {

    }

    @Override
    public void getGoodsError(String msg) {

    }
}
