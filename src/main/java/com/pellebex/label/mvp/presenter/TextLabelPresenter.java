/*
 * Presenter that fetches tag classifications, fetches the tags of one classification and deletes a
 * tag, passing each result to the attached LabelView. Every method builds a parameter map and
 * calls the matching ApiService endpoint through getApiServiceV1. It then applies the base
 * presenter's apply() transformer and subscribes a RequestCallBack whose success and failure
 * branches map one-to-one onto the view's success and error callbacks. The class keeps no fields,
 * so the three methods can be called in any order.
 */
package com.pellebex.label.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.label.model.dto.ClassifyTagDto;
import com.pellebex.label.model.dto.ClassifyTagListDto;
import com.pellebex.label.model.net.ApiService;
import com.pellebex.label.mvp.contract.LabelContract;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class TextLabelPresenter extends BasePresenter<LabelContract.LabelView> implements LabelContract.ILabelPresenter {

    public TextLabelPresenter(LabelContract.LabelView view) {
        super(view);
    }

    @Override
    public void getLabelClassify() {
        // IdentityHashMap compares keys by reference, not equals, so each put here adds its own
        // entry only because every key is a different literal.
        Map<String, Object> params = new IdentityHashMap<>();
        params.put("sign", "YOUR_API_SIGN");
        getApiServiceV1(ApiService.class)
                .getTextLabelClassify(params)
                .compose(apply())
                .subscribe(new RequestCallBack<List<ClassifyTagDto>>() {
                    @Override
                    public void onSuccess(List<ClassifyTagDto> data, String sub_msg) {
                        // Each callback checks mView for null first, so a response that arrives
                        // with no view attached is dropped rather than throwing a
                        // NullPointerException.
                        if (mView != null) {
                            mView.getLabelClassifySuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int sub_code, String msg) {
                        if (mView != null) {
                            // Only the message reaches the view; code and sub_code are not passed
                            // on.
                            mView.getLabelClassifyError(msg);
                        }
                    }
                });
    }

    @Override
    public void getLabels(String classifyId) {
        Map<String, Object> params = new IdentityHashMap<>();
        params.put("sign", "YOUR_API_SIGN");
        // The classification id is sent under tagcid, and iffollow is always the string "1".
        params.put("tagcid", classifyId);
        params.put("iffollow", "1");
        getApiServiceV1(ApiService.class)
                .getTextLabels(params)
                .compose(apply())
                .subscribe(new RequestCallBack<List<ClassifyTagListDto>>() {
                    @Override
                    public void onSuccess(List<ClassifyTagListDto> data, String sub_msg) {
                        if (mView != null) {
                            mView.getLabelsSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int sub_code, String msg) {
                        if (mView != null) {
                            mView.getLabelsError(msg);
                        }
                    }
                });
    }

    @Override
    public void deleteLabel(String subTagCid) {
        Map<String, Object> params = new IdentityHashMap<>();
        params.put("sign", "YOUR_API_SIGN");
        // Uses the same parameter set as getLabels, with the tag id under tagcid and iffollow
        // fixed at "1".
        params.put("tagcid", subTagCid);
        params.put("iffollow", "1");
        getApiServiceV1(ApiService.class)
                .deleteTextLabel(params)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String sub_msg) {
                        if (mView != null) {
                            mView.deleteLabelSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int sub_code, String msg) {
                        if (mView != null) {
                            mView.deleteLabelError(msg);
                        }
                    }
                });
    }

}
