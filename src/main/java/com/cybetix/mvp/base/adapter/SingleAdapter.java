/*
 * Single-layout adapter: subclasses bind rows by overriding bindSingleData(), which does nothing
 * by default. It is called after DataAdapter has attached the row click listeners.
 */
package com.cybetix.mvp.base.adapter;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import java.util.List;

/**
 * 单一布局的列表。setData(list) 替换全部数据；setData(list, refresh) 在 refresh 为 false 时追加。
 * 点击、长按整项时回调 setOnItemClickListener / setOnItemLongClickListener 设置的监听。
 */
public abstract class SingleAdapter<T, VB extends ViewBinding> extends DataAdapter<T, ViewHolder<VB>> {

    public SingleAdapter(Context context) {
        super(context);
    }

    protected void bindSingleData(ViewHolder<VB> holder, int position, List<Object> payloads) {
    }

    @Override
    void bindItem(ViewHolder<VB> holder, int position, List<Object> payloads) {
        bindSingleData(holder, position, payloads);
    }
}
