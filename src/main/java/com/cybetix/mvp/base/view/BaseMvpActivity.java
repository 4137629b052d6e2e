/*
 * Activities on this base collect their presenters through createPresenter, which runs from the
 * beforeInit hook inherited from BaseActivity. Every collected presenter is detached in onDestroy.
 */
package com.cybetix.mvp.base.view;

import androidx.viewbinding.ViewBinding;

import com.cybetix.mvp.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP 界面：createPresenter 在 init 之前调用，把本界面用到的 presenter 加入列表；
 * 界面销毁时每个 presenter 都 detachView()（取消未完成的请求）。
 */
public abstract class BaseMvpActivity<VB extends ViewBinding> extends BaseActivity<VB> {

    private final List<BasePresenter> mPresenters = new ArrayList<>();

    protected abstract void createPresenter(List<BasePresenter> presenters);

    @Override
    void beforeInit() {
        createPresenter(mPresenters);
    }

    @Override
    protected void onDestroy() {
        // Presenters are detached before the superclass teardown runs.
        BasePresenter.detachAll(mPresenters);
        super.onDestroy();
    }
}
