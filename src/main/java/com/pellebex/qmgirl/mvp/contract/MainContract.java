/*
 * Contract between the main screen and its presenter: three presenter requests, each answered
 * through one or two view callbacks.
 */
package com.pellebex.qmgirl.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.reader.model.dto.UserLevelDto;

public interface MainContract {

    interface MainView extends BaseView {

        /**
         * Carries no data; the presenter applies the new URLs to global config itself.
         */
        void getBaseUrlSuccess();

        void getBaseUrlError();

        void checkUpdateLevel(UserLevelDto data);

        void getBookstoreUidSuccess(int uid);

        /**
         * Receives the server's message, while getBaseUrlError receives nothing.
         */
        void getBookstoreUidError(String msg);
    }

    interface IMainPresenter {

        void getBaseUrl();

        void checkUpdateLevel();

        void getBookstoreUid();
    }


}
