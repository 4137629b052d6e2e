/*
 * Loads announcements through the v1 API service and hands the results to the attached view. One
 * call fetches the whole list with an empty parameter map, and the other fetches one announcement
 * by its aid. Each request passes through apply() and a RequestCallBack, which splits the outcome
 * into onSuccess and onFailure. Every callback checks mView for null first, so a result that
 * arrives while no view is set is dropped instead of throwing.
 */
package com.pellebex.invitation.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.invitation.model.dto.AnnoucDetailDto;
import com.pellebex.invitation.model.dto.AnnouncementDto;
import com.pellebex.invitation.model.net.ApiService;
import com.pellebex.invitation.mvp.contract.AnnouncementDetailContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取公告列表和某条公告的详情
 */
public class AnnouncementDetailPresenter extends BasePresenter<AnnouncementDetailContract.AnnouncementDetailView> {

    public AnnouncementDetailPresenter(AnnouncementDetailContract.AnnouncementDetailView view) {
        super(view);
    }

    /**
     * Sends no filter parameters; the returned list goes unchanged to getAnnouncementListSuccess
     * and a failure to getAnnouncementListError.
     */
    public void getAnnouncementList() {
        getApiServiceV1(ApiService.class)
                .getAnnouncement(new HashMap<String, Object>())
                .compose(apply())
                .subscribe(new RequestCallBack<List<AnnouncementDto.DataBean>>() {
                    @Override
                    public void onSuccess(List<AnnouncementDto.DataBean> data, String message) {
                        if (mView != null) {
                            mView.getAnnouncementListSuccess(data);
                        }
                    }

                    // Only the message reaches the view; errorCode and originCode are not passed
                    // on, so the view cannot tell failure kinds apart.
                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            mView.getAnnouncementListError(message);
                        }
                    }
                });
    }

    public void getAnnouncementDetail(String aid) {
        Map<String, Object> map = new HashMap<>();
        // The id is sent under the key "aid" exactly as given; HashMap accepts a null value here,
        // so a null aid is not caught locally.
        map.put("aid", aid);
        getApiServiceV1(ApiService.class)
                .getAnnouncementDetail(map)
                .compose(apply())
                .subscribe(new RequestCallBack<AnnoucDetailDto.DataBean>() {
                    @Override
                    public void onSuccess(AnnoucDetailDto.DataBean data, String message) {
                        if (mView != null) {
                            // The view gets the DataBean, not the wrapping AnnoucDetailDto.
                            mView.getAnnouncementDetailSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            mView.getAnnouncementDetailError(message);
                        }
                    }
                });
    }
}
