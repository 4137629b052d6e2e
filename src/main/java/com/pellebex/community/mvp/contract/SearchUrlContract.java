/*
 * Defines a paged web-address search: getSearchUrl sends a keyword and a page number, and the view
 * gets back the result list tagged with that same page number, or an error message on failure.
 */
package com.pellebex.community.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.community.model.dto.SearchUrlDto;

import java.util.List;

public interface SearchUrlContract {

    interface SearchUrlView extends BaseView {


        /**
         * 搜索网址成功
         *
         * @param page
         * @param dto
         */
        void getSearchUrlSuccess(int page, List<SearchUrlDto> dto);

        /**
         * 搜索网址失败
         *
         * @param errorMsg
         */
        void getSearchUrlError(String errorMsg);

    }

    interface ISearchUrlPresenter {


        /**
         * 搜索网址
         *
         * @param word
         * @param page
         */
        void getSearchUrl(String word, int page);

    }
}
