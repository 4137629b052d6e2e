/*
 * Tap callback that receives the whole data list and the tapped index.
 */
package com.cybetix.mvp.listener;

import java.util.List;

public interface OnItemClickListener<T> {
    void onItemClicked(List<T> data, int position);
}
