/*
 * Pairs a view that is told whether collecting a page succeeded, or why it failed, with a
 * presenter that starts collection from a title and URL.
 */
package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface CollectWebUrlContract {
    interface CollectWebUrlView extends BaseView{
        void collectWebUrlSuccess();

        void collectWebUrlError(int errorCode,String errorMsg);
    }

    interface  ICollectWebUrlPresenter{
        void collectWebUrl(String title,String url);
    }
}
