package com.cybetix.mvp.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;
import com.cybetix.mvp.utils.diff.IDiffInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表。setData(list) / setData(item) 追加；setData(list, refresh) 在 refresh 为 true 时替换。
 * 替换时若新旧数据都实现 IDiffInterface，只刷新有变化的项（按 getDiffItemId / getDiffContent 比较）。
 */
public abstract class SingleDiffAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<ViewHolder<VB>> {

    protected final Context mContext;
    protected final List<T> mData = new ArrayList<>();
    protected OnItemClickListener<T> mItemClickListener;
    protected OnItemLongClickListener<T> mItemLongClickListener;

    /**
     * @param tag 列表的所有者（界面或 Context），只作标识
     */
    public SingleDiffAdapter(Context context, Object tag) {
        mContext = context;
    }

    protected abstract ViewHolder<VB> createDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindSingleData(ViewHolder<VB> holder, int position, List<Object> payloads);

    protected View getItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @NonNull
    @Override
    public ViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<VB> holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<VB> holder, int position, @NonNull List<Object> payloads) {
        Clicks.bind(holder, mData, mItemClickListener, mItemLongClickListener);
        bindSingleData(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getItems() {
        return mData;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public void setData(List<? extends T> data) {
        setData(data, false);
    }

    public void setData(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        setData(list, false);
    }

    public void setData(List<? extends T> data, boolean refresh) {
        List<T> newData = new ArrayList<>();
        if (!refresh) {
            newData.addAll(mData);
        }
        if (data != null) {
            newData.addAll(data);
        }
        if (refresh && canDiff(mData) && canDiff(newData) && getItemCount() == mData.size()) {
            final List<T> oldData = new ArrayList<>(mData);
            mData.clear();
            mData.addAll(newData);
            if (getItemCount() == mData.size()) {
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
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mItemLongClickListener = listener;
    }

    private boolean canDiff(List<T> list) {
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
            return TextUtils.equals(((IDiffInterface) mOld.get(oldPosition)).getDiffItemId(), ((IDiffInterface) mNew.get(newPosition)).getDiffItemId());
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return TextUtils.equals(((IDiffInterface) mOld.get(oldPosition)).getDiffContent(), ((IDiffInterface) mNew.get(newPosition)).getDiffContent());
        }
    }
}
