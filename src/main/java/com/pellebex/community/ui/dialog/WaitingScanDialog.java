/*
 * Runs a book scan of the directory given to setDir through ScanBookPresenter and shows how many
 * files it has found. setDir has to come before bindData, which starts the scan with mDir. Each
 * FileDto from scanBookProgress is added to mScanFiles, and that same list goes to the listener on
 * progress and on completion. The scan ends when the presenter calls scanBookComplete or when the
 * stop button stops it, and both paths dismiss the dialog before calling onComplete.
 */
package com.pellebex.community.ui.dialog;

import android.view.View;
import android.view.WindowManager;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseMvpDialog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.community.R;
import com.pellebex.community.databinding.DialogWaitingScanBinding;
import com.pellebex.community.model.dto.FileDto;
import com.pellebex.community.mvp.contract.ScanBookContract;
import com.pellebex.community.mvp.presenter.ScanBookPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WaitingScanDialog extends BaseMvpDialog<DialogWaitingScanBinding> implements ScanBookContract.ScanBookView {

    private File mDir;
    private ScanBookPresenter mScanBookPresenter;
    /**
     * Grows over the whole scan; listeners get this list itself, not a copy.
     */
    private List<FileDto> mScanFiles = new ArrayList<>();
    private OnWaitingDialogListener mListener;

    public interface OnWaitingDialogListener {
        void onComplete(List<FileDto> mScanFiles);

        void onScanProgress(List<FileDto> mScanFiles);
    }

    public void setDir(File dir) {
        mDir = dir;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_waiting_scan;
    }

    @Override
    protected Class<DialogWaitingScanBinding> getBindingClass() {
        return DialogWaitingScanBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setBackgroundDrawableResource(R.drawable.share_waiting_dialog_bg);//设置弹窗背景
        // The width is the screen width less UiUtils.dip2px(72); the height follows the content.
        mWindow.setLayout(UiUtils.getScreenWidth() - UiUtils.dip2px(72), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setData(String content) {
        mBinding.tvContent.setText(content);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnStop.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Stopping still reports the files found so far through onComplete.
                dismiss();
                mScanBookPresenter.stopScan();
                if (mListener != null) {
                    mListener.onComplete(mScanFiles);
                }
            }
        });
    }

    public void setOnWaitingDialogListener(OnWaitingDialogListener listener) {
        mListener = listener;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // The field is assigned inside the add call, so it holds the same instance the base class
        // manages.
        presenters.add(mScanBookPresenter = new ScanBookPresenter(this));
    }

    @Override
    public void scanBookProgress(FileDto dto) {
        mScanFiles.add(dto);
        // The count is read after the add, so the first file found shows 1.
        mBinding.tvContent.setText("正在扫描书籍文件，已扫到" + mScanFiles.size() + "本...");
        if (mListener != null) {
            mListener.onScanProgress(mScanFiles);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
        mScanBookPresenter.scanBooks(mDir);
    }

    @Override
    public void scanBookComplete() {
        dismiss();
        if (mListener != null) {
            mListener.onComplete(mScanFiles);
        }
    }
}
