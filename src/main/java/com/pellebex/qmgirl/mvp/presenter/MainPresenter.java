/*
 * Handles the main screen's requests: fetching the server base URLs and switching the app's
 * network config to them, checking for a user level change, and fetching a bookstore uid. Only
 * getBaseUrl has effects beyond the view. On a response with an API URL, it rewrites static
 * HttpConfig fields, hands the API URL to NetManager and calls Common.resetUrl. The other two
 * calls only pass their results to the view.
 */
package com.pellebex.qmgirl.mvp.presenter;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.NetManager;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.constant.Common;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.qmgirl.mvp.contract.MainContract;
import com.pellebex.reader.model.dto.BaseUrlDto;
import com.pellebex.reader.model.dto.UserIdDto;
import com.pellebex.reader.model.dto.UserLevelDto;
import com.pellebex.reader.model.net.ApiService;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainContract.MainView> implements MainContract.IMainPresenter {

    public MainPresenter(MainContract.MainView view) {
        super(view);
    }

    @Override
    public void getBaseUrl() {
        Map<String, Object> params = new HashMap<>();
        // The base URL lookup is keyed by the current account's uid.
        params.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        getApiServiceV1(ApiService.class).getBaseUrl(params)
                .compose(apply())
                .subscribe(new RequestCallBack<BaseUrlDto>() {
                    @Override
                    public void onSuccess(BaseUrlDto data, String msg) {
                        if (mView != null) {
                            // The view is told of success first, whether or not the response
                            // carries a URL.
                            mView.getBaseUrlSuccess();
                        }
                        // Only api_url is checked. The other three URLs are copied as received,
                        // even when null or empty. A null response or empty api_url leaves the
                        // existing config unchanged.
                        if (data != null && !TextUtils.isEmpty(data.getApi_url())) {
                            HttpConfig.BASE_URL = data.getApi_url();
                            HttpConfig.BASE_DOWNLOAD_URL = data.getAttach_url();
                            HttpConfig.BASE_URL1 = data.getShare_url();
                            HttpConfig.BASE_IMAGE_URL = data.getImg_url();
                            NetManager.newBaseUrl(data.getApi_url());
                            QLog.e("Main", HttpConfig.BASE_URL);
                            // Runs last, after every HttpConfig field and NetManager hold the new
                            // values.
                            Common.resetUrl();
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.getBaseUrlError();
                        }
                    }
                });
    }

    @Override
    public void checkUpdateLevel() {
        Map<String, Object> params = new ArrayMap<>();
        // "uplevel" selects the level-check action.
        params.put("job", "uplevel");
        getApiServiceV1(ApiService.class).updateLevelMessage(params)
                .compose(apply())
                .subscribe(new RequestCallBack<UserLevelDto>() {
                    @Override
                    public void onSuccess(UserLevelDto data, String msg) {
                        if (mView != null) {
                            mView.checkUpdateLevel(data);
                        }
                    }

                    // Failures are ignored; the view is called only on success.
                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                    }
                });
    }

    @Override
    public void getBookstoreUid() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Goes through getApiServiceV2, not V1 like the other two calls, and sends no parameters.
        getApiServiceV2(ApiService.class).getBookstoreUid(params)
                .compose(apply())
                .subscribe(new RequestCallBack<UserIdDto>() {
                    @Override
                    public void onSuccess(UserIdDto data, String msg) {
                        if (mView != null) {
                            // The uid comes from the DTO's getUid and is converted with
                            // NumberUtils.toInt before reaching the view.
                            mView.getBookstoreUidSuccess(NumberUtils.toInt(data.getUid()));
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.getBookstoreUidError(msg);
                        }
                    }
                });
    }
}
