package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

/**
 * Whether the signed-in user may see a friends-only shelf. Success carries the server's answer,
 * "1" when allowed.
 */
public interface CheckFriendContract {
    interface ICheckFriendPresenter {
        void checkFriend(String uid);
    }

    interface CheckFriendView extends BaseView {
        void checkFriendSuccess(String msg);

        void checkFriendError(String msg);
    }
}
