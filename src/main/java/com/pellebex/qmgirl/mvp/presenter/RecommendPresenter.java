/*
 * Posts a book recommendation as a new thread: recommendBook packs the title and content with
 * fixed form fields, sends them through the V1 ApiService's postTieZi and reports the result only
 * as a toast, without calling back into the view.
 */
package com.pellebex.qmgirl.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.utils.ToastHelper;
import com.pellebex.qmgirl.mvp.contract.RecommendBookContract;
import com.pellebex.qmliketask.model.net.ApiService;

import java.util.IdentityHashMap;
import java.util.Map;

public class RecommendPresenter extends BasePresenter<RecommendBookContract.RecommendView> implements RecommendBookContract.IRecommendPresenter {
    public RecommendPresenter(RecommendBookContract.RecommendView view) {
        super(view);
    }

    @Override
    public void recommendBook(String title, String content) {
        Map<String, Object> map = new IdentityHashMap<>();
        // These fields are sent unchanged with every recommendation; fid and p_type go as numbers
        // while step, action and ajax go as strings.
        map.put("step", "2");
        map.put("action", "new");
        map.put("ajax", String.valueOf(1));
        map.put("fid",  593);
        map.put("p_type", 1153);
        map.put("atc_title", title);
        map.put("atc_content", content);
        getApiServiceV1(ApiService.class).postTieZi(map).compose(apply()).subscribe(new RequestCallBack<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                // Any success, whatever data comes back, shows the same fixed message.
                ToastHelper.showToast("推书成功，24小时内下发奖励哦");

            }

            @Override
            public void onFailure(int subCode, int code, String message) {
                // The server's failure message is shown as it is.
                ToastHelper.showToast(message);
            }
        });
    }
}
