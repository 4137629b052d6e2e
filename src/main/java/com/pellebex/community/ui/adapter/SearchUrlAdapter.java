/*
 * Binds URL search results to rows showing the poster's avatar and name, a title, the view date,
 * the URL and a follow button. Each row is filled from the SearchUrlDto at its position. Taps on
 * the follow button, avatar and URL are each passed unchanged to one OnUrlListener, and while no
 * listener is set they do nothing. Unlike the file results, this adapter leaves the choice between
 * follow and unfollow to the listener.
 */
package com.pellebex.community.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.community.R;
import com.pellebex.community.databinding.ItemSearchUrlBinding;
import com.pellebex.community.model.dto.SearchUrlDto;

import java.util.List;

public class SearchUrlAdapter extends SingleDiffAdapter<SearchUrlDto, ItemSearchUrlBinding> {

    private boolean mUsePage = false;
    private OnUrlListener mOnUrlListener;
    private boolean isRemove;

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public SearchUrlAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public int uid;

    @Override
    public int getItemCount() {
        if (mUsePage) {
            if (super.getItemCount() > 0) {
                return super.getItemCount() + 1;
            } else {
                return super.getItemCount();
            }
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mUsePage) {
            if (position == getItemCount() - 1) {
                return 2;
            } else {
                return super.getItemViewType(position);
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    protected ViewHolder<ItemSearchUrlBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every row.
        return new ViewHolder(ItemSearchUrlBinding.bind(getItemView(parent, R.layout.item_search_url)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemSearchUrlBinding> holder, int position, List<Object> payloads) {
        // Final so each click handler reports the item this row was bound with.
        final SearchUrlDto data = mData.get(position);

        // The icon path is joined to the server base URL with a single slash.
        ImageLoader.loadRoundImage(mContext, HttpConfig.BASE_URL + "/" + data.getIcon(),
                holder.mBinding.icon, 100, new CenterCrop());
        holder.mBinding.name.setText(data.getUsername());
        holder.mBinding.tvTitle.setText(data.getTitle());
        // The view time is shown as a yyyy-MM-dd date.
        holder.mBinding.time.setText(DateUtils.formatTime("yyyy-MM-dd", data.getViewtime(), true));
        holder.mBinding.tvUrl.setText(data.getUrl());
        // Only attention "1" shows the followed label, selected state and pink text; any other
        // value, including null, shows the grey follow label.
        if ("1".equals(data.getAttention())) {
            holder.mBinding.followBtn.setText("已关注");
            holder.mBinding.followBtn.setSelected(true);
            holder.mBinding.followBtn.setTextColor(Color.parseColor("#FFA0BB"));
        } else {
            holder.mBinding.followBtn.setText("关注");
            holder.mBinding.followBtn.setSelected(false);
            holder.mBinding.followBtn.setTextColor(Color.parseColor("#B5B5B5"));
        }

        // The tap always goes to onFollow whatever the current attention, so telling follow from
        // unfollow is left to the listener reading data.
        holder.mBinding.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUrlListener != null) {
                    mOnUrlListener.onFollow(data);
                }
            }
        });
        holder.mBinding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUrlListener != null) {
                    mOnUrlListener.onUser(data);
                }
            }
        });
        // Opening the URL is left to the listener; the adapter does not navigate by itself.
        holder.mBinding.tvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUrlListener != null) {
                    mOnUrlListener.onUrl(data);
                }
            }
        });
    }

    public void setOnUrlListener(OnUrlListener onUrlListener) {
        mOnUrlListener = onUrlListener;
    }

    /**
     * Callbacks for the three tappable parts of a row, each given that row's SearchUrlDto.
     */
    public interface OnUrlListener {
        void onFollow(SearchUrlDto data);
        void onUser(SearchUrlDto data);
        void onUrl(SearchUrlDto data);
    }
}
