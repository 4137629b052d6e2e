/*
 * Lists albums as rows that show each AlbumDto's name, using one layout for every position.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemSelectAlbumBinding;
import com.pellebex.account.model.dto.AlbumDto;

import java.util.List;

public class SelectAlbumAdapter extends SingleAdapter<AlbumDto, ItemSelectAlbumBinding> {

    public SelectAlbumAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected ViewHolder<ItemSelectAlbumBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemSelectAlbumBinding.bind(getItemView(parent, R.layout.item_select_album)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemSelectAlbumBinding> holder, int position, List<Object> payloads) {
        // The base class binds first; only the name text is set here.
        super.bindSingleData(holder, position, payloads);

        holder.mBinding.tvName.setText(getItem(position).getName());
    }
}
