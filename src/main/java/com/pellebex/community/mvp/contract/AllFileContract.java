/*
 * Declares the view callbacks and presenter requests for listing and deleting a user's forum
 * files. getAllFiles answers through getAllFilesSuccess or getAllFilesError, and deleteMyFile
 * answers through deleteMyFileSuccess, which carries the caller's list position back, or through
 * deleteMyFileError.
 */
package com.pellebex.community.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.community.model.dto.AllFileDto;

public interface AllFileContract {

    /**
     * The presenter checks that its view reference is non-null before each callback, so a detached
     * view receives none of these.
     */
    interface AllFileView extends BaseView {


        /**
         * 获取我的论坛图书列表成功
         *
         * @param dto
         */
        void getAllFilesSuccess(AllFileDto dto);

        /**
         * 获取我的论坛图书列表失败
         *
         * @param errorMsg
         */
        void getAllFilesError(String errorMsg);


        /**
         * 删除我的图书成功
         */
        void deleteMyFileSuccess(int position);

        /**
         * 删除我的图书失败
         *
         * @param errorMsg
         */
        void deleteMyFileError(String errorMsg);
    }

    interface IAllFilePresenter {


        /**
         * 获取我的论坛图书列表
         *
         * @param uid
         * @param page
         */
        void getAllFiles(String uid, int page);


        /**
         * 删除我的图书
         *
         * @param aid
         */
        void deleteMyFile(String aid, int position);
    }
}
