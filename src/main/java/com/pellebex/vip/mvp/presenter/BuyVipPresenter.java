/*
 * Runs the VIP page's three requests through ApiService and passes each outcome to the attached
 * BuyVipView. Plans and perks are fetched with empty parameters, and both report failure through
 * the same getVipInfoError. Ordering sends the plan id and reports through its own success and
 * error methods. Every callback checks mView first, so a reply that arrives with no view attached
 * is dropped.
 */
package com.pellebex.vip.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.vip.model.dto.VipInterestsDto;
import com.pellebex.vip.model.dto.VipOrderDto;
import com.pellebex.vip.model.dto.VipPlanDto;
import com.pellebex.vip.model.net.ApiService;
import com.pellebex.vip.mvp.contract.BuyVipContract;

import java.util.List;
import java.util.Map;

/**
 * The VIP page: plans and perks from the server, and ordering a plan.
 */
public class BuyVipPresenter extends BasePresenter<BuyVipContract.BuyVipView> implements BuyVipContract.IBuyVipPresenter {

    public BuyVipPresenter(BuyVipContract.BuyVipView view) {
        super(view);
    }

    @Override
    public void getVipPlans() {
        // An empty ArrayMap gives a POST with no form fields. apply() is composed in before
        // subscribing, as in the other two requests.
        getApiServiceV1(ApiService.class).getVipPlans(new ArrayMap<>())
                .compose(apply())
                .subscribe(new RequestCallBack<List<VipPlanDto>>() {
                    @Override
                    public void onSuccess(List<VipPlanDto> plans, String msg) {
                        // The list is passed on as received, empty or not.
                        if (mView != null) {
                            mView.getVipPlansSuccess(plans);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        // Only the message reaches the view; code and dataCode are not passed on.
                        if (mView != null) {
                            mView.getVipInfoError(msg);
                        }
                    }
                });
    }

    @Override
    public void getVipInterests() {
        getApiServiceV1(ApiService.class).getVipInterests(new ArrayMap<>())
                .compose(apply())
                .subscribe(new RequestCallBack<List<VipInterestsDto>>() {
                    @Override
                    public void onSuccess(List<VipInterestsDto> interests, String msg) {
                        if (mView != null) {
                            mView.getVipInterestsSuccess(interests);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.getVipInfoError(msg);
                        }
                    }
                });
    }

    @Override
    public void createOrder(String planId) {
        Map<String, Object> params = new ArrayMap<>();
        // Sent as the form field planid. The reply holds the order with its paid flag, which the
        // view checks.
        params.put("planid", planId);
        getApiServiceV1(ApiService.class).createOrder(params)
                .compose(apply())
                .subscribe(new RequestCallBack<VipOrderDto>() {
                    @Override
                    public void onSuccess(VipOrderDto order, String msg) {
                        if (mView != null) {
                            mView.createOrderSuccess(order);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        // Only the message is passed on. The view also uses this call to end the
                        // loading state it started before ordering.
                        if (mView != null) {
                            mView.createOrderError(msg);
                        }
                    }
                });
    }
}
