package com.pellebex.mudulemessage.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.mudulemessage.R;
import com.pellebex.mudulemessage.databinding.ItemChatMessageBinding;
import com.pellebex.mudulemessage.model.dto.MessageDto;

import java.util.List;

/**
 * The messages of a chat, the user's own on the right.
 */
public class ChatMessageAdapter extends SingleDiffAdapter<MessageDto, ItemChatMessageBinding> {

    public ChatMessageAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemChatMessageBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemChatMessageBinding.bind(getItemView(parent, R.layout.item_chat_message)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemChatMessageBinding> holder, int position, List<Object> payloads) {
        MessageDto message = mData.get(position);
        boolean mine = TextUtils.equals(message.getFromuid(), AccountInfoManager.getInstance().getCurrentAccountUId());
        holder.mBinding.getRoot().setGravity(mine ? Gravity.END : Gravity.START);
        holder.mBinding.tvContent.setActivated(mine);
        holder.mBinding.tvContent.setText(message.getContent());
        holder.mBinding.tvTime.setText(DateUtils.formatTime("MM-dd HH:mm", message.getTime(), true));
    }
}
