/*
 * Searches users by name, page by page. searchUser sends a fixed sign value, the username and the
 * page to the V1 ApiService through the base apply() transformer. The response arrives as a map,
 * which JsonUtil.mapToList converts into UserBean objects before it reaches the view together with
 * the requested page. Failures are passed to the view as their message.
 */
package com.pellebex.community.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.community.model.dto.UserBean;
import com.pellebex.community.model.net.ApiService;
import com.pellebex.community.mvp.contract.SearchUserContract;

import java.util.Map;

public class SearchUserPresenter extends BasePresenter<SearchUserContract.SearchUserView> implements SearchUserContract.ISearchUserPresenter {


    public SearchUserPresenter(SearchUserContract.SearchUserView view) {
        super(view);
    }

    @Override
    public void searchUser(String username, final int page) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("sign", "YOUR_SIGN_HERE");
        // The username is sent as given, even when null or empty, with no emptiness check.
        map.put("username", username);
        map.put("page", page);
        getApiServiceV1(ApiService.class)
                .searchUser(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> dto, String message) {
                        if (mView != null) {
                            // JsonUtil converts the response map into a list of UserBean objects
                            // here, before it reaches the view, so the view always gets typed
                            // users along with the page that was asked for.
                            mView.searchUserSuccess(JsonUtil.mapToList(dto, UserBean.class), page);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (mView != null) {
                            mView.searchUserError(message);
                        }
                    }
                });
    }
}
