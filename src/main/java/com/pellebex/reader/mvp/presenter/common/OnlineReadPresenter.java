/*
 * Runs two requests for online reading: the chapter catalogue and one page of content. Each
 * request is built as a map holding a fixed sign value, the current session id, aid and pathid.
 * Results and error messages go to the OnlineReadView, and nothing is delivered when mView is
 * null.
 */
package com.pellebex.reader.mvp.presenter.common;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.reader.model.net.ApiService;
import com.pellebex.reader.mvp.contract.common.OnlineReadContract;
import com.pellebex.reader.reader.bean.ArticleDetail;
import com.pellebex.reader.reader.bean.FileOnLineCatalogues;

import java.util.HashMap;
import java.util.Map;

public class OnlineReadPresenter extends BasePresenter<OnlineReadContract.OnlineReadView> implements OnlineReadContract.IOnlineReadPresenter{

    public OnlineReadPresenter(OnlineReadContract.OnlineReadView view) {
        super(view);
    }

    @Override
    public void getChapters(String aid, String pathId) {
        Map<String, Object> map = new HashMap<>();
        map.put("sign", "YOUR_API_SIGN");
        map.put("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
        map.put("aid", aid);
        map.put("pathid", pathId);
        getApiServiceV1(ApiService.class).getOnlineReadChapters(map).compose(apply())
                .subscribe(new RequestCallBack<FileOnLineCatalogues>() {
                    @Override
                    public void onSuccess(FileOnLineCatalogues data, String msg) {
                        if (mView != null) {
                            mView.getChaptersSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int stateCode, int errCode, String errMsg) {
                        if (mView != null) {
                            mView.getChaptersError(errMsg);
                        }
                    }
                });
    }

    @Override
    public void getContent(String aid, String pathId, int page, String userId, boolean loading) {
        Map<String, Object> map = new HashMap<>();
        map.put("sign", "YOUR_API_SIGN");
        map.put("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
        map.put("aid", aid);
        map.put("pathid", pathId);
        // page goes in as a boxed Integer, so the map's Object values mix strings and a number.
        map.put("page", page);
        getApiServiceV1(ApiService.class).getOnlineReadContent(map).compose(apply())
                .subscribe(new RequestCallBack<ArticleDetail>() {
                    @Override
                    public void onSuccess(ArticleDetail data, String msg) {
                        if (mView != null) {
                            mView.getContentSuccess(data, userId, loading);
                        }
                    }

                    @Override
                    public void onFailure(int stateCode, int errCode, String errMsg) {
                        if (mView != null) {
                            mView.getContentError(errMsg, userId, loading);
                        }
                    }
                });
    }
}
