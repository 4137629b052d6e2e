/*
 * Shows home categories in a list whose rows alternate between two layouts. getItemViewType picks
 * the layout from the row's position, createDataViewHolder builds the matching binding, and
 * bindData casts the holder back to that binding type before filling it from the HomeCategory at
 * the same position in mData.
 */
package com.pellebex.qmgirl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.BaseMultipleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.ItemHomeTopicLeftLayoutBinding;
import com.pellebex.qmgirl.databinding.ItemHomeTopicRightLayoutBinding;
import com.pellebex.reader.model.bean.HomeCategory;

import java.util.List;

public class BookcaseCatagoryAdapter extends BaseMultipleAdapter<HomeCategory> {

	private static final int TYPE_LEFT = 0;
	private static final int TYPE_RIGHT = 1;

	public BookcaseCatagoryAdapter(Context context, Object itemClickListener) {
		super(context, itemClickListener);
	}

	@Override
	protected ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
		// The viewType is the value getItemViewType returns, so 0 selects the left layout and any
		// other value selects the right one.
		if (viewType == TYPE_LEFT) {
			return new ViewHolder<>(ItemHomeTopicLeftLayoutBinding.bind(getItemView(parent, R.layout.item_home_topic_left_layout)));
		}
		return new ViewHolder<>(ItemHomeTopicRightLayoutBinding.bind(getItemView(parent, R.layout.item_home_topic_right_layout)));
	}

	@Override
	protected void bindData(ViewHolder holder, int position, List<Object> payloads) {
		// The holder's own view type decides the cast, so each holder is paired with the binding
		// class that built it.
		if (holder.getItemViewType() == TYPE_LEFT) {
			bindLeft((ViewHolder<ItemHomeTopicLeftLayoutBinding>) holder, position);
		} else {
			bindRight((ViewHolder<ItemHomeTopicRightLayoutBinding>) holder, position);
		}
	}

	private void bindRight(ViewHolder<ItemHomeTopicRightLayoutBinding> holder, int position) {
		HomeCategory homeCategory = mData.get(position);
		holder.mBinding.icon.setImageDrawable(homeCategory.getIcon());
		holder.mBinding.layoutContent.name.setText(homeCategory.getName());
		// The sub text takes its colour from the category's name colour; the left binder does the
		// same.
		holder.mBinding.layoutContent.sub.setTextColor(homeCategory.getNameColor());
	}

	private void bindLeft(ViewHolder<ItemHomeTopicLeftLayoutBinding> holder, int position) {
		HomeCategory homeCategory = mData.get(position);
		holder.mBinding.icon.setImageDrawable(homeCategory.getIcon());
		holder.mBinding.layoutContent.name.setText(homeCategory.getName());
		holder.mBinding.layoutContent.sub.setTextColor(homeCategory.getNameColor());
	}

	@Override
	public int getItemViewType(int position) {
		// Masking the lowest bit gives 0 for even and 1 for odd positions, so position 3 gives 1
		// and uses the right layout.
		return position & 1;
	}
}
