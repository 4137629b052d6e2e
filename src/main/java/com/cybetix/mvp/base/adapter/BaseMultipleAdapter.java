/*
 * Adds single-item appends and per-row view types to the shared DataAdapter. Each bind goes to the
 * subclass's bindData() after the row click listeners have been attached.
 */
package com.cybetix.mvp.base.adapter;

import android.content.Context;

import com.cybetix.mvp.base.adapter.base.MultipleDto;

import java.util.List;

/**
 * 多布局列表：viewType 默认取 MultipleDto.getMultipleType()。
 * setData(list) 替换全部数据（分页显示的列表每页一换）；setData(item) / setDataSync(item) 追加一项；
 * setData(list 或 item, refresh) 在 refresh 为 true 时替换，否则追加。
 */
public abstract class BaseMultipleAdapter<T> extends DataAdapter<T, ViewHolder> {

    /**
     * @param tag 列表的所有者（界面或 Context），只作标识
     */
    public BaseMultipleAdapter(Context context, Object tag) {
        super(context);
    }

    protected abstract void bindData(ViewHolder holder, int position, List<Object> payloads);

    @Override
    void bindItem(ViewHolder holder, int position, List<Object> payloads) {
        bindData(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        // Items that are not MultipleDto, and positions past the end of the data, fall back to
        // RecyclerView.Adapter's default view type, which is 0.
        if (position < mData.size() && mData.get(position) instanceof MultipleDto) {
            return ((MultipleDto) mData.get(position)).getMultipleType();
        }
        return super.getItemViewType(position);
    }

    public void setData(T item) {
        setData(item, false);
    }

    public void setData(T item, boolean refresh) {
        if (refresh) {
            // With refresh true the list becomes just this item; for example, three rows followed
            // by setData(x, true) leaves one row. A full notifyDataSetChanged() follows in both
            // cases.
            mData.clear();
        }
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * 追加一项并立即通知列表
     */
    public void setDataSync(T item) {
        setData(item, false);
    }
}
