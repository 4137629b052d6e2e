/*
 * Fetches one page of posts for a named label and passes them, with paging data, to the label
 * detail view. getLabelDetail sends action "tag", the label name, a sort key and a page number
 * through ApiService.getLabelDetail. A PageRequestCallback then delivers either the Tiezi list
 * with a PageDto or, on failure, only the message.
 */
package com.pellebex.label.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.PageRequestCallback;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.label.model.net.ApiService;
import com.pellebex.label.mvp.contract.LabelDetailContract;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class LabelDetailPresenter extends BasePresenter<LabelDetailContract.LabelDetailView> implements LabelDetailContract.ILabelDetailPresenter{

    public LabelDetailPresenter(LabelDetailContract.LabelDetailView view) {
        super(view);
    }

    @Override
    public void getLabelDetail(String labelName, String tagSort, int page) {
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("action", "tag");
        map.put("tagname", labelName);
        map.put("tagsort", tagSort);
        // The page number is boxed to an Integer and sent exactly as given. This presenter keeps
        // no paging state, so the caller must track which page to request next.
        map.put("page", page);

        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.getLabelDetail(map)
                .compose(apply())
                .subscribe(new PageRequestCallback<List<Tiezi>, PageDto>() {
                    @Override
                    public void onSuccess(List<Tiezi> data, PageDto page) {
                        if (mView != null) {
                            mView.getLabelDetailSuccess(data, page);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        // The status and code are dropped, and the view gets only the message
                        // text.
                        if (mView != null) {
                            mView.getLabelDetailError(message);
                        }
                    }
                });
    }
}
