/*
 * Handles the welcome screen's two requests: random tags, sent with an empty parameter map, and
 * the ad switch. The ad switch result is also stored through CacheHelper.setShowAd. Each outcome
 * is forwarded to the WelcomeView if it is still attached.
 */
package com.pellebex.reader.mvp.presenter.common;

import androidx.collection.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.bean.SelectBiaoDto;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.reader.model.dto.AdSwitchDto;
import com.pellebex.reader.model.net.ApiService;
import com.pellebex.reader.mvp.contract.common.WelcomeContract;

import java.util.HashMap;
import java.util.List;

public class WelcomePresenter extends BasePresenter<WelcomeContract.WelcomeView> implements WelcomeContract.IWelcomePresenter{

    public WelcomePresenter(WelcomeContract.WelcomeView view) {
        super(view);
    }

    @Override
    public void getRandomTag() {
        HashMap<String, Object> map = new HashMap<>();
        getApiServiceV1(ApiService.class).getRandomTag(map).compose(this.apply())
                .subscribe(new RequestCallBack<List<SelectBiaoDto>>() {
                    @Override
                    public void onSuccess(List<SelectBiaoDto> list, String message) {
                        if (mView != null) {
                            mView.getRandomTagSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int stateCode, int errCode, String errMsg) {
                        if (mView != null) {
                            // A failure only reports the message; no fallback tags are supplied.
                            mView.getRandomTagError(errMsg);
                        }
                    }
                });
    }

    @Override
    public void getAdSwitch() {
        // This ArrayMap, like the HashMap in getRandomTag, is sent empty.
        ArrayMap<String, Object> map = new ArrayMap<>();
        getApiServiceV1(ApiService.class).adSwitch(map).compose(this.apply())
                .subscribe(new RequestCallBack<AdSwitchDto>() {
                    @Override
                    public void onSuccess(AdSwitchDto data, String msg) {
                        // Only the exact string "1" turns ads on. "0", any other text or null
                        // gives false, since equals is called on the literal.
                        boolean isOpen = "1".equals(data.getAd_ifopen());
                        // The value is cached before the view check, so the setting is stored even
                        // if the view has been detached. A failure leaves the cached value as it
                        // was.
                        CacheHelper.setShowAd(isOpen);
                        if (mView != null) {
                            mView.getAdSwitchSuccess(isOpen);
                        }
                    }

                    @Override
                    public void onFailure(int stateCode, int errCode, String errMsg) {
                        if (mView != null) {
                            mView.getAdSwitchError(errMsg);
                        }
                    }
                });
    }
}
