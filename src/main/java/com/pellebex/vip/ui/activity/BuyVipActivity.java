/*
 * Screen where a user buys VIP. It shows the account name and VIP state from AccountInfoManager, a
 * three-column grid of plans from the server, and a four-column grid of perks that stays locked
 * while the user is not VIP. Tapping a plan selects it. The buy button needs a login and at least
 * one plan, then orders the selected plan through BuyVipPresenter behind a loading indicator. Only
 * an order reported as paid counts: the stored user info is then refreshed and the screen closes.
 * Otherwise an error is shown and the user stays on the screen.
 */
package com.pellebex.vip.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.vip.R;
import com.pellebex.vip.databinding.ActivityBuyVipBinding;
import com.pellebex.vip.model.dto.VipInterestsDto;
import com.pellebex.vip.model.dto.VipOrderDto;
import com.pellebex.vip.model.dto.VipPlanDto;
import com.pellebex.vip.mvp.contract.BuyVipContract;
import com.pellebex.vip.mvp.presenter.BuyVipPresenter;
import com.pellebex.vip.ui.adapter.VipAdapter;
import com.pellebex.vip.ui.adapter.VipPlanAdapter;

import java.util.List;

/**
 * 开通会员: the user's VIP state, the plans on sale and the VIP perks. Buying orders the chosen
 * plan; VIP comes only once the order is paid, and then the profile is reloaded.
 */
@Route(path = "/vip/BuyVipActivity")
public class BuyVipActivity extends BaseMvpActivity<ActivityBuyVipBinding> implements BuyVipContract.BuyVipView {

    private BuyVipPresenter mBuyVipPresenter;
    private VipPlanAdapter mPlanAdapter;
    private VipAdapter mInterestsAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BuyVipActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected Class<ActivityBuyVipBinding> getBindingClass() {
        return ActivityBuyVipBinding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mBuyVipPresenter = new BuyVipPresenter(this));
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("开通会员");
        mPlanAdapter = new VipPlanAdapter(mContext, this);
        mBinding.rvPlans.setLayoutManager(new GridLayoutManager(mContext, 3));
        mBinding.rvPlans.setAdapter(mPlanAdapter);
        mInterestsAdapter = new VipAdapter(mContext, this);
        mBinding.rvInterests.setLayoutManager(new GridLayoutManager(mContext, 4));
        mBinding.rvInterests.setAdapter(mInterestsAdapter);
        // Must run after both adapters exist, because showUser sets the lock on the perks adapter.
        showUser();
    }

    private void showUser() {
        UserInfo user = AccountInfoManager.getInstance().getUserInfo();
        // Login needs both the login check and a non-null UserInfo, so getUsername below is never
        // called on null.
        boolean login = AccountInfoManager.getInstance().checkUserIsLogin() && user != null;
        // VIP state is read apart from login, so the perk lock follows isVip alone.
        boolean vip = AccountInfoManager.getInstance().isVip();
        mBinding.tvUserName.setText(login ? user.getUsername() : "未登录");
        mBinding.tvVipState.setText(vip ? "青蔓会员" : "未开通会员");
        mInterestsAdapter.setLock(!vip);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mPlanAdapter.setOnItemClickListener(new OnItemClickListener<VipPlanDto>() {
            @Override
            public void onItemClicked(List<VipPlanDto> plans, int position) {
                // Only the selection moves; nothing is ordered until the buy button is pressed.
                mPlanAdapter.setSelected(position);
            }
        });
        mBinding.btnBuy.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // A logged-out user is sent to the login route and no order is made.
                if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
                    ARouter.getInstance().build("/auth/LoginActivity").navigation();
                    return;
                }
                // Stops the purchase when the plan list is empty, for example after the plans
                // failed to load.
                if (mPlanAdapter.getItemCount() == 0) {
                    showErrorToast("请选择套餐");
                    return;
                }
                showLoading();
                // The selected index starts at 0, so without a tap the first plan is ordered. The
                // loading shown above is dismissed in both order callbacks.
                mBuyVipPresenter.createOrder(mPlanAdapter.getItem(mPlanAdapter.getSelected()).getId());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both loads start together and may finish in either order; each fills only its own
        // adapter.
        mBuyVipPresenter.getVipPlans();
        mBuyVipPresenter.getVipInterests();
    }

    @Override
    public void getVipPlansSuccess(List<VipPlanDto> plans) {
        mPlanAdapter.setData(plans, true);
    }

    @Override
    public void getVipInterestsSuccess(List<VipInterestsDto> interests) {
        mInterestsAdapter.setData(interests, true);
    }

    @Override
    public void getVipInfoError(String message) {
        showErrorToast(message);
    }

    @Override
    public void createOrderSuccess(VipOrderDto order) {
        dismissLoading();
        // A null order, or any paid value other than "1", takes the error branch, and the screen
        // stays open. On "1" the stored profile is reloaded before the screen finishes.
        if (order != null && TextUtils.equals("1", order.getPaid())) {
            showSuccessToast("开通成功");
            AccountInfoManager.getInstance().updateUserInfo(false);
            finish();
        } else {
            showErrorToast("订单未支付，会员未开通");
        }
    }

    @Override
    public void createOrderError(String message) {
        // Dismissed here too, so a failed order does not leave the loading indicator showing.
        dismissLoading();
        showErrorToast(message);
    }
}
