/*
 * Shows the products filed under one tag in a two-column staggered grid, with the tag text above
 * the list. The tag arrives in the "EXTRA_TAG" extra and is read in init, so it must be set before
 * initView shows it and initData passes it to the presenter. initData asks ShoppingLabelPresenter
 * for page 1 with an empty first argument. The presenter answers through getPictureLabelsSuccess
 * or getPictureLabelsError, which fill the adapter and switch the list between its data and empty
 * states. Tapping a product, or its buy action, opens ShoppingDetailActivity with that product's
 * mid.
 */
package com.pellebex.label.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.VipHintDialog;
import com.pellebex.label.R;
import com.pellebex.label.databinding.ActivityTagShoppingBinding;
import com.pellebex.label.mvp.contract.ShoppingLabelContract;
import com.pellebex.label.mvp.presenter.ShoppingLabelPresenter;
import com.pellebex.qmlikecommon.model.dto.ListProduct;
import com.pellebex.qmlikecommon.ui.adapter.ShoppingListAdapter;

import java.util.List;

/**
 * 购物标签详情
 */
@Route(path = "/label/ShoppingLabelActivity")
public class ShoppingLabelActivity extends BaseMvpActivity<ActivityTagShoppingBinding> implements ShoppingLabelContract.ShoppingLabelView {


    /**
     * Assigned in createPresenter and also added to the presenter list, so initData can call it
     * directly.
     */
    private ShoppingLabelPresenter mShoppingLabelPresenter;

    private ShoppingListAdapter mAdapter;
    private String mTag;
    private VipHintDialog mVipHintDialog;

    /**
     * A null context is ignored, and no activity is started.
     */
    public static void startActivity(Context context, String tag) {
        if (context != null) {
            Intent intent = new Intent(context, ShoppingLabelActivity.class);
            intent.putExtra("EXTRA_TAG", tag);
            context.startActivity(intent);
        }
    }

    @Override
    protected Class<ActivityTagShoppingBinding> getBindingClass() {
        return ActivityTagShoppingBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_shopping;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        // The tag may be null if the caller left out the extra, and initView and initData then use
        // that null.
        mTag = intent.getStringExtra("EXTRA_TAG");
    }

    @Override
    protected void createPresenter(List<BasePresenter> mPresenters) {
        // Keeps a typed reference to the same presenter that goes into the list.
        mPresenters.add(mShoppingLabelPresenter = new ShoppingLabelPresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("标签");
        mBinding.tag.setText(mTag);
        mAdapter = new ShoppingListAdapter(this, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Two columns that flow vertically, so items of different heights fill the grid unevenly.
        mBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    protected void initData() {
        super.initData();
        // Only page 1 is ever requested, and no more pages are loaded.
        mShoppingLabelPresenter.getLabels("", mTag, 1);
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    public void initListener() {
        mAdapter.setOnShoppingListener(new ShoppingListAdapter.OnShoppingListener() {
            @Override
            public void onBuy(ListProduct product) {
                // The buy action and a plain item click both lead to the same detail page, keyed
                // by the product's mid.
                ShoppingDetailActivity.startActivity(mContext, product.getMid());
            }

            @Override
            public void onDelete(final int position) {
                DialogManager.showConfirmDialog(getSupportFragmentManager(), "是否刪除？", "取消", "确定", new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onNegativeClick(ConfirmDialog confirmDialog, View view) {
                        mAdapter.remove(position);
                    }

                    @Override
                    public void onPositiveClick(ConfirmDialog confirmDialog, View view) {

                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<ListProduct>() {
            @Override
            public void onItemClicked(List<ListProduct> data, int position) {
                // The item is looked up in the list the adapter hands to the listener, by the
                // clicked position.
                ListProduct product = data.get(position);
                ShoppingDetailActivity.startActivity(mContext, product.getMid());
            }
        });
    }

    @Override
    public void addLabelSuccess() {

    }

    @Override
    public void addLabelNeedVip(String errorMsg) {

    }

    @Override
    public void addLabelError(String errorMsg) {

    }

    @Override
    public void deleteLabelSuccess() {

    }

    @Override
    public void deleteLabelError(String errorMsg) {

    }

    @Override
    public void getPictureLabelsSuccess(List<ListProduct> data) {
        // The second argument is always true, which fits a screen that loads page 1 only.
        mAdapter.setData(data, true);
        // The adapter is checked after the new data is set, so an empty result shows the empty
        // view and a non-empty one shows the list.
        if (mAdapter.isEmpty()) {
            mBinding.recyclerView.showEmpty();
        } else {
            mBinding.recyclerView.showData();
        }
    }

    @Override
    public void getPictureLabelsError(String errorMsg) {
        showErrorToast(errorMsg);
        // After an error, any rows already shown stay visible, and the empty view appears only
        // when nothing was loaded before.
        if (mAdapter.isEmpty()) {
            mBinding.recyclerView.showEmpty();
        } else {
            mBinding.recyclerView.showData();
        }
    }
}
