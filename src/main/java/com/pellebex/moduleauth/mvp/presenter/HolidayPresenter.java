/*
 * Sends today's date to the server through getApiServiceV2 and tells the view only whether the
 * request succeeded. The reply body is ignored, so the view learns of success, or gets the failure
 * message, and nothing else.
 */
package com.pellebex.moduleauth.mvp.presenter;

import androidx.collection.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.moduleauth.model.net.ApiService;
import com.pellebex.moduleauth.mvp.contract.HolidayContract;

import java.util.Map;

/**
 * Asks the server whether today is a public holiday.
 */
public class HolidayPresenter extends BasePresenter<HolidayContract.HolidayView> implements HolidayContract.IHolidayPresenter {

    public HolidayPresenter(HolidayContract.HolidayView view) {
        super(view);
    }

    @Override
    public void checkHoliday() {
        Map<String, Object> map = new ArrayMap<>();
        // The date comes from the device clock at call time. It is formatted as a four-digit year,
        // two-digit month and two-digit day, joined by hyphens.
        map.put("date", DateUtils.getNowTime("yyyy-MM-dd"));
        getApiServiceV2(ApiService.class)
                .checkHoliday(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        // The Object result is dropped, and only the fact of success is passed on,
                        // and only while mView is not null.
                        if (mView != null) {
                            mView.checkHolidaySuccess();
                        }
                    }

                    @Override
                    public void onFailure(int httpStatus, int code, String msg) {
                        if (mView != null) {
                            mView.checkHolidayError(msg);
                        }
                    }
                });
    }
}
