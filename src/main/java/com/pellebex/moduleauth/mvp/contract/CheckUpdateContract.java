package com.pellebex.moduleauth.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.moduleauth.model.bean.CheckUpdateDto;

public interface CheckUpdateContract {

    interface CheckUpdateView extends BaseView {
        /**
         * The newest release of this app type.
         */
        void checkUpdateSuccess(CheckUpdateDto response);

        void checkUpdateError(String msg);

        /**
         * The server lists no release: the check is left to the Bugly upgrade SDK.
         */
        void checkBuglyUpdate();
    }

    interface ICheckUpdatePresenter {
        void checkUpdate();
    }
}
