/*
 * Runs the daily sign-in as soon as the screen's data is initialised and never waits for user
 * input. Both presenter callbacks end in showResult, unless the user is not logged in. showResult
 * stores the reply text, shows it and asks AccountInfoManager to refresh the user profile.
 * onEventComing then waits for the USER_INFO_UPDATE_RESULT event, and only while a reply is stored
 * does it open SignInResultActivity with that text and close this screen. mMessage is the state
 * shared between these steps.
 */
package com.pellebex.signin.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.event.Event;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.reader.model.dto.SignResultDto;
import com.pellebex.reader.mvp.contract.common.SignContract;
import com.pellebex.reader.mvp.presenter.common.SignPresenter;
import com.pellebex.signin.R;
import com.pellebex.signin.databinding.ActivitySignInBinding;

import java.util.List;

/**
 * 签到：打开即为当天签到，服务端答复后刷新用户资料，再打开签到结果（我的等级）页。
 * 当天已签过时服务端只给出提示，结果页同样打开；未登录时提示后关闭。
 */
@Route(path = "/sign/SignActivity")
public class SignInActivity extends BaseMvpActivity<ActivitySignInBinding> implements SignContract.SignView {

    private SignPresenter mSignPresenter;
    /**
     * 签到的答复；有了它之后，用户资料刷新完成才打开结果页
     */
    private String mMessage;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected Class<ActivitySignInBinding> getBindingClass() {
        return ActivitySignInBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // The presenter is kept in mSignPresenter so that initData can call sign on it later.
        presenters.add(mSignPresenter = new SignPresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("签到");
    }

    @Override
    protected void initData() {
        super.initData();
        mSignPresenter.sign();
    }

    @Override
    public void signSuccess(SignResultDto res) {
        // The success text is the dala_success_tip string, formatted with the credit amount from
        // the reply data.
        showResult(getString(R.string.dala_success_tip, res.getData().getCreditadd()));
    }

    @Override
    public void signError(String msg) {
        // A failure while logged out shows a toast and closes the screen without opening a result
        // page. A failure while logged in, such as a second sign-in on the same day, still goes to
        // the result page and shows the server's message.
        if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
            showErrorToast(msg);
            finish();
            return;
        }
        showResult(msg);
    }

    private void showResult(String message) {
        // The message is stored before the profile refresh is requested, so an update event that
        // follows the refresh finds it set.
        mMessage = message;
        mBinding.tvMessage.setText(message);
        AccountInfoManager.getInstance().updateUserInfo(false);
    }

    @Override
    protected void onEventComing(Event event) {
        // The null check ignores profile update events that do not follow a sign-in reply.
        // Clearing mMessage afterwards ensures that a repeated event cannot open a second result
        // page.
        if (mMessage != null && "USER_INFO_UPDATE_RESULT".equals(event.getKey())) {
            SignInResultActivity.startActivity(this, mMessage);
            mMessage = null;
            finish();
        }
    }
}
