/*
 * Pairs an online-reading view with a presenter that fetches the chapter catalogue and page
 * content for an aid and path id.
 */
package com.pellebex.reader.mvp.contract.common;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.reader.reader.bean.ArticleDetail;
import com.pellebex.reader.reader.bean.FileOnLineCatalogues;

public interface OnlineReadContract {
    interface OnlineReadView extends BaseView {
        void getChaptersSuccess(FileOnLineCatalogues catalogues);
        void getChaptersError(String msg);
        /**
         * userId and showLoading come back unchanged from getContent, so the view can relate the
         * answer to its request.
         */
        void getContentSuccess(ArticleDetail articleDetail, String userId, boolean showLoading);
        void getContentError(String msg, String userId, boolean showLoading);
    }

    interface IOnlineReadPresenter {
        void getChapters(String aid, String pathId);
        void getContent(String aid, String pathId, int page, String userId, boolean showLoading);
    }


}
