/*
 * Pairs a welcome view with a presenter that makes two independent requests, one for random tags
 * and one for the ad switch. Each request has its own success and error callback.
 */
package com.pellebex.reader.mvp.contract.common;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.bean.SelectBiaoDto;

import java.util.List;

public interface WelcomeContract {
    interface WelcomeView extends BaseView {
        void getRandomTagSuccess(List<SelectBiaoDto> list);
        void getRandomTagError(String msg);
        void getAdSwitchSuccess(boolean isOpen);
        void getAdSwitchError(String msg);
    }

    interface IWelcomePresenter {
        void getRandomTag();
        void getAdSwitch();
    }


}
