/*
 * Links the friend-circle view to a presenter whose paged getBookFriend call answers with the
 * fetched entries or an error message.
 */
package com.pellebex.bookstore.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.bookstore.model.dto.GoodFriendDto;

import java.util.List;

public interface FriendCircleContract {


    interface FriendCircleView extends BaseView{
        void getBookFriendSuccess(List<GoodFriendDto.DataBean> goodFriendDto);

        void getBookFriendError(String msg);
    }

    interface IFriendCirclePresenter{

        void getBookFriend(int page);
    }
}
