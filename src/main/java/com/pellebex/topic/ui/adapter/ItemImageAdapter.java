/*
 * Shows a post's pictures as a list of rows, one per ImageDto. Each row is bound from the
 * item_topic_image layout and filled by passing the item's URL to ImageLoader.
 */
package com.pellebex.topic.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.topic.R;
import com.pellebex.topic.databinding.ItemTopicImageBinding;
import com.pellebex.topic.model.dto.ImageDto;

import java.util.List;

/**
 * The pictures of a post in a list.
 */
public class ItemImageAdapter extends SingleDiffAdapter<ImageDto, ItemTopicImageBinding> {

    public ItemImageAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemTopicImageBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemTopicImageBinding.bind(getItemView(parent, R.layout.item_topic_image)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemTopicImageBinding> holder, int position, List<Object> payloads) {
        // Only the URL of the ImageDto is read. The row's image view is passed to the loader again
        // each time the row is bound.
        ImageLoader.loadImage(mContext, mData.get(position).getUrl(), holder.mBinding.ivImage);
    }
}
