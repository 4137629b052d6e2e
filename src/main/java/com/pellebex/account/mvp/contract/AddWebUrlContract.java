/*
 * Declares a presenter that submits a site entry or runs getChangPei with type, aid and host, and
 * a view told whether adding succeeded.
 */
package com.pellebex.account.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;

public interface AddWebUrlContract {
    interface IAddWebUrlPresenter{
        void addWebUrl(String siteName,String siteUrl,String bgUrl,String bzInfo);
        void getChangPei(String type,String aid,String host);
    }

    interface AddWebUrlView extends BaseView {
        void addWebUrlSuccess();
        void addWebUrlError(String msg);
    }
}
