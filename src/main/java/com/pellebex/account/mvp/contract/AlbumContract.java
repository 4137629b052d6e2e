/*
 * Pairs an album presenter with its view. The presenter lists albums by type and page, deletes
 * albums, creates them and adds image URLs to them, and each request reports back through one
 * success method and one error method on the view.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.common.model.dto.PageDto;

import java.util.List;

public interface AlbumContract {
    interface IAlbumPresenter {
        void getAlbum(String dType, int page);

        /**
         * The position is not sent to the server; AlbumPresenter passes it back unchanged to
         * deleteAlbumSuccess.
         */
        void deleteAlbum(String id, int position);

        void addAlbum(String title, String content);

        void addImageToAlbum(String id, String title, List<String> urls);
    }

    interface AlbumView extends BaseView {
        void getAlbumSuccess(List<AlbumDto> list, PageDto pageDto);

        void getAlbumError(String msg);

        void deleteAlbumSuccess(int position);

        void deleteAlbumError(String msg);

        void addAlbumSuccess();

        void addAlbumError(String msg);

        void addImageToAlbumSuccess();

        void addImageToAlbumError(String msg);
    }
}
