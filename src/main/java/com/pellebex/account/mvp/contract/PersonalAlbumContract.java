/*
 * A presenter that pages a user's albums by uid, and a view that receives the album list without
 * page information, or an error message.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.AlbumDto;

import java.util.List;

public interface PersonalAlbumContract {
    interface IPersonalAlbumPresenter {
        void getPersonalAlbum(String uid, int page);
    }

    interface PersonalAlbumView extends BaseView {
        void getPersonalAlbumSuccess(List<AlbumDto> list);
        void getPersonalAlbumError(String msg);
    }
}
