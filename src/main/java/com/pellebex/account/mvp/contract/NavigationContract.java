/*
 * A presenter that loads navigation entries in a single call with no paging, and a view that
 * receives the NavigationDto.Navigation list or an error message.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.NavigationDto;

import java.util.List;

public interface NavigationContract {
    interface INavigationPresenter {
        void getNavigation();
    }

    interface NavigationView extends BaseView {
        void getNavigationSuccess(List<NavigationDto.Navigation> navigations);

        void getNavigationError(String msg);
    }
}
