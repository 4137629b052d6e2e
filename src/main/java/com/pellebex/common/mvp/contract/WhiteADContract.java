package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

/**
 * The white lists are written to the caches, so the view gets no callback.
 */
public interface WhiteADContract {
    interface WhiteView extends BaseView {
    }

    interface IWhiteADPresenter {
        void getWhiteAdList();

        void getHostWhiteList();
    }
}
