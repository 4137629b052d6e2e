/*
 * Binds one post per row: author avatar, name, date, VIP badge, hit and reply counts, text, a
 * follow button and a grid of up to three images. Follow, unfollow and avatar clicks go to an
 * optional FollowUserListener set from outside. Image clicks go to the adapter's own item click
 * listener. A new inner ItemImageAdapter is created and attached on every bind, so the image grid
 * always shows the current post's pictures.
 */
package com.pellebex.qmgirl.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.utils.HttpConfig;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.adapter.SingleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.model.dto.NewHomeDto;
import com.pellebex.topic.databinding.ItemTopicDetailBinding;
import com.pellebex.topic.model.dto.ImageDto;
import com.pellebex.topic.ui.adapter.ItemImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeTieZiAdapter extends SingleAdapter<NewHomeDto, ItemTopicDetailBinding> {

    /**
     * Optional; while it is null, follow and avatar taps do nothing.
     */
    private FollowUserListener<NewHomeDto> mFollowUserListener;

    public HomeTieZiAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder<ItemTopicDetailBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemTopicDetailBinding.bind(getItemView(parent, R.layout.item_topic_detail)));
    }

    public FollowUserListener<NewHomeDto> getFollowUserListener() {
        return mFollowUserListener;
    }

    public void setFollowUserListener(FollowUserListener<NewHomeDto> followUserListener) {
        mFollowUserListener = followUserListener;
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemTopicDetailBinding> holder, int position, List<Object> payloads) {
        NewHomeDto dto = mData.get(position);
        // The avatar address is the base URL, a file separator, then the relative face path from
        // the post.
        ImageLoader.loadRoundImage(HttpConfig.BASE_URL + File.separator + dto.getFace(), holder.mBinding.ivAvatar, 1000, new CenterCrop());
        holder.mBinding.tvUserName.setText(dto.getAuthor());
        holder.mBinding.tvDate.setText(DateUtils.formatTime("yyyy-MM-dd", dto.getPosttime(), true));
        // TextUtils.equals is null-safe, so a missing isvip value hides both VIP views the same
        // way as any value other than "1".
        holder.mBinding.ivVip.setVisibility(TextUtils.equals("1", dto.getIsvip()) ? View.VISIBLE : View.GONE);
        holder.mBinding.tvVip.setVisibility(TextUtils.equals("1", dto.getIsvip()) ? View.VISIBLE : View.GONE);
        holder.mBinding.tvHit.setText(dto.getHits() + "");
        holder.mBinding.tvComment.setText(dto.getReplies() + "");
        holder.mBinding.tvBookDesc.setText(dto.getContents());
        // The label and the selected state both come from whether attention equals "1". The click
        // handler below reads the selected state back to choose between unfollow and follow.
        holder.mBinding.btnFollow.setText(TextUtils.equals("1", dto.getAttention()) ? "已关注" : "关注");
        holder.mBinding.btnFollow.setSelected(TextUtils.equals("1", dto.getAttention()));
        holder.mBinding.btnFollow.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mFollowUserListener != null) {
                    // This checks the selected state set during this bind, not a fresh value from
                    // the post.
                    if (holder.mBinding.btnFollow.isSelected()) {
                        mFollowUserListener.onUnFollow(dto);
                    } else {
                        mFollowUserListener.onFollow(dto);
                    }
                }
            }
        });
        holder.mBinding.ivAvatar.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mFollowUserListener != null) {
                    mFollowUserListener.onUserAvatarClicked(dto);
                }
            }
        });

        // A fresh inner adapter per bind replaces any adapter left on a recycled holder from
        // another post.
        ItemImageAdapter adapter = new ItemImageAdapter(mContext, this);
        holder.mBinding.rvIamges.setAdapter(adapter);
        holder.mBinding.rvIamges.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Decorations stay on a recycled RecyclerView, so adding one only when none exists stops
        // the spacing from stacking on every rebind.
        if (holder.mBinding.rvIamges.getItemDecorationCount() == 0) {
            holder.mBinding.rvIamges.addItemDecoration(new GridSpacingItemDecoration(3, UiUtils.dip2px(mContext, 15), false));
        }
        adapter.setOnItemClickListener(new OnItemClickListener<ImageDto>() {
            @Override
            public void onItemClicked(List<ImageDto> data, int index) {
                // A click on any image opens the whole post
                if (mItemClickListener != null) {
                    // This forwards the outer list and the post's position from this bind, not the
                    // tapped image's index.
                    mItemClickListener.onItemClicked(mData, position);
                }
            }
        });

        // Only the first three paths are kept, so five images show as three. A null image list
        // leaves the grid empty.
        List<ImageDto> list = new ArrayList<>();
        List<String> imgs = dto.getRead_img();
        if (imgs != null) {
            for (int i = 0; i < imgs.size() && i < 3; i++) {
                list.add(new ImageDto(imgs.get(i)));
            }
        }
        adapter.setData(list);
    }
}
