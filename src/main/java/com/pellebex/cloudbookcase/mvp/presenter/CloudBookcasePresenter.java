/*
 * Fetches the cloud bookcase list, deletes a book from it and loads the date list, forwarding each
 * outcome to the view. Each method builds a parameter map, makes one request through
 * getApiServiceV1, runs it through apply() and handles the reply in a RequestCallBack. The three
 * requests are independent and can be made in any order; the only shared state is mView, which is
 * checked for null before every callback because replies arrive after the call returns.
 */
package com.pellebex.cloudbookcase.mvp.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.cloudbookcase.model.dto.CloudBookDateDto;
import com.pellebex.cloudbookcase.model.dto.CloudBookcaseListDto;
import com.pellebex.cloudbookcase.model.net.ApiService;
import com.pellebex.cloudbookcase.mvp.contract.CloudBookcaseContract;

import java.util.List;
import java.util.Map;

public class CloudBookcasePresenter extends BasePresenter<CloudBookcaseContract.CloudBookcaseView>
        implements CloudBookcaseContract.ICloudBookcasePresenter {

    public CloudBookcasePresenter(CloudBookcaseContract.CloudBookcaseView view) {
        super(view);
    }

    @Override
    public void loadData(boolean reload, String nowdate, String keywords, int page) {
        // Parameters sent with the list request; "page" is always present, while "nowdate" and
        // "name" depend on the arguments.
        Map<String, Object> map = new ArrayMap<>();
        // A reload request sends no "nowdate", so nowdate is ignored when reload is true.
        if (!reload) map.put("nowdate", nowdate);
        map.put("page", page);
        if (!TextUtils.isEmpty(keywords)) {   //如果判断有内容，则加入map
            map.put("name", keywords);
        }
        ((ApiService) getApiServiceV1(ApiService.class))
                .getCloudBookcase(map)
        .compose(apply())
        .subscribe(new RequestCallBack<CloudBookcaseListDto>() {
            @Override
            public void onSuccess(CloudBookcaseListDto data, String message) {
                // The page argument captured from this call is handed back with the data, so the
                // view receives the page number along with its result.
                if (mView != null) mView.loadDataSuccess(data,page);
            }

            @Override
            public void onFailure(int code, int errorCode, String message) {
                QLog.e("TAG", message);
                if (mView != null) mView.loadDataError(message);
            }
        });
    }

    @Override
    public void deleteBook(String bid) {
        Map<String, Object> map = new ArrayMap<>();
        // The delete goes through the common module's ApiService, with the action named by "job"
        // and a single book id under the "ids[]" key.
        map.put("job", "del");
        map.put("ids[]", bid);
        ((com.pellebex.qmlikecommon.model.net.ApiService) getApiServiceV1(com.pellebex.qmlikecommon.model.net.ApiService.class))
                .addAndDeleteCloudBookcase(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        if (mView != null) mView.deleteBookSuccess();
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (mView != null) mView.deleteBookError(message);
                    }
                });
    }

    @Override
    public void getDate() {
        Map<String, Object> map = new ArrayMap<>();
        // The year is formatted as four digits from the current device time.
        map.put("nowyear", DateUtils.getNowTime("yyyy"));
        ((ApiService) getApiServiceV1(ApiService.class))
                .getDate(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<CloudBookDateDto>>() {
                    @Override
                    public void onSuccess(List<CloudBookDateDto> data, String message) {
                        QLog.e("TAG",data);
                        if (mView != null) mView.getDateSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        QLog.e("TAG",message);
                        if (mView != null) mView.getDateError(message);
                    }
                });
    }

}
