/*
 * Binds cloud bookcase entries to the shared download-row layout. Each row gets an icon by file
 * type, a name, a size with unit, an optional radio and a formatted timestamp. The adapter-wide
 * isSelect flag decides whether radios appear, while each bean carries its own checked state.
 * Tapping a row's share icon passes that row's bean to the registered OnCloudListener's
 * onDownload.
 */
package com.pellebex.cloudbookcase.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.qmlikecommon.databinding.ItemMyDownloadBinding;
import com.pellebex.cloudbookcase.R;
import com.pellebex.cloudbookcase.model.dto.CloudBookcaseListDto;

import java.util.List;

public class CloudBookcaseAdapter extends SingleDiffAdapter<CloudBookcaseListDto.BooklistdbBean, ItemMyDownloadBinding> {
    /**
     * Read at bind time, so a change only shows once rows are rebound.
     */
    private boolean isSelect;
    private OnCloudListener mOnCloudListener;

    public CloudBookcaseAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    protected ViewHolder<ItemMyDownloadBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        ItemMyDownloadBinding binding = ItemMyDownloadBinding.bind(getItemView(parent, R.layout.item_my_download));
        return new ViewHolder<>(binding);
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemMyDownloadBinding> holder, int position, List<Object> payloads) {
        final CloudBookcaseListDto.BooklistdbBean bean = mData.get(position);
        // TextUtils.equals tolerates null, so a null type gets the txt icon, as does any value
        // other than the exact lower-case "rar" or "zip".
        if (TextUtils.equals(bean.getType(), "rar")) {
            holder.mBinding.icon.setImageResource(R.drawable.wdscj_rar_icon);
        } else if (TextUtils.equals(bean.getType(), "zip")) {
            holder.mBinding.icon.setImageResource(R.drawable.wdscj_zip_icon);
        } else {
            holder.mBinding.icon.setImageResource(R.drawable.wdscj_txt_icon);
        }
        holder.mBinding.name.setText(bean.getName());
        // Values above 1024 are divided by 1024 and labelled MB, others are labelled KB: 2048
        // shows as "2MB", while exactly 1024 shows as "1024KB".
        holder.mBinding.size.setText(bean.getSize() > 1024 ? (bean.getSize() / 1024 + "MB") : (bean.getSize() + "KB"));
        if (isSelect) {
            holder.mBinding.radio.setVisibility(View.VISIBLE);
            holder.mBinding.radio.setSelected(bean.isSelect());
        } else {
            holder.mBinding.radio.setVisibility(View.GONE);
        }
        try {
            // The timestamp is a string of seconds, multiplied by 1000 into milliseconds; a
            // non-numeric value throws, is caught and printed, and the date text is not set.
            String tmp = bean.getTimestamp();
            if (!TextUtils.isEmpty(tmp)) {
                holder.mBinding.date.setText(DateUtils.getTimeDiffer(Long.parseLong(tmp) * 1000l, "yyyy年MM月dd日 HH:mm:ss"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener is attached on each bind and captures this row's bean; with no
        // OnCloudListener registered the tap does nothing.
        holder.mBinding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloudListener != null) {
                    mOnCloudListener.onDownload(bean);
                }
            }
        });
    }

    public void setOnCloudListener(OnCloudListener onCloudListener) {
        mOnCloudListener = onCloudListener;
    }

    public interface OnCloudListener {
        void onDownload(CloudBookcaseListDto.BooklistdbBean bean);

        void onDelete(CloudBookcaseListDto.BooklistdbBean bean);
    }
}
