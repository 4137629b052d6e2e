/*
 * Long-press callback that receives the item's ViewHolder, the data list and the index.
 */
package com.cybetix.mvp.listener;

import com.cybetix.mvp.base.adapter.ViewHolder;

import java.util.List;

public interface OnItemLongClickListener<T> {
    void onItemLongClicked(ViewHolder holder, List<T> data, int position);
}
