package com.pellebex.vip.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.vip.R;
import com.pellebex.vip.databinding.ItemVipInterestsBinding;
import com.pellebex.vip.model.dto.VipInterestsDto;

import java.util.List;

/**
 * A grid of VIP perks; locked, each perk carries the lock mark of a perk not yet owned.
 */
public class VipAdapter extends SingleDiffAdapter<VipInterestsDto, ItemVipInterestsBinding> {

    private boolean mLock;

    public VipAdapter(Context context, Object tag) {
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
        // one entry: its icon (drawable or picture), its name and, when locked, the lock mark
        ItemVipInterestsBinding binding = holder.mBinding;
        VipInterestsDto item = mData.get(position);
        if (TextUtils.isEmpty(item.getPic())) {
            binding.ivIcon.setImageResource(item.getIcon());
        } else {
            ImageLoader.loadImage(mContext, item.getPic(), binding.ivIcon);
        }
        binding.tvName.setText(item.getName());
        binding.ivLock.setVisibility(mLock ? View.VISIBLE : View.GONE);
    }
}
