/*
 * Shows each section as a row with icon, title and a select image whose selected state mirrors the
 * item's flag. The adapter only displays the flags; code that changes them must have the rows
 * bound again for the change to show.
 */
package com.pellebex.section.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.section.R;
import com.pellebex.section.databinding.ItemSelectSectionBinding;
import com.pellebex.section.model.dto.SingleItemDto;

import java.util.List;

/**
 * The sections to post in, one chosen.
 */
public class SelectSectionAdapter extends SingleDiffAdapter<SingleItemDto, ItemSelectSectionBinding> {

    public SelectSectionAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemSelectSectionBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        // Each holder binds a freshly inflated row; bind throws if the row lacks any of its three
        // views.
        return new ViewHolder<>(ItemSelectSectionBinding.bind(getItemView(parent, R.layout.item_select_section)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemSelectSectionBinding> holder, int position, List<Object> payloads) {
        SingleItemDto item = mData.get(position);
        holder.mBinding.ivIcon.setImageResource(item.getIcon());
        holder.mBinding.tvTitle.setText(item.getTitle());
        holder.mBinding.ivSelect.setSelected(item.isSelect());
    }
}
