/*
 * Base adapter for FlowView that keeps the items in one list and leaves subclasses to build each
 * holder and fill it in bindData. onBindViewHolder attaches click and long-click handlers that
 * forward the whole item list and the bound position to listeners that may be unset, then calls
 * bindData. Each method that changes the list afterwards calls notifyChanged, so a FlowView that
 * registered as an observer rebuilds its children.
 */
package com.pellebex.common.widget.flowview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cybetix.mvp.base.view.SingleListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowAdapter<T, VB extends ViewBinding> extends FlowView.Adapter<VB> {

    /**
     * The list is not final, but this class itself never replaces it; the setters only clear it
     * and add to it.
     */
    protected List<T> mItems = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public FlowAdapter(Context mContext) {
        super(mContext);
    }

    @NonNull
    @Override
    public abstract FlowView.ViewHolder<VB> onCreateViewHolder(@NonNull FlowView parent);

    @Override
    public void onBindViewHolder(@NonNull FlowView.ViewHolder<VB> holder, int position) {
        // The position is the one from bind time; listeners receive the live mItems list, so they
        // see later changes to it.
        holder.itemView.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClicked(mItems, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null){
                    mOnItemLongClickListener.onItemLongClicked(mItems, position);
                }
                // Returns true even when no listener is set, so the long press is consumed and no
                // ordinary click follows it.
                return true;
            }
        });
        bindData(holder, position);
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    protected abstract void bindData(@NonNull FlowView.ViewHolder<VB> holder, int position);

    /**
     * Returns the backing list itself, so any change made through it does not call notifyChanged.
     */
    public List<T> getItems() {
        return mItems;
    }

    public T getItem(int position){
        return mItems.get(position);
    }

    public void setItems(List<T> items) {
        setItem(items, true);
    }

    /**
     * Does the same as setItem(List, boolean); with b false, the new items are appended after the
     * existing ones.
     */
    public void setItems(List<T> items, boolean b) {
        if (b) {
            mItems.clear();
        }
        // A null list makes ArrayList.addAll throw a NullPointerException, and in that case the
        // list has already been cleared when b was true.
        mItems.addAll(items);
        notifyChanged();
    }

    public void setItem(List<T> items, boolean clear) {
        if (clear) {
            mItems.clear();
        }
        mItems.addAll(items);
        notifyChanged();
    }

    public void setItem(T item) {
        mItems.add(item);
        notifyChanged();
    }

    /**
     * Replaces the item at the index in place. Example: with 3 items, index 3 returns with no
     * change and no notification, while index 1 swaps out the second item and notifies.
     */
    public void setDataItemChanged(T item, int currentItem){
        if(currentItem >= mItems.size()){
            return;
        }
        mItems.remove(currentItem);
        mItems.add(currentItem, item);

        notifyChanged();
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public OnItemLongClickListener<T> getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener<T>{
        void onItemClicked(List<T> datas, int position);
    }

    public interface OnItemLongClickListener<T>{
        void onItemLongClicked(List<T> datas, int position);
    }

}
