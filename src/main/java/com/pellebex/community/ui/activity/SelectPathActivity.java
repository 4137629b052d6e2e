/*
 * Lets the user browse directories on external storage and export a list of downloaded files into
 * the chosen one. The list arrives serialized in the launching intent through open and is read
 * back in init, and the screen finishes if it is missing. initView lists the storage root in a
 * DirAdapter that shows only subdirectories; tapping a row or the up control changes mCurrentFile
 * and rescans it. The action bar tip runs save, which copies every file into mCurrentFile under
 * its own name and shows one toast for the whole batch, using the shared mCopyFailed flag.
 */
package com.pellebex.community.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.community.R;
import com.pellebex.community.databinding.ActivitySelectPathBinding;
import com.pellebex.community.model.dto.FileDto;
import com.pellebex.community.ui.adapter.DirAdapter;
import com.pellebex.qmlikecommon.model.dto.DownloadFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPathActivity extends BaseMvpActivity<ActivitySelectPathBinding> {
    /**
     * Prefix with a trailing slash, used only to shorten the path label in scanFile.
     */
    String mRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    /**
     * Directory now listed and also the export destination; set in initView and changed by row
     * taps and the up control.
     */
    private File mCurrentFile;
    private DownloadManager mDownloadManager;
    private DirAdapter mAdapter;
    private List<DownloadFile> mFiles = new ArrayList<>();
    /**
     * Reset at the start of save and set by any failing moveFile, so one failed file turns the
     * whole export into a failure toast while the other files are still copied.
     */
    private boolean mCopyFailed;

    /**
     * The cast needs the runtime list (an ArrayList, for example) to implement Serializable; the
     * "files" key must match the one read in init.
     */
    public static void open(Context context, List<DownloadFile> files) {
        Intent intent = new Intent(context, SelectPathActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("files", (Serializable) files);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected Class<ActivitySelectPathBinding> getBindingClass() {
        return ActivitySelectPathBinding.class;
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new DirAdapter(mContext, this);
        // With selection off the check icon is hidden, so rows act only as navigation.
        mAdapter.setSelect(false);
        mBinding.recyclerViewDir.setAdapter(mAdapter);
        mBinding.recyclerViewDir.setLayoutManager(new LinearLayoutManager(this));
        // The root is stored in mCurrentFile as well, so save has a destination even before the
        // user navigates anywhere.
        scanFile(mCurrentFile = Environment.getExternalStorageDirectory());
    }

    /**
     * Clears the adapter, then adds one FileDto per subdirectory in listFiles order, skipping
     * plain files, and redraws once at the end. listFiles returns null for an unreadable path,
     * which leaves the list empty.
     */
    private void scanFile(File file) {
        if (file == null) {
            return;
        }
        // If the root were /sdcard/, then /sdcard/Music would be shown as the display prefix
        // followed by Music.
        mBinding.tvPath.setText(file.getAbsolutePath().replace(mRootPath, "手机SD卡/"));
        File[] files = file.listFiles();
        mAdapter.clear();

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    mAdapter.setData(new FileDto(files[i]));
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        mBinding.tvPre.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mCurrentFile == null) {
                    return;
                }
                // At the filesystem root getParentFile gives null, so the tap does nothing and the
                // root stays shown.
                File parent = mCurrentFile.getParentFile();
                if (parent == null) {
                    return;
                }
                mCurrentFile = parent;
                scanFile(mCurrentFile);
            }
        });
        mBinding.actionBar.setTipOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<FileDto>() {
            @Override
            public void onItemClicked(List<FileDto> data, int position) {
                // Tapping a row descends into that directory, which also becomes the export
                // destination.
                mCurrentFile = data.get(position).getFile();
                scanFile(mCurrentFile);
            }
        });
    }

    /**
     * An empty mFiles copies nothing and still shows the success toast.
     */
    private void save() {
        mCopyFailed = false;
        for (DownloadFile file : mFiles) {
            // Each file keeps its own name in the destination; FileOutputStream truncates an
            // existing file of that name.
            moveFile(file, new File(mCurrentFile, file.getName()));
        }

        if (mCopyFailed) {
            showErrorToast("导出失败");
            return;
        }
        showSuccessToast("导出成功");
    }

    /**
     * Copies the bytes in 1 KB chunks and leaves the source in place. Any IOException while
     * opening or copying marks the export as failed.
     */
    private void moveFile(DownloadFile src, File dest) {
        // getFile gives null once the downloaded file is gone.
        if (src.getFile() == null) {
            mCopyFailed = true;
            return;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src.getFile());
            fos = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (IOException e) {
            mCopyFailed = true;
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so an error closing the input does not stop
            // the output from being flushed and closed.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenterList) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_path;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Unchecked cast of the extra stored by open.
        mFiles = (List<DownloadFile>) getIntent().getSerializableExtra("files");
        if (mFiles == null) {
            finish();
        }
    }
}
