/*
 * Adapter for a list of SingleHouseEntity rows. Each item binds item_design_work and loads the
 * picture from the row's local file path with ImageLoader. It also shows the title and formats the
 * creation time with the pattern yyyy-MM-dd HH:mm.
 */
package com.pellebex.designlevel.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.designdatabase.model.db.entity.SingleHouseEntity;
import com.pellebex.designlevel.R;
import com.pellebex.designlevel.databinding.ItemDesignWorkBinding;

import java.io.File;
import java.util.List;

/**
 * The journal's works: each page's picture, title and date.
 */
public class DesignWorkAdapter extends SingleDiffAdapter<SingleHouseEntity, ItemDesignWorkBinding> {

    public DesignWorkAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemDesignWorkBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        // The item view comes from the base class's getItemView and is only bound here; bind
        // throws if one of the three view IDs is missing.
        return new ViewHolder<>(ItemDesignWorkBinding.bind(getItemView(parent, R.layout.item_design_work)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemDesignWorkBinding> holder, int position, List<Object> payloads) {
        SingleHouseEntity work = mData.get(position);
        // getLocalPath must not be null, because new File(null) throws NullPointerException.
        ImageLoader.loadImage(mContext, new File(work.getLocalPath()), holder.mBinding.ivImage);
        holder.mBinding.tvTitle.setText(work.getTitle());
        holder.mBinding.tvTime.setText(DateUtils.formatTime("yyyy-MM-dd HH:mm", work.getCreattime(), false));
    }
}
