/*
 * Requests the liked posts of one uid from the v1 API and passes the DianZanTieZi reply, or the
 * failure message, to the attached view.
 */
package com.pellebex.account.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.DianZanTieZi;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.DigInvitationContract;

import java.util.HashMap;
import java.util.Map;

/**
 * The posts a user has liked.
 */
public class DigInvitationPresenter extends BasePresenter<DigInvitationContract.DigInvitationView> implements DigInvitationContract.IDigInvitationPresenter {

    public DigInvitationPresenter(DigInvitationContract.DigInvitationView view) {
        super(view);
    }

    @Override
    public void getDigInvitation(String uid) {
        Map<String, Object> params = new HashMap<>();
        // A null uid is replaced by an empty string before sending.
        params.put("uid", uid == null ? "" : uid);
        getApiServiceV1(ApiService.class)
                .getDigInvitation(params)
                .compose(apply())
                .subscribe(new RequestCallBack<DianZanTieZi>() {
                    @Override
                    public void onSuccess(DianZanTieZi data, String msg) {
                        // The whole reply object goes to the view unchanged; success and error
                        // each skip the call when no view is attached.
                        if (mView != null) {
                            mView.getDigInvitationSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            // Code and status are discarded here.
                            mView.getDigInvitationError(msg);
                        }
                    }
                });
    }
}
