/*
 * Points-exchange screen. It shows the logged-in user's avatar, name and getDarenbi balance, lists
 * exchangeable goods from the first page, and opens the submit screen for a tapped product or the
 * records screen from the header link. The code needs initView to run before initListener, which
 * registers on mAdapter, and createPresenter to run before initData, which calls
 * mShoppingPointPresenter.
 */
package com.pellebex.shopping.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.shopping.R;
import com.pellebex.shopping.databinding.ActivityCreditsExchangeBinding;
import com.pellebex.shopping.model.dto.JiFenRecord;
import com.pellebex.shopping.model.dto.Product;
import com.pellebex.shopping.mvp.contract.ShoppingPointContract;
import com.pellebex.shopping.mvp.presenter.ShoppingPointPresenter;
import com.pellebex.shopping.ui.adapter.JiFenShoppingAdapter;

import java.util.List;

/**
 * 积分兑换
 */
@Route(path = "/shopping/CreditsShoppingActivity")
public class CreditsShoppingActivity extends BaseMvpActivity<ActivityCreditsExchangeBinding> implements ShoppingPointContract.ShoppingPointView {

    /**
     * Created in initView and filled by getGoodsSuccess.
     */
    private JiFenShoppingAdapter mAdapter;
    private ShoppingPointPresenter mShoppingPointPresenter;

    /**
     * A null context is ignored rather than starting anything.
     */
    public static void startActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, CreditsShoppingActivity.class);
            context.startActivity(intent);
        }
    }


    @Override
    protected Class<ActivityCreditsExchangeBinding> getBindingClass() {
        return ActivityCreditsExchangeBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credits_exchange;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("积分兑换");

        mAdapter = new JiFenShoppingAdapter(this, this);

        mBinding.listLayout.setLayoutManager(new LinearLayoutManager(this));
        mBinding.listLayout.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        updateMyInfo();
        // Only the first page is requested; this screen loads no further pages.
        mShoppingPointPresenter.getGoods(1);
    }

    @Override
    public void initListener() {
        mBinding.myJifenRecord.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // 跳转至我的兑换记录页面
                MyJiFenRecordActivity.startActivity(CreditsShoppingActivity.this);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<Product>() {
            @Override
            public void onItemClicked(List<Product> data, int position) {
                // The product's count goes to the submit screen as its stock limit, and its id
                // goes as the goods id.
                Product product = data.get(position);
                ShoppingSubmitActivity.startActivity(mContext, product.getCount(), product.getId());
            }
        });
    }


    private void updateMyInfo() {
        // With no user info, the header keeps its layout defaults.
        UserInfo userInfo = AccountInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ImageLoader.loadRoundImage(mContext, userInfo.getIcon(), mBinding.face, 300, new CenterCrop());
            mBinding.name.setText(userInfo.getUsername());
            mBinding.desc.setText(String.format("达人币：%s", userInfo.getDarenbi()));
        }
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // The assignment inside add() both stores the presenter for later calls and hands it to
        // the list the base class passes in.
        presenters.add(mShoppingPointPresenter = new ShoppingPointPresenter(this));
    }

    /**
     * This screen never calls getPointRecords, so the records callbacks have nothing to do.
     */
    @Override
    public void getPointRecordsSuccess(List<JiFenRecord> records) {
    }

    @Override
    public void getPointRecordsError(String msg) {
    }

    @Override
    public void getGoodsSuccess(List<Product> products) {
        mAdapter.setData(products, true);
    }

    @Override
    public void getGoodsError(String msg) {

    }

    /**
     * Keeps the base title bar, where initView puts the title text.
     */
    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
