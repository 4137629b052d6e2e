/*
 * Defines a paged post search: searchInvitation takes a keyword, a page number and a sort value,
 * and the view receives the matching posts with their paging details in a PageDto, or an error
 * message.
 */
package com.pellebex.community.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.List;

public interface SearchInvitationContract {

    interface SearchInvitationView extends BaseView {


        /**
         * 搜索帖子成功
         *
         * @param list
         * @param dto
         */
        void searchInvitationSuccess(List<Tiezi> list, PageDto dto);

        /**
         * 搜索帖子失败
         *
         * @param errorMsg
         */
        void searchInvitationError(String errorMsg);

    }

    /**
     * The sort argument is typed Object, so whatever the caller passes is forwarded unchanged as
     * the request's bysort parameter.
     */
    interface ISearchInvitationPresenter {


        /**
         * 搜索帖子
         *
         * @param word
         * @param page
         * @param bysort
         */
        void searchInvitation(String word, int page, Object bysort);

    }
}
