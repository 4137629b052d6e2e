/*
 * Binds BookstoreRecommendDto.DataBean items into compact dynamic cards that show the subject as
 * the title and the first read image as a rounded cover.
 */
package com.pellebex.bookstore.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.ItemBookstoreDynamicBinding;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.bookstore.model.dto.BookstoreRecommendDto;

import java.util.List;

public class BookstoreDynamicAdapter extends SingleDiffAdapter<BookstoreRecommendDto.DataBean, ItemBookstoreDynamicBinding> {
    public BookstoreDynamicAdapter(Context context, Object extra) {
        super(context, extra);
    }

    @Override
    protected ViewHolder<ItemBookstoreDynamicBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps a view inflated from item_bookstore_dynamic through the base adapter's
        // getItemView and bound to its generated binding.
        return new ViewHolder<>(ItemBookstoreDynamicBinding.bind(getItemView(parent, R.layout.item_bookstore_dynamic)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemBookstoreDynamicBinding> holder, int position, List<Object> payloads) {
        // The subject is rewritten on each bind, so a recycled holder shows only the current
        // item's title.
        holder.mBinding.tvBookName.setText(mData.get(position).getSubject());
        // Only the first image is used. A null or empty list skips the load, and the cover view
        // is cleared.
        if (mData.get(position).getRead_img() != null && mData.get(position).getRead_img().size() > 0) {
            // A corner radius of 1 with CenterCrop fills the cover view without distortion.
            ImageLoader.loadRoundImage(mContext, mData.get(position).getRead_img().get(0), holder.mBinding.ivBookCover,1, new CenterCrop());
        } else {
            Glide.with(mContext).clear(holder.mBinding.ivBookCover);
        }
    }
}
