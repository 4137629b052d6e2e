/*
 * Links topic creation to its screen: the presenter takes a title and content, and the view
 * receives either success or an error message.
 */
package com.pellebex.topic.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface CreateTopicContract {

    interface CreateTopicView extends BaseView {

        void createTopicSuccess();

        void createTopicError(String message);
    }

    interface ICreateTopicPresenter {

        void createTopic(String title, String content);
    }
}
