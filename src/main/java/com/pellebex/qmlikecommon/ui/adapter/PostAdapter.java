/*
 * Binds each Tiezi to one row: the avatar, author, post time, HTML-rendered subject and content,
 * section, counts and a nested three-column image grid. The VIP marks, attachment and radio views
 * are always hidden. The follow button's selected state, label and colour all come from
 * getAttention. Its taps are passed to OnTieZiListener and are not handled here. Tapping the
 * avatar opens the profile route for the author id.
 */
package com.pellebex.qmlikecommon.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.ItemBookFriendBinding;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.Utils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.List;

/**
 * List of posts: poster, title, text, images, section, replies and likes, and a follow button
 * that goes to the OnTieZiListener. Taps on a row go to the item click listener, which reads
 * isEnableItemClick and isSelect: rows are always clickable, and no caller selects them.
 */
public class PostAdapter extends SingleDiffAdapter<Tiezi, ItemBookFriendBinding> {

    private OnTieZiListener mOnTieZiListener;

    public PostAdapter(Context context, String tag) {
        super(context, tag);
    }

    public boolean isEnableItemClick() {
        return true;
    }

    public boolean isSelect() {
        return false;
    }

    public void setOnTieZiListener(OnTieZiListener onTieZiListener) {
        mOnTieZiListener = onTieZiListener;
    }

    @Override
    protected ViewHolder<ItemBookFriendBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemBookFriendBinding.bind(getItemView(parent, R.layout.item_book_friend)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemBookFriendBinding> holder, int position, List<Object> payloads) {
        final Tiezi tiezi = mData.get(position);
        ImageLoader.loadRoundImage(mContext, tiezi.getFaceUrl(), holder.mBinding.icon, 300, new CenterCrop());
        holder.mBinding.name.setText(tiezi.getAuthor());
        holder.mBinding.ivVip.setVisibility(View.GONE);
        holder.mBinding.tvVip.setVisibility(View.GONE);
        holder.mBinding.attachment.setVisibility(View.GONE);
        // getPostdate is parsed as an int for Utils.formatTime. A null, an empty or non-numeric
        // string, or a number beyond Integer.MAX_VALUE throws NumberFormatException, which leaves
        // the raw text in place.
        String time = tiezi.getPostdate();
        try {
            time = Utils.formatTime(mContext, Integer.parseInt(time));
        } catch (NumberFormatException e) {
            // shown as sent
        }
        holder.mBinding.time.setText(time);
        // A null or empty subject or content becomes "" before Html.fromHtml, so the markup in
        // them is rendered as styled text rather than shown raw.
        holder.mBinding.title.setText(Html.fromHtml(TextUtils.isEmpty(tiezi.getSubject()) ? "" : tiezi.getSubject()));
        holder.mBinding.content.setText(Html.fromHtml(TextUtils.isEmpty(tiezi.getContent()) ? "" : tiezi.getContent()));
        holder.mBinding.tag.setText(tiezi.getForumStr());
        holder.mBinding.commentCout.setText(tiezi.getReplies());
        holder.mBinding.zanCount.setText(tiezi.getDig());

        // A new ImageAdapter and a new GridLayoutManager are created on every bind, so nothing
        // from a recycled row's grid carries over. The context is also passed as the adapter's
        // tag.
        ImageAdapter images = new ImageAdapter(mContext, mContext);
        holder.mBinding.pics.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.mBinding.pics.setNestedScrollingEnabled(false);
        holder.mBinding.pics.setAdapter(images);
        // The grid is hidden when the list is null or empty, but setData is still called in both
        // cases.
        holder.mBinding.pics.setVisibility(tiezi.getImageUrls() == null || tiezi.getImageUrls().isEmpty() ? View.GONE : View.VISIBLE);
        images.setData(tiezi.getImageUrls(), true);

        holder.mBinding.radio.setVisibility(View.GONE);

        // Followed shows 已关注 in #FFA0BB, and otherwise the button shows 关注 in #B5B5B5.
        holder.mBinding.followBtn.setSelected(tiezi.getAttention());
        holder.mBinding.followBtn.setText(tiezi.getAttention() ? "已关注" : "关注");
        holder.mBinding.followBtn.setTextColor(Color.parseColor(tiezi.getAttention() ? "#FFA0BB" : "#B5B5B5"));
        holder.mBinding.followBtn.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // When no listener is set, follow taps do nothing.
                if (mOnTieZiListener == null) {
                    return;
                }
                // The tiezi captured at bind time is checked, so the button shows a new state only
                // after the row is bound again.
                if (tiezi.getAttention()) {
                    mOnTieZiListener.onUnFollow(tiezi);
                } else {
                    mOnTieZiListener.onFollow(tiezi);
                }
            }
        });
        holder.mBinding.icon.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/account/UserInfoMainActivity")
                        .withString("USER_ID", tiezi.getAuthorid())
                        .navigation();
            }
        });
    }

    public interface OnTieZiListener {
        void onFollow(Tiezi tiezi);

        void onUnFollow(Tiezi tiezi);
    }
}
