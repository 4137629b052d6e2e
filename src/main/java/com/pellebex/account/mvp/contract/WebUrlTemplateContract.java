/*
 * A presenter that loads a template with no arguments; its view declares nothing beyond BaseView.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface WebUrlTemplateContract {
    interface IWebUrlTemplatePresenter{
        void getTemplate();
    }

    interface WebUrlTemplateView extends BaseView{

    }
}
