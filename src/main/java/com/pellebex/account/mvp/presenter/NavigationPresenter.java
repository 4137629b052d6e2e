/*
 * Presenter that loads navigation data with one version-2 request and forwards the result or the
 * failure message to the view.
 */
package com.pellebex.account.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.NavigationDto;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.NavigationContract;

import java.util.HashMap;

public class NavigationPresenter extends BasePresenter<NavigationContract.NavigationView> implements NavigationContract.INavigationPresenter {

    public NavigationPresenter(NavigationContract.NavigationView view) {
        super(view);
    }

    @Override
    public void getNavigation() {
        // The map stays empty but is still passed, because the endpoint takes a parameter map.
        HashMap<String, Object> params = new HashMap<>();
        getApiServiceV2(ApiService.class)
                .getWebNavigation(params)
                .compose(apply())
                .subscribe(new RequestCallBack<NavigationDto>() {
                    @Override
                    public void onSuccess(NavigationDto navigationDto, String msg) {
                        if (mView != null) {
                            // Only the inner data of the response goes to the view, not the whole
                            // NavigationDto.
                            mView.getNavigationSuccess(navigationDto.getData());
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.getNavigationError(msg);
                        }
                    }
                });
    }
}
