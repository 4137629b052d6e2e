/*
 * Displays each ShoppingCategory in a row whose root view is itself the text view, showing the
 * category name with its icon at the start edge. Items are read through getItem rather than mData.
 */
package com.pellebex.shopping.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.widget.TextViewCompat;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.shopping.R;
import com.pellebex.shopping.databinding.ItemShoppingHeadBinding;
import com.pellebex.shopping.model.dto.ShoppingCategory;

import java.util.List;

public class ShoppingHeadAdapter extends SingleDiffAdapter<ShoppingCategory, ItemShoppingHeadBinding> {

    public ShoppingHeadAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemShoppingHeadBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemShoppingHeadBinding.bind(getItemView(parent, R.layout.item_shopping_head)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemShoppingHeadBinding> holder, int position, List<Object> payloads) {
        ShoppingCategory category = getItem(position);
        holder.mBinding.getRoot().setText(category.getName());
        // The icon goes in the start slot, which is left in left-to-right layouts and right in
        // right-to-left layouts, drawn at its intrinsic size. The zeros leave the top, end and
        // bottom slots empty. A getResIcon() of 0 clears the start icon as well.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(holder.mBinding.getRoot(), category.getResIcon(), 0, 0, 0);
    }
}
