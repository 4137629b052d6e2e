package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.auth.MyVipInfoDto;
import com.pellebex.common.model.auth.UserInfo;

public interface UserContract {
    interface UserView extends BaseView {
        void getUserInfoSuccess(boolean isLogin, UserInfo userInfo);

        void getUserInfoError(String error);

        void getUserVipInfoSuccess(MyVipInfoDto dto);
    }

    interface IUserPresenter {
        void getUserInfo(boolean isLogin);

        void getUserInfo(String uid);

        void getUserInfoV2(boolean isLogin);

        void getUserVipInfo();
    }
}
