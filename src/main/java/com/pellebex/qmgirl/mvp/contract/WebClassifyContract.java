/*
 * Contract for loading URL classification entries page by page. The presenter asks for a page
 * number, and the view receives the entries with their PageDto, or an error message.
 */
package com.pellebex.qmgirl.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;

import java.util.List;

public interface WebClassifyContract {

    interface WebClassifyView extends BaseView {

        void getWebUrlClassifySuccess(List<UrlClassifyDto> data, PageDto pageInfo);

        void getWebUrlClassifyError(String msg);
    }

    interface IWebClassifyPresenter {

        void getWebUrlClassify(int page);
    }

}
