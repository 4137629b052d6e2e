/*
 * Base presenter that keeps a reference to its view and a container of running Rx subscriptions.
 * Requests get their API services by version key from NetManager and are composed with apply(), so
 * they subscribe on the io scheduler and deliver results on the main thread. Each request
 * registers its Disposable when it subscribes, and detachView() later cancels them all and drops
 * the view.
 */
package com.cybetix.mvp.base.presenter;

import com.cybetix.modulenetwork.http.NetManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter 基类：构造时绑定 View（mView）。请求经 compose(apply()) 在 io 线程执行、主线程回调，
 * 并登记在本 presenter 上；detachView()（界面销毁时由 BaseMvp* 调用）取消所有未完成的请求并解除 mView。
 */
public class BasePresenter<V> {

    private static final String KEY_V1 = "v1";
    private static final String KEY_V2 = "v2";

    protected V mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BasePresenter(V view) {
        mView = view;
    }

    /**
     * v1 接口（NetManager.get("v1")）
     */
    protected <T> T getApiServiceV1(Class<T> service) {
        return NetManager.get(KEY_V1).createApi(service);
    }

    /**
     * v2 接口（NetManager.get("v2")）
     */
    protected <T> T getApiServiceV2(Class<T> service) {
        return NetManager.get(KEY_V2).createApi(service);
    }

    protected <T> ObservableTransformer<T, T> apply() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // doOnSubscribe adds each subscription to mDisposables the moment it starts, which
                // is what lets detachView() cancel it later.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                                mDisposables.add(disposable);
                            }
                        });
            }
        };
    }

    public void detachView() {
        // clear() disposes the current subscriptions but, unlike dispose(), keeps the container
        // usable, so requests made afterwards are still tracked.
        mDisposables.clear();
        mView = null;
    }

    /**
     * 每个 presenter 都 detachView()，然后清空列表
     */
    public static void detachAll(List<BasePresenter> presenters) {
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
        // The list is emptied so that a repeated call does not detach the same presenters again.
        presenters.clear();
    }
}
