/*
 * Sends a new topic's title and content to the server as form fields and reports the result to the
 * view. The call is asynchronous: the view hears back through createTopicSuccess or
 * createTopicError once the request completes. The success callback passes on nothing from the
 * reply, and the failure callback passes on only its message.
 */
package com.pellebex.topic.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.topic.model.net.ApiService;
import com.pellebex.topic.mvp.contract.CreateTopicContract;

import java.util.Map;

/**
 * Creates a topic (a post of the topic section) from its name and its text.
 */
public class CreateTopicPresenter extends BasePresenter<CreateTopicContract.CreateTopicView> implements CreateTopicContract.ICreateTopicPresenter {

    public CreateTopicPresenter(CreateTopicContract.CreateTopicView view) {
        super(view);
    }

    @Override
    public void createTopic(String title, String content) {
        // The keys "title" and "content" are the form field names that the server's add-topic
        // action reads. The values are sent exactly as they are given, with no trimming or checks
        // for emptiness.
        Map<String, Object> params = new ArrayMap<>();
        params.put("title", title);
        params.put("content", content);
        getApiServiceV1(ApiService.class).createTopic(params)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The reply is dropped when mView is null, so a request that finishes
                        // after the view is gone calls nothing on it.
                        if (mView != null) {
                            mView.createTopicSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.createTopicError(msg);
                        }
                    }
                });
    }
}
