/*
 * Pairs a community view with a presenter for tags, active people and background updates. The view
 * declares only success callbacks, so this contract gives no way to report a failure.
 */
package com.pellebex.reader.mvp.contract.community;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.reader.model.dto.ActivePeopleDto;
import com.pellebex.reader.model.dto.BackGroundDto;
import com.pellebex.reader.model.dto.HomeTagDto;

import java.util.List;

public interface CommunityContract {
    interface CommunityView extends BaseView {
        void getCommunityTagsSuccess(List<HomeTagDto> tags);
        void getActivePeopleSuccess(List<ActivePeopleDto> people);
        void updateCommunityBackgroundSuccess(BackGroundDto res);
    }

    interface ICommunityPresenter {
        void getCommunityTags();
        void getActivePeople();
        void updateCommunityBackground(Object value);
    }


}
