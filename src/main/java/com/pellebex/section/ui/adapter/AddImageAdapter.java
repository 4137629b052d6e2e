package com.pellebex.section.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.section.R;
import com.pellebex.section.databinding.ItemAddImageBinding;
import com.pellebex.section.model.dto.AddImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The publish screen's grid: the picked images followed by the add tiles.
 */
public class AddImageAdapter extends SingleDiffAdapter<AddImage, ItemAddImageBinding> {

    /**
     * The paths picked last time, handed to the image picker so it opens with them chosen.
     */
    public ArrayList<String> selectImages = new ArrayList<>();

    public AddImageAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemAddImageBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemAddImageBinding.bind(getItemView(parent, R.layout.item_add_image)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemAddImageBinding> holder, int position, List<Object> payloads) {
        AddImage item = mData.get(position);
        if (TextUtils.isEmpty(item.getPath())) {
            holder.mBinding.ivImage.setImageResource(item.getResId());
            holder.mBinding.tvText.setText(item.getText());
        } else {
            ImageLoader.loadImage(mContext, new File(item.getPath()), holder.mBinding.ivImage);
            holder.mBinding.tvText.setText("");
        }
    }

    /**
     * The add tiles, which stay at the end of the grid.
     */
    public void addInitItem(AddImage addImage, AddImage addFile) {
        mData.add(addImage);
        mData.add(addFile);
        notifyDataSetChanged();
    }

    /**
     * Puts picked images at the position (before the add tiles).
     */
    public void setData(List<AddImage> images, int position) {
        mData.addAll(Math.max(0, Math.min(position, mData.size())), images);
        notifyDataSetChanged();
    }

    /**
     * Takes the picked images out of the grid, leaving the add tiles.
     */
    public void clearSelectImages() {
        Iterator<AddImage> it = mData.iterator();
        while (it.hasNext()) {
            if (!TextUtils.isEmpty(it.next().getPath())) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }
}
