/*
 * Renders classify menu options as text chips whose look follows each ClassifyTagDto's select
 * flag. Selected chips get the _s background with white text, and the others get the _n background
 * with a fixed hex accent colour. Nothing here changes the flag, so the highlight moves only when
 * the items' flags change and the rows are rebound.
 */
package com.pellebex.label.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.label.R;
import com.pellebex.label.databinding.ItemClassifyMenuBinding;
import com.pellebex.label.model.dto.ClassifyTagDto;

import java.util.List;

public class ClassifyMenuAdapter extends SingleDiffAdapter<ClassifyTagDto, ItemClassifyMenuBinding> {

    public ClassifyMenuAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemClassifyMenuBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemClassifyMenuBinding.bind(getItemView(parent, R.layout.item_classify_menu)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemClassifyMenuBinding> holder, int position, List<Object> payloads) {
        ClassifyTagDto item = mData.get(position);
        holder.mBinding.tvOption.setText(item.getTagcname());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // selected look of the item it showed before.
        if (item.isSelect()) {
            holder.mBinding.tvOption.setBackgroundResource(R.drawable.shape_classify_menu_s);
            holder.mBinding.tvOption.setTextColor(Color.WHITE);
        } else {
            holder.mBinding.tvOption.setBackgroundResource(R.drawable.shape_classify_menu_n);
            holder.mBinding.tvOption.setTextColor(Color.parseColor("#FB7299"));
        }
    }
}
