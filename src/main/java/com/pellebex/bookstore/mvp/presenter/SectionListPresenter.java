/*
 * Loads one page of posts for a section through the V1 API service, turns the raw response map
 * into Tiezi objects, and passes them to the view along with the paging data.
 */
package com.pellebex.bookstore.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.PageRequestCallback;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.bookstore.model.net.ApiService;
import com.pellebex.bookstore.mvp.contract.SectionListContract;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.IdentityHashMap;
import java.util.Map;

public class SectionListPresenter extends BasePresenter<SectionListContract.SectionListView> implements SectionListContract.ISectionListPresenter {

    public SectionListPresenter(SectionListContract.SectionListView mView) {
        super(mView);
    }

    @Override
    public void getSectionList(int fid, int page) {
        // The short overload passes empty search, type and sort strings, so those fields are still
        // sent, just blank.
        getSectionList(fid, page, "", "", "");
    }

    @Override
    public void getSectionList(int fid, int page, String search, String stype, String bysort) {
        // IdentityHashMap compares keys by reference. The five keys here are distinct literals, so
        // each gets its own entry, but an equal key string built at runtime would add a second
        // entry instead of replacing the first.
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("fid", fid);
        map.put("page", page);
        // The stype argument is sent under the key type.
        map.put("type", stype);
        map.put("search", search);
        map.put("bysort", bysort);
        getApiServiceV1(ApiService.class).getSectionList(map)
                .compose(apply())
                .subscribe(new PageRequestCallback<Map<String, Object>, PageDto>() {
                    @Override
                    public void onSuccess(Map<String, Object> listJsonLotResult, PageDto extra) {
                        if (mView != null) {
                            // PageRequestCallback delivers the response map and the PageDto
                            // separately; JsonUtil.mapToList turns the map into the List<Tiezi>
                            // that the view expects.
                            mView.getSectionListSuccess(JsonUtil.mapToList(listJsonLotResult, Tiezi.class), extra);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        if (mView != null){
                            mView.getSectionListError(msg);
                        }
                    }
                });
    }

}
