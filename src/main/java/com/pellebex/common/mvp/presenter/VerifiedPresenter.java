/*
 * Sends the current uid, the ID card number and the real name to verifiedIdentity on the V2
 * service. On success the VerifiedBean is stored through AccountInfoManager before the view is
 * told. Any check made inside verifiedSuccess therefore already sees the new state.
 */
package com.pellebex.common.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.bean.VerifiedBean;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.VerifiedContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Real-name verification of the current account. The answer is kept by AccountInfoManager, whose
 * isVerified reads it.
 */
public class VerifiedPresenter extends BasePresenter<VerifiedContract.VerifiedView> {
    public VerifiedPresenter(VerifiedContract.VerifiedView view) {
        super(view);
    }

    public void verified(String idCard, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        // idcard and truename are sent exactly as given, with no format check here.
        map.put("idcard", idCard);
        map.put("truename", name);
        getApiServiceV2(ApiService.class)
                .verifiedIdentity(map)
                .compose(apply())
                .subscribe(new RequestCallBack<VerifiedBean>() {
                    @Override
                    public void onSuccess(VerifiedBean bean, String msg) {
                        // The bean is saved even when mView is null, so the result is kept after
                        // the screen has gone.
                        AccountInfoManager.getInstance().saveVerified(bean);
                        if (mView != null) mView.verifiedSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        // On failure nothing is saved, so the stored verification state stays as
                        // it was.
                        if (mView != null) mView.verifiedError(message);
                    }
                });
    }
}
