/*
 * Renders recommendation posts from BookstoreRecommendDto.DataBean: the author's avatar and name,
 * post date, type, hit and reply counts, recommendation text, the first linked book, VIP badges
 * and a follow button. Follow, unfollow and avatar taps go to the FollowUserListener set through
 * setUserListener; if none is set, those taps do nothing. Each view is reset or rewritten on every
 * bind, so recycled holders show only the current item.
 */
package com.pellebex.bookstore.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.ItemBookstoreRecommendBinding;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.bookstore.model.dto.BookstoreRecommendDto;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.listener.FollowUserListener;

import java.io.File;
import java.util.List;

public class BookstoreRecommendAdapter extends SingleDiffAdapter<BookstoreRecommendDto.DataBean, ItemBookstoreRecommendBinding> {
    public BookstoreRecommendAdapter(Context context, Object extra) {
        super(context, extra);
    }

    @Override
    protected ViewHolder<ItemBookstoreRecommendBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemBookstoreRecommendBinding.bind(getItemView(parent, R.layout.item_bookstore_recommend)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemBookstoreRecommendBinding> holder, int position, List<Object> payloads) {
        BookstoreRecommendDto.DataBean item = mData.get(position);

        //用户头像
        String avatar = HttpConfig.BASE_URL + File.separator + item.getFace();
        // File.separator is "/" on Android, so a face of "u/1.jpg" loads BASE_URL followed by
        // "/u/1.jpg". The radius of 1000 with CenterCrop rounds the avatar.
        ImageLoader.loadRoundImage(mContext, avatar, holder.mBinding.ivAvatar, 1000, new CenterCrop());
        //用户标识
        holder.mBinding.tvUserName.setText(item.getAuthor());
        // postdate is formatted by DateUtils.formatTime with the yyyy-MM-dd pattern.
        holder.mBinding.tvDate.setText(DateUtils.formatTime("yyyy-MM-dd", item.getPostdate(), true));

        holder.mBinding.tvReadStatus.setText(item.getType_name());
        holder.mBinding.tvHit.setText(item.getHits());
        holder.mBinding.tvComment.setText(item.getReplies());

        holder.mBinding.tvBookDesc.setText(item.getRecommend());

        // Only the first read_yuedu entry is shown. A null or empty list leaves the name, last
        // chapter and cover empty.
        holder.mBinding.tvBookName.setText("");
        holder.mBinding.tvLastChapter.setText("");
        // Resetting before the check is what clears a recycled holder when the new item has no
        // read_yuedu entry.
        Glide.with(mContext).clear(holder.mBinding.ivBookCover);
        if (item.getRead_yuedu() != null && item.getRead_yuedu().size() > 0) {
            holder.mBinding.tvBookName.setText(item.getRead_yuedu().get(0).getName());
            holder.mBinding.tvLastChapter.setText("最新：" + item.getRead_yuedu().get(0).getLasttitle());
            if (item.getRead_img() != null && item.getRead_img().size() > 0) {
                ImageLoader.loadRoundImage(mContext, item.getRead_yuedu().get(0).getAttachurl(), holder.mBinding.ivBookCover,5, new CenterCrop());
            }
        }

        // Both badge views follow getIsvip together, so they are always shown or hidden as a pair.
        holder.mBinding.ivVip.setVisibility(item.getIsvip() ? View.VISIBLE : View.GONE);
        holder.mBinding.tvVip.setVisibility(item.getIsvip() ? View.VISIBLE : View.GONE);

        // Only an attention value of exactly "1" counts as followed. TextUtils.equals treats null
        // as unequal, so null or any other value shows the follow label.
        holder.mBinding.btnFollow.setText(TextUtils.equals("1", item.getAttention()) ? "已关注" : "关注");
        holder.mBinding.btnFollow.setSelected(TextUtils.equals("1", item.getAttention()));
        holder.mBinding.btnFollow.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mUserListener != null) {
                    // The click reads the button's selected state, set from attention at the
                    // latest bind, to choose between unfollow and follow.
                    if (holder.mBinding.btnFollow.isSelected()) {
                        mUserListener.onUnFollow(item);
                    } else {
                        mUserListener.onFollow(item);
                    }
                }
            }
        });
        holder.mBinding.ivAvatar.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mUserListener != null) {
                    mUserListener.onUserAvatarClicked(item);
                }
            }
        });
    }

    /**
     * Receives follow, unfollow and avatar events for the tapped item. It is read at click time,
     * so setting it after binding still takes effect.
     */
    private FollowUserListener<BookstoreRecommendDto.DataBean> mUserListener;

    public FollowUserListener<BookstoreRecommendDto.DataBean> getUserListener() {
        return mUserListener;
    }

    public void setUserListener(FollowUserListener<BookstoreRecommendDto.DataBean> userListener) {
        this.mUserListener = userListener;
    }
}
