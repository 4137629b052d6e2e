/*
 * Lists the books passed in as the parcelable extra "BOOKS" and opens the one tapped. init fills a
 * BookAdapter and sets the empty text once, and each click goes to open, which picks a route from
 * what the LocalBook holds. An extracted book goes to the offline reader with its path, a zip goes
 * to the shared UnZipDialog, and an aid plus pathId go to the online reader. A book with none of
 * these shows an error toast.
 */
package com.pellebex.invitation.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.adapter.SingleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.dialog.UnZipDialog;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.invitation.R;
import com.pellebex.invitation.databinding.ActivityInvitationListBinding;
import com.pellebex.invitation.databinding.ItemInvitationTextBinding;

import java.util.List;

/**
 * 一个附件里有多本书时的书籍列表（extra "BOOKS"）：已解压的书用本地阅读器打开，压缩包先解压，
 * 只有 aid/pathId 的（附件里的文件）用在线阅读器打开
 */
@Route(path = "/invitation/BooksActivity")
public class BooksActivity extends BaseActivity<ActivityInvitationListBinding> {

    /**
     * Created on the first zip click and reused afterwards; each use sets the new book before
     * showing it.
     */
    private UnZipDialog mUnZipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_list;
    }

    @Override
    protected Class<ActivityInvitationListBinding> getBindingClass() {
        return ActivityInvitationListBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(R.string.invitation_books);
        // Whatever the extra holds, null included, is handed to the adapter as is.
        List<LocalBook> books = getIntent().getParcelableArrayListExtra("BOOKS");
        BookAdapter adapter = new BookAdapter();
        adapter.setData(books);
        adapter.setOnItemClickListener(new OnItemClickListener<LocalBook>() {
            @Override
            public void onItemClicked(List<LocalBook> data, int position) {
                open(data.get(position));
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.tvEmpty.setText(R.string.invitation_no_book);
        // Set once here, since this list does not change after init.
        mBinding.tvEmpty.setVisibility(adapter.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Checks run in a fixed order: a book with an extracted file opens directly even if it also
     * has a zip, and a zip is preferred over the online ids.
     */
    private void open(LocalBook book) {
        if (book.getBook() != null) {
            // The reader gets the book's file path under "BOOK_PATH".
            ARouter.getInstance().build("/qmReader/OfflineReaderActivity")
                    .withString("BOOK_PATH", book.bookPath)
                    .navigation();
        } else if (book.getZip() != null) {
            if (mUnZipDialog == null) {
                mUnZipDialog = new UnZipDialog();
            }
            mUnZipDialog.setLocalBook(book);
            mUnZipDialog.show(getSupportFragmentManager());
        } else if (!TextUtils.isEmpty(book.aid) && !TextUtils.isEmpty(book.pathId)) {
            ARouter.getInstance().build("/qmReader/OnlineReaderActivity")
                    .withString("EXTRA_AID", book.aid)
                    .withString("EXTRA_PATH_ID", book.pathId)
                    .withString("EXTRA_NAME", book.bookName)
                    .navigation();
        } else {
            showErrorToast(getString(R.string.invitation_book_missing));
        }
    }

    /**
     * Each row binds only the book name into the shared text item layout.
     */
    private class BookAdapter extends SingleAdapter<LocalBook, ItemInvitationTextBinding> {

        BookAdapter() {
            super(BooksActivity.this);
        }

        @Override
        protected ViewHolder<ItemInvitationTextBinding> createDataViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder<>(ItemInvitationTextBinding.bind(getItemView(parent, R.layout.item_invitation_text)));
        }

        @Override
        protected void bindSingleData(ViewHolder<ItemInvitationTextBinding> holder, int position, List<Object> payloads) {
            holder.mBinding.tvText.setText(getItem(position).bookName);
        }
    }
}
