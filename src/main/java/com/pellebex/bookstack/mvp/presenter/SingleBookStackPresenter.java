/*
 * Sends a bookstack request with the list type and the calling page. The result list or the
 * failure message goes to the attached view.
 */
package com.pellebex.bookstack.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.bookstack.model.dto.BookStackDto;
import com.pellebex.bookstack.model.net.ApiService;
import com.pellebex.bookstack.mvp.contract.SingleBookStackContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 取书库的一批书；每次请求服务端给出这个书单的下一批
 */
public class SingleBookStackPresenter extends BasePresenter<SingleBookStackContract.BookStackView>
        implements SingleBookStackContract.ISingleBookStackPresenter {

    public SingleBookStackPresenter(SingleBookStackContract.BookStackView view) {
        super(view);
    }

    @Override
    public void getBookStack(String type, String from) {
        // Form fields for the request: type picks the list and from names the calling page.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("from", from);
        getApiServiceV1(ApiService.class).getBookStack(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<BookStackDto>>() {
                    @Override
                    public void onSuccess(List<BookStackDto> data, String msg) {
                        // The view is checked when the response arrives, since it may be null by
                        // then; in that case the result is dropped.
                        if (mView != null) {
                            mView.getBookStackSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        // code and errCode are not passed on; only the message reaches the view.
                        if (mView != null) {
                            mView.getBookStackError(msg);
                        }
                    }
                });
    }
}
