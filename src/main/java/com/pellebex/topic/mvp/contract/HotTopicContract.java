/*
 * Links topic list loading to its screen: the presenter asks for one page of one list type, and
 * the view receives either the posts with their paging data or an error message.
 */
package com.pellebex.topic.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.List;

public interface HotTopicContract {

    interface HotTopicView extends BaseView {

        void getTopicListSuccess(List<Tiezi> list, PageDto page);

        void getTopicListError(String message);
    }

    interface IHotTopicPresenter {

        void getTopicList(int type, int page);
    }
}
