/*
 * Fetches the ad for the top of the home and hot-topic pages and passes it to the view, or passes
 * on the failure message if the request fails.
 */
package com.pellebex.topic.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.qmlikecommon.model.dto.BookStackADDto;
import com.pellebex.topic.model.net.ApiService;
import com.pellebex.topic.mvp.contract.TopAdContract;

/**
 * The ad picture at the top of the home and hot-topic pages.
 */
public class TopAdPresenter extends BasePresenter<TopAdContract.TopAdView> implements TopAdContract.ITopAdPresenter {

    public TopAdPresenter(TopAdContract.TopAdView view) {
        super(view);
    }

    @Override
    public void getAd() {
        // The endpoint takes no form fields, so an empty map is sent.
        getApiServiceV1(ApiService.class).getTopAd(new ArrayMap<>())
                .compose(apply())
                .subscribe(new RequestCallBack<BookStackADDto>() {
                    @Override
                    public void onSuccess(BookStackADDto ad, String msg) {
                        // The ad is handed over only while mView is non-null.
                        if (mView != null) {
                            mView.getAdSuccess(ad);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.getAdError(msg);
                        }
                    }
                });
    }
}
