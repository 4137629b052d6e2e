/*
 * Shows the pictures of an album's items in a small grid, limited to the first three items.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemZhuanjiGridBinding;
import com.pellebex.account.model.dto.AlbumDto;

import java.util.List;

public class ZhuanJiImageAdapter extends SingleDiffAdapter<AlbumDto.Item, ItemZhuanjiGridBinding> {
    private static final int TYPE_BIG = 1;
    private static final int TYPE_LITTLE = 2;

    public ZhuanJiImageAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: 5 items show 3, 2 items show 2, and 0 items show none.
        return super.getItemCount() <= 3 ? super.getItemCount() : 3;
    }

    @Override
    protected ViewHolder<ItemZhuanjiGridBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemZhuanjiGridBinding.bind(getItemView(parent, R.layout.item_zhuanji_grid)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemZhuanjiGridBinding> holder, int position, List<Object> payloads) {
        AlbumDto.Item item = getItem(position);
        // Loads each item's picurl into the cell image.
        ImageLoader.loadImage(mContext, item.getPicurl(), holder.mBinding.image);
    }

    /**
     * Position 0 is TYPE_BIG and every later position is TYPE_LITTLE. Both types are built from
     * the same grid layout, so the split only keeps them in separate recycle pools.
     */
    @Override
    public int getItemViewType(int position) {
        if (position <= 0) {
            return TYPE_BIG;
        } else {
            return TYPE_LITTLE;
        }
    }


}
