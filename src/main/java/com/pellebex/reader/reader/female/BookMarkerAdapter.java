/*
 * Shows bookmarks as a list: each row is built from the shared article item layout, and only its
 * name view is filled, from the bookmark at that position in the adapter's data.
 */
package com.pellebex.reader.reader.female;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.ItemArticleBinding;
import com.pellebex.reader.model.bean.BookMark;

import java.util.List;

public class BookMarkerAdapter extends SingleDiffAdapter<BookMark, ItemArticleBinding> {
    public BookMarkerAdapter(Context context, Object host) {
        super(context, host);
    }

    @Override
    protected ViewHolder<ItemArticleBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemArticleBinding.bind(getItemView(parent, R.layout.item_article)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemArticleBinding> holder, int position, List<Object> payloads) {
        // The bookmark is read from mData by position, and payloads are ignored, so every bind,
        // partial or full, sets only the name text.
        BookMark mark = mData.get(position);
        holder.mBinding.name.setText(mark.name);
    }
}
