package com.pellebex.moduleauth.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface HolidayContract {

    interface HolidayView extends BaseView {
        /**
         * Today is a public holiday.
         */
        void checkHolidaySuccess();

        /**
         * Today is no holiday, or the check failed.
         */
        void checkHolidayError(String error);
    }

    interface IHolidayPresenter {
        void checkHoliday();
    }
}
