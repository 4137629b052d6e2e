/*
 * Shows stored web history entries as title-and-URL rows, reusing the web collection row layout
 * with its radio kept hidden.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemWebCollectionBinding;
import com.pellebex.qmlikedatabase.model.db.entity.WebHistoryEntity;

import java.util.List;

public class UrlHistoryAdapter extends SingleDiffAdapter<WebHistoryEntity, ItemWebCollectionBinding> {

    public UrlHistoryAdapter(Context mContext, Object tag) {
        super(mContext, tag);
    }

    @Override
    protected ViewHolder<ItemWebCollectionBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemWebCollectionBinding.bind(getItemView(parent, R.layout.item_web_collection)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemWebCollectionBinding> holder, int position, List<Object> payloads) {
        final WebHistoryEntity webHistoryEntity = getItem(position);

        holder.mBinding.title.setText(webHistoryEntity.getTitle());
        holder.mBinding.url.setText(webHistoryEntity.getUrl());

        // The layout's radio is hidden on every bind, so a recycled row never shows it; this list
        // offers no selection.
        holder.mBinding.radio.setVisibility(View.GONE);
    }
}
