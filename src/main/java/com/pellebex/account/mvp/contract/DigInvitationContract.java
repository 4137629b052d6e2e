/*
 * Pairs a request for one user's liked posts, keyed by uid, with view callbacks that receive the
 * DianZanTieZi result or an error message.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.DianZanTieZi;

/**
 * The posts a user has liked.
 */
public interface DigInvitationContract {
    interface IDigInvitationPresenter {
        void getDigInvitation(String uid);
    }

    interface DigInvitationView extends BaseView {
        void getDigInvitationSuccess(DianZanTieZi dianZanTieZi);

        void getDigInvitationError(String msg);
    }
}
