/*
 * Binds file entries into item_file rows on top of the paged SinglePageAdapter. Each row shows the
 * uploader's avatar, name and VIP badge, the upload time, the description, a type icon, the
 * URL-decoded name, a formatted size and a follow button. Both follow taps and avatar taps are
 * passed to the FollowUserListener set from outside, so the caller decides what opening a user
 * means. Rows are rebuilt entirely from the item on every bind.
 */
package com.pellebex.community.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jakewharton.rxbinding.view.RxView;
import com.pellebex.common.adapter.SinglePageAdapter;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.community.R;
import com.pellebex.community.databinding.ItemFileBinding;
import com.pellebex.community.model.dto.AllFileDto;

import java.net.URLDecoder;
import java.util.List;

import rx.functions.Action1;

public class FileAdapter extends SinglePageAdapter<AllFileDto.DataBean, ItemFileBinding> {
    private boolean mAll;
    /**
     * Handles follow, unfollow and avatar taps; while it is null, those taps do nothing.
     */
    private FollowUserListener<AllFileDto.DataBean> mUserListener;

    public FileAdapter(Context context, Object callback) {
        super(context, callback);
    }

    @Override
    protected ViewHolder<ItemFileBinding> createSingleViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemFileBinding.bind(getItemView(parent, R.layout.item_file)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemFileBinding> holder, int position, List<Object> payloads) {
        final AllFileDto.DataBean item = mData.get(position);

        // VIP badge and label are shown only when isvip is exactly "1".
        if ("1".equals(item.getIsvip())) {
            holder.mBinding.ivVip.setVisibility(View.VISIBLE);
            holder.mBinding.tvVip.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.ivVip.setVisibility(View.GONE);
            holder.mBinding.tvVip.setVisibility(View.GONE);
        }
        // The icon is a path relative to the server base URL, loaded as a rounded, center-cropped
        // image.
        ImageLoader.loadRoundImage(mContext, HttpConfig.BASE_URL + "/" + item.getIcon(),
                holder.mBinding.ivAvatar, 300, new CenterCrop());
        holder.mBinding.tvUserName.setText(item.getUsername());
        // Uploadtime is taken as seconds and multiplied by 1000; for example, 1600000000 becomes
        // 1600000000000 milliseconds.
        holder.mBinding.time.setText(DateUtils.getTimeDiffer(NumberUtils.toLong(item.getUploadtime()) * 1000, "yyyy-MM-dd"));
        // An empty or null description hides the text view.
        if (TextUtils.isEmpty(item.getDescrip())) {
            holder.mBinding.content.setVisibility(View.GONE);
        } else {
            holder.mBinding.content.setVisibility(View.VISIBLE);
        }
        holder.mBinding.content.setText(item.getDescrip());
        // "zip" and "txt" get their own icons, and anything else gets the rar icon.
        if (item.getType().equals("zip")) {
            holder.mBinding.ivType.setImageResource(R.drawable.c_2_ic_zip);
        } else if (item.getType().equals("txt")) {
            holder.mBinding.ivType.setImageResource(R.drawable.c_2_ic_txt);
        } else {
            holder.mBinding.ivType.setImageResource(R.drawable.c_2_ic_rar);
        }
        String name = item.getName();
        // If decoding throws, the row keeps the undecoded name.
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.mBinding.tvFileName.setText(name);

        // Values of 1 MB or more are shown in M, and smaller ones in kb; for example, 2097152
        // bytes is 2 MB and 10240 bytes is 10 kb.
        double mb = NumberUtils.toDouble(item.getSize()) / 1024 / 1024;
        if (mb >= 1) {
            holder.mBinding.tvFileSize.setText(NumberUtils.to2Decimal(mb) + "M");
        } else {
            double kb = NumberUtils.toDouble(item.getSize()) / 1024;
            holder.mBinding.tvFileSize.setText(NumberUtils.to2Decimal(kb) + "kb");
        }
        // The state is fixed when the row is bound, so a tap sends the opposite action until the
        // item changes and is rebound.
        final boolean attention = TextUtils.equals("1", item.getAttention());
        holder.mBinding.followBtn.setSelected(attention);
        holder.mBinding.followBtn.setText(attention ? "已关注" : "未关注");
        holder.mBinding.followBtn.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mUserListener != null) {
                    if (attention) {
                        mUserListener.onUnFollow(item);
                    } else {
                        mUserListener.onFollow(item);
                    }
                }
            }
        });

        // RxView.clicks replaces the avatar's click listener on each bind, so a recycled row
        // reports its current item.
        RxView.clicks(holder.mBinding.ivAvatar)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mUserListener != null) {
                            mUserListener.onUserAvatarClicked(item);
                        }
                    }
                });

        // The online-read button is hidden, so its handler below runs only if the view is shown
        // elsewhere.
        holder.mBinding.tvOnlineRead.setVisibility(View.GONE);
        RxView.clicks(holder.mBinding.tvOnlineRead)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ARouter.getInstance().build("/qmReader/OnlineReaderActivity")
                                .withString("EXTRA_AID", item.getAid())
                                .withString("EXTRA_NAME", item.getName())
                                .navigation();
                    }
                });
    }

    public void setAll(boolean all) {
        mAll = all;
    }

    public FollowUserListener<AllFileDto.DataBean> getUserListener() {
        return mUserListener;
    }

    public void setUserListener(FollowUserListener<AllFileDto.DataBean> userListener) {
        mUserListener = userListener;
    }
}
