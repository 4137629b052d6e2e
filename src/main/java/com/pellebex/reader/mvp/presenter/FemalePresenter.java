/*
 * Fetches chapter content through ApiService.getFemaleChapterContent and forwards the Article or
 * error message to the FemaleView, tagged with the chapter id that was requested.
 */
package com.pellebex.reader.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.reader.model.net.ApiService;
import com.pellebex.reader.mvp.contract.FemaleContract;
import com.pellebex.reader.reader.bean.Article;

import java.util.IdentityHashMap;
import java.util.Map;

public class FemalePresenter extends BasePresenter<FemaleContract.FemaleView> implements FemaleContract.IFemalePresenter{

    public FemalePresenter(FemaleContract.FemaleView view) {
        super(view);
    }

    @Override
    public void getFemaleChapterContent(String tid, String pid) {
        // IdentityHashMap compares keys by reference; the two literal keys are distinct objects,
        // so both entries are kept.
        Map<String, Object> map = new IdentityHashMap<>();
        // String.valueOf turns a null id into the text "null", which is then sent as it is.
        map.put("tid", String.valueOf(tid));
        map.put("pid", String.valueOf(pid));
        getApiServiceV1(ApiService.class).getFemaleChapterContent(map).compose(this.apply())
                .subscribe(new RequestCallBack<Article>() {
                    @Override
                    public void onSuccess(Article data, String msg) {
                        // The view may be gone by the time the response arrives; in that case the
                        // callback is dropped.
                        if (mView != null) {
                            mView.getFemaleChapterContentSuccess(data, pid);
                        }
                    }

                    @Override
                    public void onFailure(int stateCode, int errCode, String errMsg) {
                        if (mView != null) {
                            mView.getFemaleChapterContentError(errMsg, pid);
                        }
                    }
                });
    }
}
