/*
 * Bottom sheet that controls reading aloud: it forwards start, stop, voice and speed choices to a
 * CallBack and stores the voice and speed so the next opening restores them. initView applies the
 * saved night mode, voice and speed, and initListener wires the controls. mIsSpeaking is the
 * shared state: the toggle button flips it, and picking either voice sets it to true.
 */
package com.pellebex.reader.reader.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.utils.cache.SPHelper;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.DialogListenBookBinding;

public class ListenBookDialog extends BaseDialog<DialogListenBookBinding> {

    private CallBack mCallBack;
    private Context mContext;
    /**
     * True while speech is taken to be running; isSpeaking returns it, and it decides whether the
     * toggle button stops or starts speech.
     */
    private boolean mIsSpeaking = false;
    private boolean mInit = true;

    @Override
    protected void initListener() {
        super.initListener();

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // Dismisses first, then toggles. When mIsSpeaking is false it calls onStart and switches
        // the label, and the flag becomes true; the next tap calls onStop and flips it back. With
        // no callback set, the flag still flips although nothing is called and the label stays.
        mBinding.btnExitSpeak.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();

                if (mIsSpeaking) {
                    if (mCallBack != null) {
                        mCallBack.onStop();
                        mBinding.btnExitSpeak.setText("开始朗读");
                    }
                } else {
                    if (mCallBack != null) {
                        mCallBack.onStart();
                        mBinding.btnExitSpeak.setText("退出朗读");
                    }
                }
                mIsSpeaking = !mIsSpeaking;

            }
        });

        mBinding.seekbarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are saved and forwarded. The setProgress in initView reports
                // fromUser as false, so restoring the stored speed neither writes it back nor
                // calls onSeekTo.
                if (fromUser && mCallBack != null) {
                    CacheHelper.setReaderSpeed(progress);
                    mCallBack.onSeekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBinding.rbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only for the button being checked and ignores the uncheck event of the
                // other radio. It stores false as the speaker preference for the female voice, and
                // choosing a voice also marks speech as running and sets the exit label.
                if (mCallBack != null && isChecked) {
                    SPHelper.getInstance().setSpeaker(false);
                    mCallBack.onFemale();
                    mIsSpeaking = true;
                    mBinding.btnExitSpeak.setText("退出朗读");
                }
                mInit = false;
            }
        });

        mBinding.rbMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of the female handler: true in the speaker preference means the male
                // voice, which matches the branch in initView.
                if (mCallBack != null && isChecked) {
                    SPHelper.getInstance().setSpeaker(true);
                    mCallBack.onMale();
                    mIsSpeaking = true;
                    mBinding.btnExitSpeak.setText("退出朗读");
                }
                mInit = false;
            }
        });
    }

    public boolean isSpeaking() {
        return mIsSpeaking;
    }

    private void setNightMode(boolean mode) {
        mBinding.getRoot().setSelected(mode);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_listen_book;
    }

    @Override
    protected Class<DialogListenBookBinding> getBindingClass() {
        return DialogListenBookBinding.class;
    }

    @Override
    protected void initView() {
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        // Full-width, content-height window pinned to the bottom, with a fully transparent
        // background so only the layout's own drawing shows.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));

        setNightMode(CacheHelper.getReaderNightMode());
        // Restores the saved voice. If the checked-change listeners and a callback are already in
        // place, setChecked fires them, which calls onMale or onFemale and marks speech as
        // running.
        if (SPHelper.getInstance().getSpeaker()) {
            mBinding.rbMan.setChecked(true);
        } else {
            mBinding.rbFemale.setChecked(true);
        }

        mInit = true;

        mBinding.seekbarSpeed.setProgress(CacheHelper.getReaderSpeed());
    }

    /**
     * Implemented by the host to carry out the speech actions; onSeekTo receives the raw seek bar
     * progress, which is also the value CacheHelper stores.
     */
    public interface CallBack {
        void onFemale();
        void onMale();
        void onStart();
        void onStop();
        void onSeekTo(int progress);
    }
}
