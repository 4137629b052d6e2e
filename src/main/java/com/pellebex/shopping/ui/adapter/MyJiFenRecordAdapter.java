/*
 * Displays each JiFenRecord as a 60dp row showing its record and content text. The date view is
 * filled in but hidden.
 */
package com.pellebex.shopping.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.shopping.R;
import com.pellebex.shopping.databinding.ItemMyJifenRecordBinding;
import com.pellebex.shopping.model.dto.JiFenRecord;

import java.util.List;

public class MyJiFenRecordAdapter extends SingleDiffAdapter<JiFenRecord, ItemMyJifenRecordBinding> {

    public MyJiFenRecordAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemMyJifenRecordBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemMyJifenRecordBinding.bind(getItemView(parent, R.layout.item_my_jifen_record)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemMyJifenRecordBinding> holder, int position, List<Object> payloads) {
        JiFenRecord jiFenRecord = mData.get(position);
        // The height is fixed at 60dp, converted to pixels, on every bind, overriding the layout's
        // own height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, UiUtils.dip2px(60.0F));
        holder.mBinding.getRoot().setLayoutParams(layoutParams);
        // The record text is set as returned. The content on the next line must be non-null,
        // because replace on null throws a NullPointerException.
        holder.mBinding.record.setText(jiFenRecord.getRecord());
        // Only the literal "&nbsp;" entity is turned into a space; any other HTML entity is shown
        // as raw text.
        holder.mBinding.content.setText(jiFenRecord.getContent().replace("&nbsp;", " "));
        // The date view is set to GONE on every bind, so it takes no space in the row. The text
        // assigned just after is never shown unless something else makes the view visible again.
        holder.mBinding.date.setVisibility(View.GONE);
        holder.mBinding.date.setText(jiFenRecord.getDate());
    }
}
