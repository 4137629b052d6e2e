/*
 * Fetches all chapters of one serial post through the v1 API service and hands the list of
 * Article, or the failure message, to the view. The post id is sent as the "tid" string, and
 * results are dropped when mView is null.
 */
package com.pellebex.invitation.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.invitation.model.net.ApiService;
import com.pellebex.invitation.mvp.contract.ChapterContract;
import com.pellebex.reader.reader.bean.Article;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取一个连载帖子的全部章节
 */
public class ChapterPresenter extends BasePresenter<ChapterContract.ChapterView> {

    public ChapterPresenter(ChapterContract.ChapterView view) {
        super(view);
    }

    public void getChapters(int tid) {
        Map<String, Object> map = new HashMap<>();
        // The int id is sent as text, e.g. 1024 becomes "1024", so the server sees the same form
        // as the other string parameters.
        map.put("tid", String.valueOf(tid));
        getApiServiceV1(ApiService.class)
                .getChapters(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<Article>>() {
                    @Override
                    public void onSuccess(List<Article> data, String message) {
                        if (mView != null) {
                            mView.getChaptersSuccess(data);
                        }
                    }

                    // errorCode and originCode are dropped; only the message reaches
                    // getChaptersError.
                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            mView.getChaptersError(message);
                        }
                    }
                });
    }
}
