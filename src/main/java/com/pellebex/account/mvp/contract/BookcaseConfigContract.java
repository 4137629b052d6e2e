/*
 * Pairs a presenter interface with a view interface for a bookshelf header. The presenter takes a
 * uid for each request, loading the header or liking the shelf. For each request the view has one
 * success and one error callback. The loaded header arrives as a ShujiaInfoDto, and errors arrive
 * as a message string.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.ShujiaInfoDto;

/**
 * A user's bookshelf header (owner, likes, privacy) and liking the shelf.
 */
public interface BookcaseConfigContract {
    interface IBookcaseConfigPresenter {
        void getBookcaseConfig(String uid);

        void likeBookcase(String uid);
    }

    interface BookcaseConfigView extends BaseView {
        void getBookcaseConfigSuccess(ShujiaInfoDto bookcaseInfoDto);

        void getBookcaseConfigError(String msg);

        /**
         * Takes no arguments, so the new like count is not passed back with the success.
         */
        void likeBookcaseSuccess();

        void likeBookcaseError(String msg);
    }
}
