/*
 * Requests one page of a section listing and passes the result to the view. Both getSectionList
 * overloads end in the same network call; on success the returned map is converted to a Tiezi list
 * and handed over with its PageDto, and on failure only the message string reaches the view. Each
 * callback checks mView first, since the view can be null by the time the response arrives.
 */
package com.pellebex.community.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.PageRequestCallback;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.community.model.net.ApiService;
import com.pellebex.community.mvp.contract.SectionListContract;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.IdentityHashMap;
import java.util.Map;

public class SectionListPresenter extends BasePresenter<SectionListContract.SectionListView>
        implements SectionListContract.ISectionListPresenter {

    public SectionListPresenter(SectionListContract.SectionListView view) {
        super(view);
    }

    @Override
    public void getSectionList(int fid, int page) {
        // Sends empty search, type and sort strings, so an unfiltered request still carries all
        // five parameters.
        getSectionList(fid, page, "", "", "");
    }

    @Override
    public void getSectionList(int fid, int page, String search, String type, String bysort) {
        // IdentityHashMap compares keys by reference; the five literals are distinct objects, so
        // each put adds its own entry.
        Map<String, Object> param = new IdentityHashMap<>();
        param.put("fid", fid);
        param.put("page", page);
        param.put("type", type);
        param.put("search", search);
        param.put("bysort", bysort);
        getApiServiceV1(ApiService.class)
                .getSectionList(param)
                .compose(apply())
                .subscribe(new PageRequestCallback<Map<String, Object>, PageDto>() {
                    @Override
                    public void onSuccess(Map<String, Object> data, PageDto pageDto) {
                        if (mView != null) {
                            // JsonUtil turns the raw data map into Tiezi objects before the view
                            // sees them; pageDto is passed along unchanged.
                            mView.getSectionListSuccess(JsonUtil.mapToList(data, Tiezi.class), pageDto);
                        }
                    }

                    @Override
                    public void onFailure(int i, int i1, String s) {
                        if (mView != null) {
                            // Only the message string is forwarded; both error codes are dropped
                            // here.
                            mView.getSectionListError(s);
                        }
                    }
                });
    }
}
