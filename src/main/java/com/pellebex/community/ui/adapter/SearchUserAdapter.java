/*
 * Binds UserBean search results into rows with an avatar, name, signature and a follow button.
 * Each bind reads the row's attention value to style the button. Tapping the avatar opens the user
 * info route with the row's uid, and follow-button taps go to the FollowUserListener given through
 * setUserListener. The adapter never changes attention itself, so a row only changes its look once
 * its data is updated and bound again.
 */
package com.pellebex.community.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jakewharton.rxbinding.view.RxView;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.community.R;
import com.pellebex.community.databinding.ItemSearchUserBinding;
import com.pellebex.community.model.dto.UserBean;

import java.util.List;

import rx.functions.Action1;

public class SearchUserAdapter extends SingleDiffAdapter<UserBean, ItemSearchUserBinding> {

    /**
     * Set from outside; while it is null, follow-button taps do nothing.
     */
    private FollowUserListener<UserBean> mUserListener;

    public SearchUserAdapter(Context context, Object lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    public FollowUserListener getUserListener() {
        return mUserListener;
    }

    public void setUserListener(FollowUserListener<UserBean> userListener) {
        mUserListener = userListener;
    }

    @Override
    protected ViewHolder<ItemSearchUserBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemSearchUserBinding.bind(getItemView(parent, R.layout.item_search_user)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemSearchUserBinding> holder, int position, List<Object> payloads) {
        UserBean object = mData.get(position);

        // An icon that already holds BASE_URL is used as is; any other value, empty included, gets
        // BASE_URL and a slash put in front, so "img/a.png" loads from BASE_URL + "/img/a.png".
        if (!TextUtils.isEmpty(object.icon) && object.icon.contains(HttpConfig.BASE_URL)){
            QLog.e("asfdfas","包含");
            ImageLoader.loadRoundImage(mContext, object.icon, holder .mBinding.layoutUser.face, 300, new CenterCrop());
        }else {
            ImageLoader.loadRoundImage(mContext, HttpConfig.BASE_URL+"/"+object.icon, holder .mBinding.layoutUser.face, 300, new CenterCrop());
            QLog.e("asfdfas","不包含");
        }
        holder.mBinding.layoutUser.name.setText(object.username);
        holder.mBinding.layoutUser.desc.setText(object.signature);
        // Only the string "1" counts as followed; null or any other value gets the unfollowed
        // text, state and color. Both branches set all three, so a reused row keeps nothing from
        // its last user.
        if (object.attention != null && object.attention.equals("1")){
            holder.mBinding.followBtn.setText("已关注");
            holder.mBinding.followBtn.setSelected(true);
            holder.mBinding.followBtn.setTextColor(Color.parseColor("#FFA0BB"));
        }else {
            holder.mBinding.followBtn.setText("关注");
            holder.mBinding.followBtn.setSelected(false);
            holder.mBinding.followBtn.setTextColor(Color.parseColor("#B5B5B5"));
        }
        holder.mBinding.layoutUser.face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/account/UserInfoMainActivity")
                        .withString("USER_ID", object.uid)
                        .navigation();
            }
        });
        RxView.clicks(holder .mBinding.followBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The listener is read at tap time, so one set after binding still gets the tap.
                if (mUserListener == null) {
                    return;
                }
                // The attention value is also read at tap time, so a followed user gets onUnFollow
                // and any other user gets onFollow.
                if (object.attention != null && object.attention.equals("1")){
                    mUserListener.onUnFollow(object);
                }else {
                    mUserListener.onFollow(object);
                }

            }
        });

    }
}
