/*
 * Lets the user browse external storage and pick files to import. A directory list (mDirAdapter)
 * starts at the storage root and loads folders through ImportBookPresenter.loadDir, whose result
 * returns via loadDirSuccess. The action bar tip first starts a scan in WaitingScanDialog, which
 * fills a second, selectable list (mScanResultAdapter) and switches the tip into select-all mode.
 * mCurrentFile and mRootDir are shared by folder clicks, onBackPressed, the previous button and
 * the back key. mPickAllState decides whether the tip toggles selection or starts a scan, and
 * import sends the scan results to the presenter.
 */
package com.pellebex.community.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.community.R;
import com.pellebex.community.databinding.ActivityImportBookBinding;
import com.pellebex.community.model.dto.FileDto;
import com.pellebex.community.mvp.contract.ImportBookContract;
import com.pellebex.community.mvp.presenter.ImportBookPresenter;
import com.pellebex.community.ui.adapter.DirAdapter;
import com.pellebex.community.ui.dialog.WaitingScanDialog;

import java.io.File;
import java.util.List;

public class ImportBookActivity extends BaseMvpActivity<ActivityImportBookBinding> implements ImportBookContract.ImportBookView {
    private static String TAG = ImportBookActivity.class.getSimpleName();
    private DirAdapter mDirAdapter;
    private DirAdapter mScanResultAdapter;
    private File mRootDir;
    private File mCurrentFile;
    /**
     * The last select-all value applied; each tip press in pick-all mode flips it and writes it to
     * every scan result.
     */
    private boolean mSelectAll = false;

