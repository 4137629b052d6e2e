/*
 * Shows saved web links in one of three layouts, chosen by a single show type that applies to the
 * whole list: a title-and-URL list, a flow card with a date and optional image, or an
 * image-content card. Every row reports the same view type, so setShowType switches all rows
 * together and notifies the list to rebuild. Items are MultipleDto values that the bind helpers
 * cast to WebUrlDto. OnWebUrlListener tells the caller when the flow layout binds its second row.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.mvp.base.adapter.BaseMultipleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemWebUrlBinding;
import com.pellebex.account.databinding.ItemWebUrlFlowBinding;
import com.pellebex.account.databinding.ItemWebUrlImageContentBinding;
import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.common.utils.CheckUtils;

import java.util.List;

public class WebUrlAdapter extends BaseMultipleAdapter<MultipleDto> {
    public static final int SHOW_TYPE_IMAGE_CONTENT = 1;
    public static final int SHOW_TYPE_LIST = 2;
    public static final int SHOW_TYPE_FLOW = 3;

    private boolean mInnerCheck = true;
    private int mShowType = SHOW_TYPE_LIST;

    public WebUrlAdapter(Context context, Object tag) {
        super(context, tag);

    }

    /**
     * Returning mShowType for every position gives the list a single view type. After setShowType,
     * the RecyclerView builds holders for the new type.
     */
    @Override
    public int getItemViewType(int position) {
        return mShowType;
    }

    /**
     * Branches on mShowType, not on viewType. Any value other than LIST or FLOW, not only 1, gets
     * the image-content layout.
     */
    @Override
    protected ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        QLog.e("TAG", "mShowType:"+mShowType);
        if (mShowType == SHOW_TYPE_FLOW) {
            return new ViewHolder<>(ItemWebUrlFlowBinding.bind(getItemView(parent, R.layout.item_web_url_flow)));
        } else if (mShowType == SHOW_TYPE_LIST) {
            return new ViewHolder<>(ItemWebUrlBinding.bind(getItemView(parent, R.layout.item_web_url)));
        } else {
            return new ViewHolder<>(ItemWebUrlImageContentBinding.bind(getItemView(parent, R.layout.item_web_url_image_content)));
        }
    }

    /**
     * Also branches on mShowType, which must match the type the holder was built for. This holds
     * because both read the same field and setShowType rebinds every row.
     */
    @Override
    protected void bindData(ViewHolder holder, int position, List<Object> payloads) {
        if (mShowType == SHOW_TYPE_FLOW) {
            bindFlow(holder, position);
        } else if (mShowType == SHOW_TYPE_LIST) {
            bindItemData(holder, position);
        } else {
            bindImageContent(holder, position);
        }
    }

    private void bindFlow(ViewHolder<ItemWebUrlFlowBinding> holder, int position) {
        // Throws ClassCastException if an item is not a WebUrlDto.
        WebUrlDto urlDto = (WebUrlDto) getItem(position);
        holder.mBinding.tvTitle.setText(CheckUtils.removeHtmlSymbol(urlDto.getTitle()));
        holder.mBinding.tvDate.setText(DateUtils.formatTime("yyyy-MM-dd", urlDto.getViewtime(), true));
        // With no image URL the image view is hidden. Otherwise it is shown and loaded with corner
        // radius 10, centered inside.
        if (TextUtils.isEmpty(urlDto.getImgurl())) {
            holder.mBinding.ivImage.setVisibility(View.GONE);
        } else {
            holder.mBinding.ivImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundImage(mContext, urlDto.getImgurl(),
                    holder.mBinding.ivImage, 10, new CenterInside());
        }
        if (mOnWebUrlListener != null) {
            // Fires onLoaded with the row's view when position 1, the second row, is bound. It
            // fires again each time that row is rebound.
            if (position == 1) {
                mOnWebUrlListener.onLoaded(holder.itemView);
            }
        }
    }

    private void bindImageContent(ViewHolder<ItemWebUrlImageContentBinding> holder, int position) {

    }


    /**
     * List rows show the title with HTML symbols removed, plus the raw URL.
     */
    private void bindItemData(ViewHolder<ItemWebUrlBinding> holder, int position) {
        WebUrlDto urlDto = (WebUrlDto) getItem(position);
        holder.mBinding.tvTitle.setText(CheckUtils.removeHtmlSymbol(urlDto.getTitle()));
        holder.mBinding.tvUrl.setText(urlDto.getUrl());
    }

    public interface OnPageListener {
        void onPre(int page);

        void onNext(int page);

        void onPage(int page);
    }

    private OnPageListener mOnPageListener;

    public void setOnPageListener(OnPageListener onPageListener) {
        mOnPageListener = onPageListener;
    }

    /**
     * Rebinds every row so the whole list takes the new layout; see getItemViewType.
     */
    public void setShowType(int showType) {
        mShowType = showType;
        notifyDataSetChanged();
    }

    private OnWebUrlListener mOnWebUrlListener;

    public void setOnWebUrlListener(OnWebUrlListener onWebUrlListener) {
        mOnWebUrlListener = onWebUrlListener;
    }

    public interface OnWebUrlListener {
        void onLoaded(View view);
    }
}
