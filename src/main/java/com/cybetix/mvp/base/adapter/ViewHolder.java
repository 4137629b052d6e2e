/*
 * Row holder built from a ViewBinding: the binding's root becomes itemView, and mBinding gives
 * typed access to the row's views.
 */
package com.cybetix.mvp.base.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 持有一项布局的 ViewBinding
 */
public class ViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    public final VB mBinding;

    public ViewHolder(VB binding) {
        super(binding.getRoot());
        mBinding = binding;
    }
}
