/*
 * Pairs a view that receives a loaded chapter Article or an error message with a presenter that
 * requests chapter content by tid and chapter id, echoing the chapter id back.
 */
package com.pellebex.reader.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.reader.reader.bean.Article;

public interface FemaleContract {
    interface FemaleView extends BaseView {
        void getFemaleChapterContentSuccess(Article article, String chapterId);

        void getFemaleChapterContentError(String msg, String chapterId);
    }

    interface IFemalePresenter {
        void getFemaleChapterContent(String tid, String chapterId);
    }


}
