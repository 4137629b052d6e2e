package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.IFollow;

/**
 * Follow or unfollow the user behind an item; the item comes back to the view on success.
 */
public interface FollowContract {
    interface FollowView extends BaseView {
        void followSuccess(IFollow follow);

        void followError(String error);

        void unFollowSuccess(IFollow follow);

        void unFollowError(String error);
    }
}
