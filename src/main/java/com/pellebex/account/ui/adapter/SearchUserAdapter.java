/*
 * Binds user search results, one row per UserInfo, showing the avatar, name, signature and a
 * follow button. Follow clicks are passed to the FollowUserListener the caller sets. The adapter
 * never changes follow state itself, so a row's look changes only when its data is rebound.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.account.R;
import com.pellebex.community.databinding.ItemSearchUserBinding;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.auth.UserInfo;

import java.util.List;

public class SearchUserAdapter extends SingleDiffAdapter<UserInfo, ItemSearchUserBinding> {

    public SearchUserAdapter(Context context, Object tag) {
        super(context, tag);
    }

    private FollowUserListener<UserInfo> mUserListener;

    public FollowUserListener getUserListener() {
        return mUserListener;
    }

    public void setUserListener(FollowUserListener<UserInfo> userListener) {
        mUserListener = userListener;
    }

    @Override
    protected ViewHolder<ItemSearchUserBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemSearchUserBinding.bind(getItemView(parent, R.layout.item_search_user)));
    }


    @Override
    protected void bindSingleData(ViewHolder<ItemSearchUserBinding> holder, int position, List<Object> payloads) {
        final UserInfo user = mData.get(position);

        // An icon that already contains BASE_URL is loaded as it is. Any other value, including an
        // empty one, is treated as a path and prefixed with BASE_URL and "/".
        if (!TextUtils.isEmpty(user.getIcon()) && user.getIcon().contains(HttpConfig.BASE_URL)) {
            QLog.e("asfdfas", "包含");
            ImageLoader.loadRoundImage(mContext, user.getIcon(), holder.mBinding.layoutUser.face, 300, new CenterCrop());
        } else {
            ImageLoader.loadRoundImage(mContext, HttpConfig.BASE_URL + "/" + user.getIcon(), holder.mBinding.layoutUser.face, 300, new CenterCrop());
            QLog.e("asfdfas", "不包含");
        }

        holder.mBinding.layoutUser.name.setText(user.getUsername());
        holder.mBinding.layoutUser.desc.setText(user.signature);
        // A followed user gets a selected button, the followed label and pink text; anyone else
        // gets the plain label and grey text.
        if (user.isFollow()) {
            holder.mBinding.followBtn.setText("已关注");
            holder.mBinding.followBtn.setSelected(true);
            holder.mBinding.followBtn.setTextColor(Color.parseColor("#FFA0BB"));
        } else {
            holder.mBinding.followBtn.setText("关注");
            holder.mBinding.followBtn.setSelected(false);
            holder.mBinding.followBtn.setTextColor(Color.parseColor("#B5B5B5"));
        }

        holder.mBinding.layoutUser.face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // isFollow is read from the bound UserInfo at click time. If the caller updates that
        // object before a rebind, the next click already goes to the other callback. Without a
        // listener, clicks are ignored.
        holder.mBinding.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserListener == null) {
                    return;
                }
                if (user.isFollow()) {
                    mUserListener.onUnFollow(user);
                } else {
                    mUserListener.onFollow(user);
                }

            }
        });
    }
}
