/*
 * Links a presenter that pages through one album's products and likes that album to a view that
 * receives each result or its error message.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.ListProduct;

import java.util.List;

public interface AlbumDetailContract {

    interface IShoppingDetailPresenter {
        void getDetail(String id, int page);

        void likeAlbum(String id);
    }

    interface AlbumDetailView extends BaseView {
        void getDetailSuccess(List<ListProduct> products, PageDto dto);

        void getDetailError(String msg);

        void likeAlbumSuccess();

        void likeAlbumError(String msg);
    }
}
