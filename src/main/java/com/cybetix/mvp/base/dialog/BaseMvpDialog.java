/*
 * Dialog base that owns a list of presenters. It fills the list through createPresenter() while
 * the dialog is built, and detaches and drops the presenters when the fragment is destroyed.
 */
package com.cybetix.mvp.base.dialog;

import androidx.viewbinding.ViewBinding;

import com.cybetix.mvp.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP 对话框：createPresenter 在 init 之前调用；对话框销毁时每个 presenter 都 detachView()
 */
public abstract class BaseMvpDialog<VB extends ViewBinding> extends BaseDialog<VB> {

    private final List<BasePresenter> mPresenters = new ArrayList<>();

    protected abstract void createPresenter(List<BasePresenter> presenters);

    @Override
    void beforeInit() {
        // Presenters from an earlier build of the dialog are detached and dropped before new ones
        // are created.
        BasePresenter.detachAll(mPresenters);
        createPresenter(mPresenters);
    }

    @Override
    public void onDestroy() {
        BasePresenter.detachAll(mPresenters);
        super.onDestroy();
    }
}
