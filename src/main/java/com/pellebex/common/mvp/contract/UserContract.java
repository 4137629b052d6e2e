/*
 * The view has success and error callbacks for the profile but only a success callback for VIP
 * info. The presenter offers two boolean refresh methods, a lookup by uid and the VIP query.
 */
package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.auth.MyVipInfoDto;
import com.pellebex.common.model.auth.UserInfo;

/**
 * 用户资料和 VIP 信息（UserPresenter）。fromLogin 为 true 表示这次刷新由登录引起。
 */
public interface UserContract {
    interface UserView extends BaseView {
        void getUserInfoSuccess(boolean fromLogin, UserInfo userInfo);

        void getUserInfoError(String msg);

        void getUserVipInfoSuccess(MyVipInfoDto myVipInfoDto);
    }

    interface IUserPresenter {
        void getUserInfo(boolean isLogin);

        void getUserInfo(String uid);

        void getUserInfoV2(boolean isLogin);

        void getUserVipInfo();
    }
}
