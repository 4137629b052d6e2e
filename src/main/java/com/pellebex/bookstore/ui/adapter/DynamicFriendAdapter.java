/*
 * Binds each friend-circle post to a row: VIP badge, avatar, name, title, time, forum tag, follow
 * button, a three-column photo grid, and hit and reply counts. Clicks are routed out of the
 * adapter. A row click goes to OnDynamicFriendListener, the avatar opens the user-info route, and
 * the follow button calls FollowUserListener. Clicks on the photo grid go to the base item-click
 * listener. Both listeners are plain fields set from outside, and a click is ignored while its
 * field is null. Follow state is not kept here; the caller changes the item's attention value and
 * redraws the row.
 */
package com.pellebex.bookstore.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.ItemBookFriendBinding;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.Utils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jakewharton.rxbinding.view.RxView;
import com.pellebex.bookstore.model.dto.GoodFriendDto;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.widget.recycleview.DividerGridItemDecoration;
import com.pellebex.qmlikecommon.model.dto.Img;
import com.pellebex.qmlikecommon.ui.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Each bind resets every view it touches, in both branches, so a recycled holder never shows the
 * previous post's values.
 */
public class DynamicFriendAdapter extends SingleDiffAdapter<GoodFriendDto.DataBean, ItemBookFriendBinding> {

    /**
     * Receives row clicks through onDetail; it may stay null, and then row clicks do nothing.
     */
    private OnDynamicFriendListener mOnDynamicFriendListener;
    /**
     * Receives follow and unfollow requests from the follow button; the button click returns early
     * while this is null.
     */
    private FollowUserListener mUserListener;

