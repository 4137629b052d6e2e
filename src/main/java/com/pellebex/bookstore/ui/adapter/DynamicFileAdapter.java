/*
 * Binds uploaded-file posts from DynamicFilekDto.DataBean: the uploader's VIP badges, avatar, name
 * and relative upload time, an optional description, a type icon, the URL-decoded file name, a
 * readable size, and a follow button. Taps on the file row go to the OnDownloadListener, follow
 * taps go to the FollowUserListener, and avatar taps open the user page route with the uploader's
 * uid. Both listeners are optional fields read at click time, so a null listener makes that tap a
 * no-op.
 */
package com.pellebex.bookstore.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.bookstore.R;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.qmlikecommon.databinding.ItemBookFileBinding;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jakewharton.rxbinding.view.RxView;
import com.pellebex.bookstore.model.dto.DynamicFilekDto;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.listener.OnDownloadListener;

import java.net.URLDecoder;
import java.util.List;

import rx.functions.Action1;

public class DynamicFileAdapter extends SingleDiffAdapter<DynamicFilekDto.DataBean, ItemBookFileBinding> {


    public DynamicFileAdapter(Context context, Object extra) {
        super(context, extra);
    }

    private OnDownloadListener<DynamicFilekDto.DataBean> mOnDownloadListener;

    public OnDownloadListener<DynamicFilekDto.DataBean> getOnDownloadListener() {
        return mOnDownloadListener;
    }

    public void setOnDownloadListener(OnDownloadListener<DynamicFilekDto.DataBean> onDownloadListener) {
        this.mOnDownloadListener = onDownloadListener;
    }

    /**
     * Declared as a raw type, so it accepts the DataBean items this adapter passes to onFollow and
     * onUnFollow.
     */
    private FollowUserListener mUserListener;

    public FollowUserListener getUserListener() {
        return mUserListener;
    }

    public void setUserListener(FollowUserListener userListener) {
        this.mUserListener = userListener;
    }

    @Override
    protected ViewHolder<ItemBookFileBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemBookFileBinding.bind(getItemView(parent, R.layout.item_book_file)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemBookFileBinding> holder, int position, List<Object> payloads) {
        DynamicFilekDto.DataBean item = mData.get(position);

        // isvip is a string and only "1" shows both badges. Writing "1".equals keeps a null value
        // on the hidden branch.
        if ("1".equals(item.getIsvip())) {
            holder.mBinding.ivVip.setVisibility(View.VISIBLE);
            holder.mBinding.tvVip.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.ivVip.setVisibility(View.GONE);
            holder.mBinding.tvVip.setVisibility(View.GONE);
        }

        getUserVipState(item.getUid());

        // The icon path is appended to BASE_URL after a slash and drawn round with a radius of
        // 300.
        ImageLoader.loadRoundImage(mContext, HttpConfig.BASE_URL + "/" + item.getIcon(), holder.mBinding.icon, 300, new CenterCrop());
        holder.mBinding.name.setText(item.getUsername());
        // uploadtime is treated as seconds and multiplied by 1000 to get milliseconds, so "90"
        // becomes 90000 before DateUtils.getTimeDiffer formats it with the yyyy-MM-dd pattern.
        holder.mBinding.time.setText(DateUtils.getTimeDiffer(NumberUtils.toLong(item.getUploadtime())*1000, "yyyy-MM-dd"));

        if (TextUtils.isEmpty(item.getDescrip())) {
            holder.mBinding.content.setVisibility(View.GONE);
        } else {
            holder.mBinding.content.setVisibility(View.VISIBLE);
        }
        // The text is set in both branches, so even a hidden description view holds the current
        // item's value.
        holder.mBinding.content.setText(item.getDescrip());

        // Matching is exact and case-sensitive. Only "zip" and "txt" get their own icons; any
        // other type, such as "ZIP" or "pdf", shows the rar icon.
        if (item.getType().equals("zip")) {
            holder.mBinding.ivType.setImageResource(R.drawable.c_2_ic_zip);
        } else if (item.getType().equals("txt")) {
            holder.mBinding.ivType.setImageResource(R.drawable.c_2_ic_txt);
        } else {
            holder.mBinding.ivType.setImageResource(R.drawable.c_2_ic_rar);
        }

        String filename = item.getName();
        // Names may arrive URL-encoded, so "a%20b+c.txt" decodes to "a b c.txt". A malformed
        // escape throws, the exception is caught, and the raw name is kept.
        try {
            filename = URLDecoder.decode(item.getName(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.mBinding.tvFileName.setText(filename);

        // size is in bytes. 3145728 gives a sizeM of 3.0 with an "M" label, while 524288 gives
        // 0.5, which is below 1, so it is shown as 512 with "kb".
        double sizeM = NumberUtils.toDouble(item.getSize()) / 1024 / 1024;
        if (sizeM >= 1) {
            holder.mBinding.tvFileSize.setText(NumberUtils.to2Decimal(sizeM) + "M");
        } else {
            holder.mBinding.tvFileSize.setText(NumberUtils.to2Decimal(NumberUtils.toDouble(item.getSize()) / 1024) + "kb");
        }

        // Followed shows the selected state with pink text, and unfollowed shows grey text.
        if (item.getAttention().equals("1")) {
            holder.mBinding.followBtn.setText("已关注");
            holder.mBinding.followBtn.setSelected(true);
            holder.mBinding.followBtn.setTextColor(Color.parseColor("#FFA0BB"));
        } else {
            holder.mBinding.followBtn.setText("关注");
            holder.mBinding.followBtn.setSelected(false);
            holder.mBinding.followBtn.setTextColor(Color.parseColor("#B5B5B5"));
        }


        holder.mBinding.llFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDownloadListener != null) {
                    mOnDownloadListener.onDownload(item);
                }
            }
        });
        // Each bind subscribes to clicks on the avatar view. The handler opens the user page with
        // the uploader's uid under USER_ID.
        RxView.clicks(holder.mBinding.icon).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ARouter.getInstance().build("/account/UserInfoMainActivity")
                        .withString("USER_ID", item.getUid())
                        .navigation();
            }
        });
        // The online-read entry is hidden in this list. Its handler would pass the aid and the
        // raw, undecoded name to the reader route.
        holder.mBinding.tvOnlineRead.setVisibility(View.GONE);
        RxView.clicks(holder.mBinding.tvOnlineRead).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ARouter.getInstance().build("/qmReader/OnlineReaderActivity")
                        .withString("EXTRA_AID", item.getAid())
                        .withString("EXTRA_NAME", item.getName())
                        .navigation();
            }
        });
        RxView.clicks(holder.mBinding.followBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mUserListener == null) return;
                // The choice reads the bound item's attention at tap time: "1" sends onUnFollow,
                // and anything else sends onFollow.
                if (item.getAttention().equals("1")) {
                    mUserListener.onUnFollow(item);
                } else {
                    mUserListener.onFollow(item);
                }
            }
        });
    }

    public void getUserVipState(String uid) {
        ArrayMap map = new ArrayMap();
        map.put("uid", uid);
    }
}
