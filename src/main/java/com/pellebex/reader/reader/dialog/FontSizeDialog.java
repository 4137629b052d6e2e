/*
 * Bottom panel with three buttons that set the reader's body and title font sizes through the
 * supplied PageCreator. After each change, the button highlight is recomputed from
 * pageCreator.getFontSize(), not from the button that was tapped. The page creator therefore stays
 * the source of truth, and the panel shows whatever size it holds when opened.
 */
package com.pellebex.reader.reader.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.constant.ReaderConfig;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogReaderFontsizeBinding;
import com.pellebex.reader.reader.PageCreator;

public class FontSizeDialog extends BaseDialog<DialogReaderFontsizeBinding> {
    private PageCreator pageCreator;

    public FontSizeDialog(PageCreator pageCreator){
        this.pageCreator = pageCreator;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnSizeBig.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Body and title sizes are always set as a matched pair. The highlight is then
                // refreshed from the stored value.
                pageCreator.setFontSize(ReaderConfig.BIG, ReaderConfig.TITLE_BIG);
                initFontSize();
            }
        });

        mBinding.btnSizeCommon.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                pageCreator.setFontSize(ReaderConfig.MEDIUM, ReaderConfig.TITLE_MEDIUM);
                initFontSize();
            }
        });

        mBinding.btnSizeSmall.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                pageCreator.setFontSize(ReaderConfig.SMALL, ReaderConfig.TITLE_SMALL);
                initFontSize();
            }
        });

    }


    /**
     * Exactly one button ends up selected. Only SMALL and MEDIUM are matched by value.
     */
    private void initFontSize() {
        if (ReaderConfig.SMALL == pageCreator.getFontSize()) {
            mBinding.btnSizeBig.setSelected(false);
            mBinding.btnSizeCommon.setSelected(false);
            mBinding.btnSizeSmall.setSelected(true);
        } else if (ReaderConfig.MEDIUM == pageCreator.getFontSize()) {
            mBinding.btnSizeBig.setSelected(false);
            mBinding.btnSizeCommon.setSelected(true);
            mBinding.btnSizeSmall.setSelected(false);
        }else{
            mBinding.btnSizeBig.setSelected(true);
            mBinding.btnSizeCommon.setSelected(false);
            mBinding.btnSizeSmall.setSelected(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reader_fontsize;
    }

    @Override
    protected Class<DialogReaderFontsizeBinding> getBindingClass() {
        return DialogReaderFontsizeBinding.class;
    }

    @Override
    protected void initView() {
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        mDialog.onWindowAttributesChanged(layoutParams);
        // The night-mode look is read once when the view is built. It does not follow later
        // changes while the dialog is open.
        mBinding.getRoot().setSelected(CacheHelper.getReaderNightMode());
        initFontSize();
    }
}
