/*
 * Declares the two sides of the post-detail screen: PostDetailView lists the callbacks the screen
 * implements, and IPostDetailPresenter lists the requests the screen can start.
 * PostDetailPresenter implements the second interface and, when a request finishes, calls back
 * into the first, usually through a success or error method named after the request.
 */
package com.pellebex.invitation.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.invitation.model.dto.BookItem;
import com.pellebex.invitation.model.dto.BookType;
import com.pellebex.invitation.model.dto.InvitationDetailDto;
import com.pellebex.invitation.model.dto.InvitationDto;
import com.pellebex.invitation.model.dto.TieziOtherLikeDto;
import com.pellebex.qmlikecommon.model.dto.AiReadListDto;

import java.util.List;

/**
 * 帖子详情契约类
 */
public interface PostDetailContract {

    /**
     * The presenter calls these only after checking that its view reference is not null; most
     * error callbacks receive just the server's message.
     */
    interface PostDetailView extends BaseView {

        void getInvitationDetailSuccess(InvitationDetailDto invitationDto);

        void getInvitationDetailError(String message);

        void replyPostError(String message);

        void replyPostSuccess(Object data);

        void getReplyListError(String message);

        /**
         * The replies are parsed from the same reply shape as the detail, and page is passed on as
         * the server sent it.
         */
        void getReplyListSuccess(List<InvitationDto> replies, PageDto page);

        void digError(String message);

        void digSuccess();

        /**
         * Used instead of getInvitationDetailError when the failure's errorCode is 50000.
         */
        void getInvitationDetailNeedVip(String message);

        void getBookNameSuccess(String bookName);

        void getBookNameListError(String message);

        void shareToFriendSuccess();

        void shareToFriendError(String message);

        /**
         * isQuiet and isNeedShowDialog come back exactly as getBookTypeList received them, so the
         * screen knows which request this answers.
         */
        void getBookTypeListSuccess(List<BookType> types, boolean isQuiet, boolean isNeedShowDialog);

        /**
         * Only isQuiet is returned on failure, not isNeedShowDialog.
         */
        void getBookTypeListError(String message, boolean isQuiet);

        /**
         * The presenter calls this when addToBookList succeeds.
         */
        void likeBookListSuccess(Object data);

        void likeBookListError(String message);

        void addBookTypeUrlSuccess();

        void addBookTypeUrlError(String message);

        /**
         * Used when either the error code or the origin code from addBookTypeUrl is 50000.
         */
        void addBookTypeUrlNeedVip(String message);

        void getAiReadSuccess(List<AiReadListDto> dtos);

        /**
         * The only error callback here that also receives the numeric error code.
         */
        void getAiReadError(int errorCode, String message);

        void theyLikeSuccess(List<TieziOtherLikeDto> dtos);

        void theyLikeError(String errorMsg);

    }

    /**
     * Each method starts one asynchronous request and returns at once; the int ids are turned into
     * form values by the implementation.
     */
    interface IPostDetailPresenter {
        /**
         * 回复帖子
         * @param fid
         */
        void replyPost(int tid, int fid, String content);

        /**
         * 获取回复列表
         * @param tid
         * @param page
         */
        void getReplyList(int tid, int page);

        /**
         * 获取帖子详情
         * @param tid
         */
        void getInvitationDetail(int tid);

        /**
         * 点赞
         * @param tid
         */
        void dig(int tid);

        /**
         * 获取小说名称
         * @param cid
         */
        void getBookName(int cid);

        /**
         * 创建分类并把cid添加进去
         * @param cid
         * @param typename
         * @param details
         */
        void addBookTypeUrl(int cid, String typename, String details);

        /**
         * 关注小说
         * @param bookItem
         */
        void doLike(BookItem bookItem);

        /**
         * 添加至分类
         * @param cidString
         * @param typeId
         */
        void addToBookList(int cidString, String typeId);

        /**
         * 获取书籍分类列表
         * @param cid
         * @param isQuiet
         * @param isNeedShowDialog
         */
        void getBookTypeList(int cid, boolean isQuiet, boolean isNeedShowDialog);

        /**
         * 分享至朋友圈
         * @param tid
         */
        void shareToFriend(int tid);

        /**
         * 获取ai情绪阅读列表
         * @param tid
         */
        void getAiRead(int tid);

        /**
         * 获取其他人也喜欢
         * @param tid
         */
        void theyLike(int tid);

    }
}
