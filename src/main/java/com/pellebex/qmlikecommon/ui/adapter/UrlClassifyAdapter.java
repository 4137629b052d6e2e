/*
 * Supplies FlowView with one item per UrlClassifyDto from the item_url_classify layout, showing
 * each DTO's cname and marking the item selected from its select flag. Apart from the layout, it
 * binds the same way as HomeUrlClassifyAdapter.
 */
package com.pellebex.qmlikecommon.ui.adapter;

import android.content.Context;

import com.cybetix.qmlikecommon.R;
import com.cybetix.qmlikecommon.databinding.ItemUrlClassifyBinding;
import com.pellebex.common.widget.flowview.FlowAdapter;
import com.pellebex.common.widget.flowview.FlowView;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;

public class UrlClassifyAdapter extends FlowAdapter<UrlClassifyDto, ItemUrlClassifyBinding> {
    public UrlClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public FlowView.ViewHolder<ItemUrlClassifyBinding> onCreateViewHolder(FlowView parent) {
        return new FlowView.ViewHolder<>(ItemUrlClassifyBinding.bind(getItemView(parent, R.layout.item_url_classify)));
    }

    @Override
    protected void bindData(FlowView.ViewHolder<ItemUrlClassifyBinding> holder, int position) {
        holder.mBinding.tvContent.setText(getItem(position).getCname());
        // Reset on every bind, so a reused item shows the current flag.
        holder.mBinding.tvContent.setSelected(getItem(position).isSelect());
    }
}
