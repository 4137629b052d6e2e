/*
 * Defines a streaming scan: scanBooks reports each matching file found under a directory through
 * scanBookProgress, one call per file, and then signals the end with scanBookComplete.
 */
package com.pellebex.community.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.community.model.dto.FileDto;

import java.io.File;

public interface ScanBookContract {
    interface ScanBookView extends BaseView {
        /**
         * 扫描进度
         */
        void scanBookProgress(FileDto dto);

        /**
         * 扫描完成
         */
        void scanBookComplete();

    }

    interface IScanBookPresenter {

        /**
         * 扫描书籍
         */
        void scanBooks(File dir);
    }
}
