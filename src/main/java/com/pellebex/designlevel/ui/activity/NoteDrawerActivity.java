/*
 * Screen where a page is drawn on NoteDrawView and saved. The clear button wipes the view, and the
 * title bar's right text saves the page. Saving writes the view as a PNG named after the current
 * time in milliseconds under the app's files/notes folder. It then inserts a SingleHouseEntity row
 * with the title, that time string twice and the file's path, and closes the screen.
 */
package com.pellebex.designlevel.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.designdatabase.model.db.entity.SingleHouseEntity;
import com.pellebex.designlevel.R;
import com.pellebex.designlevel.databinding.ActivityNoteDrawerBinding;
import com.pellebex.designlevel.model.db.DesignDbManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 画手账: draw a page with the finger and keep it; the page is saved as a picture and listed in
 * the journal tab.
 */
@Route(path = "/design/NoteDrawerActivity")
public class NoteDrawerActivity extends BaseActivity<ActivityNoteDrawerBinding> {

    /**
     * Subfolder of getFilesDir() that holds the saved page pictures.
     */
    private static final String DIR = "notes";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_drawer;
    }

    @Override
    protected Class<ActivityNoteDrawerBinding> getBindingClass() {
        return ActivityNoteDrawerBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("画手账");
        setRightText("保存");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnClear.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.drawView.clear();
            }
        });
    }

    @Override
    protected void onRightTextClicked(View view) {
        super.onRightTextClicked(view);
        // A page with no strokes is refused before any file or row is made.
        if (mBinding.drawView.isBlank()) {
            showErrorToast("请先画点什么");
            return;
        }
        // One timestamp serves both as the file name and as the row's time values; for example,
        // now = 1234 gives notes/1234.png and time "1234".
        long now = System.currentTimeMillis();
        File dir = new File(getFilesDir(), DIR);
        File file = new File(dir, now + ".png");
        Bitmap bitmap = mBinding.drawView.toBitmap();
        try {
            // A false result from mkdirs while the folder still does not exist is turned into an
            // IOException, so it reaches the same failure toast as a write error.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("mkdirs " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // For PNG the quality value is ignored, because the format is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            // After a failed write, no row is inserted and the screen stays open.
            showErrorToast("保存失败");
            return;
        }
        String title = mBinding.etTitle.getText().toString().trim();
        String time = String.valueOf(now);
        // trim runs first, so a title of only spaces counts as empty and becomes 未命名手账; the
        // absolute path stored here is what the list later loads the picture from.
        DesignDbManager.getInstance().getSingleHouseEntityDao().insert(new SingleHouseEntity(null, null, null,
                TextUtils.isEmpty(title) ? "未命名手账" : title, null, null, null, time, time, null,
                file.getAbsolutePath(), false, null, null, null, null, null, null));
        showSuccessToast("已保存到手账");
        finish();
    }
}
