package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.auth.UserInfo;

import java.util.List;

/**
 * User search by name. Success returns the found users together with the requested page.
 */
public interface SearchUserContract {
    interface ISearchUserPresenter {
        void searchUser(String username, int page);
    }

    interface SearchUserView extends BaseView {
        void searchUserSuccess(List<UserInfo> data, int page);

        void searchUserError(String msg);
    }
}
