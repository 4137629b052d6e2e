/*
 * Bottom sheet for choosing one of five reading modes, each tied to a row: 1 is left-and-right, 2
 * is volume, 3 is landscape, 4 is portrait and 5 is up-and-down. A tap on a row first has to pass
 * check(), which needs a listener and a VIP account, and then asks the listener through
 * onSelected. Only a true answer highlights the row and saves the code in SPHelper. initView
 * applies night-mode colors, then restores the stored code through the same setReadMode.
 */
package com.pellebex.reader.reader.dialog;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.utils.cache.SPHelper;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogReaderSettingBinding;

public class ReadSettingDialog extends BaseDialog<DialogReaderSettingBinding> {

    /**
     * Host that decides whether a mode may be applied and handles the VIP prompt; while it is
     * null, every row tap is dropped by check().
     */
    private OnSelectListener mOnSelectListener;

    @Override
    protected void initListener() {
        super.initListener();

        mBinding.llLandscape.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (check()) {
                    return;
                }
                // Each row handler follows the same steps with its own code. For this row, a tap
                // blocked by check() returns at once; otherwise onSelected(3) returning false
                // leaves both the highlight and the stored mode unchanged, and true selects the
                // landscape row and saves 3.
                boolean isSelected = mOnSelectListener.onSelected(3);
                if (isSelected) {
                    setReadMode(3);
                    SPHelper.getInstance().setReadMode(3);
                }
            }
        });

        mBinding.llVolume.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (check()) {
                    return;
                }
                boolean isSelected = mOnSelectListener.onSelected(2);
                if (isSelected) {
                    setReadMode(2);
                    SPHelper.getInstance().setReadMode(2);
                }
            }
        });

        mBinding.llLeftAndRight.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (check()) {
                    return;
                }
                boolean isSelected = mOnSelectListener.onSelected(1);
                if (isSelected) {
                    setReadMode(1);
                    SPHelper.getInstance().setReadMode(1);
                }
            }
        });

        mBinding.llUpAndDown.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (check()) {
                    return;
                }
                boolean isSelected = mOnSelectListener.onSelected(5);
                if (isSelected) {
                    setReadMode(5);
                    SPHelper.getInstance().setReadMode(5);
                }
            }
        });

        mBinding.llPortrait.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (check()) {
                    return;
                }
                boolean isSelected = mOnSelectListener.onSelected(4);
                if (isSelected) {
                    setReadMode(4);
                    SPHelper.getInstance().setReadMode(4);
                }
            }
        });
    }

    /**
     * Returns true when the tap must be dropped: there is no listener, or the account is not VIP.
     * In the second case onNeedVip is called first so the host can respond. Only a false result
     * lets the mode change go on.
     */
    private boolean check() {
        if (mOnSelectListener == null) {
            return true;
        }
        if (!AccountInfoManager.getInstance().isVip()) {
            mOnSelectListener.onNeedVip();
            return true;
        }
        return false;
    }

    /**
     * Switches the text color lists of the left-and-right, landscape and volume labels between the
     * day and night selectors. It also marks the root view as selected in night mode so that
     * state-based drawables in the layout can follow.
     */
    private void setNightMode(boolean mode) {
        if (mode) {
            ColorStateList reader_selector_night = ContextCompat.getColorStateList(mContext, R.color.selector_reader_setting_night);
            mBinding.tvLeftAndRight.setTextColor(reader_selector_night);
            mBinding.tvLandscape.setTextColor(reader_selector_night);
            mBinding.tvVolume.setTextColor(reader_selector_night);
        } else {
            ColorStateList reader_selector_day = ContextCompat.getColorStateList(mContext, R.color.selector_reader_setting_day);
            mBinding.tvLeftAndRight.setTextColor(reader_selector_day);
            mBinding.tvLandscape.setTextColor(reader_selector_day);
            mBinding.tvVolume.setTextColor(reader_selector_day);

        }
        mBinding.getRoot().setSelected(mode);
    }

    /**
     * Selects exactly one of the five rows for codes 1 to 5 and clears the other four; any other
     * code matches no case and leaves every row as it was. Each case also calls performClick on
     * the chosen row, which sends the click to whatever listener that row has at that moment.
     */
    private void setReadMode(int code) {
        switch (code) {
            case 4:
                mBinding.llUpAndDown.setSelected(false);
                mBinding.llLeftAndRight.setSelected(false);
                mBinding.llPortrait.setSelected(true);
                mBinding.llLandscape.setSelected(false);
                mBinding.llVolume.setSelected(false);
                mBinding.llPortrait.performClick();
                break;

            case 3:
                mBinding.llUpAndDown.setSelected(false);
                mBinding.llLeftAndRight.setSelected(false);
                mBinding.llPortrait.setSelected(false);
                mBinding.llLandscape.setSelected(true);
                mBinding.llVolume.setSelected(false);
                mBinding.llLandscape.performClick();
                break;

            case 5:
                mBinding.llUpAndDown.setSelected(true);
                mBinding.llLeftAndRight.setSelected(false);
                mBinding.llPortrait.setSelected(false);
                mBinding.llLandscape.setSelected(false);
                mBinding.llVolume.setSelected(false);
                mBinding.llUpAndDown.performClick();
                break;

            case 1:
                mBinding.llUpAndDown.setSelected(false);
                mBinding.llLeftAndRight.setSelected(true);
                mBinding.llPortrait.setSelected(false);
                mBinding.llLandscape.setSelected(false);
                mBinding.llVolume.setSelected(false);
                mBinding.llLeftAndRight.performClick();
                break;

            case 2:
                mBinding.llUpAndDown.setSelected(false);
                mBinding.llLeftAndRight.setSelected(false);
                mBinding.llPortrait.setSelected(false);
                mBinding.llLandscape.setSelected(false);
                mBinding.llVolume.setSelected(true);
                mBinding.llVolume.performClick();
                break;
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reader_setting;
    }

    @Override
    protected Class<DialogReaderSettingBinding> getBindingClass() {
        return DialogReaderSettingBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));

        // Restores the stored mode code; a stored value outside 1 to 5 highlights no row.
        setNightMode(CacheHelper.getReaderNightMode());
        setReadMode(SPHelper.getInstance().getReadMode());
    }

    /**
     * The return value of onSelected gates both the highlight and the saved mode. onNeedVip is
     * called only from check(), for accounts that are not VIP.
     */
    public interface OnSelectListener {
        /**
         * 选择了阅读方式
         *
         * @param code 阅读方式代码
         * @return 是否应用并保存该阅读方式
         */
        boolean onSelected(int code);

        /**
         * 需要 VIP 权限
         */
        void onNeedVip();
    }
}
