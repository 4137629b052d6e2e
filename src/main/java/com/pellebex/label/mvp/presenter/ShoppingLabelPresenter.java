/*
 * Handles a shopping label screen: loading a page of products for a label, adding a label and
 * deleting one. getLabels sends action "tag", tagtype "weibo", the label in tagname and the page,
 * and returns the ListProduct list through the view's getPictureLabels callbacks. addLabel and
 * deleteLabel send the same requests as the picture label presenters, through addPicLabel and
 * deletePicLabel. The three methods keep no state between calls.
 */
package com.pellebex.label.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.label.model.net.ApiService;
import com.pellebex.label.mvp.contract.ShoppingLabelContract;
import com.pellebex.qmlikecommon.model.dto.ListProduct;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ShoppingLabelPresenter  extends BasePresenter<ShoppingLabelContract.ShoppingLabelView> implements ShoppingLabelContract.IShoppingLabelPresenter{

    public ShoppingLabelPresenter(ShoppingLabelContract.ShoppingLabelView view) {
        super(view);
    }

    @Override
    public void getLabels(String type, String id, int page) {

        Map<String, Object> map = new IdentityHashMap<>();
        map.put("action", "tag");
        map.put("tagtype", "weibo");
        // The id argument is the value sent as tagname.
        map.put("tagname", id);
        // The page is boxed to an Integer and sent as given; the caller tracks which page comes
        // next.
        map.put("page", page);

        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.getShoppingLabels(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<ListProduct>>() {
                    @Override
                    public void onSuccess(List<ListProduct> data, String message) {
                        if (mView != null) {
                            // Only the product list reaches the view; no page or total page comes
                            // back, so the view cannot read the last page from this callback.
                            mView.getPictureLabelsSuccess(data);
                        }

                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            // Failure passes only the message to getPictureLabelsError.
                            mView.getPictureLabelsError(message);
                        }
                    }
                });
    }

    @Override
    public void addLabel(String labelName) {
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("sign", "fce5a88364535a50b2fdd248c0c5e69d");
        // This builds the same sign and tagname map that AddPictureLabelPresenter sends, to the
        // same addPicLabel endpoint.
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
                            // A failure status of 50000 goes to addLabelNeedVip, and every other
                            // status goes to addLabelError, each with the server message.
                            if (status == 50000) {
                                mView.addLabelNeedVip(message);
                            } else {
                                mView.addLabelError(message);
                            }
                        }
                    }
                });
    }

    @Override
    public void deleteLabel(String id) {

        Map<String, Object> map = new IdentityHashMap<>();
        map.put("sign", "fce5a88364535a50b2fdd248c0c5e69d");
        map.put("tagcid", id);
        // As in PictureLabelPresenter, the id is sent as tagcid with iffollow "1", a string value.
        map.put("iffollow", "1");

        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.deletePicLabel(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        if (mView != null) {
                            // deleteLabelSuccess carries no id, so the view must remember which
                            // label it removed.
                            mView.deleteLabelSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            // On failure the view receives only the message.
                            mView.deleteLabelError(message);
                        }
                    }
                });
    }
}
