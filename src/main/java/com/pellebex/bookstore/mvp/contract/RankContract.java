/*
 * Links the rank view to its presenter; getRankList and rankCollect both answer through the same
 * getRankListSuccess and getRankListError pair.
 */
package com.pellebex.bookstore.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.bookstore.model.dto.RankDto;

public interface RankContract {


    interface RankView extends BaseView{
        void getRankListSuccess(RankDto rankDto);

        void getRankListError(String msg);
    }

    interface IRankPresenter{
        void getRankList(String typeId, String cid);
        void rankCollect();
    }
}
