/*
 * Renders a sectioned navigation list where title rows show a category name and content rows hold
 * a nested three-column grid of that category's entries. The view type from the base class picks
 * the layout, and bindData dispatches on the same value, so the raw ViewHolder casts in the two
 * bind helpers match the binding that was created.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cybetix.mvp.base.adapter.BaseMultipleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.recycler.GridItemDecoration;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemNavigationContentBinding;
import com.pellebex.account.databinding.ItemNavigationTitleBinding;
import com.pellebex.account.model.dto.NavigationDto;

import java.util.List;

public class NavigationAdapter extends BaseMultipleAdapter<NavigationDto.Navigation> {

    /**
     * Only this value selects the title layout; every other view type gets the content layout.
     */
    private static final int TYPE_TITLE = 1;

    private OnItemClickListener<NavigationDto.Navigation.DataBean> mSubItemClickListener;

    public void setSubItemClickListener(OnItemClickListener<NavigationDto.Navigation.DataBean> subItemClickListener) {
        mSubItemClickListener = subItemClickListener;
    }

    public NavigationAdapter(Context context, Object dataSet) {
        super(context, dataSet);
    }

    @Override
    protected ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new ViewHolder<>(ItemNavigationTitleBinding.bind(getItemView(parent, R.layout.item_navigation_title)));
        } else {
            return new ViewHolder<>(ItemNavigationContentBinding.bind(getItemView(parent, R.layout.item_navigation_content)));
        }
    }

    @Override
    protected void bindData(ViewHolder holder, int position, List<Object> payloads) {
        if (holder.getItemViewType() == TYPE_TITLE) {
            bindTitle(holder, position);
        } else {
            bindItemData(holder, position);
        }
    }

    private void bindItemData(ViewHolder<ItemNavigationContentBinding> holder, int position) {
        // The nested adapter is kept on the recycled RecyclerView, so setup runs once per holder
        // and later binds only swap the data.
        NavigationDataAdapter adapter = (NavigationDataAdapter) holder.mBinding.recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new NavigationDataAdapter(mContext);
            holder.mBinding.recyclerView.setAdapter(adapter);
            holder.mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            holder.mBinding.recyclerView.addItemDecoration(new GridItemDecoration(3).space(10, 10));
            // The sub-item listener is copied here at setup, so it must be set before the first
            // content row binds; later calls to setSubItemClickListener do not reach grids already
            // built.
            adapter.setOnItemClickListener(mSubItemClickListener);
        }

        adapter.setData(getItem(position).getData());
    }

    private void bindTitle(ViewHolder<ItemNavigationTitleBinding> holder, int position) {
        holder.mBinding.tvTitle.setText(getItem(position).getCname());
    }
}
