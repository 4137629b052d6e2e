/*
 * Defines a paged file search. getSearchFiles sends a keyword and a page number, and the view
 * receives either the result list together with that same page number, so a first page can be told
 * from a later one, or an error message.
 */
package com.pellebex.community.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.community.model.dto.SearchFileDto;

import java.util.List;

public interface SearchFileContract {

    interface SearchFileView extends BaseView {


        /**
         * 获取图书列表成功
         *
         * @param page
         * @param dto
         */
        void getSearchFilesSuccess(int page, List<SearchFileDto> dto);

        /**
         * 获取图书列表失败
         *
         * @param errorMsg
         */
        void getSearchFilesError(String errorMsg);

    }

    interface ISearchFilePresenter {

        /**
         * 获取图书列表
         *
         * @param word
         * @param page
         */
        void getSearchFiles(String word, int page);


    }
}
