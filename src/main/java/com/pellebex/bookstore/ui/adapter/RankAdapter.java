/*
 * Binds ranking entries to rows. Each row shows a rounded first image, plus content and subject
 * converted through CheckUtils.getHtmlSpan and the type name as plain text. Data comes from the
 * base adapter's mData, and each bind resets all four views.
 */
package com.pellebex.bookstore.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.ItemRankBinding;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.bookstore.model.dto.RankDto;
import com.pellebex.common.utils.CheckUtils;

import java.util.List;

public class RankAdapter extends SingleDiffAdapter<RankDto.DataBean,ItemRankBinding> {
    public final static int TYPE_DATA = 0X0001;

    public RankAdapter(Context context, Object lifecycleOwner) {
        super(context, lifecycleOwner);
    }


    @Override
    protected ViewHolder<ItemRankBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemRankBinding.bind(getItemView(parent,R.layout.item_rank)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemRankBinding> holder, int pos, List<Object> p) {
        // Every view is set in both branches, so a recycled row keeps nothing from its previous
        // entry.
        RankDto.DataBean bean = mData.get(pos);
        // Only the first image is used. When the list is null or empty, the image view is
        // cleared.
        if(bean.getRead_img() != null && bean.getRead_img().size() > 0) {
            String url = bean.getRead_img().get(0);
            ImageLoader.loadRoundImage(mContext,url,holder.mBinding.ivImage,1,new CenterCrop());
        } else {
            // Clearing through Glide cancels any pending load for this recycled view. Without it,
            // an earlier request could finish later and put another entry's image on this row.
            Glide.with(holder.mBinding.ivImage).clear(holder.mBinding.ivImage);
            holder.mBinding.ivImage.setImageDrawable(null);
        }
        holder.mBinding.tvDesc.setText(CheckUtils.getHtmlSpan(bean.getContents()));
        holder.mBinding.tvTitle.setText(CheckUtils.getHtmlSpan(bean.getSubject()));
        // The type name is set as plain text, without HTML conversion.
        holder.mBinding.tvTag.setText(bean.getType_name());
    }
}
