package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

import java.util.List;

/**
 * A screen that only sends messages implements EmptySendMessageView; one that also wants the
 * outcome implements SendMessageView.
 */
public interface SendMessageContract {
    interface EmptySendMessageView extends BaseView {
    }

    interface SendMessageView extends EmptySendMessageView {
        void sendMessageSuccess();

        void sendMessageError(String error);
    }

    interface ISendMessagePresenter {
        void sendMessage(String title, String content, int categoryid, List<String> replyImagesList);

        void sendMessage(String title, String content, int categoryid, String receive_uid);
    }
}
