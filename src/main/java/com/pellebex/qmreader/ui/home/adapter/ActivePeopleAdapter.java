/*
 * Binds a list of ActivePeopleDto items to item_active_people rows, each showing the user's round
 * avatar and username. Taps on the row's follow button go to a listener set from outside. Each row
 * binding is created once per view holder. Every bind re-reads the item at the given position and
 * replaces the button's click handler.
 */
package com.pellebex.qmreader.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.ItemActivePeopleBinding;
import com.pellebex.reader.model.dto.ActivePeopleDto;

import java.util.List;

public class ActivePeopleAdapter extends SingleDiffAdapter<ActivePeopleDto, ItemActivePeopleBinding> {

    /**
     * Optional callback; while it is null, follow taps are ignored.
     */
    private FollowUserListener<ActivePeopleDto> mFollowUserListener;

    public void setFollowUserListener(FollowUserListener<ActivePeopleDto> followUserListener) {
        mFollowUserListener = followUserListener;
    }

    public ActivePeopleAdapter(Context context, Object host) {
        super(context, host);
    }

    @Override
    protected ViewHolder<ItemActivePeopleBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemActivePeopleBinding.bind(getItemView(parent, R.layout.item_active_people)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemActivePeopleBinding> holder, final int position, List<Object> payloads) {
        final ActivePeopleDto item = mData.get(position);
        // The icon path is joined to HttpConfig.BASE_URL with a slash, so an icon of "a.png" loads
        // from BASE_URL + "/a.png".
        ImageLoader.loadRoundImage(mContext, HttpConfig.BASE_URL + "/" + item.getIcon(), holder.mBinding.icon, 300, new CenterCrop());
        holder.mBinding.tvName.setText(item.getUsername());
        // A new listener is set on every bind, so a recycled row reports the item it now shows,
        // not the one it showed before.
        holder.mBinding.btnConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still receives taps.
                if (mFollowUserListener != null) {
                    mFollowUserListener.onFollow(item);
                }
            }
        });
    }
}
