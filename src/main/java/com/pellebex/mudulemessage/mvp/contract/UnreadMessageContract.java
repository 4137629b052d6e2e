/*
 * Pairs the single unread-count request with a view that receives either the count holder or an
 * error message.
 */
package com.pellebex.mudulemessage.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.mudulemessage.model.dto.UnreadDto;

public interface UnreadMessageContract {

    interface UnreadMessageView extends BaseView {

        void getUnreadMessageCountSuccess(UnreadDto.DataBean data);

        void getUnreadMessageCountError(String msg);
    }

    interface IUnreadMessagePresenter {

        void getUnreadMessageCount();
    }
}
