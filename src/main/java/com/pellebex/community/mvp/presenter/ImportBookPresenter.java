/*
 * Browses a folder and imports selected files as local books. loadDir wraps a one-level directory
 * listing in an Observable and delivers it to the view as FileDto entries. importBook walks the
 * list the view returns, where each entry's isSelect flag marks the user's choice. It saves each
 * selected file through DbLocalBookDao and then reports success. Both methods run their work
 * inside Observable.create and pass it through the base apply() transformer. Each reaches the view
 * only through onNext, so onError and onComplete produce no view callback.
 */
package com.pellebex.community.mvp.presenter;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.utils.ToastHelper;
import com.pellebex.community.model.dto.FileDto;
import com.pellebex.community.mvp.contract.ImportBookContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImportBookPresenter extends BasePresenter<ImportBookContract.ImportBookView> implements ImportBookContract.IImportBookPresenter {

    public ImportBookPresenter(ImportBookContract.ImportBookView view) {
        super(view);
    }

    @Override
    public void loadDir(final File dir) {

        Observable.create(new ObservableOnSubscribe<List<FileDto>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FileDto>> emitter) throws Exception {
                QLog.e("subscribe");
                // listFiles returns null when dir is not a readable directory.
                File[] files = dir.listFiles();

                // When there is no listing, the source returns without emitting or completing, so
                // the view gets no callback at all.
                if (files == null) {
                    return;
                }

                List<FileDto> list = new ArrayList<>();
                // Every entry is wrapped in listing order, subfolders included; no filtering
                // happens here.
                for (int i = 0; i < files.length; i++) {
                    list.add(new FileDto(files[i]));
                }

                // The whole listing is emitted as one list, so the view receives it in a single
                // loadDirSuccess call.
                emitter.onNext(list);
            }
        })
                .compose(apply())
                .subscribe(new Observer<List<FileDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<FileDto> files) {
                        if (mView != null) {
                            mView.loadDirSuccess(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void importBook(final List<FileDto> scanFiles) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Only entries whose isSelect flag is set are stored; the rest are skipped.
                for (FileDto file : scanFiles) {
                    if (file.isSelect()) {
                        String filePath = file.getFile().getAbsolutePath();
                        QLog.e("asdfdfads", filePath);
                        LocalBook book = new LocalBook();
                        book.bookName = file.getFile().getName();
                        // The extension decides the field: .zip or .rar paths go to bookZip and
                        // .txt paths to bookPath. Any other extension leaves both unset, and the
                        // book is still saved. The match is case-sensitive, so a name ending in
                        // .TXT falls into that last case.
                        if (filePath.endsWith(".zip") || filePath.endsWith(".rar")) {
                            book.bookZip = filePath;
                        } else if (filePath.endsWith(".txt")) {
                            book.bookPath = filePath;
                        }
                        long fileSize = FileManager.getInstance().getFileSize(file.getFile().getAbsoluteFile());
                        // A zero-byte file stops the whole import. The toast is shown and
                        // subscribe returns before onNext, so books saved earlier in the loop stay
                        // saved, later ones are never checked, and importBookSuccess is not
                        // called.
                        if (fileSize == 0) {
                            ToastHelper.showToast("文件已损坏");
                            return;
                        }
                        // Each selected file is saved before the next one is examined, so an early
                        // return cannot undo earlier saves.
                        DbLocalBookDao.getInstance().saveLocalBookDeleteOldFile(book);
                    }
                }
                // A single marker object signals that the loop finished; its value is never read.
                emitter.onNext(new Object());
            }
        }).compose(apply()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                if (mView != null) {
                    mView.importBookSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
