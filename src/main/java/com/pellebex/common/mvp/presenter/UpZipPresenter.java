/*
 * Extracts a locally stored archive into an app folder, records each non-empty extracted file as a
 * LocalBook in the database, and hands the list to the view. All of the work runs on the calling
 * thread in a fixed order: clear the target folder, unpack with the rar or zip routine, collect
 * the files, save them, then notify.
 */
package com.pellebex.common.mvp.presenter;

import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.mvp.contract.UpZipContract;
import com.pellebex.common.utils.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpZipPresenter extends BasePresenter<UpZipContract.UpZipView> implements UpZipContract.IUpZipPresenter {
    public UpZipPresenter(UpZipContract.UpZipView upZipView) {
        super(upZipView);
    }

    @Override
    public void upZip(LocalBook localBook) {
        String zip = localBook.bookZip;
        // Takes the text between the last slash and the last dot, so /books/novel.zip gives novel;
        // bookZip must contain a dot or substring throws.
        String name = zip.substring(zip.lastIndexOf("/") + 1, zip.lastIndexOf("."));
        String endFileString = FileManager.getInstance().getFileConfig().getAppFile("UpZip" + File.separator + name);
        File endFile = new File(endFileString);
        if (endFile.exists()) {
            FileManager.getInstance().deleteFolderFile(endFile.getPath(), true);
        }
        boolean bUnzip;
        // The extension keeps its dot, so a path ending in .rar picks the rar routine and any
        // other extension the zip routine.
        String zipExt = zip.substring(zip.lastIndexOf("."));
        if (zipExt.contains("rar")) {
            bUnzip = ZipUtils.unRarFile(localBook.bookZip, endFile.getPath());
        } else {
            bUnzip = ZipUtils.unZipFile(localBook.bookZip, endFile.getPath());
        }
        if (!bUnzip) {
            endFile.delete();
            if (mView != null) mView.onUpZipError("附件解压失败");
            return;
        }
        if (endFile.isDirectory()) {
            List<File> files = FileManager.getInstance().getFiles(endFile);
            ArrayList<LocalBook> localBooks = new ArrayList<>();
            for (File file : files
            ) {
                // Zero-length files are skipped, so an archive holding only empty files ends in
                // the error branch below.
                if (FileManager.getInstance().getFileSize(file) == 0) {
                    continue;
                }
                LocalBook book = new LocalBook();
                book.aid = localBook.aid;
                book.bookUrl = localBook.bookUrl;
                book.cid = "1";
                // parentId ties each extracted book to the archive's own localId, and cid is
                // always the fixed value 1.
                book.parentId=localBook.localId;
                book.bookPath = file.getAbsolutePath();
                book.bookName = FileManager.getInstance().getFileName(file);
                localBooks.add(book);
            }
            for (LocalBook book : localBooks
            ) {
                DbLocalBookDao.getInstance().saveLocalBook(book);
            }
            if (!localBooks.isEmpty()) {
                if (mView != null) mView.onUpZipSuccess(localBooks);
            } else {
                if (mView != null) mView.onUpZipError("附件不包含可阅读文件");
            }
        }
    }
}
