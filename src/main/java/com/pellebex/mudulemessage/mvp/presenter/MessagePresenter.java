/*
 * Requests conversations, one chat's messages and the notifications, and sends a chat message,
 * each as a single call whose result is handed to the held view. The presenter is typed on
 * BaseView, so each callback tests the view's contract type before casting. A view of the wrong
 * kind, or a null mView (instanceof is false for null), gets nothing, e.g. a NotificationView that
 * calls getConversations never hears back. The presenter keeps no state between calls.
 */
package com.pellebex.mudulemessage.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.mudulemessage.model.dto.ConversationDto;
import com.pellebex.mudulemessage.model.dto.MessageDto;
import com.pellebex.mudulemessage.model.net.ApiService;
import com.pellebex.mudulemessage.mvp.contract.MessageContract;

import java.util.List;
import java.util.Map;

/**
 * Conversations, one chat (reading marks it read, sending adds to it) and the notifications. The
 * answers go to the view when it is of the matching kind.
 */
public class MessagePresenter extends BasePresenter<BaseView> implements MessageContract.IMessagePresenter {

    public MessagePresenter(BaseView view) {
        super(view);
    }

    @Override
    public void getConversations() {
        // An empty map is sent, so the request carries no parameters of its own.
        getApiServiceV1(ApiService.class).getConversations(new ArrayMap<>())
                .compose(apply())
                .subscribe(new RequestCallBack<List<ConversationDto>>() {
                    @Override
                    public void onSuccess(List<ConversationDto> list, String msg) {
                        if (mView instanceof MessageContract.ConversationView) {
                            ((MessageContract.ConversationView) mView).getConversationsSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        // Only the message text reaches the view; code and dataCode are unused
                        // here and in every other failure callback.
                        if (mView instanceof MessageContract.ConversationView) {
                            ((MessageContract.ConversationView) mView).getConversationsError(msg);
                        }
                    }
                });
    }

    @Override
    public void getChatMessages(String uid) {
        // uid is the only parameter of this request.
        Map<String, Object> params = new ArrayMap<>();
        params.put("uid", uid);
        getApiServiceV1(ApiService.class).getChatMessages(params)
                .compose(apply())
                .subscribe(new RequestCallBack<List<MessageDto>>() {
                    @Override
                    public void onSuccess(List<MessageDto> list, String msg) {
                        if (mView instanceof MessageContract.ChatView) {
                            ((MessageContract.ChatView) mView).getChatMessagesSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView instanceof MessageContract.ChatView) {
                            ((MessageContract.ChatView) mView).getChatMessagesError(msg);
                        }
                    }
                });
    }

    /**
     * rid is the receiver; mid would name a message replied to, and a new message has none.
     */
    @Override
    public void sendMessage(String uid, String content) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("mid", "");
        params.put("rid", uid);
        params.put("atc_content", content);
        // sendChatMessage is declared on the reader module's ApiService, so that interface is used
        // here instead of this module's own.
        getApiServiceV1(com.pellebex.reader.model.net.ApiService.class).sendChatMessage(params)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The response data is dropped; the view learns only that the send
                        // succeeded and gets nothing to add to its list.
                        if (mView instanceof MessageContract.ChatView) {
                            ((MessageContract.ChatView) mView).sendMessageSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView instanceof MessageContract.ChatView) {
                            ((MessageContract.ChatView) mView).sendMessageError(msg);
                        }
                    }
                });
    }

    @Override
    public void getNotifications() {
        // Like getConversations, the request sends no parameters, and its results reach only a
        // NotificationView.
        getApiServiceV1(ApiService.class).getNotifications(new ArrayMap<>())
                .compose(apply())
                .subscribe(new RequestCallBack<List<MessageDto>>() {
                    @Override
                    public void onSuccess(List<MessageDto> list, String msg) {
                        if (mView instanceof MessageContract.NotificationView) {
                            ((MessageContract.NotificationView) mView).getNotificationsSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView instanceof MessageContract.NotificationView) {
                            ((MessageContract.NotificationView) mView).getNotificationsError(msg);
                        }
                    }
                });
    }
}
