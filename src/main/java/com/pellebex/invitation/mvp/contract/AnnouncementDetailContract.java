/*
 * Declares the callbacks a view implements for announcement requests: a success method and an
 * error method for the list, and the same pair for a single detail.
 */
package com.pellebex.invitation.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.invitation.model.dto.AnnoucDetailDto;
import com.pellebex.invitation.model.dto.AnnouncementDto;

import java.util.List;

/**
 * 公告列表与公告详情
 */
public interface AnnouncementDetailContract {

    interface AnnouncementDetailView extends BaseView {

        void getAnnouncementListSuccess(List<AnnouncementDto.DataBean> response);

        void getAnnouncementListError(String msg);

        void getAnnouncementDetailSuccess(AnnoucDetailDto.DataBean response);

        void getAnnouncementDetailError(String msg);
    }
}
