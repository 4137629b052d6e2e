/*
 * Declares the callbacks a chapter list screen implements to receive a serial post's chapters, or
 * the failure message.
 */
package com.pellebex.invitation.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.reader.reader.bean.Article;

import java.util.List;

/**
 * 连载的全部章节
 */
public interface ChapterContract {

    interface ChapterView extends BaseView {

        void getChaptersSuccess(List<Article> chapters);

        void getChaptersError(String msg);
    }
}
