package com.pellebex.community.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.FollowUserDto;
import com.pellebex.community.model.dto.SearchBookListDto;

import java.util.List;

public interface SearchBookListContract {

    /**
     * The success callback returns the requested page number together with the results.
     */
    interface SearchBookListView extends BaseView {


        /**
         * 获取书单列表成功
         *
         * @param page
         * @param dto
         */
        void getSearchBookListSuccess(int page, List<SearchBookListDto> dto);

        /**
         * 获取书单列表失败
         *
         * @param errorMsg
         */
        void getSearchBookListError(String errorMsg);

        /**
         * 点赞成功
         *
         * @param dto
         * @param book
         */
        void likeBookListSuccess(FollowUserDto dto, SearchBookListDto book);

        /**
         * 点赞失败
         *
         * @param errorMsg
         */
        void likeBookListError(String errorMsg);
    }

    /**
     * likeBookListSuccess hands back the same book object that was passed to likeBookList, along
     * with the server's reply.
     */
    interface ISearchBookListPresenter {

        /**
         * 获取书单列表
         *
         * @param word
         * @param page
         */
        void getSearchBookList(String word, int page);


        /**
         * 点赞
         *
         * @param dto
         */
        void likeBookList(SearchBookListDto dto);


        /**
         * 取消点赞
         *
         * @param dto
         */
        void unLikeBookList(SearchBookListDto dto);
    }
}
