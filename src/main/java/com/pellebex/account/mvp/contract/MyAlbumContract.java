/*
 * Links a presenter that pages a user's albums and removes owned or collected albums to a view.
 * Both deletions pass back the list position they were given.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.AlbumDto;

import java.util.List;

public interface MyAlbumContract {
    interface IMyAlbumPresenter {
        void getMyAlbum(String uid, int page);

        void deleteAlbum(String id, int position);

        void deleteCollectedAlbum(String id, int position);
    }

    interface MyAlbumView extends BaseView {
        void getMyMedalSuccess(List<AlbumDto> list);

        void getMyMedalError(String msg);

        void deleteAlbumSuccess(int position);

        void deleteAlbumError(String msg);

        void deleteCollectedAlbumSuccess(int position);

        void deleteCollectedAlbumError(String msg);
    }
}
