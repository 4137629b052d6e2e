/*
 * Fetches the announcement meant for a dialog through the v2 API service and passes the whole
 * AnnouncementDialogDto, or the failure message, to the view. The request carries an empty
 * parameter map, and both outcomes are dropped when mView is null.
 */
package com.pellebex.invitation.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.invitation.model.dto.AnnouncementDialogDto;
import com.pellebex.invitation.model.net.ApiService;
import com.pellebex.invitation.mvp.contract.AnnouncementDialogContract;

import java.util.HashMap;

/**
 * 获取启动时要弹出的公告
 */
public class AnnouncementDialogPresenter extends BasePresenter<AnnouncementDialogContract.AnnouncementDialogView> {

    public AnnouncementDialogPresenter(AnnouncementDialogContract.AnnouncementDialogView view) {
        super(view);
    }

    /**
     * Uses getApiServiceV2, unlike the detail presenter; the DTO is handed on unchanged, so the
     * view decides whether there is anything to show.
     */
    public void getAnnouncementDialog() {
        getApiServiceV2(ApiService.class)
                .getAnnouncementDialog(new HashMap<String, Object>())
                .compose(apply())
                .subscribe(new RequestCallBack<AnnouncementDialogDto>() {
                    @Override
                    public void onSuccess(AnnouncementDialogDto data, String message) {
                        if (mView != null) {
                            mView.getAnnouncementDialogSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        // Only the message is forwarded; both numeric codes are ignored.
                        if (mView != null) {
                            mView.getAnnouncementDialogError(message);
                        }
                    }
                });
    }
}
