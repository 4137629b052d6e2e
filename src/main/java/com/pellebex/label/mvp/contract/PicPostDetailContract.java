/*
 * Covers liking a picture post, loading a page of guess-you-like results for a keyword, and the
 * album call; like and AddToAlbum pass the raw request map straight through. Unlike the other
 * contracts, every error callback here gets an int code along with the message.
 */
package com.pellebex.label.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.label.model.dto.LikeBean;
import com.pellebex.label.model.dto.ZhuanjiBean;

import java.util.List;
import java.util.Map;

public interface PicPostDetailContract {

    interface IPicPostDetailPresenter {
        void like(Map<String, Object> params);

        void updateGuessLike(int page, String keyword);

        void AddToAlbum(Map<String, Object> params);
    }

    interface PicPostDetailView extends BaseView {
        void likePicPostSuccess();

        void likePicPostError(int code, String msg);

        void updateGuessLikeSuccess(LikeBean like);

        void updateGuessLikeError(int code, String msg);

        void addToAlbumSuccess(List<ZhuanjiBean> albums);

        void addToAlbumError(int code, String msg);
    }

}
