/*
 * Loads the bookstore home data, meaning recommendations, extended recommendations and the
 * calendar, each through the V2 API service with an empty form. The three requests share no state
 * and can run in any order. Each one sends its outcome to its own Success or Error callback on the
 * view.
 */
package com.pellebex.bookstore.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.bookstore.model.dto.BookstoreCalendarDto;
import com.pellebex.bookstore.model.dto.BookstoreRecommendDto;
import com.pellebex.bookstore.model.net.ApiService;
import com.pellebex.bookstore.mvp.contract.BookstoreContract;

import java.util.HashMap;
import java.util.Map;

public class BookstorePresenter extends BasePresenter<BookstoreContract.BookstoreView> implements BookstoreContract.IBookstorePresenter {

    public BookstorePresenter(BookstoreContract.BookstoreView mView) {
        super(mView);
    }

    @Override
    public void getBookstoreRecommend() {
        // None of these endpoints takes form fields, so an empty map is passed and the posted form
        // has no fields.
        Map<String, Object> map = new HashMap<>();
        // Subscribing starts the request at once, so each call sends a new request and produces
        // another callback on the view.
        getApiServiceV2(ApiService.class).getBookstoreRecommend(map)
                .compose(apply())
                .subscribe(new RequestCallBack<BookstoreRecommendDto>() {
                    @Override
                    public void onSuccess(BookstoreRecommendDto orderDtoJsonResult, String msg) {
                        // The view is checked for null before every callback, so a null view
                        // leaves the result unused instead of throwing.
                        if (mView != null) {
                            mView.getBookstoreRecommendSuccess(orderDtoJsonResult);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        // Only the message reaches the view; errorCode and subCode are dropped, so
                        // the view cannot tell failure kinds apart.
                        if (mView != null){
                            mView.getBookstoreRecommendError(msg);
                        }
                    }
                });
    }

    @Override
    public void getBookstoreRecommend2() {
        Map<String, Object> map = new HashMap<>();
        // Follows the same flow as getBookstoreRecommend, but the recommend2 endpoint's response,
        // which has the same DTO type, goes to the separate Recommend2 callbacks so the view can
        // tell the two results apart.
        getApiServiceV2(ApiService.class).getBookstoreRecommend2(map)
                .compose(apply())
                .subscribe(new RequestCallBack<BookstoreRecommendDto>() {
                    @Override
                    public void onSuccess(BookstoreRecommendDto orderDtoJsonResult, String msg) {
                        if (mView != null) {
                            mView.getBookstoreRecommend2Success(orderDtoJsonResult);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        if (mView != null){
                            mView.getBookstoreRecommend2Error(msg);
                        }
                    }
                });
    }

    @Override
    public void getBookstoreCalendar() {
        Map<String, Object> map = new HashMap<>();
        // Calendar data arrives as a BookstoreCalendarDto and goes to the calendar callbacks; like
        // the other two requests, this one posts an empty form.
        getApiServiceV2(ApiService.class).getBookstoreCalendar(map)
                .compose(apply())
                .subscribe(new RequestCallBack<BookstoreCalendarDto>() {
                    @Override
                    public void onSuccess(BookstoreCalendarDto orderDtoJsonResult, String msg) {
                        if (mView != null) {
                            mView.getBookstoreCalendarSuccess(orderDtoJsonResult);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        if (mView != null){
                            mView.getBookstoreCalendarError(msg);
                        }
                    }
                });
    }

}
