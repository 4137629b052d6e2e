package com.cybetix.mvp.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.cybetix.moduleutils.utils.ToastFactory;
import com.cybetix.mvp.base.view.ViewBindings;

/**
 * 对话框基类（DialogFragment）。建立对话框时按 getLayoutId() 填充并 bind 出 mBinding，
 * 依次调用 init(Bundle)、initView()（此时 mDialog、mWindow 可用，内容尚未放入窗口）、initListener()、bindData()。
 */
public abstract class BaseDialog<VB extends ViewBinding> extends DialogFragment {

    protected VB mBinding;
    protected Context mContext;
    protected FragmentActivity mActivity;
    protected Dialog mDialog;
    protected Window mWindow;

    private DialogInterface.OnDismissListener mOnDismissListener;

    protected abstract int getLayoutId();

    protected abstract Class<VB> getBindingClass();

    protected abstract void initView();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = requireContext();
        mActivity = getActivity();
        mDialog = new Dialog(mContext, getTheme()) {
            @Override
            public void setCancelable(boolean flag) {
                super.setCancelable(flag);
                // The fragment applies its own flag to the dialog when it starts: keep the two alike.
                if (BaseDialog.this.isCancelable() != flag) {
                    BaseDialog.this.setCancelable(flag);
                }
            }
        };
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mWindow = mDialog.getWindow();
        // The window's decor is made now: making it later (with the content) sets a floating
        // window back to wrap its content, which would undo the size initView gives the window.
        mWindow.getDecorView();
        View root = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        mBinding = ViewBindings.bind(getBindingClass(), root);
        beforeInit();
        init(savedInstanceState);
        initView();
        mDialog.setContentView(root);
        initListener();
        bindData();
        return mDialog;
    }

    /** BaseMvpDialog 在这里建立 presenter */
    void beforeInit() {
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void bindData() {
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /**
     * 对话框关闭时回调（在 DialogFragment 自身的处理之后）
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void showError(String msg) {
        ToastFactory.showSystemToast(msg);
    }

    public void showSuccess(String msg) {
        ToastFactory.showSystemToast(msg);
    }
}
