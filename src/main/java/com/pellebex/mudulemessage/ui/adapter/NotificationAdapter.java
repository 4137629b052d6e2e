package com.pellebex.mudulemessage.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.mudulemessage.R;
import com.pellebex.mudulemessage.databinding.ItemNotificationBinding;
import com.pellebex.mudulemessage.model.dto.MessageDto;

import java.util.List;

/**
 * The user's notifications.
 */
public class NotificationAdapter extends SingleDiffAdapter<MessageDto, ItemNotificationBinding> {

    public NotificationAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemNotificationBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemNotificationBinding.bind(getItemView(parent, R.layout.item_notification)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemNotificationBinding> holder, int position, List<Object> payloads) {
        MessageDto message = mData.get(position);
        holder.mBinding.tvTitle.setText(message.getTitle());
        holder.mBinding.tvContent.setText(message.getContent());
        holder.mBinding.tvTime.setText(DateUtils.formatTime("yyyy-MM-dd HH:mm", message.getTime(), true));
    }
}
