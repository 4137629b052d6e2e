package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.bean.TagGuideDto;

import java.util.List;

/**
 * Adds a text tag to the current user. Success hands back the caller's position with the user's
 * tags; an error hands back the server's error code (50000: the tag limit of the user group).
 */
public interface AddTagContract {
    interface AddTagView extends BaseView {
        void addTagSuccess(int position, List<TagGuideDto.TagsBean> tags);

        void addTagError(int code, String error);
    }
}
