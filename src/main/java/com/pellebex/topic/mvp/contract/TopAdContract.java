/*
 * Links the top ad request to its screen: the presenter's getAd takes no input, and the view
 * receives either the ad data or an error message.
 */
package com.pellebex.topic.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.qmlikecommon.model.dto.BookStackADDto;

public interface TopAdContract {

    interface TopAdView extends BaseView {

        void getAdSuccess(BookStackADDto ad);

        void getAdError(String message);
    }

    interface ITopAdPresenter {

        void getAd();
    }
}
