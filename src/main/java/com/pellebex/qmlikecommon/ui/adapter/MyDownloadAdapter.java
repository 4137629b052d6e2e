/*
 * Lists downloaded files and offers a selection mode for bulk deletion. setSelect switches that
 * mode and redraws every row, so bindSingleData shows or hides each row's radio. deleteSelect then
 * deletes the files behind every selected row and drops those rows from mData. Each row also shows
 * an icon chosen by extension, the book name, the formatted size and a timestamp, plus a share
 * button that hands the row's DownloadFile to the registered OnDownloadListener.
 */
package com.pellebex.qmlikecommon.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.qmlikecommon.R;
import com.cybetix.qmlikecommon.databinding.ItemMyDownloadBinding;
import com.pellebex.qmlikecommon.model.dto.DownloadFile;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MyDownloadAdapter extends SingleDiffAdapter<DownloadFile, ItemMyDownloadBinding> {

    /**
     * True while the list is in selection mode; bindSingleData reads it to show the per-row radio,
     * and deleteSelect uses it as its guard.
     */
    private boolean isSelect;

    public MyDownloadAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
        // Every row is redrawn because each row's radio visibility depends on this flag.
        notifyDataSetChanged();
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void deleteSelect() {
        // Outside selection mode or on an empty list nothing is deleted, though the list is still
        // redrawn below.
        if (isSelect && !isEmpty()) {
            // An explicit Iterator lets rows be removed from mData while walking it; calling
            // remove on the list itself inside a for-each loop would throw
            // ConcurrentModificationException.
            Iterator<DownloadFile> iterator = mData.iterator();
            while (iterator.hasNext()) {
                DownloadFile downloadFile = iterator.next();
                if (downloadFile.isSelect()) {
                    // For a row with a book attached, both its zip and its book file are deleted,
                    // each only if it is set and still exists.
                    if (downloadFile.book != null) {
                        if (downloadFile.book.getZip() != null && downloadFile.book.getZip().exists()) {
                            downloadFile.book.getZip().delete();
                        }

                        if (downloadFile.book.getBook() != null && downloadFile.book.getBook().exists()) {
                            downloadFile.book.getBook().delete();
                        }
                    }

                    if (downloadFile.getFile() != null && downloadFile.getFile().exists()) {
                        downloadFile.getFile().delete();
                    }

                    // The row leaves mData before deleteLocalBook runs, so the list no longer
                    // holds it by the time that call is made.
                    iterator.remove();

                    downloadFile.deleteLocalBook();
                }
            }
        }

        // A single full redraw after the loop covers every removal, whether there were none or
        // many.
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder<ItemMyDownloadBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemMyDownloadBinding.bind(getItemView(parent, R.layout.item_my_download)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemMyDownloadBinding> holder, int position, List<Object> list) {
        DownloadFile file = mData.get(position);

        String extensionName = file.getExtensionName();

        // Icon choice: rar and zip get their own icons; any other extension, including null, gets
        // the txt icon, and TextUtils.equals handles null without throwing.
        if (TextUtils.equals(extensionName, "rar")) {
            holder.mBinding.icon.setImageResource(R.drawable.wdscj_rar_icon);
        } else if (TextUtils.equals(extensionName, "zip")) {
            holder.mBinding.icon.setImageResource(R.drawable.wdscj_zip_icon);
        } else {
            holder.mBinding.icon.setImageResource(R.drawable.wdscj_txt_icon);
        }

        // An empty name is set when there is no book or no bookName, so a recycled row never keeps
        // the previous row's name.
        holder.mBinding.name.setText(file.book == null || file.book.bookName == null ? "" : file.book.bookName);
        holder.mBinding.size.setText(FileManager.getInstance().getFormatSize(file.getSize()));

        // getDate is passed to Date as epoch milliseconds; the pattern yields year, month and day
        // followed by a 24-hour time with seconds.
        String date = DateUtils.formatDate("yyyy年MM月dd日 HH:mm:ss", new Date(file.getDate()));
        holder.mBinding.date.setText(date);

        // Outside selection mode the radio is GONE and takes no space; its selected state is
        // refreshed only while it is visible.
        if (isSelect) {
            holder.mBinding.radio.setVisibility(View.VISIBLE);
            holder.mBinding.radio.setSelected(file.isSelect());
        } else {
            holder.mBinding.radio.setVisibility(View.GONE);
        }

        holder.mBinding.ivShare.setImageResource(R.drawable.a_4_btn_fenx);
        // A new listener is set on each bind, so a recycled row shares the file it currently
        // shows, captured at bind time.
        holder.mBinding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so one set after binding still
                // receives the share.
                if (mOnDownloadListener != null) {
                    mOnDownloadListener.onShare(file);
                }
            }
        });
    }

    private OnDownloadListener mOnDownloadListener;

    public OnDownloadListener getOnDownloadListener() {
        return mOnDownloadListener;
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        mOnDownloadListener = onDownloadListener;
    }

    public interface OnDownloadListener {
        void onShare(DownloadFile file);
    }

}
