/*
 * Fills the cells of the nested navigation grid, each showing one entry's title text and its image
 * loaded from getImgurl without rounding.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemNavigationDataBinding;
import com.pellebex.account.model.dto.NavigationDto;

import java.util.List;

public class NavigationDataAdapter extends SingleAdapter<NavigationDto.Navigation.DataBean, ItemNavigationDataBinding> {

    public NavigationDataAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder<ItemNavigationDataBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemNavigationDataBinding.bind(getItemView(parent, R.layout.item_navigation_data)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemNavigationDataBinding> holder, int position, List<Object> payloads) {
        // The base bind runs before the cell's own fields are set; getItem(position) is read
        // twice, once for the title and once for the image address, so both come from the same
        // entry.
        super.bindSingleData(holder, position, payloads);
        holder.mBinding.tvContent.setText(getItem(position).getTitle());
        ImageLoader.loadImage(mContext, getItem(position).getImgurl(), holder.mBinding.ivImage);
    }
}
