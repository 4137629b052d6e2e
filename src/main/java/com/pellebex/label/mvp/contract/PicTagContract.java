/*
 * Loads the labels of a picture by its int pid. Success delivers the label list together with that
 * picture's URL and title in one callback.
 */
package com.pellebex.label.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.label.model.dto.PicLabelDto;

import java.util.List;

public interface PicTagContract {

    interface IPicTagPresenter {
        void getTag(int pid);
    }

    interface PicTagView extends BaseView {
        void getPicTagSuccess(List<PicLabelDto.LabelBean> labels, String picUrl, String title);

        void getPicTagError(String msg);
    }

}
