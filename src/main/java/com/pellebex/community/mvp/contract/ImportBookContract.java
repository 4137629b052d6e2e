/*
 * Pairs a view and a presenter for browsing a folder and importing chosen books: loadDir answers
 * with loadDirSuccess, carrying one FileDto per directory entry, and importBook answers with
 * importBookSuccess once the selected entries are stored.
 */
package com.pellebex.community.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.community.model.dto.FileDto;

import java.io.File;
import java.util.List;

public interface ImportBookContract {
    interface ImportBookView extends BaseView {

        /**
         * 文件加载成功
         */
        void loadDirSuccess(List<FileDto> files);

        /**
         * 导入书本成功
         */
        void importBookSuccess();
    }

    interface IImportBookPresenter {
        /**
         * 加载文件夹
         */
        void loadDir(File file);

        /**
         * 导入选中的图书
         */
        void importBook(List<FileDto> files);

    }
}
