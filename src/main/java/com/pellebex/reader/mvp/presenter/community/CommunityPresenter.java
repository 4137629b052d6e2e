/*
 * Sends three community requests through the v1 ApiService and passes successful results to the
 * view. Each request builds a parameter map, composes the call with apply() from BasePresenter and
 * subscribes a RequestCallBack. On success, that callback forwards the data to the matching view
 * method only while mView is non-null. Only getCommunityTags does anything on failure, which is to
 * log the message.
 */
package com.pellebex.reader.mvp.presenter.community;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.reader.model.dto.ActivePeopleDto;
import com.pellebex.reader.model.dto.BackGroundDto;
import com.pellebex.reader.model.dto.HomeTagDto;
import com.pellebex.reader.model.net.ApiService;
import com.pellebex.reader.mvp.contract.community.CommunityContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityPresenter extends BasePresenter<CommunityContract.CommunityView>
        implements CommunityContract.ICommunityPresenter {

    public CommunityPresenter(CommunityContract.CommunityView view) {
        super(view);
    }

    @Override
    public void getCommunityTags() {
        // The map stays empty, so the tag request carries no parameters.
        HashMap<String, Object> params = new HashMap<String, Object>();
        ((ApiService)getApiServiceV1(ApiService.class)).getCommunityTags(params)
                .compose(CommunityPresenter.this.apply())
                .subscribe(new RequestCallBack<List<HomeTagDto>>() {
                    @Override
                    public void onSuccess(List<HomeTagDto> data, String msg) {
                        // The result arrives through an asynchronous callback, so mView is checked
                        // here rather than when the request is made; a null view means the data is
                        // dropped.
                        if(mView != null){
                            mView.getCommunityTagsSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {
                        // The failure is only logged and the view is not told, so whatever the
                        // view showed before stays as it was.
                        QLog.e(msg);
                    }
                });
    }

    @Override
    public void updateCommunityBackground(Object url) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The key is sent exactly as spelled here, and the request body carries it as-is.
        params.put("blackgroup", url);
        // The uid is read from AccountInfoManager when the request is built, so it belongs to
        // whichever account is current at that moment.
        params.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        ((ApiService)getApiServiceV1(ApiService.class)).updateCommunityBackground(params)
                .compose(CommunityPresenter.this.apply())
                .subscribe(new RequestCallBack<BackGroundDto>() {
                    @Override
                    public void onSuccess(BackGroundDto data, String msg) {
                        if(mView != null){
                            mView.updateCommunityBackgroundSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {

                    }
                });
    }

    @Override
    public void getActivePeople() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        ((ApiService)getApiServiceV1(ApiService.class)).getActivePeople(params)
                .compose(CommunityPresenter.this.apply())
                .subscribe(new RequestCallBack<List<ActivePeopleDto>>() {
                    @Override
                    public void onSuccess(List<ActivePeopleDto> data, String msg) {
                        if(mView != null){
                            mView.getActivePeopleSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String msg) {

                    }
                });
    }
}
