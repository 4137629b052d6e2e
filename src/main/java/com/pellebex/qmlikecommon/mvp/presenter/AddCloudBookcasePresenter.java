/*
 * Builds the add request for the cloud bookcase from a stored local book and sends it through the
 * shared add/delete endpoint. Null text fields go out as empty strings. The size is read from the
 * file on disk. Success and failure, with the server code, are passed to the view if one is still
 * attached.
 */
package com.pellebex.qmlikecommon.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.qmlikecommon.model.dto.DownloadFile;
import com.pellebex.qmlikecommon.model.net.ApiService;
import com.pellebex.qmlikecommon.mvp.contract.AddCloudBookcaseContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores an uploaded local file (its attachment aid and url) in the user's cloud bookcase.
 */
public class AddCloudBookcasePresenter extends BasePresenter<AddCloudBookcaseContract.AddCloudBookcaseView> implements AddCloudBookcaseContract.IAddCloudBookcasePresenter {

    public AddCloudBookcasePresenter(AddCloudBookcaseContract.AddCloudBookcaseView view) {
        super(view);
    }

    @Override
    public void addCloudBookcase(DownloadFile file, String type) {
        // file.book must not be null, because its fields are read directly.
        LocalBook book = file.book;
        Map<String, Object> map = new HashMap<>();
        // "add" selects the action on an endpoint that also serves deletion.
        map.put("job", "add");
        map.put("aid", text(book.aid));
        map.put("cid", text(book.cid));
        map.put("name", text(book.bookName));
        map.put("type", text(type));
        // getSize gives 0 when the file is gone, so a removed file is sent with size 0.
        map.put("size", file.getSize());
        map.put("attachurl", text(book.bookUrl));
        getApiServiceV1(ApiService.class)
                .addAndDeleteCloudBookcase(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        // mView is checked because the answer may arrive after the view has let go
                        // of the presenter.
                        if (mView != null) {
                            mView.addCloudBookcaseSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        if (mView != null) {
                            // The code is passed on so the view can tell 50000 (bookcase full)
                            // from other errors.
                            mView.addCloudBookcaseError(code, msg);
                        }
                    }
                });
    }

    /**
     * Maps null to "", so no map value is null, e.g. a missing cid is sent as cid="".
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
