/*
 * Declares the callbacks for listing the readable files inside one attachment; success also hands
 * back the attachment id that was queried.
 */
package com.pellebex.invitation.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.invitation.model.dto.OnlineBooksDto;

import java.util.List;

/**
 * 附件中可在线阅读的文件
 */
public interface OnlineBooksContract {

    interface OnlineBooksView extends BaseView {

        /**
         * @param aid   附件 id
         * @param books 附件中可阅读的文件
         */
        void getBooksSuccess(String aid, List<OnlineBooksDto.PathDbBean> books);

        void getBooksError(String msg);
    }
}
