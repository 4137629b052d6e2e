/*
 * Pairs a view that receives a page of BookMark entries with its PageDto, or an error message,
 * with a presenter that loads bookmarks for one id.
 */
package com.pellebex.reader.mvp.contract.common;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.reader.model.bean.BookMark;

import java.util.List;

public interface FemaleBookmarksContract {
    interface FemaleBookmarksView extends BaseView {
        void getBookmarksSuccess(List<BookMark> list, PageDto pageDto);

        void getBookmarksError(String msg);
    }

    interface IFemaleBookmarksPresenter {
        void getBookmarks(String fid);
    }


}
