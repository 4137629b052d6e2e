/*
 * Binds each ListProduct in the album detail grid to a single image cell, loading its URL as a
 * rounded image.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemAlbumDetailBinding;
import com.pellebex.qmlikecommon.model.dto.ListProduct;

import java.util.List;

public class AlbumDetailAdapter extends SingleAdapter<ListProduct, ItemAlbumDetailBinding> {


    public AlbumDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder<ItemAlbumDetailBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemAlbumDetailBinding.bind(getItemView(parent, R.layout.item_album_detail)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemAlbumDetailBinding> holder, final int position, List<Object> payloads) {
        // The base bind runs first and only then is the image loaded, with 3 passed as the
        // rounding argument; a null item from getItem would throw at getUrl.
        super.bindSingleData(holder, position, payloads);
        ListProduct dto = getItem(position);
        ImageLoader.loadRoundImage(mContext, dto.getUrl(), holder.mBinding.ivImage, 3);
    }
}
