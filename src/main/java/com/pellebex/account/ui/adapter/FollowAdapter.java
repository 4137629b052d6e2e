/*
 * Lists users with avatar, name, honor text and a follow button, reporting follow, unfollow and
 * avatar taps to one FollowUserListener. Two flags shape each row at bind time: select mode shows
 * a selection mark whose state comes from the user's own isSelect, and both select mode and rank
 * mode hide the follow button. The flags only reach rows bound after they change.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemMyFollowBinding;
import com.pellebex.common.adapter.SinglePageAdapter;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.dto.IFollow;

import java.util.List;

public class FollowAdapter extends SinglePageAdapter<UserInfo, ItemMyFollowBinding> {

    private FollowUserListener<IFollow> mOnFollowListener;


    private boolean mSelect;

    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean select) {
        mSelect = select;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    private String mAid;

    public void setAid(String aid) {
        mAid = aid;
    }

    /**
     * Rank mode hides the follow button but, unlike select mode, leaves the selection mark hidden
     * unless mSelect is also set.
     */
    private boolean isRank = false;

    public void setRank(boolean rank) {
        isRank = rank;
    }

    public FollowAdapter(Context context, Object dataSet) {
        super(context, dataSet);
    }

    @Override
    protected ViewHolder createSingleViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemMyFollowBinding.bind(getItemView(parent, R.layout.item_my_follow)));
    }

    @Override
    protected void bindSingleData(final ViewHolder<ItemMyFollowBinding> holder, int position, List<Object> payloads) {
        final UserInfo item = mData.get(position);
        // Handlers are rebuilt on every bind so a recycled row always acts on the user it
        // currently shows; with no listener set, the tap does nothing.
        holder.mBinding.followBtn.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnFollowListener == null) {
                    return;
                }
                // The choice is read from the user at tap time, so a followed user triggers
                // onUnFollow and an unfollowed one onFollow; the button label is only updated on
                // the next bind.
                if (item.isFollow()) {
                    mOnFollowListener.onUnFollow(item);
                } else {
                    mOnFollowListener.onFollow(item);
                }
            }
        });

        holder.mBinding.layoutUser.face.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnFollowListener != null)
                    mOnFollowListener.onUserAvatarClicked(item);
            }
        });
        ImageLoader.loadRoundImage(mContext, item.getFace(), holder.mBinding.layoutUser.face, 300, new CenterCrop());
        holder.mBinding.layoutUser.ivSelect.setVisibility(mSelect ? View.VISIBLE : View.GONE);
        holder.mBinding.layoutUser.ivSelect.setSelected(item.isSelect());
        holder.mBinding.layoutUser.name.setText(item.getUsername());
        holder.mBinding.layoutUser.desc.setText(item.getHonor());
        // Example: with isRank false and mSelect true the button is GONE; it shows only when both
        // flags are false.
        holder.mBinding.followBtn.setVisibility((isRank || mSelect) ? View.GONE : View.VISIBLE);
        holder.mBinding.followBtn.setText(item.isFollow() ? "取消关注" : "关注");
    }


    public FollowUserListener<IFollow> getOnFollowListener() {
        return mOnFollowListener;
    }

    public void setOnFollowListener(FollowUserListener<IFollow> onFollowListener) {
        mOnFollowListener = onFollowListener;
    }
}
