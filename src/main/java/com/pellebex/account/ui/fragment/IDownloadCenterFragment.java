/*
 * Declares calls to show operation controls, for one position or in general, and a guide anchored
 * to a view.
 */
package com.pellebex.account.ui.fragment;

import android.view.View;

public interface IDownloadCenterFragment {
    void showOperate(int position);

    void showOperate();

    void showGuide(int position, View view);
}
