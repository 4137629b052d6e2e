/*
 * Bottom-anchored reader settings sheet that loads font size, brightness, line spacing, background
 * swatch and night mode from CacheHelper, shows them on SeekBars and swatch views, and reports
 * each user change through OnThemeChangeListener. SeekBar listeners keep the font and spacing
 * fields in step with the shown progress, so the plus and minus buttons move on from whatever
 * value the slider shows. Background choices are saved to CacheHelper here, while other changes
 * are only passed to the listener. setY and setOnThemeChangeListener are expected before the
 * dialog shows and before the user taps anything.
 */
package com.pellebex.reader.reader.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogReaderThemeBinding;
import com.pellebex.reader.reader.PageCreator;

/**
 * 阅读主题设置
 *
 */
public class ReaderThemeDialog extends BaseDialog<DialogReaderThemeBinding> {

    /**
     * Vertical offset read only in initView, where it is negated into the window's y parameter, so
     * setY has to be called before the view is set up to have any effect.
     */
    private int mY;
    /**
     * Font size and line space are changed by one per step button. Dragging a SeekBar also
     * updates these fields, so steps continue from the shown value.
     */
    private int mCurrFontSize = 0;
    /**
     * Loaded from the cache when the view is set up and not updated afterwards; the brightness
     * slider listener does not write it back.
     */
    private int mCurrBright = 0;
    private int mCurrLineSpace = 0;
    /**
     * Index 0 to 4 of the selected background swatch, matching the positions stored through
     * CacheHelper.
     */
    private int mColor = 0;
    private OnThemeChangeListener mListener;
    private PageCreator mPageCreator;

    public void setY(int y) {
        this.mY = y;
    }


