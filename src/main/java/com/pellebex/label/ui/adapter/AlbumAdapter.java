/*
 * Binds a list of ZhuanjiBean entries into a RecyclerView with one item_dialog_zhuanji row per
 * entry. Each row shows only the entry's name, and the SingleDiffAdapter base supplies the data
 * list, the context and layout inflation.
 */
package com.pellebex.label.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.label.R;
import com.pellebex.label.databinding.ItemDialogZhuanjiBinding;
import com.pellebex.label.model.dto.ZhuanjiBean;

import java.util.List;

public class AlbumAdapter extends SingleDiffAdapter<ZhuanjiBean, ItemDialogZhuanjiBinding> {

    public AlbumAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemDialogZhuanjiBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemDialogZhuanjiBinding.bind(getItemView(parent, R.layout.item_dialog_zhuanji)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemDialogZhuanjiBinding> holder, int position, List<Object> payloads) {
        // Only the name field is read, and payloads are ignored, so any partial update rebinds the
        // whole text.
        holder.mBinding.tvZhuanji.setText(mData.get(position).name);
    }
}
