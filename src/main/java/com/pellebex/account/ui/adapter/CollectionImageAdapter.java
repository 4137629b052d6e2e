/*
 * Binds each CollectionImageDto to a single image cell, loading the address returned by getImgurl
 * as a rounded image.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemCollectionImageBinding;
import com.pellebex.account.model.dto.CollectionImageDto;

import java.util.List;

public class CollectionImageAdapter extends SingleAdapter<CollectionImageDto, ItemCollectionImageBinding> {

    public CollectionImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder<ItemCollectionImageBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemCollectionImageBinding.bind(getItemView(parent, R.layout.item_collection_image)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemCollectionImageBinding> holder, int position, List<Object> payloads) {
        // The base bind runs before the image is loaded, and 10 is passed as the rounding
        // argument; a null item from getItem would throw at getImgurl.
        super.bindSingleData(holder, position, payloads);
        CollectionImageDto dto = getItem(position);
        ImageLoader.loadRoundImage(mContext, dto.getImgurl(), holder.mBinding.ivImage, 10);
    }
}
