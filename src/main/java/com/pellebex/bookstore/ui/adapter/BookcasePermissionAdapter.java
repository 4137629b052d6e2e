/*
 * Binds each RankPermissionDto to a permission tile: a lock icon shown only for locked items, an
 * image, and the item name. The image comes from a local resource when the dto has no logo, or
 * from a server attachment URL otherwise. The mFixed flag is only stored and exposed; the binding
 * code never reads it.
 */
package com.pellebex.bookstore.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.ItemBookcasePermissionBinding;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.qmlikecommon.model.dto.RankPermissionDto;

import java.util.List;

public class BookcasePermissionAdapter extends SingleDiffAdapter<RankPermissionDto, ItemBookcasePermissionBinding> {
    public BookcasePermissionAdapter(Context context, Object extra) {
        super(context, extra);
    }

    private boolean mFixed = false;

    public void setFixed(boolean fixed) {
        this.mFixed = fixed;
    }

    public boolean isFixed() {
        return mFixed;
    }

    @Override
    protected ViewHolder<ItemBookcasePermissionBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemBookcasePermissionBinding.bind(getItemView(parent, R.layout.item_bookcase_permission)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemBookcasePermissionBinding> holder, int position, List<Object> payloads) {
        RankPermissionDto dto = mData.get(position);
        // GONE rather than INVISIBLE, so unlocked tiles give up the lock icon's space.
        holder.mBinding.ivLock.setVisibility(dto.isLock() ? View.VISIBLE : View.GONE);

        //资源图片
        if (TextUtils.isEmpty(dto.getLogo())) {
            ImageLoader.loadImage(mContext, dto.getResId(), holder.mBinding.ivImage);
            ImageLoader.loadRoundImage(mContext, dto.getResId(), holder.mBinding.ivImage, 300, new CenterCrop());
            //自定义封面图片
        } else {
            // A logo of "a.png" becomes BASE_IMAGE_URL followed by "/attachment/a.png", loaded
            // with CenterCrop and a corner radius of 300.
            String url = HttpConfig.BASE_IMAGE_URL + "/attachment/" + dto.getLogo();
            ImageLoader.loadRoundImage(mContext, url, holder.mBinding.ivImage, 300, new CenterCrop());
        }

        // The name is set on every bind, so a recycled holder never keeps another item's label.
        holder.mBinding.tvName.setText(dto.getName());
    }
}
