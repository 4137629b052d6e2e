/*
 * Minor-mode notice whose text depends on values set before the dialog is shown. For `mType` 1 it
 * applies a play-time rule: outside the 20 o'clock hour it ends the session outright. Inside that
 * hour it asks `HolidayPresenter`, whose callbacks compare `duration` with one hour. Other types
 * pick a message from `money` and `age`. Pressing submit closes the dialog and reports one boolean
 * to `OnVerifiedTipsListener`.
 */
package com.pellebex.moduleauth.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.TimeUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseMvpDialog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.DialogMinorTipsBinding;
import com.pellebex.moduleauth.mvp.contract.HolidayContract;
import com.pellebex.moduleauth.mvp.presenter.HolidayPresenter;

import java.util.List;

/**
 * 类描述：未成年人模式提示
 */
public class MinorTipsDialog extends BaseMvpDialog<DialogMinorTipsBinding> implements HolidayContract.HolidayView {

    /**
     * Assigned in `createPresenter`; `initView` dereferences it when `mType` is 1, so it must be
     * set by then.
     */
    private HolidayPresenter mHolidayPresenter;
    private int mType;
    private int money;
    private int age;
    /**
     * Compared against `1000*60*60` (3,600,000) and formatted with a minutes pattern, so it is
     * treated as elapsed milliseconds against a one-hour allowance.
     */
    private long duration;
    /**
     * Set when the notice means play must stop; on submit for type 1 it forces `complete` to true
     * whatever the remaining time.
     */
    private boolean mExit = false;
    private boolean mCanPay;
    private OnVerifiedTipsListener mOnVerifiedListener;

    public MinorTipsDialog() {
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_minor_tips;
    }

    @Override
    protected Class<DialogMinorTipsBinding> getBindingClass() {
        return DialogMinorTipsBinding.class;
    }

    @Override
    protected void initView() {
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        setCancelable(false);
        // Dialog width is 80% of the screen, e.g. 1080 px gives 864 px; height wraps the content.
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mType == 1) {
            // True for every hour except 20, e.g. hour 19 or 21 shows `minor_tips1` and sets
            // `mExit`, while hour 20 waits for the holiday callbacks to fill in the text.
            if (TimeUtils.getNowHourByDate() >= 21 || TimeUtils.getNowHourByDate() < 20) {
                mExit = true;
                mBinding.tvDesc.setText(getString(R.string.minor_tips1));
            } else {
                mHolidayPresenter.checkHoliday();
            }
        } else {
            // Amount takes priority over age: more than 200 always shows `minor_tips3`, and
            // exactly 200 falls through to the age checks.
            if (money > 200) {
                mBinding.tvDesc.setText(getString(R.string.minor_tips3));
            } else {
                // Age bands: under 8 gives `minor_tips4`, 8 through 15 gives `minor_tips5`, and 16
                // or more gives `minor_tips6`.
                if (age < 8) {
                    mBinding.tvDesc.setText(getString(R.string.minor_tips4));
                } else if (age >= 8 && age < 16) {
                    mBinding.tvDesc.setText(getString(R.string.minor_tips5));
                } else {
                    mBinding.tvDesc.setText(getString(R.string.minor_tips6));
                }
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvSubmit.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mType == 1) {
                    if (mOnVerifiedListener != null) {
                        boolean complete = false;
                        // The int product 3,600,000 is promoted to long by the subtraction. E.g.
                        // `duration` 3,000,000 leaves 600,000, so `complete` stays false unless
                        // `mExit` was set; `duration` of 3,600,000 or more gives `complete` true.
                        long remain = 1000*60*60 - duration;
                        if (mExit || remain <= 0) {
                            complete = true;
                        }
                        mOnVerifiedListener.onSubmit(complete);
                    }
                } else {
                    if (mOnVerifiedListener != null) {
                        // Non-time notices report `mCanPay` as the result.
                        mOnVerifiedListener.onSubmit(mCanPay);
                    }
                }
            }
        });
    }

    public void setOnVerifiedListener(OnVerifiedTipsListener onVerifiedListener) {
        mOnVerifiedListener = onVerifiedListener;
    }

    public interface OnVerifiedTipsListener {
        void onSubmit(boolean canPay);
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mHolidayPresenter = new HolidayPresenter(this));
    }

    @Override
    public void checkHolidaySuccess() {
        // Past one hour shows `minor_tips3` without setting `mExit`; the submit check still sees
        // `remain <= 0`. Otherwise the remaining time is formatted as minutes, e.g. `duration`
        // 1,200,000 leaves 2,400,000 ms shown as "40". Exactly 3,600,000 shows 0 here, and submit
        // then reports `complete` true.
        if (duration > 1000*60*60) {
            mBinding.tvDesc.setText(getString(R.string.minor_tips3));
        } else {
            mBinding.tvDesc.setText(String.format(getString(R.string.minor_tips2), TimeUtils.getTimeForStr("mm", Math.max(1000*60*60 - duration, 0))));
        }
    }

    @Override
    public void checkHolidayError(String error) {
        // If the holiday check fails, a getWeekOfDate() of 5 or more applies the same one-hour
        // rule, and past the hour also sets mExit. Smaller values set mExit and show minor_tips1.
        if (DateUtils.getWeekOfDate() >= 5) {
            if (duration > 1000*60*60) {
                mExit = true;
                mBinding.tvDesc.setText(getString(R.string.minor_tips3));
            } else {
                mBinding.tvDesc.setText(String.format(getString(R.string.minor_tips2), TimeUtils.getTimeForStr("mm", Math.max(1000*60*60 - duration, 0))));
            }
        } else {
            mExit = true;
            mBinding.tvDesc.setText(getString(R.string.minor_tips1));
        }
    }
}
