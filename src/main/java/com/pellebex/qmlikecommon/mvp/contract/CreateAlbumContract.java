package com.pellebex.qmlikecommon.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface CreateAlbumContract {

    interface ICreateAlbumPresenter {
        void createAlbum(String name);
    }

    interface CreateAlbumView extends BaseView {
        void createAlbumSuccess();

        /**
         * The server answered 50000: the user group may create no more albums.
         */
        void createAlbumNeedVip();

        void createAlbumError(String message);
    }
}
