/*
 * Progress dialog that unpacks a saved compressed book and routes to a reader. It reuses the
 * download layout with the size row hidden. Its presenter is created with the dialog and, in
 * bindData, is asked to unpack the book given through setLocalBook. The presenter reports back
 * through the UpZipView callbacks, which open either the offline reader or a book list and then
 * dismiss.
 */
package com.pellebex.common.dialog;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.dialog.BaseMvpDialog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.R;
import com.pellebex.common.databinding.DialogDownloadBinding;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.mvp.contract.UpZipContract;
import com.pellebex.common.mvp.presenter.UpZipPresenter;
import com.pellebex.common.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class UnZipDialog extends BaseMvpDialog<DialogDownloadBinding> implements UpZipContract.UpZipView {

    private LocalBook mLocalBook;
    private Activity activity;
    private UpZipPresenter mUpZipPresenter;

    /**
     * Must be called before the dialog is shown, since bindData passes this book to the presenter.
     */
    public void setLocalBook(LocalBook localBook) {
        this.mLocalBook = localBook;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnUnZipListener<T> {
        void onSuccess(List<LocalBook> books);

        void onError(String msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    protected Class<DialogDownloadBinding> getBindingClass() {
        return DialogDownloadBinding.class;
    }

    @Override
    protected void initView() {
        mBinding.sizeLayout.setVisibility(View.GONE);
        mBinding.tvHint.setText("正在解压附件...");
        setCancelable(true);
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // The presenter is kept in a field for bindData and also added to the list passed in by
        // the base class.
        presenters.add(mUpZipPresenter = new UpZipPresenter(this));
    }

    @Override
    protected void bindData() {
        super.bindData();
        mUpZipPresenter.upZip(mLocalBook);
    }

    @Override
    public void onUpZipSuccess(ArrayList<LocalBook> books) {
        // Exactly one entry opens the offline reader if it is a text book and otherwise shows an
        // error. Any other count, zero included, opens the book list with all entries.
        if (books.size() == 1) {
            if (CheckUtils.isTxtBook(books.get(0).bookPath)) {
                ARouter.getInstance().build("/qmReader/OfflineReaderActivity")
                        .withString("BOOK_PATH", books.get(0).bookPath)
                        .navigation();
            } else {
                showError("附件不包含可阅读文件");
            }


        } else {
            ARouter.getInstance().build("/invitation/BooksActivity")
                    .withParcelableArrayList("BOOKS",books)
                    .navigation();
        }
        // Dismisses after every success callback, including when a single unreadable entry
        // produced an error message.
        dismiss();
    }

    @Override
    public void onUpZipError(String msg) {
        showError(msg);
        dismiss();
    }
}
