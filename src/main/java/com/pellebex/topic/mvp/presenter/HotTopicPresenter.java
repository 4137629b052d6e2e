/*
 * Requests one page of a topic list and passes the posts and the paging data to the view. The type
 * selects the list and the page selects the position within it. Both are sent to the server as
 * form fields, and a failure reports only its message.
 */
package com.pellebex.topic.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.PageResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;
import com.pellebex.topic.model.net.ApiService;
import com.pellebex.topic.mvp.contract.HotTopicContract;

import java.util.List;
import java.util.Map;

/**
 * One page of one topic list.
 */
public class HotTopicPresenter extends BasePresenter<HotTopicContract.HotTopicView> implements HotTopicContract.IHotTopicPresenter {

    public HotTopicPresenter(HotTopicContract.HotTopicView view) {
        super(view);
    }

    @Override
    public void getTopicList(int type, int page) {
        Map<String, Object> params = new ArrayMap<>();
        // The server reads type as 1 for the newest posts, 2 for this week's most read, 3 for the
        // most read overall and 4 for posts by users the reader follows. The page number is sent
        // exactly as it is given.
        params.put("type", type);
        params.put("page", page);
        getApiServiceV1(ApiService.class).getTopicList(params)
                .compose(apply())
                .subscribe(new RequestCallBack<PageResult<List<Tiezi>, PageDto>>() {
                    @Override
                    public void onSuccess(PageResult<List<Tiezi>, PageDto> data, String msg) {
                        if (mView != null) {
                            // The reply is split into its item list and its page data for the
                            // view; nothing is called when mView is null.
                            mView.getTopicListSuccess(data.getData(), data.getPage());
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.getTopicListError(msg);
                        }
                    }
                });
    }
}
