/*
 * Sends a request to add a picture label and reports the result to the attached add-label view.
 * addLabel builds a parameter map from a fixed sign value and the given label name and sends it
 * through ApiService.addPicLabel, which it gets from the base presenter. The response goes to one
 * of three view callbacks: success, a need-VIP path for failure status 50000, or a general error.
 */
package com.pellebex.label.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.label.model.net.ApiService;
import com.pellebex.label.mvp.contract.AddLabelContract;

import java.util.IdentityHashMap;
import java.util.Map;

public class AddPictureLabelPresenter extends BasePresenter<AddLabelContract.AddLabelView> implements AddLabelContract.ILabelPresenter {

    public AddPictureLabelPresenter(AddLabelContract.AddLabelView view) {
        super(view);
    }

    @Override
    public void addLabel(String labelName) {
        // IdentityHashMap compares keys by reference rather than equals; each key here is a
        // different literal, so both entries are kept.
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("sign", "fce5a88364535a50b2fdd248c0c5e69d");
        map.put("tagname", labelName);

        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.addPicLabel(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        if (mView != null) {
                            mView.addLabelSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            // Only failure status 50000 goes to addLabelNeedVip. Any other status,
                            // for example 40000, goes to addLabelError, and in both cases the view
                            // receives only the server message.
                            if (status == 50000) {
                                mView.addLabelNeedVip(message);
                            } else {
                                mView.addLabelError(message);
                            }
                        }
                    }
                });
    }
}
