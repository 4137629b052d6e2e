/*
 * Links a presenter that pages site entries by key and dtype through two methods and deletes
 * entries to a view that receives a page or an error message.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.common.model.dto.PageDto;

import java.util.List;

public interface WebUrlContract {
    interface IWebUrlPresenter {
        void getWebUrl(int page, String key,String dtype);
        void getHomeWebUrl(int page, String key,String dtype);

        /**
         * Varargs, so callers may pass one id, several ids or none.
         */
        void deleteWebUrl(String... ids);
    }

    interface WebUrlView extends BaseView {
        void getWebUrlSuccess(List<WebUrlDto> list, PageDto page);

        void getWebUrlError(String msg);

        void deleteUrlSuccess();

        void deleteUrlError(String msg);
    }
}
