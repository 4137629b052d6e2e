/*
 * Sends a message from the logged-in account to a given receiver through the version-2 API service
 * and reports the result to the view. getSendApi builds the request body and returns the
 * unsubscribed Observable; sendMessage composes apply() onto it and subscribes. The presenter is
 * typed on EmptySendMessageView, and results are forwarded only when the attached view also
 * implements SendMessageView.
 */
package com.pellebex.common.mvp.presenter;

import android.text.TextUtils;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.SendMessageContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendMessagePresenter extends BasePresenter<SendMessageContract.EmptySendMessageView> implements SendMessageContract.ISendMessagePresenter {
    public SendMessagePresenter(SendMessageContract.EmptySendMessageView sendMessageView) {
        super(sendMessageView);
    }

    @Override
    public void sendMessage(String title, String content, int categoryid, List<String> replyImagesList) {

    }

    @Override
    public void sendMessage(String title, String content, int categoryid, String receive_uid) {
        getSendApi(title,content,categoryid,receive_uid)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object object, String msg) {
                        QLog.e("消息发送成功"+content);
                        // A view that implements only EmptySendMessageView gets no callback on
                        // success or failure, though the message is still sent.
                        if(mView!=null && mView instanceof SendMessageContract.SendMessageView) {
                            ((SendMessageContract.SendMessageView)mView).sendMessageSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        QLog.e("消息发送成功"+content);
                        if(mView!=null && mView instanceof SendMessageContract.SendMessageView) {
                            ((SendMessageContract.SendMessageView)mView).sendMessageError(message);
                        }
                    }
                });
    }

    /**
     * Returns the request without subscribing, so nothing is sent until a caller subscribes to it.
     */
    private  Observable<JsonResult<Object>> getSendApi(String title, String content, int categoryid, String receive_uid){
        Map<String,Object> map=new HashMap<>();
        // A null or empty title leaves the key out of the body entirely, while content and
        // receive_uid are put even when null.
        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }
        map.put("content", content);
        map.put("categoryid", categoryid);
        map.put("create_uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        map.put("receive_uid", receive_uid);
        return ((ApiService)getApiServiceV2(ApiService.class)).sendMessage(map);
    }
}
