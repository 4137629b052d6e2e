/*
 * Shows the name, formatted size and type icon of the file at BOOK_PATH, then on the publish
 * button uploads it with the trimmed description through UploadPresenter. The loading indicator
 * spans the upload and is closed by uploadSuccess or uploadError; success also closes the screen,
 * while failure leaves it open for another try. mSave only chooses which success toast is shown.
 */
package com.pellebex.section.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.qmlikecommon.mvp.contract.UploadContract;
import com.pellebex.qmlikecommon.mvp.presenter.UploadPresenter;
import com.pellebex.section.R;
import com.pellebex.section.databinding.ActivityPublishFileConfirmBinding;

import java.io.File;
import java.util.List;

/**
 * Confirms a file to share: shows it, takes a few words about it and uploads both; the uploaded
 * file is kept among the user's files. BOOK_SAVE is true for a file picked just now, false for one
 * that already was among them.
 */
@Route(path = "/section/PublishFileConfirmActivity")
public class PublishFileConfirmActivity extends BaseMvpActivity<ActivityPublishFileConfirmBinding> implements UploadContract.UploadView {

    private static final String BOOK_PATH = "BOOK_PATH";
    private static final String BOOK_SAVE = "BOOK_SAVE";

    private UploadPresenter mUploadPresenter;
    private String mPath;
    private boolean mSave;

    /**
     * save is stored under BOOK_SAVE and read back in initView with false as the default.
     */
    public static void startActivity(Activity activity, String path, boolean save) {
        Intent intent = new Intent(activity, PublishFileConfirmActivity.class);
        intent.putExtra(BOOK_PATH, path);
        intent.putExtra(BOOK_SAVE, save);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_file_confirm;
    }

    @Override
    protected Class<ActivityPublishFileConfirmBinding> getBindingClass() {
        return ActivityPublishFileConfirmBinding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mUploadPresenter = new UploadPresenter(this));
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("分享文件");
        mPath = getIntent().getStringExtra(BOOK_PATH);
        mSave = getIntent().getBooleanExtra(BOOK_SAVE, false);
        // A missing path becomes an empty File, which shows an empty name and a size of zero
        // rather than failing.
        File file = new File(mPath == null ? "" : mPath);
        mBinding.tvName.setText(file.getName());
        mBinding.tvSize.setText(FileManager.getInstance().getFormatSize(file.length()));
        // The zip check wins over rar; any other file gets the txt icon.
        mBinding.ivIcon.setImageResource(CheckUtils.isZipBook(mPath) ? R.drawable.c_2_ic_zip
                : CheckUtils.isRarBook(mPath) ? R.drawable.c_2_ic_rar : R.drawable.c_2_ic_txt);
    }

    @Override
    protected void initListener() {
        mBinding.btnPublish.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                showLoading();
                // The description is trimmed, so blank input is sent as an empty string.
                mUploadPresenter.uploadFile(mPath, mBinding.etDescrip.getText().toString().trim());
            }
        });
    }

    @Override
    public void uploadSuccess(LocalBook book) {
        dismissLoading();
        // The toast text depends on BOOK_SAVE.
        showSuccessToast(mSave ? "分享成功，已保存到我的文件" : "分享成功");
        finish();
    }

    @Override
    public void uploadError(String message) {
        dismissLoading();
        showErrorToast(message);
    }
}
