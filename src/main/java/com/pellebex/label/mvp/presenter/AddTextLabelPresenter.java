/*
 * Sends a request to add a text label and reports the result to the attached add-label view.
 * addLabel puts its own fixed sign value and the label name into a map and sends it through
 * ApiService.addTextLabel. The response then goes to success, to the need-VIP path when the
 * failure status is 50000, or to a general error.
 */
package com.pellebex.label.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.label.model.net.ApiService;
import com.pellebex.label.mvp.contract.AddLabelContract;

import java.util.IdentityHashMap;
import java.util.Map;

public class AddTextLabelPresenter extends BasePresenter<AddLabelContract.AddLabelView> implements AddLabelContract.ILabelPresenter {

    public AddTextLabelPresenter(AddLabelContract.AddLabelView view) {
        super(view);
    }

    @Override
    public void addLabel(String labelName) {
        // Keys are compared by reference in an IdentityHashMap; the two distinct literals below
        // give two separate entries.
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("sign", "da1394d574af1dc8b673e684f418328e");
        map.put("tagname", labelName);

        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.addTextLabel(map)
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
                            // Status 50000 selects addLabelNeedVip and every other status selects
                            // addLabelError; the code argument is not used in either branch.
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
