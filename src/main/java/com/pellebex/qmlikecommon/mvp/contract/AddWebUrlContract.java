/*
 * Pairs a presenter that adds a web URL, uploads a Bitmap with URL details, or runs getChangPei,
 * with a view told of success or given an error message.
 */
package com.pellebex.qmlikecommon.mvp.contract;

import android.graphics.Bitmap;

import com.cybetix.mvp.base.view.BaseView;

public interface AddWebUrlContract {

    interface IAddWebUrlPresenter {
        void addWebUrl(String fileUrl, String keyword, String classify, String token, String detail, boolean split);
        /**
         * Takes token last, while addWebUrl takes it before detail.
         */
        void uploadImage(Bitmap bitmap, String fileUrl, String keyword, String classify, String detail, String token);
        void getChangPei(String typeId, String keyword, String token);
    }

    interface AddWebUrlView extends BaseView {
        void addWebUrlSuccess();
        void addWebUrlError(String message);
    }
}
