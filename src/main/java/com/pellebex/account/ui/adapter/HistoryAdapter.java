/*
 * Lists post history records in the web-collection row, showing each subject as plain text in the
 * title field and its tag in the url field. The row's radio image becomes a delete mark. A click
 * reports the record and its position to the optional listener, then removes the row from the
 * adapter.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemWebCollectionBinding;
import com.pellebex.qmlikedatabase.model.db.entity.PostHistoryEntity;

import java.util.List;

/**
 * Post history rows in the web collection row layout: the post's subject and tag, and a delete
 * mark that removes the row after the listener has deleted the record.
 */
public class HistoryAdapter extends SingleDiffAdapter<PostHistoryEntity, ItemWebCollectionBinding> {

    private OnHistoryListener mOnHistoryListener;

    public HistoryAdapter(Context context) {
        // No tag is passed to the base adapter.
        super(context, null);
    }

    public void setOnHistoryListener(OnHistoryListener onHistoryListener) {
        mOnHistoryListener = onHistoryListener;
    }

    @Override
    protected ViewHolder<ItemWebCollectionBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemWebCollectionBinding.bind(getItemView(parent, R.layout.item_web_collection)));
    }

    @Override
    protected void bindSingleData(final ViewHolder<ItemWebCollectionBinding> holder, int position, List<Object> payloads) {
        PostHistoryEntity entity = getItem(position);
        holder.mBinding.title.setText(TextUtils.isEmpty(entity.getSubject()) ? "" : Html.fromHtml(entity.getSubject()).toString());
        holder.mBinding.url.setText(entity.getTag());
        // The radio slot is used here as a delete icon, so it is made visible and given the delete
        // image on each bind.
        holder.mBinding.radio.setVisibility(View.VISIBLE);
        holder.mBinding.radio.setImageResource(R.drawable.ic_history_delete);
        holder.mBinding.radio.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at click time, not captured at bind, because earlier
                // removals shift the rows below. A holder no longer in the list gives a negative
                // value.
                int pos = holder.getAdapterPosition();
                // A negative or out-of-range position, such as a second tap while the row is being
                // removed, returns without touching the data.
                if (pos < 0 || pos >= mData.size()) {
                    return;
                }
                // The listener runs before remove, so mData.get(pos) and pos still point at the
                // clicked record when it is reported.
                if (mOnHistoryListener != null) {
                    mOnHistoryListener.onDelete(mData.get(pos), pos);
                }
                // The row leaves the adapter even when no listener is set.
                remove(pos);
            }
        });
    }

    /**
     * Callback for deleting one history record; position is the adapter index just before the row
     * is removed.
     */
    public interface OnHistoryListener {
        void onDelete(PostHistoryEntity entity, int position);
    }
}
