/*
 * Shows a user's liked posts in the search-item row layout. Each row shows the author's round
 * avatar, name, type label, post date, reply and like counts, and the subject as plain text. The
 * layout's image grid and zip parts stay hidden. The follow button's look comes from the item's
 * attention value. Follow clicks and avatar clicks go to an optional FollowUserListener set
 * through setUserListener.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.mvp.base.adapter.BaseMultipleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.model.dto.DianZanTieZi;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.community.databinding.ItemSearchBinding;

import java.util.List;

/**
 * The posts a user has liked, each with its author and a follow button.
 */
public class DigAdapter extends BaseMultipleAdapter<DianZanTieZi.DataBean> {

    /**
     * Optional; while it is null, follow and avatar clicks do nothing.
     */
    private FollowUserListener<DianZanTieZi.DataBean> mUserListener;

    public DigAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public void setUserListener(FollowUserListener<DianZanTieZi.DataBean> userListener) {
        mUserListener = userListener;
    }

    @Override
    protected ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Inflates the search-item layout and wraps its binding, so every holder this adapter
        // binds carries an ItemSearchBinding.
        return new ViewHolder<>(ItemSearchBinding.bind(getItemView(parent, R.layout.item_search)));
    }

    @Override
    protected void bindData(ViewHolder holder, int position, List<Object> payloads) {
        // Raw cast is sound because createDataViewHolder is the only place these holders are made.
        ViewHolder<ItemSearchBinding> h = (ViewHolder<ItemSearchBinding>) holder;
        final DianZanTieZi.DataBean item = mData.get(position);
        ImageLoader.loadRoundImage(mContext, item.getFace(), h.mBinding.ivAvatar, 100, new CenterCrop());
        h.mBinding.tvName.setText(item.getAuthor());
        h.mBinding.tvType.setText(item.getType_name());
        h.mBinding.tvTime.setText(DateUtils.formatTime("yyyy-MM-dd", item.getPostdate(), true));
        h.mBinding.tvComment.setText(item.getReplies());
        h.mBinding.tvUp.setText(item.getDig());
        // Html.fromHtml turns the subject's markup into styled text, and toString drops the
        // styling; a null or empty subject shows an empty line.
        h.mBinding.tvContent.setText(TextUtils.isEmpty(item.getSubject()) ? "" : Html.fromHtml(item.getSubject()).toString());
        // Liked-post rows never use the layout's image grid or zip block, so both are hidden on
        // every bind.
        h.mBinding.gridView.setVisibility(View.GONE);
        h.mBinding.zip.setVisibility(View.GONE);

        // Only the exact string "1" counts as followed; null or any other value shows the plain
        // follow label. The value is read once per bind, so a click acts on the state the row was
        // last bound with.
        final boolean attention = TextUtils.equals("1", item.getAttention());
        h.mBinding.btnFollow.setSelected(attention);
        h.mBinding.btnFollow.setText(attention ? "已关注" : "关注");
        h.mBinding.btnFollow.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mUserListener != null) {
                    // Followed rows ask to unfollow and others to follow; the adapter never
                    // changes attention itself, so the label only changes after the item is
                    // updated and the row is bound again.
                    if (attention) {
                        mUserListener.onUnFollow(item);
                    } else {
                        mUserListener.onFollow(item);
                    }
                }
            }
        });
        h.mBinding.ivAvatar.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mUserListener != null) {
                    mUserListener.onUserAvatarClicked(item);
                }
            }
        });
    }
}
