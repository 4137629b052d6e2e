/*
 * Supplies the picture label screen with three requests: load the label categories, load the
 * labels of one category, and delete a label. Each request builds an IdentityHashMap that starts
 * with the same fixed sign value, calls the matching ApiService method and passes the success data
 * or the failure message to the LabelView. getLabels and deleteLabel send identical parameters and
 * differ only in the endpoint they call.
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

public class PictureLabelPresenter extends BasePresenter<LabelContract.LabelView> implements LabelContract.ILabelPresenter {

    public PictureLabelPresenter(LabelContract.LabelView view) {
        super(view);
    }

    @Override
    public void getLabelClassify() {
        Map<String, Object> map = new IdentityHashMap<>();
        // The category request sends only the sign value, with no id or page.
        map.put("sign", "fce5a88364535a50b2fdd248c0c5e69d");

        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.getPictureLabelClassify(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<ClassifyTagDto>>() {
                    @Override
                    public void onSuccess(List<ClassifyTagDto> data, String message) {
                        if (mView != null) {
                            // The ClassifyTagDto list is passed on unchanged; the ids the view
                            // later gives to getLabels and deleteLabel are supplied by the caller.
                            mView.getLabelClassifySuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            mView.getLabelClassifyError(message);
                        }
                    }
                });
    }

    @Override
    public void getLabels(String id) {
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("sign", "fce5a88364535a50b2fdd248c0c5e69d");
        // The id is sent as tagcid, and iffollow is the string "1", not an integer.
        map.put("tagcid", id);
        map.put("iffollow", "1");

        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.getPictureLabels(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<ClassifyTagListDto>>() {
                    @Override
                    public void onSuccess(List<ClassifyTagListDto> data, String message) {
                        if (mView != null) {
                            // Success hands the ClassifyTagListDto list to the view as it arrives.
                            mView.getLabelsSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            mView.getLabelsError(message);
                        }
                    }
                });
    }

    @Override
    public void deleteLabel(String id) {
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("sign", "fce5a88364535a50b2fdd248c0c5e69d");
        // These are the same three entries getLabels sends; only the deletePicLabel endpoint makes
        // this request a delete.
        map.put("tagcid", id);
        map.put("iffollow", "1");

        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.deletePicLabel(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        if (mView != null) {
                            // deleteLabelSuccess carries no argument, so the view must already
                            // know which label it asked to delete.
                            mView.deleteLabelSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            // On failure only the message is passed on, and the status and code
                            // are dropped.
                            mView.deleteLabelError(message);
                        }
                    }
                });
    }
}
