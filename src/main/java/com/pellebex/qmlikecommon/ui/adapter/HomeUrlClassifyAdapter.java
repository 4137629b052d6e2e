/*
 * Supplies FlowView with one item per UrlClassifyDto, built from the item_home_url_classify
 * layout. Each bound item shows the DTO's cname and takes its selected state from the DTO's select
 * flag, so a selection change appears once the item is bound again.
 */
package com.pellebex.qmlikecommon.ui.adapter;

import android.content.Context;

import com.cybetix.qmlikecommon.R;
import com.cybetix.qmlikecommon.databinding.ItemHomeUrlClassifyBinding;
import com.pellebex.common.widget.flowview.FlowAdapter;
import com.pellebex.common.widget.flowview.FlowView;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;

public class HomeUrlClassifyAdapter extends FlowAdapter<UrlClassifyDto, ItemHomeUrlClassifyBinding> {

    public HomeUrlClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public FlowView.ViewHolder<ItemHomeUrlClassifyBinding> onCreateViewHolder(FlowView parent) {
        return new FlowView.ViewHolder<>(ItemHomeUrlClassifyBinding.bind(getItemView(parent, R.layout.item_home_url_classify)));
    }

    @Override
    protected void bindData(FlowView.ViewHolder<ItemHomeUrlClassifyBinding> holder, int position) {
        holder.mBinding.tvContent.setText(getItem(position).getCname());
        // Set on every bind, so a reused item never keeps a stale selection from an earlier DTO.
        holder.mBinding.tvContent.setSelected(getItem(position).isSelect());
    }
}
