/*
 * Pairs the VIP page's view callbacks with the presenter actions that trigger them: loading plans,
 * loading perks and ordering a plan.
 */
package com.pellebex.vip.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.vip.model.dto.VipInterestsDto;
import com.pellebex.vip.model.dto.VipOrderDto;
import com.pellebex.vip.model.dto.VipPlanDto;

import java.util.List;

public interface BuyVipContract {

    interface BuyVipView extends BaseView {

        void getVipPlansSuccess(List<VipPlanDto> plans);

        void getVipInterestsSuccess(List<VipInterestsDto> interests);

        /**
         * Shared by both loads, so the view cannot tell which of them failed.
         */
        void getVipInfoError(String message);

        void createOrderSuccess(VipOrderDto order);

        void createOrderError(String message);
    }

    interface IBuyVipPresenter {

        void getVipPlans();

        void getVipInterests();

        void createOrder(String planId);
    }
}
