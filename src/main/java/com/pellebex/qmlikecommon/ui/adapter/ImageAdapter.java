/*
 * Binds each grid item to an image view by turning the item into a URL string. On a tap it builds
 * the URL list of every current item and opens the photo route with that list and the tapped
 * position. The click flag is read at bind time, so setEnableItemClick changes only rows that are
 * bound after the call.
 */
package com.pellebex.qmlikecommon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemCollectionImageBinding;
import com.pellebex.qmlikecommon.model.dto.Img;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a post's images. An item is an image URL or an Img. Tapping an image opens the photo
 * viewer on all of them at that position, unless item clicks are turned off (the tap then goes to
 * the grid's parent).
 */
public class ImageAdapter extends SingleDiffAdapter<Object, ItemCollectionImageBinding> {

    private boolean mEnableItemClick = true;

    public ImageAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public void setEnableItemClick(boolean enableItemClick) {
        mEnableItemClick = enableItemClick;
    }

    @Override
    protected ViewHolder<ItemCollectionImageBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemCollectionImageBinding.bind(getItemView(parent, R.layout.item_collection_image)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemCollectionImageBinding> holder, final int position, List<Object> payloads) {
        ImageLoader.loadImage(mContext, url(mData.get(position)), holder.mBinding.ivImage);
        if (!mEnableItemClick) {
            // The listener is cleared explicitly because a recycled holder can still carry the
            // listener from an earlier bind that had clicks enabled.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        }
        holder.itemView.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The list is rebuilt from mData when the tap happens, so it reflects the data at
                // that moment, not at bind time.
                ArrayList<String> images = new ArrayList<>();
                for (Object item : mData) {
                    images.add(url(item));
                }
                ARouter.getInstance().build("/common/BigPhotoActivity")
                        .withStringArrayList("imageUrls", images)
                        .withInt("POSITION", position)
                        .navigation();
            }
        });
    }

    /**
     * An Img gives its getUrl, and anything else goes through String.valueOf, so a null item
     * becomes the text "null".
     */
    private static String url(Object item) {
        return item instanceof Img ? ((Img) item).getUrl() : String.valueOf(item);
    }
}
