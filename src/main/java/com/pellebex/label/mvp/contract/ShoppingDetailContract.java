/*
 * Shopping detail screen: fetch a page of detail and comments, post a reply, and dig an item, each
 * keyed by a string id. replySuccess receives a content string, and the reply failure callback is
 * named replySuccessError.
 */
package com.pellebex.label.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.label.model.dto.ShoppingDetailDto;

public interface ShoppingDetailContract {

    interface IShoppingDetailPresenter {
        void getDetail(String id, int page);

        void reply(String id, String content);

        void dig(String id);
    }

    interface ShoppingDetailView extends BaseView {
        void getDetailSuccess(ShoppingDetailDto data);

        void getDetailError(String msg);

        void replySuccess(String content);

        void replySuccessError(String msg);

        void digSuccess();

        void digError(String msg);

    }

}
