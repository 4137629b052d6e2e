/*
 * Sends the name and page to the v1 search endpoint, converts the map reply into a UserInfo list
 * and returns it with the requested page.
 */
package com.pellebex.account.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.SearchUserContract;
import com.pellebex.common.model.auth.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * User search by name over the v1 API service. The reply is an object keyed by position.
 */
public class SearchUserPresenter extends BasePresenter<SearchUserContract.SearchUserView> implements SearchUserContract.ISearchUserPresenter {

    public SearchUserPresenter(SearchUserContract.SearchUserView view) {
        super(view);
    }

    @Override
    public void searchUser(String username, int page) {
        Map<String, Object> params = new HashMap<>();
        // A null name is sent as an empty string; the page goes out as given.
        params.put("username", username == null ? "" : username);
        params.put("page", page);
        getApiServiceV1(ApiService.class)
                .searchUser(params)
                .compose(apply())
                .subscribe(new RequestCallBack<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data, String msg) {
                        if (mView != null) {
                            // JsonUtil.mapToList turns the map reply into UserInfo objects; the
                            // page handed on is the method argument captured by the callback, not
                            // a value from the reply.
                            mView.searchUserSuccess(JsonUtil.mapToList(data, UserInfo.class), page);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            // Failure forwards just the message.
                            mView.searchUserError(msg);
                        }
                    }
                });
    }
}
