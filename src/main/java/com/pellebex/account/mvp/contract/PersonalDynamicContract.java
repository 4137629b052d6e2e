/*
 * A presenter that pages a user's Tiezi entries by uid, and a view that receives each page with
 * its PageDto, or an error message on failure.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.List;

public interface PersonalDynamicContract {
    interface IPersonalDynamicPresenter {
        void getPersonalDynamic(String uid, int page);
    }

    interface PersonalDynamicView extends BaseView {
        void getPersonalDynamicSuccess(List<Tiezi> list, PageDto page);
        void getPersonalDynamicError(String msg);
    }
}
