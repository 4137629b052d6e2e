package com.pellebex.mudulemessage.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.mudulemessage.R;
import com.pellebex.mudulemessage.databinding.ItemConversationBinding;
import com.pellebex.mudulemessage.model.dto.ConversationDto;

import java.util.List;

/**
 * The user's conversations: the other user, the last message and the unread count.
 */
public class ConversationAdapter extends SingleDiffAdapter<ConversationDto, ItemConversationBinding> {

    public ConversationAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemConversationBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemConversationBinding.bind(getItemView(parent, R.layout.item_conversation)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemConversationBinding> holder, int position, List<Object> payloads) {
        ConversationDto item = mData.get(position);
        ImageLoader.loadRoundImage(mContext, item.getFace(), holder.mBinding.ivAvatar, 1000, new CenterCrop(), R.mipmap.ic_launcher);
        holder.mBinding.tvName.setText(item.getUsername());
        holder.mBinding.tvContent.setText(item.getContent());
        holder.mBinding.tvTime.setText(DateUtils.formatTime("MM-dd HH:mm", item.getTime(), true));
        int count = NumberUtils.toInt(item.getNotreadcount());
        holder.mBinding.tvCount.setText(String.valueOf(count));
        holder.mBinding.tvCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
