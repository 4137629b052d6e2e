/*
 * Bottom panel offering four reader background colours. A tap on a swatch stores its hex colour
 * through CacheHelper. It then clears the selected flag on the page view's parent, turns off night
 * mode in the page creator, and refreshes the panel's highlights. setNightMode is the single place
 * that derives the highlight state. The root view's selected flag follows night mode. In day mode,
 * the swatch whose hex equals the cached colour is marked selected, and in night mode no swatch
 * is.
 */
package com.pellebex.reader.reader.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogReaderBgcolorBinding;
import com.pellebex.reader.reader.OnLinePageCreator;
import com.pellebex.reader.reader.PageView;

public class BgColorDialog extends BaseDialog<DialogReaderBgcolorBinding> {
    private PageView pageView;
    private OnLinePageCreator pageCreator;

    /**
     * Swatch clicks cast pageView.getParent() to ViewGroup, so the page view must be attached to a
     * ViewGroup by then.
     */
    public BgColorDialog(PageView pageView, OnLinePageCreator pageCreator) {
        this.pageView = pageView;
        this.pageCreator = pageCreator;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.color1.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // The colour is saved before setNightMode(false), which reads it back to decide
                // which swatch to highlight. Swapping the order would highlight the previous
                // colour.
                CacheHelper.setReaderBackgroundColor("#FFFFFF");
                ((ViewGroup) pageView.getParent()).setSelected(false);
                pageCreator.setNightMode(false);
                setNightMode(false);
            }
        });

        mBinding.color2.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                CacheHelper.setReaderBackgroundColor("#FFFAEE");
                ((ViewGroup) pageView.getParent()).setSelected(false);
                pageCreator.setNightMode(false);
                setNightMode(false);
            }
        });

        mBinding.color3.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                CacheHelper.setReaderBackgroundColor("#F6DAE7");
                ((ViewGroup) pageView.getParent()).setSelected(false);
                pageCreator.setNightMode(false);
                setNightMode(false);
            }
        });

        mBinding.color4.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                CacheHelper.setReaderBackgroundColor("#D5F3EA");
                ((ViewGroup) pageView.getParent()).setSelected(false);
                pageCreator.setNightMode(false);
                setNightMode(false);
            }
        });
    }

    /**
     * Clears all four swatches first, so at most one ends up selected.
     */
    public void setNightMode(boolean isNightMode){
        mBinding.getRoot().setSelected(isNightMode);
        mBinding.color1.setSelected(false);
        mBinding.color2.setSelected(false);
        mBinding.color3.setSelected(false);
        mBinding.color4.setSelected(false);
        if (!isNightMode){
            String color = CacheHelper.getReaderBackgroundColor();
            // A cached colour that matches none of the four hex strings leaves every swatch
            // unselected.
            if ("#FFFFFF".equals(color)){
                mBinding.color1.setSelected(true);
            } else if ("#FFFAEE".equals(color)){
                mBinding.color2.setSelected(true);
            } else if ("#F6DAE7".equals(color)){
                mBinding.color3.setSelected(true);
            } else if ("#D5F3EA".equals(color)){
                mBinding.color4.setSelected(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reader_bgcolor;
    }

    @Override
    protected Class<DialogReaderBgcolorBinding> getBindingClass() {
        return DialogReaderBgcolorBinding.class;
    }

    @Override
    protected void initView() {
        // Drops the title bar and moves the window to the bottom edge. The changed attributes are
        // pushed to the dialog through onWindowAttributesChanged.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        mDialog.onWindowAttributesChanged(layoutParams);
        // The initial highlight comes from the cached night mode flag, so opening the panel in
        // night mode shows no swatch selected.
        setNightMode(CacheHelper.getReaderNightMode());
    }
}
