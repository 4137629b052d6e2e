/*
 * Declares the callbacks each message screen receives and the requests a message presenter offers.
 * Each request answers through one success and one error callback on a single view kind, and a
 * successful send carries no data back.
 */
package com.pellebex.mudulemessage.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.mudulemessage.model.dto.ConversationDto;
import com.pellebex.mudulemessage.model.dto.MessageDto;

import java.util.List;

/**
 * The messages tab (conversations), a chat and the notifications. Each screen implements its own
 * view.
 */
public interface MessageContract {

    interface ConversationView extends BaseView {

        void getConversationsSuccess(List<ConversationDto> list);

        void getConversationsError(String msg);
    }

    interface ChatView extends BaseView {

        void getChatMessagesSuccess(List<MessageDto> list);

        void getChatMessagesError(String msg);

        void sendMessageSuccess();

        void sendMessageError(String msg);
    }

    interface NotificationView extends BaseView {

        void getNotificationsSuccess(List<MessageDto> list);

        void getNotificationsError(String msg);
    }

    /**
     * One presenter interface serves all three views. MessagePresenter routes each answer by view
     * type, so a screen gets results only for requests whose callbacks its own view declares.
     */
    interface IMessagePresenter {

        void getConversations();

        void getChatMessages(String uid);

        void sendMessage(String uid, String content);

        void getNotifications();
    }
}
