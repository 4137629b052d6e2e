/*
 * Handles the outcome of a book download for a host activity. On success it derives the file
 * suffix, fills a LocalBook and rejects an empty file. It then saves the record and either opens
 * the unzip dialog for compressed files or routes straight to the offline reader for plain ones.
 * On failure it shows an error toast. One UnZipDialog instance is kept and reused across
 * successes.
 */
package com.pellebex.common.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.ToastFactory;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.view.BaseActivity;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.common.utils.DownloadUtil;

public class DownloadCallBack implements DownloadUtil.OnDownloadListener{
    private final FragmentManager mFragmentManager;
    BaseActivity mActivity;
    private UnZipDialog zipDialog;

    public DownloadCallBack(BaseActivity activity, FragmentManager manager) {
        mFragmentManager = manager;
        mActivity = activity;
    }

    @Override
    public void onDownloadSuccess(String aid, String cid, String bookUrl, String bookName, String bookZip) {
        QLog.e("asdfdfads",bookZip);
        boolean isZip = true;
        String suffix;
        // The suffix includes the dot, e.g. "books/a.zip" gives ".zip". A name with no dot makes
        // lastIndexOf return -1 and substring throw, as does a null name; both fall back to
        // ".txt", so the file is handled as plain text.
        try {
            suffix = bookZip.substring(bookZip.lastIndexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
            suffix = ".txt";
        }

        LocalBook book = new LocalBook();
        book.aid = aid;
        // An empty or null cid is stored as "1".
        book.cid = TextUtils.isEmpty(cid) ? "1" : cid;
        book.bookUrl = bookUrl;
        book.bookZip = bookZip;
        book.bookName = bookName;

        if (CheckUtils.isCompressionBook(suffix)) {
            // A zero-size file gets a warning toast, and the method returns before anything is
            // saved or opened.
            if (FileManager.getInstance().getFileSize(book.getZip()) == 0) {
                ToastFactory.showWarpToast("文件已损坏");
                return;
            }
        } else {
            isZip = false;
            book.bookPath = bookZip;
            if (FileManager.getInstance().getFileSize(book.getBook()) == 0) {
                ToastFactory.showWarpToast("文件已损坏");
                return;
            }
        }
        // Saving happens only after the size check; the returned id is stored as localId in string
        // form before the book is passed on.
        String localId = String.valueOf(DbLocalBookDao.getInstance().saveLocalBookDeleteOldFile(book));
        book.localId = localId;
        if (isZip) {
            showZipDialog(book);
        } else {
            ARouter.getInstance().build("/qmReader/OfflineReaderActivity")
                    .withString("BOOK_PATH", bookZip)
                    .navigation();
        }
    }

    @Override
    public void onDownloadFailed(String msg) {
        mActivity.showErrorToast("下载失败," + msg);
    }

    @Override
    public void onDownloading(long progress, long total) {

    }

    /**
     * 打开解压列表
     */
    private void showZipDialog(LocalBook localBook) {
        if (mFragmentManager == null) {
            return;
        }
        // Created lazily once; later calls only swap in the new book before showing again. Without
        // a FragmentManager nothing is shown.
        if (zipDialog == null) {
            zipDialog = new UnZipDialog();
        }
        zipDialog.setLocalBook(localBook);
        zipDialog.show(mFragmentManager);
    }
}
