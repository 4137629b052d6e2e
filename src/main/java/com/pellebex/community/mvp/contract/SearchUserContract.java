/*
 * Defines a paged user search by username: searchUser takes a name and a page, and the view
 * receives the matching users with the requested page number, or an error text.
 */
package com.pellebex.community.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.community.model.dto.UserBean;

import java.util.List;

public interface SearchUserContract {
    interface ISearchUserPresenter {
        /**
         * 搜索用户
         */
        void searchUser(String username, int page);
    }

    interface SearchUserView extends BaseView {
        /**
         * 搜索用户成功
         */
        void searchUserSuccess(List<UserBean> result, int page);

        /**
         * 搜索用户失败
         */
        void searchUserError(String error);
    }
}
