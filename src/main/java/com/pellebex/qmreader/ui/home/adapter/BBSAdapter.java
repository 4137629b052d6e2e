/*
 * Binds HomeBBSItem entries to item_home_web rows, each showing an icon and a name. The icon comes
 * from the item's URL when it has one, otherwise from its bundled resource id.
 */
package com.pellebex.qmreader.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.ItemHomeWebBinding;
import com.pellebex.reader.model.bean.HomeBBSItem;

import java.util.List;

public class BBSAdapter extends SingleDiffAdapter<HomeBBSItem, ItemHomeWebBinding> {

    public BBSAdapter(Context context, Object host) {
        super(context, host);
    }

    @Override
    protected ViewHolder<ItemHomeWebBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemHomeWebBinding.bind(getItemView(parent, R.layout.item_home_web)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemHomeWebBinding> holder, int position, List<Object> payloads) {
        HomeBBSItem item = mData.get(position);
        // TextUtils.isEmpty treats null and "" alike, so an item without a URL falls back to
        // getResId. Either branch loads an image on every bind.
        if (TextUtils.isEmpty(item.getIconUrl())) {
            ImageLoader.loadImage(mContext, item.getResId(), holder.mBinding.icon);
        } else {
            ImageLoader.loadImage(mContext, item.getIconUrl(), holder.mBinding.icon);
        }
        holder.mBinding.name.setText(item.getName());
    }
}
