/*
 * Declares presenter calls to list, add and delete URL classify entries, and view callbacks for
 * each outcome.
 */
package com.pellebex.qmlikecommon.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;

import java.util.List;

public interface WebUrlClassifyContract {

    interface IWebUrlClassifyPresenter {
        void getWebUrlClassify(String s);
        void addWebUrlClassify(String name);
        void deleteWebUrlClassify(String id);
    }

    interface WebUrlClassifyView extends BaseView {
        void deleteUrlClassifySuccess();
        void deleteUrlClassifyError(String message);
        /**
         * Adding has a success callback but no error callback of its own.
         */
        void getAddUrlClassifySuccess();
        /**
         * A listing success carries the UrlClassifyDto list plus a name string.
         */
        void getWebUrlClassifySuccess(List<UrlClassifyDto> dtoList, String name);
        void getWebUrlClassifyError(String message);
    }
}
