/*
 * Links the section-list view to a presenter with two getSectionList overloads; success hands over
 * the converted posts with paging data, and failure hands over only the message.
 */
package com.pellebex.bookstore.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.List;

public interface SectionListContract {

    interface SectionListView extends BaseView {
        void getSectionListSuccess(List<Tiezi> data, PageDto pageDto);

        void getSectionListError(String msg);
    }

    interface ISectionListPresenter{

        void getSectionList(int fid, int page);

        void getSectionList(int fid, int page, String search, String stype, String bysort);
    }
}
