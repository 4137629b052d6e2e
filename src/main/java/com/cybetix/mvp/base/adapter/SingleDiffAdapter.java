/*
 * Single-layout adapter whose setData() first builds the next list, either the old rows plus the
 * new ones when appending or only the new ones when refreshing, and then installs it. A refresh
 * between two non-empty lists of IDiffInterface items is sent through DiffUtil. Appends, empty
 * lists and other item types redraw the whole list instead.
 */
package com.cybetix.mvp.base.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import com.cybetix.mvp.utils.diff.IDiffInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表。setData(list) / setData(item) 追加；setData(list, refresh) 在 refresh 为 true 时替换。
 * 替换时若新旧数据都实现 IDiffInterface，只刷新有变化的项（按 getDiffItemId / getDiffContent 比较）。
 */
public abstract class SingleDiffAdapter<T, VB extends ViewBinding> extends DataAdapter<T, ViewHolder<VB>> {

    /**
     * @param tag 列表的所有者（界面或 Context），只作标识
     */
    public SingleDiffAdapter(Context context, Object tag) {
        super(context);
    }

    protected abstract void bindSingleData(ViewHolder<VB> holder, int position, List<Object> payloads);

    @Override
    void bindItem(ViewHolder<VB> holder, int position, List<Object> payloads) {
        bindSingleData(holder, position, payloads);
    }

    @Override
    public void setData(List<? extends T> data) {
        // Unlike in DataAdapter, the one-argument form here appends.
        setData(data, false);
    }

    public void setData(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        setData(list, false);
    }

    @Override
    public void setData(List<? extends T> data, boolean refresh) {
        List<T> newData = new ArrayList<>();
        if (!refresh) {
            newData.addAll(mData);
        }
        if (data != null) {
            newData.addAll(data);
        }
        // getItemCount() equals mData.size() unless a subclass overrides it, for example to add
        // extra rows. In that case the diff's positions would not match the adapter's, so the
        // whole list is redrawn instead.
        if (refresh && canDiff(mData) && canDiff(newData) && getItemCount() == mData.size()) {
            // The old rows are copied because mData is cleared and refilled before the diff is
            // computed.
            final List<T> oldData = new ArrayList<>(mData);
            mData.clear();
            mData.addAll(newData);
            if (getItemCount() == mData.size()) {
                // calculateDiff runs on the calling thread. For example, old [id 1 "x", id 2 "y"]
                // and new [id 1 "x", id 2 "z"] send a single change at position 1 instead of
                // redrawing every row.
                DiffUtil.calculateDiff(new DiffCallback(oldData, newData)).dispatchUpdatesTo(this);
                return;
            }
        } else {
            mData.clear();
            mData.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Positions out of range are ignored.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    private boolean canDiff(List<T> list) {
        // An empty list can't be diffed, so clearing an adapter or filling an empty one always
        // redraws the whole list.
        if (list.isEmpty()) {
            return false;
        }
        for (T item : list) {
            if (!(item instanceof IDiffInterface)) {
                return false;
            }
        }
        return true;
    }

    private class DiffCallback extends DiffUtil.Callback {
        private final List<T> mOld;
        private final List<T> mNew;

        DiffCallback(List<T> oldData, List<T> newData) {
            mOld = oldData;
            mNew = newData;
        }

        @Override
        public int getOldListSize() {
            return mOld.size();
        }

        @Override
        public int getNewListSize() {
            return mNew.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // TextUtils.equals treats two null ids as equal.
            return TextUtils.equals(((IDiffInterface) mOld.get(oldPosition)).getDiffItemId(), ((IDiffInterface) mNew.get(newPosition)).getDiffItemId());
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return TextUtils.equals(((IDiffInterface) mOld.get(oldPosition)).getDiffContent(), ((IDiffInterface) mNew.get(newPosition)).getDiffContent());
        }
    }
}
