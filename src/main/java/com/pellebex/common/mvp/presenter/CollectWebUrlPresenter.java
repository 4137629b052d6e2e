/*
 * Saves a web page's title and address to the current user's collection through the version-1 API
 * service and reports the outcome to the view. The request body combines the arguments with the
 * logged-in account's uid. Both callbacks check mView for null before forwarding.
 */
package com.pellebex.common.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.CollectWebUrlContract;

import java.util.HashMap;
import java.util.Map;

public class CollectWebUrlPresenter extends BasePresenter<CollectWebUrlContract.CollectWebUrlView> implements CollectWebUrlContract.ICollectWebUrlPresenter {
    public CollectWebUrlPresenter(CollectWebUrlContract.CollectWebUrlView collectWebUrlView) {
        super(collectWebUrlView);
    }

    @Override
    public void collectWebUrl(String title, String url) {
        // The job value "add" selects the collection action; title and url are put as given, with
        // no empty or null check.
        Map<String,Object> map=new HashMap<>();
        map.put("job","add");
        map.put("title",title);
        map.put("url",url);
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        ((ApiService)getApiServiceV1(ApiService.class))
                .collectWebUrl(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object object, String msg) {
                        if (mView!=null) mView.collectWebUrlSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        // Only errorCode and message reach the view; the second code argument is
                        // dropped.
                        if (mView!=null) mView.collectWebUrlError(errorCode,message);
                    }
                });
    }
}
