package com.pellebex.vip.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.vip.R;
import com.pellebex.vip.databinding.ItemVipInterestsBinding;
import com.pellebex.vip.model.dto.VipInterestsDto;

import java.util.List;

/**
 * The Mine page's grid of functions (task centre, history, support, ...).
 */
public class FunAdapter extends SingleDiffAdapter<VipInterestsDto, ItemVipInterestsBinding> {

    private boolean mLock;

    public FunAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public void setLock(boolean lock) {
        mLock = lock;
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder<ItemVipInterestsBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemVipInterestsBinding.bind(getItemView(parent, R.layout.item_vip_interests)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemVipInterestsBinding> holder, int position, List<Object> payloads) {
        VipAdapter.bindEntry(mContext, holder.mBinding, mData.get(position), mLock);
    }
}
