/*
 * Ties the add-label presenter, which takes a label type, to a view told of success, a plain error
 * message, or a message that the action needs VIP.
 */
package com.pellebex.label.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface AddLabelContract {

    interface ILabelPresenter {
        void addLabel(String type);
    }

    interface AddLabelView extends BaseView {
        void addLabelSuccess();

        void addLabelError(String msg);

        void addLabelNeedVip(String msg);
    }

}
