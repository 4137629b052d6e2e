/*
 * Binds search results into item_book_list rows that show a name, a description and an optional
 * grid of pictures. Each row's button is labelled with the like string and passes its item to the
 * OnSearchListListener set from outside.
 */
package com.pellebex.community.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.qmlikecommon.databinding.ItemBookListBinding;
import com.jakewharton.rxbinding.view.RxView;
import com.pellebex.common.adapter.SinglePageAdapter;
import com.pellebex.community.R;
import com.pellebex.community.model.dto.SearchBookListDto;
import com.pellebex.qmlikecommon.ui.adapter.ImageAdapter;

import java.util.List;

import rx.functions.Action1;

public class SearchBookListAdapter extends SinglePageAdapter<SearchBookListDto, ItemBookListBinding> {
    public int uid;
    private OnSearchListListener mOnSearchListListener;

    public SearchBookListAdapter(Context context, Object callback) {
        super(context, callback);
    }

    @Override
    protected ViewHolder<ItemBookListBinding> createSingleViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemBookListBinding.bind(getItemView(parent, R.layout.item_book_list)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemBookListBinding> holder, int position, List<Object> payloads) {
        // getItem comes from SinglePageAdapter, so position is counted within its paged data.
        final SearchBookListDto item = getItem(position);
        holder.mBinding.name.setText(item.getCname());
        holder.mBinding.desc.setText(item.getDescx());
        // The grid is hidden when pic is null or empty; otherwise a new ImageAdapter is created on
        // each bind.
        if (item.getPic() == null || item.getPic().size() == 0) {
            holder.mBinding.gridView.setVisibility(View.GONE);
        } else {
            ImageAdapter adapter = new ImageAdapter(mContext, mContext);
            holder.mBinding.gridView.setVisibility(View.VISIBLE);
            holder.mBinding.gridView.setAdapter(adapter);
            // The grid is made non-clickable, unpressed and disabled, so it only displays the
            // pictures.
            holder.mBinding.gridView.setClickable(false);
            holder.mBinding.gridView.setPressed(false);
            holder.mBinding.gridView.setEnabled(false);
            adapter.setData(item.getPic());
        }
        holder.mBinding.removeBtn.setText(R.string.like);
        // With no listener set, the like tap is ignored.
        RxView.clicks(holder.mBinding.removeBtn)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mOnSearchListListener == null) {
                            return;
                        }
                        mOnSearchListListener.onLike(item);
                    }
                });
    }


    public OnSearchListListener getOnSearchListListener() {
        return mOnSearchListListener;
    }

    public void setOnSearchListListener(OnSearchListListener onSearchListListener) {
        mOnSearchListListener = onSearchListListener;
    }

    /**
     * Callbacks for a row's like and unlike actions; onUnLike also receives the row position.
     */
    public interface OnSearchListListener {
        void onLike(SearchBookListDto item);

        void onUnLike(SearchBookListDto item, int position);
    }
}
