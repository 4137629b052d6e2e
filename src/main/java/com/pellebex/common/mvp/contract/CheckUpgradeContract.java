/*
 * Upgrade-check callbacks: the full CheckUpgradeDto on success, a message on failure.
 */
package com.pellebex.common.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.common.model.dto.CheckUpgradeDto;

public interface CheckUpgradeContract {
    interface CheckUpgradeView extends BaseView {
        void onUpgrade(CheckUpgradeDto data);

        void onError(String msg);
    }
}
