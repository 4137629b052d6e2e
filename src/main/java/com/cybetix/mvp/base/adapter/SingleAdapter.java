package com.cybetix.mvp.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表。setData(list) 替换全部数据；setData(list, refresh) 在 refresh 为 false 时追加。
 * 点击、长按整项时回调 setOnItemClickListener / setOnItemLongClickListener 设置的监听。
 */
public abstract class SingleAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<ViewHolder<VB>> {

    protected final Context mContext;
    protected final List<T> mData = new ArrayList<>();
    protected OnItemClickListener<T> mItemClickListener;
    protected OnItemLongClickListener<T> mItemLongClickListener;

    public SingleAdapter(Context context) {
        mContext = context;
    }

    protected abstract ViewHolder<VB> createDataViewHolder(ViewGroup parent, int viewType);

    protected void bindSingleData(ViewHolder<VB> holder, int position, List<Object> payloads) {
    }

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
    public void onBindViewHolder(@NonNull final ViewHolder<VB> holder, int position, @NonNull List<Object> payloads) {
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


    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mItemLongClickListener = listener;
    }
}
