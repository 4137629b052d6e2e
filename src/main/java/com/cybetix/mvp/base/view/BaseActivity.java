/*
 * Base activity that builds the screen in onCreate. It can wrap the inflated layout under a
 * built-in title bar, binds the layout, runs the subclass hooks in a fixed order, and then applies
 * status-bar styling and event registration. From onCreate to onDestroy it keeps itself in
 * ActivityStack. It also owns a loading dialog created on first use and offers toast helpers.
 * Subclasses mostly override the boolean switches and the init hooks, and the title-bar setters
 * only work if showTitleBar() returned true during creation.
 */
package com.cybetix.mvp.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.ActivityStack;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.pellebex.common.R;

/**
 * 界面基类。创建时按 getLayoutId() 填充布局并用 getBindingClass() 的 bind(View) 得到 mBinding，
 * 然后依次调用 init(Bundle)、initView()、initListener()、initData()。
 * showTitleBar() 为 true 时在布局上方加一个标题栏（返回、标题、右侧文字）；
 * bindEvent() 为 true 时注册到 EventManager，事件由 onEventComing(Event) 接收。
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB mBinding;
    protected Context mContext;
    protected BaseActivity mActivity;

    private ImageView mLeftView;
    private TextView mTitleView;
    private TextView mRightView;
    private Dialog mLoadingDialog;
    /**
     * Defaults to true; this class only stores the flag and reports it through
     * getSwipeBackEnable().
     */
    private boolean mSwipeBackEnable = true;

    /**
     * One listener instance is kept so that the object registered in onCreate is the same one
     * passed to unregister in onDestroy. It forwards events to the overridable onEventComing().
     */
    private final EventManager.OnEventListener mEventListener = new EventManager.OnEventListener() {
        @Override
        public void onEventComing(Event event) {
            BaseActivity.this.onEventComing(event);
        }
    };

    protected abstract int getLayoutId();

    protected abstract Class<VB> getBindingClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Day mode is forced before super.onCreate(), so an activity that does not follow the
        // night setting is created in day mode from the start instead of being switched
        // afterwards.
        if (!isNightAndDay()) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // The activity is added here and removed in onDestroy, so ActivityStack holds the live
        // activities in the order they were created.
        ActivityStack.add(this);
        View root;
        if (showTitleBar()) {
            LinearLayout container = new LinearLayout(this);
            container.setOrientation(LinearLayout.VERTICAL);
            container.addView(createTitleBar());
            // The layout is inflated against the container without being attached, so its root
            // attributes resolve as LinearLayout params. It is then added with height 0 and weight
            // 1 so it fills whatever space the 48dp title bar leaves.
            root = getLayoutInflater().inflate(getLayoutId(), container, false);
            container.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(container);
        } else {
            // With a null parent the root's own layout size attributes are not applied;
            // setContentView makes the view fill the window instead.
            root = getLayoutInflater().inflate(getLayoutId(), null);
            setContentView(root);
        }
        mBinding = ViewBindings.bind(getBindingClass(), root);
        // All hooks run after mBinding is set, so each of them can use the views. The
        // package-level beforeInit() runs before any subclass hook.
        beforeInit();
        init(savedInstanceState);
        initView();
        initListener();
        initData();
        // Status-bar styling comes after the hooks because getStatusBarOffsetView() may return a
        // view from mBinding that initView() has prepared.
        if (immersionBarEnable()) {
            initImmersionBar();
        }
        if (bindEvent()) {
            // The listener is registered last, after all hooks, so onEventComing() only runs once
            // the screen has been built.
            EventManager.register(mEventListener);
        }
    }

    /** BaseMvpActivity 在这里建立 presenter */
    void beforeInit() {
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // unregister is called whether or not bindEvent() registered the listener.
        EventManager.unregister(mEventListener);
        // The loading dialog is dismissed before destruction so its window does not outlive the
        // activity.
        dismissLoading();
        ActivityStack.remove(this);
        super.onDestroy();
    }

    // ---------------- 事件 ----------------

    /**
     * 返回 true 时接收 EventManager 的事件
     */
    protected boolean bindEvent() {
        // Checked only once, in onCreate; returning true later does not register the listener.
        return false;
    }

    protected void onEventComing(Event event) {
    }

    /**
     * 把事件发到 EventManager，交给所有接收者
     */
    protected void doAction(Event event) {
        EventManager.post(event);
    }

    // ---------------- 状态栏 ----------------

    /**
     * 状态栏透明时需要下移到状态栏之下的 View
     */
    protected View getStatusBarOffsetView() {
        return null;
    }

    protected boolean hideStatusBar() {
        return false;
    }

    /**
     * 是否使用透明状态栏；默认在给出了 getStatusBarOffsetView() 时使用
     */
    protected boolean immersionBarEnable() {
        return getStatusBarOffsetView() != null;
    }

    private void initImmersionBar() {
        // reset() drops settings ImmersionBar kept for this activity before the ones below are
        // applied. None of them take effect until init() is called.
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .reset()
                .fullScreen(false)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f);
        if (getStatusBarOffsetView() != null) {
            // titleBarMarginTop pushes the returned view down by the status bar height so it is
            // not drawn under the translucent bar.
            immersionBar.titleBarMarginTop(getStatusBarOffsetView());
        }
        if (hideStatusBar()) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        }
        immersionBar.init();
    }

    // ---------------- 日夜间 ----------------

    /**
     * 是否跟随日夜间模式切换；返回 false 的界面（阅读器）始终为日间
     */
    public boolean isNightAndDay() {
        // Read at the start of onCreate, before super.onCreate() runs.
        return true;
    }

    /**
     * 本界面固定为日间模式
     */
    protected void changeToDay() {
        // When called after onCreate, AppCompat may recreate the activity to apply the new mode.
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    // ---------------- 侧滑返回 ----------------

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    public boolean getSwipeBackEnable() {
        return mSwipeBackEnable;
    }

    // ---------------- 标题栏 ----------------

    protected boolean showTitleBar() {
        // Read only once, in onCreate, so changing the result later does not change the layout.
        return false;
    }

    private View createTitleBar() {
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFFFFFF));
        // The bar is 48dp high. The back button is a 48dp square at the start, and the right text
        // sits at the end, hidden until setRightText() gives it text.
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dip2px(48)));

        mLeftView = new ImageView(this);
        mLeftView.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // The default back icon is tinted, and setLeftImage() clears the tint so a replacement
        // icon shows its own colors.
        mLeftView.setColorFilter(ContextCompat.getColor(this, R.color.color444444));
        mLeftView.setContentDescription("返回");
        mLeftView.setScaleType(ImageView.ScaleType.CENTER);
        mLeftView.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
        bar.addView(mLeftView, new FrameLayout.LayoutParams(UiUtils.dip2px(48), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        mTitleView = new TextView(this);
        mTitleView.setTextColor(ContextCompat.getColor(this, R.color.color000000));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Side margins of 72dp keep a long centered title clear of the 48dp back button. The title
        // stays on one line and ends with an ellipsis when cut.
        titleParams.leftMargin = titleParams.rightMargin = UiUtils.dip2px(72);
        bar.addView(mTitleView, titleParams);

        mRightView = new TextView(this);
        mRightView.setTextColor(ContextCompat.getColor(this, R.color.color444444));
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightView.setGravity(Gravity.CENTER);
        mRightView.setPadding(UiUtils.dip2px(16), 0, UiUtils.dip2px(16), 0);
        mRightView.setVisibility(View.GONE);
        mRightView.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                onRightTextClicked(v);
            }
        });
        bar.addView(mRightView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return bar;
    }

    public void setTitleText(String title) {
        // The title views exist only if showTitleBar() returned true in onCreate, so these setters
        // do nothing otherwise.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setTitleText(int titleId) {
        setTitleText(getString(titleId));
    }

    /**
     * 标题栏右侧文字，空串时隐藏
     */
    public void setRightText(String text) {
        if (mRightView != null) {
            mRightView.setText(text);
            // Null and "" both hide the view and any other text shows it; for example
            // setRightText("Save") shows it and setRightText("") hides it again.
            mRightView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void setRightText(int textId) {
        setRightText(getString(textId));
    }

    public void setRightTextColor(int color) {
        if (mRightView != null) {
            mRightView.setTextColor(color);
        }
    }

    public void setLeftImage(int resId) {
        if (mLeftView != null) {
            mLeftView.clearColorFilter();
            mLeftView.setImageResource(resId);
        }
    }

    protected void onRightTextClicked(View view) {
    }

    /** 子类声明 View.OnClickListener 时可直接使用（默认不处理） */
    public void onClick(View v) {
    }

    // ---------------- 提示 ----------------

    public void showLoading() {
        // A finishing activity gets no dialog. The dialog is created once, kept and shown again on
        // later calls, and a call while it is already visible does nothing.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog(this);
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
        toast(this, msg);
    }

    public void showErrorToast(int msgId) {
        toast(this, getString(msgId));
    }

    public void showSuccessToast(String msg) {
        toast(this, msg);
    }

    public void showSuccessToast(int msgId) {
        toast(this, getString(msgId));
    }

    /**
     * Package-level so that other classes here can reuse it. A null context or an empty message
     * shows nothing, and error and success toasts look the same.
     */
    static void toast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载框：居中的进度圈和“加载中...”，点外部不消失
     */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = UiUtils.dip2px(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        layout.addView(text);
        dialog.setContentView(layout);
        // Only outside touches are blocked; the dialog stays cancelable, so Back can still close
        // it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
