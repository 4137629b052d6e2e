package com.cybetix.mvp.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 多布局列表：viewType 默认取 MultipleDto.getMultipleType()。
 * setData(list) 替换全部数据（分页显示的列表每页一换）；setData(item) / setDataSync(item) 追加一项；
 * setData(list 或 item, refresh) 在 refresh 为 true 时替换，否则追加。
 */
public abstract class BaseMultipleAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final Context mContext;
    protected final List<T> mData = new ArrayList<>();
    protected OnItemClickListener<T> mItemClickListener;
    protected OnItemLongClickListener<T> mItemLongClickListener;

    /**
     * @param tag 列表的所有者（界面或 Context），只作标识
     */
    public BaseMultipleAdapter(Context context, Object tag) {
        mContext = context;
    }

    protected abstract ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindData(ViewHolder holder, int position, List<Object> payloads);

    protected View getItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size() && mData.get(position) instanceof MultipleDto) {
            return ((MultipleDto) mData.get(position)).getMultipleType();
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Clicks.bind(holder, mData, mItemClickListener, mItemLongClickListener);
        bindData(holder, position, payloads);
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
        setData(data, true);
    }

    public void setData(List<? extends T> data, boolean refresh) {
        if (refresh) {
            mData.clear();
        }
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setData(T item) {
        setData(item, false);
    }

    public void setData(T item, boolean refresh) {
        if (refresh) {
            mData.clear();
        }
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * 追加一项并立即通知列表
     */
    public void setDataSync(T item) {
        mData.add(item);
        notifyDataSetChanged();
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
}
