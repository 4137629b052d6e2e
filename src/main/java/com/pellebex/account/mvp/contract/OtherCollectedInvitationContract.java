package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.CollectInvitation;

import java.util.List;

/**
 * The posts a user has collected, one page per call, and removing collected posts. A delete
 * success hands back the list that was deleted.
 */
public interface OtherCollectedInvitationContract {
    interface IOtherCollectedInvitationPresenter {
        void getCollectedInvitation(String uid, int page);

        void deleteCollectedInvitation(List<CollectInvitation> posts);
    }

    interface OtherCollectedInvitationView extends BaseView {
        void getCollectedInvitationSuccess(List<CollectInvitation> data);

        void getCollectedInvitationError(String e);

        void deleteCollectedInvitationSuccess(List<CollectInvitation> data);

        void deleteCollectedInvitationError(String e);
    }
}
