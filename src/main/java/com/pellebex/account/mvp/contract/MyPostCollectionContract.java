package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.account.model.dto.MyPostDto;
import com.pellebex.common.model.dto.PageDto;

import java.util.List;

/**
 * The signed-in user's collected posts: one page per call, filtered by keyword and sorted, and
 * removing collected posts. A delete success hands back the list that was deleted.
 */
public interface MyPostCollectionContract {
    interface IMyPostCollectionPresenter {
        void myPostCollection(int page, String keyword, String sort);

        void deleteCollectedInvitation(List<MyPostDto> posts);
    }

    interface MyPostCollectionView extends BaseView {
        void myPostCollectionSuccess(List<MyPostDto> data, PageDto page);

        void myPostCollectionError(String error);

        void deleteCollectedInvitationSuccess(List<MyPostDto> data);

        void deleteCollectedInvitationError(String error);
    }
}
