/*
 * Contract for a home screen that loads recommended links, a paged post list and a display
 * setting. Presenter requests take a page number, and view callbacks return the data along with
 * paging details.
 */
package com.pellebex.qmgirl.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmgirl.model.dto.NewHomeDto;

import java.util.List;

public interface NewHomeContract {

    interface NewHomeView extends BaseView {

        /**
         * Gets the page as a plain int, whereas getInvitationSuccess gets a full PageDto.
         */
        void getHomeRecommendSuccess(List<WebUrlDto> data, int page);

        void getHomeRecommendError(String msg);

        void getInvitationSuccess(List<NewHomeDto> data, PageDto page);

        void getInvitationError(String msg);

        void showSetting(boolean post);
    }

    interface INewHomePresenter {

        void getHomeRecommend(int page);

        void getInvitation(int page);

        void getSetting();

        /**
         * Takes the same page argument as getHomeRecommend, for a guest session.
         */
        void getGuestHomeRecommend(int page);
    }

}
