/*
 * Attaches whole-row click and long-click listeners to a view holder. It reads the holder's
 * position when the event happens, not when the row was bound, and passes that position to the
 * listener together with the adapter's data list.
 */
package com.cybetix.mvp.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;

import java.util.List;

/**
 * 列表项整项点击/长按，回调时给出当前位置
 */
public final class Clicks {

    private Clicks() {
    }

    public static <T> void bind(final ViewHolder<?> holder, final List<T> data,
                                final OnItemClickListener<T> click, final OnItemLongClickListener<T> longClick) {
        if (click != null) {
            holder.itemView.setOnClickListener(new SingleListener() {
                @Override
                public void onSingleClick(View v) {
                    int position = holder.getAdapterPosition();
                    // NO_POSITION means the row is being removed or is not laid out yet, and the
                    // size check covers data that shrank since the last layout. In either case the
                    // click is ignored.
                    if (position != RecyclerView.NO_POSITION && position < data.size()) {
                        click.onItemClicked(data, position);
                    }
                }
            });
        }
        if (longClick != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && position < data.size()) {
                        longClick.onItemLongClicked(holder, data, position);
                        // Returning true consumes the long press. When the position is invalid,
                        // false lets the view handle the event as usual.
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
