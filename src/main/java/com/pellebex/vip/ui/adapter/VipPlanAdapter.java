/*
 * Lists the VIP plans with one marked as selected by index. The activity moves the selection on a
 * tap and reads the index back to order that plan.
 */
package com.pellebex.vip.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.vip.R;
import com.pellebex.vip.databinding.ItemVipPlanBinding;
import com.pellebex.vip.model.dto.VipPlanDto;

import java.util.List;

/**
 * The VIP plans on sale, one of them chosen.
 */
public class VipPlanAdapter extends SingleDiffAdapter<VipPlanDto, ItemVipPlanBinding> {

    /**
     * Index into the data. It starts at 0, so the first plan is selected before any tap.
     */
    private int mSelected;

    public VipPlanAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public int getSelected() {
        return mSelected;
    }

    public void setSelected(int selected) {
        mSelected = selected;
        // Redraws every row, so the old selection is cleared in the same pass that sets the new
        // one.
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder<ItemVipPlanBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemVipPlanBinding.bind(getItemView(parent, R.layout.item_vip_plan)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemVipPlanBinding> holder, int position, List<Object> payloads) {
        VipPlanDto plan = mData.get(position);
        holder.mBinding.tvName.setText(plan.getName());
        // The price is shown with a ¥ sign in front, so "30" shows as "¥30".
        holder.mBinding.tvPrice.setText("¥" + plan.getPrice());
        holder.mBinding.tvDesc.setText(plan.getDesc());
        // Only the row whose position equals mSelected gets the selected state; every other row is
        // cleared.
        holder.itemView.setSelected(position == mSelected);
    }
}
