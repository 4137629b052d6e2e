package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.bean.TextLabelDto;

import java.util.List;

/**
 * One page of the current user's text tags, with the answer's two extra fields (the tag list
 * screen reads them as the page number and the total page count).
 */
public interface TextTagContract {
    interface TextTagView extends BaseView {
        void getTextTagSuccess(List<TextLabelDto.LabelBean> list, String tag, String read);

        void getTextTagError(String error);
    }
}
