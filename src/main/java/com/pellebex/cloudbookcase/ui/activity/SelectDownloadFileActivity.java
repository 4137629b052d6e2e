/*
 * Lists the books stored in the local database as checkable rows and hands the checked ones to
 * SelectPathActivity. init builds the adapter in selection mode. onResume reloads the rows every
 * time the screen comes to the front, but only when write-storage permission is granted. Selection
 * lives on the DownloadFile objects themselves: the select-all button and row clicks set their
 * flags, and the tip button reads them back to build mFiles.
 */
package com.pellebex.cloudbookcase.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.cloudbookcase.R;
import com.pellebex.cloudbookcase.databinding.ActivitySelectDownloadFileBinding;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.community.ui.activity.SelectPathActivity;
import com.pellebex.qmlikecommon.model.dto.DownloadFile;
import com.pellebex.qmlikecommon.ui.adapter.MyDownloadAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectDownloadFileActivity extends BaseActivity<ActivitySelectDownloadFileBinding> {
    private MyDownloadAdapter mAdapter;
    /**
     * Replaced with a new list on every tip-button press, so it holds only the entries most
     * recently passed to the path picker.
     */
    private List<DownloadFile> mFiles = new ArrayList<>();
    /**
     * Tracks the select-all button's own toggle, not the rows: after select-all and then
     * unchecking one row by hand it stays true, so the next press clears every row.
     */
    private boolean mSelectAll = false;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, SelectDownloadFileActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_download_file;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mAdapter = new MyDownloadAdapter(this, this);
        // Selection mode must be on for the row click handler below to toggle items.
        mAdapter.setSelect(true);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without permission the list is left as it was; because loading runs on every resume,
        // coming back from the path picker rebuilds the rows from the database.
        if (ActivityCompat.checkSelfPermission(
                this, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        loadData();
    }

    @Override
    protected Class<ActivitySelectDownloadFileBinding> getBindingClass() {
        return ActivitySelectDownloadFileBinding.class;
    }

    @Override
    public void initListener() {
        mBinding.actionBar.setTipOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the currently selected entries to mFiles and hands them to the path picker.
                mFiles = new ArrayList<>();
                for (DownloadFile file : mAdapter.getItems()) {
                    if (file.isSelect()) {
                        mFiles.add(file);
                    }
                }
                SelectPathActivity.open(SelectDownloadFileActivity.this, mFiles);
            }
        });
        mBinding.tvSelectAll.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mSelectAll = !mSelectAll;
                for (DownloadFile file : mAdapter.getItems()) {
                    file.setSelect(mSelectAll);
                }
                // The flags change on the items directly, so a full refresh is needed for the rows
                // to redraw their state.
                mAdapter.notifyDataSetChanged();
            }
        });
        mBinding.actionBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<DownloadFile>() {
            @Override
            public void onItemClicked(List<DownloadFile> data, int position) {
                DownloadFile file = data.get(position);
                // Always true here since init enables selection mode; the row's own flag is
                // flipped in place.
                if (mAdapter.isSelect()) {
                    file.setSelect(!file.isSelect());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadData() {
        // Called from onResume, so the database read happens synchronously on the main thread.
        List<LocalBook> books = DbLocalBookDao.getInstance().getAllBook();
        QLog.e("adfadsfadsf", JsonUtil.toJson(books));
        List<DownloadFile> files = new ArrayList<>();
        for (LocalBook book : books) {
            files.add(new DownloadFile(book));
        }
        // Old rows, with their selection flags, are dropped before the freshly built list is set.
        mAdapter.clear();
        mAdapter.setData(files, true);
    }
}
