/*
 * Fragments built on this class inflate their layout, turn it into mBinding through ViewBindings,
 * and then run a fixed chain of setup hooks once the view exists. onViewCreated calls beforeInit,
 * init, initView, initListener and initData in that order. After those hooks it may apply
 * ImmersionBar and subscribe to EventManager. onDestroyView removes the subscription and closes
 * the lazily built loading dialog, so both last only as long as the view.
 */
package com.cybetix.mvp.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pellebex.common.model.cache.CacheHelper;

/**
 * Fragment 基类。创建视图时按 getLayoutId() 填充并 bind 出 mBinding；视图建好后依次调用
 * init(savedInstanceState, arguments)、initView()、initListener()、initData()。
 * bindEvent() 为 true 时在视图存在期间接收 EventManager 的事件（onEventComing）。
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    /**
     * Filled in onCreateView, so it can be used from init onward but not in onAttach or onCreate.
     */
    protected VB mBinding;
    protected Context mContext;
    /**
     * Stays null when the host is not a BaseActivity.
     */
    protected BaseActivity mActivity;

    private Dialog mLoadingDialog;

    /**
     * A single fixed instance, so register and unregister name the same object. A repeated
     * onViewCreated cannot add it twice, because EventManager skips listeners it already holds.
     */
    private final EventManager.OnEventListener mEventListener = new EventManager.OnEventListener() {
        @Override
        public void onEventComing(Event event) {
            BaseFragment.this.onEventComing(event);
        }
    };

    protected abstract int getLayoutId();

    protected abstract Class<VB> getBindingClass();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container only supplies layout params. attachToRoot is false because the fragment
        // manager adds the returned view itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        // getBindingClass must describe the layout from getLayoutId; otherwise bind fails on the
        // first view id it cannot find.
        mBinding = ViewBindings.bind(getBindingClass(), root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first so that BaseMvpFragment's presenters exist before any init hook uses them.
        beforeInit();
        init(savedInstanceState, getArguments());
        initView();
        initListener();
        initData();
        // Applied after initView, so getStatusBarOffsetView can return a view the subclass has
        // already set up.
        if (immersionBarEnabled()) {
            ImmersionBar immersionBar = ImmersionBar.with(this)
                    .reset()
                    .keyboardEnable(true)
                    .statusBarDarkFont(true, 0.2f);
            if (getStatusBarOffsetView() != null) {
                immersionBar.titleBarMarginTop(getStatusBarOffsetView());
            }
            immersionBar.init();
        }
        // Registered last. Sticky events are replayed synchronously inside register, so
        // onEventComing may already fire here, after initData.
        if (bindEvent()) {
            EventManager.register(mEventListener);
        }
    }

    /** BaseMvpFragment 在这里建立 presenter */
    void beforeInit() {
    }

    /**
     * @param bundle 参数（getArguments()，没有参数时为 null）
     */
    protected void init(Bundle savedInstanceState, Bundle bundle) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        // Removing a listener that was never added changes nothing, so this runs whatever
        // bindEvent returned.
        EventManager.unregister(mEventListener);
        dismissLoading();
        super.onDestroyView();
    }

    protected boolean bindEvent() {
        return false;
    }

    protected void onEventComing(Event event) {
    }

    protected View getStatusBarOffsetView() {
        return null;
    }

    /**
     * 是否由本 Fragment 设置透明状态栏（并下移 getStatusBarOffsetView()）
     */
    public boolean immersionBarEnabled() {
        return false;
    }

    /**
     * 日间/夜间模式互换（全局），记下所选，下次启动时由应用恢复
     */
    protected void switchDayAndNight() {
        // Any mode other than MODE_NIGHT_YES, including follow-system, switches to YES; only YES
        // switches to NO.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
                ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
        // Reads back the mode just set, so the cached flag is true exactly when night mode is now
        // on.
        CacheHelper.setNightMode(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
    }

    public void showLoading() {
        // When the fragment is detached there is no context to build the dialog on, so nothing is
        // shown.
        if (getContext() == null) {
            return;
        }
        // Built once and reused; the isShowing check stops repeated show calls from stacking.
        if (mLoadingDialog == null) {
            mLoadingDialog = BaseActivity.createLoadingDialog(getContext());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showErrorToast(String msg) {
        BaseActivity.toast(getContext(), msg);
    }

    public void showErrorToast(int msgId) {
        BaseActivity.toast(getContext(), getString(msgId));
    }

    public void showSuccessToast(String msg) {
        BaseActivity.toast(getContext(), msg);
    }

    public void showSuccessToast(int msgId) {
        BaseActivity.toast(getContext(), getString(msgId));
    }
}
