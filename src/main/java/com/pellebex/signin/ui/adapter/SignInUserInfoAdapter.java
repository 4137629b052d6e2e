/*
 * Shows the sign-in stats as a grid of cells, one InfoBean per cell. Each cell's view is inflated
 * from item_sign_in_info and wrapped through ItemSignInInfoBinding.bind. On binding, the cell's
 * value goes in the upper text and its name in the lower.
 */
package com.pellebex.signin.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.pellebex.signin.R;
import com.pellebex.signin.databinding.ItemSignInInfoBinding;
import com.pellebex.signin.model.dto.InfoBean;

import java.util.List;

/**
 * 我的等级页的数据格：每格上面是数值，下面是名称
 */
public class SignInUserInfoAdapter extends SingleDiffAdapter<InfoBean, ItemSignInInfoBinding> {

    public SignInUserInfoAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemSignInInfoBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        // bind throws if the inflated item lacks tvValue or tvName, so a broken layout fails when
        // the holder is created rather than later in binding.
        return new ViewHolder<>(ItemSignInInfoBinding.bind(getItemView(parent, R.layout.item_sign_in_info)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemSignInInfoBinding> holder, int position, List<Object> payloads) {
        // The item is read directly from mData by adapter position; payloads are ignored, so every
        // bind pass sets both texts again.
        InfoBean bean = mData.get(position);
        holder.mBinding.tvValue.setText(bean.getValue());
        holder.mBinding.tvName.setText(bean.getName());
    }
}