    /**
     * Created in createPresenter and used both for loading folders and for importing.
     */
    private ImportBookPresenter mImportBookPresenter;
    //mPickAllState 为true表示可以选择或者取消所有文件
    private boolean mPickAllState = false;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ImportBookActivity.class));
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.actionBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_import_book;
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.recyclerViewDir.setLayoutManager(new LinearLayoutManager(this));
        // Both lists get the same divider decoration with a height of 1.
        mBinding.recyclerViewDir.addItemDecoration(new MyItemDecoration(1));
        mDirAdapter = new DirAdapter(this, this);
        mDirAdapter.setSelect(false);
        mBinding.recyclerViewDir.setAdapter(mDirAdapter);

        mBinding.recyclerViewResult.setLayoutManager(new LinearLayoutManager(this));
        mScanResultAdapter = new DirAdapter(this, this);
        // Scan results stay hidden until a scan is started from the action bar.
        mBinding.recyclerViewResult.setVisibility(View.GONE);
        mBinding.recyclerViewResult.setAdapter(mScanResultAdapter);
        mScanResultAdapter.setSelect(true);
        mBinding.recyclerViewResult.addItemDecoration(new MyItemDecoration(1));
    }

    @Override
    protected void initData() {
        super.initData();
        // Browsing begins at the external storage root as soon as data is initialised.
        scanSDCard();
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mImportBookPresenter = new ImportBookPresenter(this);
        presenters.add(mImportBookPresenter);
    }

    @Override
    protected Class<ActivityImportBookBinding> getBindingClass() {
        return ActivityImportBookBinding.class;
    }

    @Override
    public void initListener() {
        mDirAdapter.setOnItemClickListener(new OnItemClickListener<FileDto>() {
            @Override
            public void onItemClicked(List<FileDto> list, int position) {
                // Folders open in place and become the current folder; a plain file cannot be
                // entered and only shows a toast.
                File file = list.get(position).getFile();
                if (file.isDirectory()) {
                    mCurrentFile = file;
                    loadDirList(mCurrentFile);
                } else {
                    showErrorToast("这已经是文件了哦");
                }
            }
        });
        mScanResultAdapter.setOnItemClickListener(new OnItemClickListener<FileDto>() {
            @Override
            public void onItemClicked(List<FileDto> list, int position) {
                // Flips one result's selection and redraws only that row.
                list.get(position).setSelect(!list.get(position).isSelect());
                mScanResultAdapter.notifyItemChanged(position);
            }
        });
        mBinding.actionBar.setTipOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a scan completes, the tip toggles selection for all results: the first
                // press sets mSelectAll true and selects every item, and the next press clears
                // them all.
                if (mPickAllState) {
                    mSelectAll = !mSelectAll;
                    for (FileDto fileDto : mScanResultAdapter.getItems()) {
                        fileDto.setSelect(mSelectAll);
                    }
                    mScanResultAdapter.notifyDataSetChanged();
                } else {
                    // Before any scan, the tip starts one over the whole root; completion turns on
                    // pick-all state and relabels the tip 全选.
                    WaitingScanDialog dialog = new WaitingScanDialog();
                    dialog.setDir(mRootDir);
                    dialog.setOnWaitingDialogListener(new WaitingScanDialog.OnWaitingDialogListener() {
                        @Override
                        public void onComplete(@NonNull List<FileDto> list) {
                            showSuccessToast("扫描完成");
                            mPickAllState = true;
                            mBinding.actionBar.setTip("全选");
                            mScanResultAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onScanProgress(List<FileDto> list) {
                            // Each progress call hands the list found so far to the result
                            // adapter.
                            mScanResultAdapter.setData(list, true);
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    // The lists swap as soon as the dialog shows, so results appear while the scan
                    // is still running.
                    mBinding.recyclerViewResult.setVisibility(View.VISIBLE);
                    mBinding.recyclerViewDir.setVisibility(View.GONE);
                }


            }
        });
        mBinding.tvPre.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Comparing absolute paths stops navigation at the storage root; if getParentFile
                // returns null, nothing changes.
                if (mCurrentFile.getAbsolutePath().equals(mRootDir.getAbsolutePath())) {
                    showErrorToast("你已经到根目录了");
                    return;
                }
                File file = mCurrentFile.getParentFile();
                if (file != null) {
                    mCurrentFile = file;
                    loadDirList(file);
                }
            }
        });
        mBinding.btnImport.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                importBook();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only at the root; deeper down it moves up one folder, like the
        // previous button.
        if (mCurrentFile.getAbsolutePath().equals(mRootDir.getAbsolutePath())) {
            super.onBackPressed();
        } else {
            File file = mCurrentFile.getParentFile();
            if (file != null) {
                mCurrentFile = file;
                loadDirList(file);
            }
        }
    }

    /**
     * 扫描SD卡
     */
    private void scanSDCard() {
        // The root is both the start of browsing and the upper limit for navigation and for the
        // scan.
        mRootDir = Environment.getExternalStorageDirectory();
        mCurrentFile = mRootDir;
        loadDirList(mRootDir);
    }

    private void loadDirList(File file) {
        // Old rows are cleared and the path label updates at once, while the presenter fills the
        // list later through loadDirSuccess.
        mDirAdapter.clear();
        mBinding.tvPath.setText(file.getAbsolutePath());
        mImportBookPresenter.loadDir(file);
    }

    private void importBook() {
        // Sends the whole result list, selected and unselected items alike, to the presenter.
        mImportBookPresenter.importBook(mScanResultAdapter.getItems());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In pick-all mode, back returns to browsing: results are cleared, the lists swap back,
        // the tip reads 开始扫描 again and browsing restarts at the root. Returning true consumes the
        // key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPickAllState) {
            mPickAllState = false;
            mScanResultAdapter.clear();
            mScanResultAdapter.notifyDataSetChanged();
            mBinding.recyclerViewDir.setVisibility(View.VISIBLE);
            mBinding.recyclerViewResult.setVisibility(View.GONE);
            mBinding.actionBar.setTip("开始扫描");
            mCurrentFile = mRootDir;
            loadDirList(mRootDir);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadDirSuccess(List<FileDto> fileDtos) {
        // Replaces the directory rows with the entries the presenter loaded for the folder just
        // requested.
        mDirAdapter.setData(fileDtos, true);
    }

    @Override
    public void importBookSuccess() {
        // Opens that route with POSITION set to 2, then finishes this activity and shows the
        // toast.
        ARouter.getInstance().build("/account/MyCollectionActivity")
                .withInt("POSITION", 2)
                .navigation();
        finish();
        showSuccessToast("导入成功");
    }

    /**
     * Draws a filled divider of mDividerHeight pixels under each visible row, across the width
     * inside the parent's padding.
     */
    private static class MyItemDecoration extends RecyclerView.ItemDecoration {
        private int mDividerHeight;
        private Paint mPaint;

        public MyItemDecoration(int dividerHeight) {
            mDividerHeight = dividerHeight;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.parseColor("#C9C9C9"));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(mDividerHeight);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item is offset by 1 pixel at the top, whatever mDividerHeight is.
            outRect.top = 1;
            QLog.e("Import book ", "getItemOffsets");
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Only attached children are drawn, so the dividers move with the rows as they scroll.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts at the child's bottom edge plus its bottom margin: a child
                // ending at 200 with no margin and height 1 gets a divider from 200 to 201.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDividerHeight;
                QLog.e("Import book ", left + "  " + top + "  " + right + "  " + bottom);
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
