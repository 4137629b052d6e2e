package com.pellebex.qmreader.ui.dialog;

import android.view.View;
import android.view.WindowManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogUpdateLevelBinding;
import com.pellebex.reader.model.dto.UserLevelDto;

/**
 * Tells the user of a level-up (event SHOW_UPDATE_LEVEL_DIALOG): the level reached, and on the bar
 * the current level, that level's number and the next level, as the dto carries them.
 */
public class UpdateLevelDialog extends BaseDialog<DialogUpdateLevelBinding> {

    private UserLevelDto mLevel;

    public UpdateLevelDialog setData(UserLevelDto level) {
        mLevel = level;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_level;
    }

    @Override
    protected Class<DialogUpdateLevelBinding> getBindingClass() {
        return DialogUpdateLevelBinding.class;
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = (int) (UiUtils.getScreenWidth() * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        mBinding.tvContent.setText("恭喜你升级到 Lv" + mLevel.getLevel() + "！");
        mBinding.tvLevel1.setText(mLevel.getCurrentLevel());
        mBinding.tvLevel2.setText("Lv" + mLevel.getLevel());
        mBinding.tvLevel3.setText(mLevel.getNextLevel());
        // The bar only shows the way from the current level to the next one: its mark stands at
        // the middle label, the level just reached.
        mBinding.seekBar.setMax(2);
        mBinding.seekBar.setProgress(1);
    }
}
