package com.pellebex.community.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.List;

/**
 * Posts of one forum section. Paging info is returned alongside the list.
 */
public interface SectionListContract {
    interface SectionListView extends BaseView {

        /**
         * 获取分区帖子成功
         *
         * @param list
         * @param pageDto
         */
        void getSectionListSuccess(List<Tiezi> list, PageDto pageDto);

        /**
         * 获取分区帖子失败
         *
         * @param errorMsg
         */
        void getSectionListError(String errorMsg);
    }

    /**
     * The two-argument getSectionList is the short form without filter, typeId and type.
     */
    interface ISectionListPresenter {

        /**
         * 获取分区帖子列表
         *
         * @param fid
         * @param page
         * @param filter
         * @param typeId
         * @param type
         */
        void getSectionList(int fid, int page, String filter, String typeId, String type);


        /**
         * 获取分区帖子列表
         *
         * @param fid
         * @param page
         */
        void getSectionList(int fid, int page);
    }
}
