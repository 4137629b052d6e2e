/*
 * Holds an adapter's rows in mData and drives each bind. onCreateViewHolder is handed to the
 * subclass, and every bind first attaches the current click listeners through Clicks and then
 * calls the subclass's bindItem(). Clicks receives the same live list, so click callbacks always
 * see the current rows. The setters change mData and then redraw the whole list.
 */
package com.cybetix.mvp.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * SingleAdapter、SingleDiffAdapter、BaseMultipleAdapter 共用的部分：数据 mData、整项点击/长按监听、
 * 建立与绑定每一项。setData(list) 替换全部数据；setData(list, refresh) 在 refresh 为 false 时追加。
 */
abstract class DataAdapter<T, H extends ViewHolder> extends RecyclerView.Adapter<H> {

    protected final Context mContext;
    protected final List<T> mData = new ArrayList<>();
    protected OnItemClickListener<T> mItemClickListener;
    protected OnItemLongClickListener<T> mItemLongClickListener;

    DataAdapter(Context context) {
        mContext = context;
    }

    protected abstract H createDataViewHolder(ViewGroup parent, int viewType);

    /**
     * 整项点击已接好之后，绑定一项的数据
     */
    abstract void bindItem(H holder, int position, List<Object> payloads);

    protected View getItemView(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout's root size attributes are applied.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        // Binds that come without payloads go through the payload version with an empty list, so
        // subclasses only handle one path.
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position, @NonNull List<Object> payloads) {
        // Listeners are read from the fields on each bind. A listener set after rows are shown
        // therefore takes effect on each row only when that row is bound again.
        Clicks.bind(holder, mData, mItemClickListener, mItemLongClickListener);
        bindItem(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getItems() {
        // This is the live backing list, so changing it directly needs a notify call before the
        // view updates.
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
            // refresh clears the list first. A null list then leaves the adapter empty when
            // refreshing, and unchanged apart from a redraw when appending.
            mData.clear();
        }
        if (data != null) {
            mData.addAll(data);
        }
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
