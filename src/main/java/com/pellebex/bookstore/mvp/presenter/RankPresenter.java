/*
 * Requests rank data through the V2 API service: either a rank list selected by typeid and cid, or
 * the collected rank for fTime today. Both results go through the same pair of view callbacks.
 */
package com.pellebex.bookstore.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.bookstore.model.dto.RankDto;
import com.pellebex.bookstore.model.net.ApiService;
import com.pellebex.bookstore.mvp.contract.RankContract;

import java.util.HashMap;
import java.util.Map;

public class RankPresenter extends BasePresenter<RankContract.RankView> implements RankContract.IRankPresenter {

    public RankPresenter(RankContract.RankView mView) {
        super(mView);
    }

    @Override
    public void getRankList(String typeId, String cid) {
        Map<String, Object> map = new HashMap<>();
        // typeId is sent under the lowercase key typeid and cid under cid; Retrofit rejects null
        // field values, so neither argument may be null.
        map.put("typeid", typeId);
        map.put("cid", cid);
        // RequestCallBack takes the RankDto out of its JsonResult and passes it to
        // getRankListSuccess; on failure only the message reaches the view.
        getApiServiceV2(ApiService.class).getRankList(map)
                .compose(apply())
                .subscribe(new RequestCallBack<RankDto>() {
                    @Override
                    public void onSuccess(RankDto orderDtoJsonResult, String msg) {
                        if (mView != null) {
                            mView.getRankListSuccess(orderDtoJsonResult);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        if (mView != null){
                            mView.getRankListError(msg);
                        }
                    }
                });
    }

    @Override
    public void rankCollect() {
        Map<String, Object> map = new HashMap<>();
        // fTime is always today, and the method takes no arguments, so it cannot ask for any other
        // time range.
        map.put("fTime", "today");
        getApiServiceV2(ApiService.class).getRankCollect(map)
                .compose(apply())
                .subscribe(new RequestCallBack<RankDto>() {
                    @Override
                    public void onSuccess(RankDto orderDtoJsonResult, String msg) {
                        // The results reuse getRankListSuccess and getRankListError, so if both
                        // requests are in flight the view gets each response without knowing which
                        // request produced it.
                        if (mView != null) {
                            mView.getRankListSuccess(orderDtoJsonResult);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        if (mView != null){
                            mView.getRankListError(msg);
                        }
                    }
                });
    }


}
