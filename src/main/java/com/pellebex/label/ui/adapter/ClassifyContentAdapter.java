/*
 * Shows classify tags as rows with a name, a count, a round cover image and a follow toggle icon,
 * and reports follow or unfollow taps to an optional OnClassifyListener. The icon and the callback
 * are both picked from the item's attention string: "0" offers the follow action, and any other
 * value offers the unfollow action. The listener is held by the adapter rather than by each row,
 * and it is looked up only when a tap happens.
 */
package com.pellebex.label.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.label.R;
import com.pellebex.label.databinding.ItemClassifyContentBinding;
import com.pellebex.label.model.dto.ClassifyTagListDto;

import java.util.List;

public class ClassifyContentAdapter extends SingleDiffAdapter<ClassifyTagListDto, ItemClassifyContentBinding> {
    private OnClassifyListener mOnClassifyListener;

    public ClassifyContentAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemClassifyContentBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemClassifyContentBinding.bind(getItemView(parent, R.layout.item_classify_content)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemClassifyContentBinding> holder, int position, List<Object> payloads) {
        final ClassifyTagListDto item = mData.get(position);
        holder.mBinding.tvName.setText(item.getTagname());
        holder.mBinding.tvCount.setText(item.getNum());
        ImageLoader.loadRoundImage(mContext, item.getPicurl(), holder.mBinding.face, 100, new CenterCrop());

        // attention must be non-null here; "0" picks btn_guanzhu, while any other value, such as
        // "1", picks btn_qxguanzhu.
        if (item.getAttention().equals("0")) {
            holder.mBinding.ivOperate.setImageResource(R.drawable.btn_guanzhu);
        } else {
            holder.mBinding.ivOperate.setImageResource(R.drawable.btn_qxguanzhu);
        }

        holder.mBinding.ivOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and the attention value are both read at tap time on the same item
                // object. A listener set after binding still receives taps, and a tap with no
                // listener set does nothing.
                if (mOnClassifyListener != null) {
                    if (item.getAttention().equals("0")) {
                        mOnClassifyListener.onFollow(item);
                    } else {
                        mOnClassifyListener.onUnFollow(item);
                    }
                }
            }
        });
    }

    public OnClassifyListener getOnClassifyListener() {
        return mOnClassifyListener;
    }

    public void setOnClassifyListener(OnClassifyListener onClassifyListener) {
        this.mOnClassifyListener = onClassifyListener;
    }

    public interface OnClassifyListener {
        void onFollow(ClassifyTagListDto item);
        void onUnFollow(ClassifyTagListDto item);
    }


}
