/*
 * Scans a directory tree for book files and streams each match to the view. scanBooks creates an
 * Observable whose subscribe step calls the recursive scanFiles and then completes. Its observer
 * records each subscription in mDisposables, which stopScan uses to cancel running scans. Matches
 * reach the view one at a time through scanBookProgress. Completion and error both end in
 * scanBookComplete, and both remove the scan's disposable from the shared list.
 */
package com.pellebex.community.mvp.presenter;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.community.model.dto.FileDto;
import com.pellebex.community.mvp.contract.ScanBookContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanBookPresenter extends BasePresenter<ScanBookContract.ScanBookView> implements ScanBookContract.IScanBookPresenter {


    /**
     * Holds the subscriptions of scans still in progress; each scan adds its own entry in
     * onSubscribe and removes it when it ends.
     */
    private List<Disposable> mDisposables = new ArrayList<>();

    public ScanBookPresenter(ScanBookContract.ScanBookView view) {
        super(view);
    }

    @Override
    public void scanBooks(File rootDir) {
        Observable.create(new ObservableOnSubscribe<FileDto>() {
            @Override
            public void subscribe(ObservableEmitter<FileDto> emitter) throws Exception {

                // The full recursive walk runs before onComplete, so the view gets every progress
                // callback before the completion call.
                scanFiles(emitter, rootDir);

                emitter.onComplete();
            }
        }).compose(apply()).subscribe(new Observer<FileDto>() {

            // Each observer keeps its own disposable, so its end callbacks remove exactly this
            // scan's entry from the shared list.
            private Disposable mDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                mDisposables.add(d);
            }

            @Override
            public void onNext(FileDto file) {
                if (mView != null) {
                    mView.scanBookProgress(file);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the scan the same way as normal completion: the entry is removed
                // and the view is told the scan is complete.
                mDisposables.remove(mDisposable);
                if (mView != null) {
                    mView.scanBookComplete();
                }
            }

            @Override
            public void onComplete() {
                mDisposables.remove(mDisposable);
                if (mView != null) {
                    mView.scanBookComplete();
                }
            }
        });

    }

    /**
     * 递归扫描目录，发送符合条件的 txt/zip 文件
     */
    private void scanFiles(ObservableEmitter<FileDto> emitter, File dir) {
        if (dir == null) {
            return;
        }
        QLog.e("Import", "scanFiles");
        // A null or non-directory argument ends this branch quietly, which also guards the
        // recursive calls.
        if (!dir.isDirectory()) {
            return;
        }

        // listFiles can return null for an unreadable folder; that folder is skipped and the rest
        // of the walk continues.
        File[] files = dir.listFiles();

        if (files == null) {
            return;
        }


        for (File file : files) {
            String filePath = file.getAbsolutePath();

            if (file.isDirectory()) {
                // Subfolders are walked depth first, so files are reported in the order the walk
                // reaches them.
                scanFiles(emitter, file);
            } else if (file.isFile()) {
                // A file is reported only if CheckUtils accepts it as txt or zip and
                // checkIsTwoChinese also accepts its path. For example, a matching .txt file deep
                // in a subfolder is emitted as soon as the walk reaches it.
                if ((CheckUtils.isTxt(filePath) || CheckUtils.isZip(filePath)) && CheckUtils.checkIsTwoChinese(filePath)) {
                    emitter.onNext(new FileDto(file));
                }
            }
        }
    }


    /**
     * Disposing stops further callbacks for that scan. A disposed scan then reaches neither
     * onComplete nor onError to remove itself, so the list is cleared here.
     */
    public void stopScan() {
        for (Disposable disposable : mDisposables) {
            disposable.dispose();
        }

        mDisposables.clear();
    }

}