    public DynamicFriendAdapter(Context context, Object lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    public FollowUserListener getUserListener() {
        return mUserListener;
    }

    public void setUserListener(FollowUserListener userListener) {
        mUserListener = userListener;
    }

    @Override
    protected ViewHolder<ItemBookFriendBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemBookFriendBinding.bind(getItemView(parent, R.layout.item_book_friend)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemBookFriendBinding> holder, int position, List<Object> payloads) {
        final GoodFriendDto.DataBean dataBean = mData.get(position);
        // The badge and its label appear only when isvip is exactly "1"; any other value hides
        // both.
        if (dataBean.getIsvip().equals("1")) {
            holder.mBinding.ivVip.setVisibility(View.VISIBLE);
            holder.mBinding.tvVip.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.ivVip.setVisibility(View.GONE);
            holder.mBinding.tvVip.setVisibility(View.GONE);
        }
        // An icon that already contains BASE_URL is used as is; anything else is prefixed. For
        // example, "avatar/a.png" becomes BASE_URL + "/avatar/a.png", and an empty icon becomes
        // just BASE_URL + "/".
        if (!TextUtils.isEmpty(dataBean.getIcon()) && dataBean.getIcon().contains(HttpConfig.BASE_URL)) {
            QLog.e("asfdfas", "包含");
            ImageLoader.loadRoundImage(mContext, dataBean.getIcon(), holder.mBinding.icon, 300, new CenterCrop());
        } else {
            ImageLoader.loadRoundImage(mContext, HttpConfig.BASE_URL + "/" + dataBean.getIcon(), holder.mBinding.icon, 300, new CenterCrop());
            QLog.e("asfdfas", "不包含");
        }
        holder.mBinding.name.setText(dataBean.getUsername());
        // Without extra the title is set to empty text, so the previous post's title is not left
        // behind.
        if (dataBean.getExtra() != null) {
            holder.mBinding.title.setText(Html.fromHtml(dataBean.getExtra().getTitle()));
        } else {
            holder.mBinding.title.setText("");
        }
        // A numeric postdate is formatted by Utils.formatTime. Text that is not a number, is null,
        // or is too large for an int makes parseInt throw, and the raw postdate is shown instead.
        String time = dataBean.getPostdate();
        try {
            long today = Integer.parseInt(time);
            time = Utils.formatTime(mContext, (int) today);
        } catch (NumberFormatException e) {
            time = dataBean.getPostdate();
        }
        holder.mBinding.time.setText(time);
        if (dataBean.getExtra() != null && !TextUtils.isEmpty(dataBean.getExtra().getFname())) {
            holder.mBinding.tag.setText(Html.fromHtml(dataBean.getExtra().getFname().trim()));
        } else {
            holder.mBinding.tag.setText("");
        }
        // The same attention check is repeated in the follow click below, so the click always
        // matches the state shown: selected and "1" leads to onUnFollow, and anything else leads
        // to onFollow.
        if (dataBean.getExtra() != null && dataBean.getExtra().getAttention().equals("1")) {
            holder.mBinding.followBtn.setText("已关注");
            holder.mBinding.followBtn.setSelected(true);
            holder.mBinding.followBtn.setTextColor(Color.parseColor("#FFA0BB"));
        } else {
            holder.mBinding.followBtn.setText("关注");
            holder.mBinding.followBtn.setSelected(false);
            holder.mBinding.followBtn.setTextColor(Color.parseColor("#B5B5B5"));
        }

        // The lambda captures the dataBean bound here, so the callback gets this post even if the
        // row is later rebound.
        RxView.clicks(holder.mBinding.rlItem)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mOnDynamicFriendListener != null) {
                            mOnDynamicFriendListener.onDetail(dataBean);
                        }
                    }
                });
        RxView.clicks(holder.mBinding.icon)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The avatar opens the user-info screen directly with the post's uid,
                        // without going through either listener.
                        ARouter.getInstance().build("/account/UserInfoMainActivity")
                                .withString("USER_ID", dataBean.getUid())
                                .navigation();
                    }
                });
        RxView.clicks(holder.mBinding.followBtn)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Without a follow listener, nothing is sent and the button state stays
                        // unchanged.
                        if (mUserListener == null) {
                            return;
                        }
                        if (dataBean.getExtra() != null && dataBean.getExtra().getAttention().equals("1")) {
                            mUserListener.onUnFollow(dataBean);
                        } else {
                            mUserListener.onFollow(dataBean);

                        }

                    }
                });

        // A new ImageAdapter and GridLayoutManager are attached on every bind, which gives a
        // three-column grid of photos.
        ImageAdapter imgs = new ImageAdapter(mContext, this);
        holder.mBinding.pics.setAdapter(imgs);
        holder.mBinding.pics.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.mBinding.pics.setNestedScrollingEnabled(false);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(mContext);
        decoration.setDivider(ContextCompat.getDrawable(mContext, R.drawable.tiezi_image_list_divider));
        // The divider is attached only while the grid has no decoration. Otherwise every rebind of
        // a recycled holder would stack another divider.
        if (holder.mBinding.pics.getItemDecorationCount() == 0) {
            holder.mBinding.pics.addItemDecoration(decoration);
        }
        // Cleared before filling, so a post with no photos, or with null extra, shows an empty
        // grid rather than the old photos.
        imgs.clear();
        if (dataBean.getExtra() != null && dataBean.getExtra().getPhotos() != null && dataBean.getExtra().getPhotos().size() > 0) {
            List<Img> dataList = new ArrayList<>();
            for (int i = 0; i < dataBean.getExtra().getPhotos().size(); i++) {
                // Joins the path with exactly one slash. "img/a.jpg" and "/img/a.jpg" both become
                // BASE_URL + "/img/a.jpg".
                if (!dataBean.getExtra().getPhotos().get(i).getPath().startsWith("/")) {
                    dataList.add(new Img(HttpConfig.BASE_URL + "/" + dataBean.getExtra().getPhotos().get(i).getPath()));
                } else {
                    dataList.add(new Img(HttpConfig.BASE_URL + dataBean.getExtra().getPhotos().get(i).getPath()));
                }
            }
            imgs.setData(dataList, true);

        }

        // Reports the whole list plus the holder's current adapter position to the item click
        // listener.
        holder.mBinding.pics.setOnClickListener(new SingleListener() {

            @Override
            public void onSingleClick(View v) {
                // The position is read at click time rather than taken from the bind-time
                // position, which may be out of date. NO_POSITION, which occurs while the item is
                // being removed or laid out, skips the callback.
                int current = holder.getAdapterPosition();
                if (mItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClicked(mData, current);
                }

            }
        });
        // Counts come straight from the bean as text; they are not formatted.
        holder.mBinding.zanCount.setText(dataBean.getHits());
        holder.mBinding.commentCout.setText(dataBean.getReplies());

    }

    public OnDynamicFriendListener getOnDynamicFriendListener() {
        return mOnDynamicFriendListener;
    }

    public void setOnDynamicFriendListener(OnDynamicFriendListener onDynamicFriendListener) {
        mOnDynamicFriendListener = onDynamicFriendListener;
    }


    /**
     * Callback for a click on the whole row; the host decides what detail to open.
     */
    public interface OnDynamicFriendListener {
        void onDetail(GoodFriendDto.DataBean dataBean);

    }
}
