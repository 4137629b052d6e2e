/*
 * Binds search results for uploaded files to list rows, each showing the uploader's avatar, name
 * and relative upload time, the description, a file-type icon, the file name, a readable size and
 * a follow button. Every row is filled only from the SearchFileDto at its position in mData. Taps
 * on the file area go to the download listener and taps on the follow button go to the follow
 * listener. Taps on the avatar open the uploader's profile through ARouter. When either listener
 * is null, the taps it would handle do nothing.
 */
package com.pellebex.community.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.qmlikecommon.databinding.ItemBookFileBinding;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jakewharton.rxbinding.view.RxView;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.listener.OnDownloadListener;
import com.pellebex.community.R;
import com.pellebex.community.model.dto.SearchFileDto;

import java.util.List;

import rx.functions.Action1;

public class SearchFileAdapter extends SingleDiffAdapter<SearchFileDto, ItemBookFileBinding> {
    /**
     * Receives follow and unfollow requests from the follow button; set from outside and may stay
     * null.
     */
    private FollowUserListener mUserListener;
    /**
     * Receives the row's item when the file area is tapped; while null, file taps are ignored.
     */
    private OnDownloadListener<SearchFileDto> mOnDownloadListener;

    public SearchFileAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public FollowUserListener getUserListener() {
        return mUserListener;
    }

    public void setUserListener(FollowUserListener userListener) {
        mUserListener = userListener;
    }

    public OnDownloadListener<SearchFileDto> getOnDownloadListener() {
        return mOnDownloadListener;
    }

    public void setOnDownloadListener(OnDownloadListener<SearchFileDto> onDownloadListener) {
        mOnDownloadListener = onDownloadListener;
    }

    @Override
    protected ViewHolder<ItemBookFileBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same file item layout, so viewType is not consulted.
        return new ViewHolder(ItemBookFileBinding.bind(getItemView(parent, R.layout.item_book_file)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemBookFileBinding> holder, int position, List<Object> payloads) {
        // Final so the click callbacks below act on the item this row was bound with.
        final SearchFileDto item = mData.get(position);

        // Only the string "1" marks a VIP uploader; any other value, including null, hides both
        // VIP views.
        if ("1".equals(item.getIsvip())) {
            holder.mBinding.ivVip.setVisibility(View.VISIBLE);
            holder.mBinding.tvVip.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.ivVip.setVisibility(View.GONE);
            holder.mBinding.tvVip.setVisibility(View.GONE);
        }

        // The icon field is treated as a path relative to the server base URL and joined to it
        // with a single slash.
        ImageLoader.loadRoundImage(mContext, HttpConfig.BASE_URL + "/" + item.getIcon(),
                holder.mBinding.icon, 300, new CenterCrop());
        holder.mBinding.name.setText(item.getUsername());
        // Upload time is stored in seconds and multiplied by 1000 to give milliseconds before
        // DateUtils turns it into a time difference, e.g. "120" becomes 120000.
        holder.mBinding.time.setText(DateUtils.getTimeDiffer(NumberUtils.toLong(item.getUploadtime())*1000));
        // An empty or null description hides the content view; the text is still set afterwards,
        // so a recycled row never keeps an old description.
        if (TextUtils.isEmpty(item.getDescrip())) {
            holder.mBinding.content.setVisibility(View.GONE);
        } else {
            holder.mBinding.content.setVisibility(View.VISIBLE);
        }
        holder.mBinding.content.setText(item.getDescrip());

        // Only "zip" and "txt" get their own icons; every other type, and a null type, falls back
        // to the rar icon.
        if ("zip".equals(item.getType())) {
            holder.mBinding.ivType.setImageResource(R.drawable.c_2_ic_zip);
        } else if ("txt".equals(item.getType())) {
            holder.mBinding.ivType.setImageResource(R.drawable.c_2_ic_txt);
        } else {
            holder.mBinding.ivType.setImageResource(R.drawable.c_2_ic_rar);
        }

        holder.mBinding.tvFileName.setText(item.getName());
        // Size is a byte count held as a string; it is shown in megabytes when at least 1 MB,
        // otherwise in kilobytes. For example 3145728 gives 3.0 with the M unit, while 524288
        // gives 0.5, so it is recomputed as 512 and shown with kb.
        double fileSize = NumberUtils.toDouble(item.getSize()) / 1024 / 1024;
        if (fileSize >= 1) {
            holder.mBinding.tvFileSize.setText(NumberUtils.to2Decimal(fileSize) + "M");
        } else {
            fileSize = NumberUtils.toDouble(item.getSize()) / 1024;
            holder.mBinding.tvFileSize.setText(NumberUtils.to2Decimal(fileSize) + "kb");
        }

        // Attention "1" means the uploader is already followed: the button shows the followed
        // label, is selected and turns pink; any other value shows the plain follow label in grey.
        if ("1".equals(item.getAttention())) {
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
                if(mOnDownloadListener!=null){
                    mOnDownloadListener.onDownload(item);
                }
            }
        });

        // Avatar taps open the uploader's profile page, passing the item's uid as USER_ID.
        RxView.clicks(holder.mBinding.icon).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ARouter.getInstance().build("/account/UserInfoMainActivity")
                        .withString("USER_ID", item.getUid()).navigation();
            }
        });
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
        // Whether to unfollow or follow is read from the item's attention at tap time; the
        // button's look changes only when the row is bound again with updated data.
        RxView.clicks(holder.mBinding.followBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mUserListener == null) {
                    return;
                }
                if ("1".equals(item.getAttention())) {
                    mUserListener.onUnFollow(item);
                } else {
                    mUserListener.onFollow(item);
                }
            }
        });

    }
}
