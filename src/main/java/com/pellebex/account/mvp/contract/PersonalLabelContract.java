/*
 * Pairs a request for one user's tags, keyed by uid, with view callbacks that receive an
 * OthersBiaoQianDto or an error message.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.OthersBiaoQianDto;

/**
 * A user's personal tags.
 */
public interface PersonalLabelContract {
    interface IPersonalLabelPresenter {
        void getPersonalLabel(String uid);
    }

    interface PersonalLabelView extends BaseView {
        void getPersonalLabelSuccess(OthersBiaoQianDto data);

        void getPersonalLabelError(String msg);
    }
}
