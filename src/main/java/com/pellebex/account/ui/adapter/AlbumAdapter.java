/*
 * Shows album cards in a list: each row draws one AlbumDto with its author avatar and name, album
 * name, date and description, plus a nested two-column image grid filled by a fresh
 * ZhuanJiImageAdapter. The host wires behaviour through three callbacks: the base item-click
 * listener for taps on the grid, OnAlbumListener for deletes and FollowUserListener for the follow
 * button. Edit mode is a shared flag read at bind time, so toggling it changes only rows bound
 * afterwards.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemAlbumBinding;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.widget.recycleview.DividerGridItemDecoration;

import java.util.List;

public class AlbumAdapter extends SingleDiffAdapter<AlbumDto, ItemAlbumBinding> {

    private FollowUserListener<AlbumDto> mFollowUserListener;
    private OnAlbumListener mOnAlbumListener;


    /**
     * Read during each bind to show the delete button and attach its handler; setting it does not
     * rebind rows already on screen.
     */
    private boolean isEditMode = false;

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setType(int type) {
        mType = type;
    }

    private int mType;

    public AlbumAdapter(Context context, Object dataSet) {
        super(context, dataSet);
    }

    @Override
    protected ViewHolder<ItemAlbumBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemAlbumBinding.bind(getItemView(parent, R.layout.item_album)));
    }

    @Override
    protected void bindSingleData(final ViewHolder<ItemAlbumBinding> holder, final int position, List<Object> payloads) {
        final AlbumDto dto = mData.get(position);
        // A new inner adapter and layout manager are built on every bind, so a recycled row never
        // keeps the previous album's images; with five images the first fills the top row and the
        // other four sit two by two beneath it.
        ZhuanJiImageAdapter adapter = new ZhuanJiImageAdapter(mContext, mContext);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // The first image takes the full row, the rest share it in pairs.
            @Override
            public int getSpanSize(int position) {
                return position < 1 ? 2 : 1;
            }
        });
        holder.mBinding.imageList.setLayoutManager(manager);
        holder.mBinding.imageList.setAdapter(adapter);
        holder.mBinding.imageList.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClicked(mData, position);
                }
            }
        });
        // Holders are recycled, so the divider is added only when the list has none; without this
        // check each rebind would stack another decoration and widen the gaps.
        if (holder.mBinding.imageList.getItemDecorationCount() <= 0) {
            DividerGridItemDecoration decoration = new DividerGridItemDecoration(mContext);
            decoration.setDivider(ContextCompat.getDrawable(mContext, R.drawable.tiezi_image_list_divider));
            decoration.setSpacing(UiUtils.dip2px(3.0F));
            holder.mBinding.imageList.addItemDecoration(decoration);
        }

        // Outside edit mode the button is GONE, so a click handler left on a recycled view from an
        // earlier edit-mode bind cannot fire.
        holder.mBinding.delete.setVisibility((isEditMode) ? View.VISIBLE : View.GONE);

        if (isEditMode) {
            holder.mBinding.delete.setOnClickListener(new SingleListener() {
                @Override
                public void onSingleClick(View v) {
                    // Looks the album up at click time rather than using the bound position, since
                    // earlier deletes can shift rows; a result of -1 means it is no longer in the
                    // list and the click is dropped.
                    int current = mData.indexOf(dto);
                    if (mOnAlbumListener != null && current >= 0) {
                        mOnAlbumListener.onDelete(mData, current);
                    }
                }
            });
        }

        holder.mBinding.name.setText(dto.getName());
        holder.mBinding.tvTime.setText(dto.getPostdate());

        holder.mBinding.tvDescription.setText(dto.getDescx());

        adapter.clear();

        holder.mBinding.followBtn.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mFollowUserListener != null) {
                    mFollowUserListener.onFollow(dto);
                }
            }
        });


        adapter.setData(dto.getThreaddb(), true);

        ImageLoader.loadRoundImage(mContext, dto.getFace(), holder.mBinding.userFace, 300, new CenterCrop());
        holder.mBinding.userName.setText(dto.getUsername());
    }

    public FollowUserListener<AlbumDto> getFollowUserListener() {
        return mFollowUserListener;
    }

    public void setFollowUserListener(FollowUserListener<AlbumDto> followUserListener) {
        mFollowUserListener = followUserListener;
    }

    public OnAlbumListener getOnAlbumListener() {
        return mOnAlbumListener;
    }

    public void setOnAlbumListener(OnAlbumListener onAlbumListener) {
        mOnAlbumListener = onAlbumListener;
    }

    /**
     * Gets the whole list and the album's current position, so the host can find and remove it.
     */
    public interface OnAlbumListener {
        void onDelete(List<AlbumDto> data, int position);
    }
}
