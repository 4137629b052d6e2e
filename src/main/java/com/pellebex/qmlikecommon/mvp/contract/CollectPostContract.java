/*
 * Pairs the collect-post request, which takes a post id, with the view callbacks for success or
 * for the server's code and message.
 */
package com.pellebex.qmlikecommon.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface CollectPostContract {

    interface ICollectPostPresenter {
        void collectPost(String tid);
    }

    interface CollectPostView extends BaseView {
        void collectPostSuccess();

        /**
         * code 50000: the user group's collect limit is reached.
         */
        void collectPostError(int code, String message);
    }
}
