/*
 * Fetches one user's tags from the v1 API by uid and forwards the OthersBiaoQianDto, or the
 * failure message, to the attached view.
 */
package com.pellebex.account.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.OthersBiaoQianDto;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.PersonalLabelContract;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's personal tags.
 */
public class PersonalLabelPresenter extends BasePresenter<PersonalLabelContract.PersonalLabelView> implements PersonalLabelContract.IPersonalLabelPresenter {

    public PersonalLabelPresenter(PersonalLabelContract.PersonalLabelView view) {
        super(view);
    }

    @Override
    public void getPersonalLabel(String uid) {
        Map<String, Object> params = new HashMap<>();
        // A null uid is sent as an empty string.
        params.put("uid", uid == null ? "" : uid);
        getApiServiceV1(ApiService.class)
                .getPersonalLabel(params)
                .compose(apply())
                .subscribe(new RequestCallBack<OthersBiaoQianDto>() {
                    @Override
                    public void onSuccess(OthersBiaoQianDto data, String msg) {
                        if (mView != null) {
                            // The DTO is passed as received; nothing is checked or transformed
                            // here.
                            mView.getPersonalLabelSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        // Only the message is forwarded; code and status stay in the callback.
                        // Both callbacks do nothing once no view is attached.
                        if (mView != null) {
                            mView.getPersonalLabelError(msg);
                        }
                    }
                });
    }
}