    /**
     * Selects exactly one of the five swatch views for mColor 0 to 4 and clears the rest; any
     * other value matches no case and leaves the selection as it was.
     */
    private void setColor() {
        switch (mColor) {
            case 0:
                mBinding.background1.setSelected(true);
                mBinding.background2.setSelected(false);
                mBinding.background3.setSelected(false);
                mBinding.background4.setSelected(false);
                mBinding.background5.setSelected(false);
                break;
            case 1:
                mBinding.background1.setSelected(false);
                mBinding.background2.setSelected(true);
                mBinding.background3.setSelected(false);
                mBinding.background4.setSelected(false);
                mBinding.background5.setSelected(false);
                break;
            case 2:
                mBinding.background1.setSelected(false);
                mBinding.background2.setSelected(false);
                mBinding.background3.setSelected(true);
                mBinding.background4.setSelected(false);
                mBinding.background5.setSelected(false);
                break;
            case 3:
                mBinding.background1.setSelected(false);
                mBinding.background2.setSelected(false);
                mBinding.background3.setSelected(false);
                mBinding.background4.setSelected(true);
                mBinding.background5.setSelected(false);
                break;
            case 4:
                mBinding.background1.setSelected(false);
                mBinding.background2.setSelected(false);
                mBinding.background3.setSelected(false);
                mBinding.background4.setSelected(false);
                mBinding.background5.setSelected(true);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reader_theme;
    }

    @Override
    protected Class<DialogReaderThemeBinding> getBindingClass() {
        return DialogReaderThemeBinding.class;
    }

    /**
     * The dialog always opens in system brightness mode, with the system button selected and the
     * brightness slider disabled, even though the stored brightness is still placed on the slider.
     */
    @Override
    protected void initView() {
        mDialog.setCanceledOnTouchOutside(true);
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // With bottom gravity y is measured up from the bottom edge, so the negated value moves
        // the sheet down by mY pixels.
        params.y = -mY;
        mWindow.setAttributes(params);
        mDialog.setCancelable(true);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mCurrFontSize = CacheHelper.getReaderFontSize();
        mBinding.seekbarFontSize.setProgress(mCurrFontSize);

        mCurrBright = CacheHelper.getReaderBright();
        mBinding.seekbarBright.setProgress(mCurrBright);

        mCurrLineSpace = CacheHelper.getReaderLineSpace();
        mBinding.seekbarSpace.setProgress(mCurrLineSpace);

        // Only stored here; setColor below turns it into the swatch highlight.
        mColor = CacheHelper.getReaderBackgroundColorPosition();

        mBinding.btnSystem.setSelected(true);
        mBinding.seekbarBright.setEnabled(false);

        setNightMode(CacheHelper.getReaderNightMode());
        setColor();
    }

    @Override
    protected void initListener() {
        mBinding.seekbarBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every progress change, including the programmatic jumps from the minus
                // and plus brightness buttons, so any change takes the system button out of its
                // selected state without re-enabling or disabling the slider.
                mBinding.btnSystem.setSelected(false);
                if (fromUser && mListener != null) {
                    mListener.onBrightChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBinding.seekbarSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stored even when not fromUser, because the step buttons change the progress in
                // code and later steps must start from it.
                mCurrLineSpace = progress;
                if (fromUser && mListener != null) {
                    mListener.onLineSpaceChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBinding.seekbarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mCurrFontSize = progress;
                if (fromUser && mListener != null) {
                    mListener.onFontSizeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Jumps the slider to 0; setProgress reports fromUser as false, so the listener gets
        // onSubBright and not onBrightChanged.
        mBinding.ivSubBright.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                mBinding.seekbarBright.setProgress(0);
                mListener.onSubBright();
            }
        });
        mBinding.ivAddBright.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Jumps the slider to 255 and, as with the minus button, only onAddBright reaches
                // the listener.
                mBinding.seekbarBright.setProgress(255);
                mListener.onAddBright();
            }
        });
        mBinding.btnSystem.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Toggles system brightness: leaving it enables the slider for manual control,
                // entering it disables the slider, and the listener is told the new state in both
                // cases.
                if (mBinding.btnSystem.isSelected()) {
                    mBinding.seekbarBright.setEnabled(true);
                    mListener.onSystem(false);
                    mBinding.btnSystem.setSelected(false);
                } else {
                    mBinding.seekbarBright.setEnabled(false);
                    mBinding.btnSystem.setSelected(true);
                    mListener.onSystem(true);
                }
            }
        });
        // Each swatch handler saves its position to the cache before notifying the listener, then
        // updates mColor and redraws the highlight through setColor.
        mBinding.background1.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                CacheHelper.setReaderBackgroundColorPosition(0);
                mListener.onBackgroundColorChanged(0);
                mColor = 0;
                setColor();
            }
        });
        mBinding.background1.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                CacheHelper.setReaderBackgroundColorPosition(0);
                mListener.onBackgroundColorChanged(0);
                mColor = 0;
                setColor();
            }
        });
        mBinding.background2.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                CacheHelper.setReaderBackgroundColorPosition(1);
                mListener.onBackgroundColorChanged(1);
                mColor = 1;
                setColor();
            }
        });
        mBinding.background3.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                CacheHelper.setReaderBackgroundColorPosition(2);
                mListener.onBackgroundColorChanged(2);
                mColor = 2;
                setColor();
            }
        });
        mBinding.background4.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                CacheHelper.setReaderBackgroundColorPosition(3);
                mListener.onBackgroundColorChanged(3);
                mColor = 3;
                setColor();
            }
        });
        mBinding.background5.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                CacheHelper.setReaderBackgroundColorPosition(4);
                mListener.onBackgroundColorChanged(4);
                mColor = 4;
                setColor();
            }
        });
        mBinding.ivSubSpace.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // The field is decremented first and then passed on. It is then read back from
                // the SeekBar, which clamps what it shows.
                mBinding.seekbarSpace.setProgress(--mCurrLineSpace);
                mCurrLineSpace = mBinding.seekbarSpace.getProgress();
                mListener.onSubSpace();
            }
        });
        mBinding.ivAddSpace.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Same as the minus step. At the SeekBar max the field is clamped with the
                // shown progress.
                mBinding.seekbarSpace.setProgress(++mCurrLineSpace);
                mCurrLineSpace = mBinding.seekbarSpace.getProgress();
                mListener.onAddSpace();
            }
        });
        mBinding.ivSubFontSize.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // At progress 0 the field briefly becomes -1, the SeekBar clamps to 0, and reading
                // it back restores 0; onSubFontSize is still called even when nothing changed.
                mBinding.seekbarFontSize.setProgress(--mCurrFontSize);
                mCurrFontSize = mBinding.seekbarFontSize.getProgress();
                mListener.onSubFontSize();
            }
        });
        mBinding.ivAddFontSize.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // At the SeekBar maximum the pre-increment overshoots by one and the read-back
                // clamps it, while onAddFontSize still fires.
                mBinding.seekbarFontSize.setProgress(++mCurrFontSize);
                mCurrFontSize = mBinding.seekbarFontSize.getProgress();
                mListener.onAddFontSize();
            }
        });
    }

    /**
     * Night mode is applied only as the selected state of the root view, so the layout's drawables
     * decide how it looks.
     */
    private void setNightMode(boolean selected) {
        mBinding.getRoot().setSelected(selected);
    }


    /**
     * Slider callbacks carry the new progress and fire only for user drags, while the step and
     * brightness button callbacks carry no value; onBackgroundColorChanged receives the swatch
     * index 0 to 4.
     */
    public interface OnThemeChangeListener {
        void onBrightChanged(int progress);

        void onLineSpaceChanged(int progress);

        void onFontSizeChanged(int progress);

        void onSubBright();

        void onAddBright();

        void onSystem(boolean isOpen);

        void onBackgroundColorChanged(int progress);

        void onSubSpace();

        void onAddSpace();

        void onSubFontSize();

        void onAddFontSize();
    }

    /**
     * Must be set before the user taps a button, because only the three slider callbacks check the
     * listener for null.
     */
    public void setOnThemeChangeListener(OnThemeChangeListener listener) {
        this.mListener = listener;
    }
}
