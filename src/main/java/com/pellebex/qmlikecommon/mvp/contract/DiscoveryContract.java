package com.pellebex.qmlikecommon.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.qmlikecommon.model.dto.BookStackADDto;
import com.pellebex.qmlikecommon.model.dto.CalendarPostDto;
import com.pellebex.qmlikecommon.model.dto.CheckUidDto;
import com.pellebex.qmlikecommon.model.dto.RankPermissionDto;

import java.util.List;

public interface DiscoveryContract {

    interface IDiscoveryPresenter {
        void getBookStackAD();

        void calendarPost();

        void getCutOffUid();

        void getRankPermission();

        void getOldUserRank();
    }

    interface DiscoveryView extends BaseView {
        /**
         * The current account's uid is above the cut-off uid (or nobody is logged in).
         */
        void getCutOffUidOnNewUser(CheckUidDto dto);

        /**
         * The current account's uid is at or below the cut-off uid.
         */
        void getCutOffUidOnOldUser(CheckUidDto dto);

        void getBookStackADSuccess(BookStackADDto dto);

        void calendarPostSuccess(CalendarPostDto.DataBean dto);

        void calendarPostError(String message);

        void getRankPermissionSuccess(List<RankPermissionDto> list);

        void getRankPermissionError(String message);

        void getOldUserRankSuccess(List<RankPermissionDto> list);

        void getOldUserRankError(String message);
    }
}
