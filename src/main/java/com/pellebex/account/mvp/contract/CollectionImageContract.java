/*
 * Links the collected-image presenter to its view. The presenter pages a user's images, deletes
 * one image or many, and uploads local files, and the view is told of each outcome.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.CollectionImageDto;
import com.pellebex.common.model.dto.PageDto;

import java.util.List;

public interface CollectionImageContract {
    interface ICollectionImagePresenter {
        void getImage(String uid, int page);

        /**
         * The list overload deletes every given image as one batch and reports a single success or
         * error.
         */
        void deleteImage(List<CollectionImageDto> dtos);

        void deleteImage(String id);

        void addImage(List<String> paths, String title, String desc);
    }

    interface CollectionImageView extends BaseView {
        void getImageSuccess(List<CollectionImageDto> list, PageDto page);

        void getImageError(String msg);

        void deleteImageSuccess();

        void deleteImageError(String msg);

        /**
         * Receives the uploaded image URLs together with the title and description that were
         * passed to addImage.
         */
        void addImageSuccess(List<String> urls, String title, String desc);

        void addImageError(String msg);
    }
}
