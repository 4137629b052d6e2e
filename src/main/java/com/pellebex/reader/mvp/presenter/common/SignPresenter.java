/*
 * Sends a sign request with the fixed action "punch" and step 2, then reports the SignResultDto or
 * an error message to the SignView.
 */
package com.pellebex.reader.mvp.presenter.common;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.reader.model.dto.SignResultDto;
import com.pellebex.reader.model.net.ApiService;
import com.pellebex.reader.mvp.contract.common.SignContract;

import java.util.HashMap;
import java.util.Map;

public class SignPresenter extends BasePresenter<SignContract.SignView> implements SignContract.ISignPresenter{

    public SignPresenter(SignContract.SignView view) {
        super(view);
    }

    @Override
    public void sign() {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "punch");
        map.put("step", 2);
        getApiServiceV1(ApiService.class).sign(map).compose(apply())
                .subscribe(new RequestCallBack<SignResultDto>() {
                    @Override
                    public void onSuccess(SignResultDto data, String msg) {
                        // A successful reply counts only when its getData() is non-null. Otherwise
                        // the reply's own getMessage() is passed to signError, so a reply with
                        // empty data is reported as an error.
                        if (mView != null && data.getData() != null) {
                            mView.signSuccess(data);
                        } else {
                            // This branch is also reached when mView is null but the data is
                            // valid, so the view is checked again here.
                            if (mView != null) {
                                mView.signError(data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int stateCode, int errCode, String errMsg) {
                        if (mView != null) {
                            mView.signError(errMsg);
                        }
                    }
                });

    }
}
