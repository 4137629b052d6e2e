/*
 * Binds RankPermissionDto items to simple tiles made of a local drawable and a name. Unlike the
 * bookcase variant, it has no lock state and no remote image.
 */
package com.pellebex.bookstore.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.ItemBookstorePermissionBinding;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.qmlikecommon.model.dto.RankPermissionDto;

import java.util.List;

public class BookstorePermissionAdapter extends SingleDiffAdapter<RankPermissionDto, ItemBookstorePermissionBinding> {
    public BookstorePermissionAdapter(Context context, Object extra) {
        super(context, extra);
    }

    @Override
    protected ViewHolder<ItemBookstorePermissionBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemBookstorePermissionBinding.bind(getItemView(parent, R.layout.item_bookstore_permission)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemBookstorePermissionBinding> holder, int position, List<Object> payloads) {
        // getResId is passed straight to setImageResource, so it must be a valid drawable resource
        // id.
        holder.mBinding.ivImage.setImageResource(mData.get(position).getResId());
        holder.mBinding.tvName.setText(mData.get(position).getName());
    }
}
