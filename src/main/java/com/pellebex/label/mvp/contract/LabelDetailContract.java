/*
 * Fetches one page of posts for a label name within a classification. The page number goes in as
 * an int, and the success callback returns the posts with a PageDto for further paging.
 */
package com.pellebex.label.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.List;

public interface LabelDetailContract {

    interface ILabelDetailPresenter {
        void getLabelDetail(String labelName, String classifyId, int page);
    }

    interface LabelDetailView extends BaseView {
        void getLabelDetailSuccess(List<Tiezi> data, PageDto pageDto);

        void getLabelDetailError(String msg);
    }

}
