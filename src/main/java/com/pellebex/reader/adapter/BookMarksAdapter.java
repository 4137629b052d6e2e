/*
 * Shows each BookMarks entry as one row of R.layout.item_bookmark that carries the mark name; list
 * storage and row taps come from BaseRecyclerAdapter.
 */
package com.pellebex.reader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellebex.common.model.db.entity.BookMarks;
import com.pellebex.qmreader.R;

import java.util.List;

/**
 * Bookmarks of an offline book: the name given when the mark was added.
 */
public class BookMarksAdapter extends BaseRecyclerAdapter<BookMarks> {

    public BookMarksAdapter(Context context, List<BookMarks> list) {
        super(context, list);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but unattached, because RecyclerView adds the
        // rows itself.
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark, parent, false));
    }

    /**
     * Runs from the base class's payload overload through RecyclerView's super call, so the text
     * is set here and the row click listener is added there.
     */
    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        ((TextView) holder.getView(R.id.tvMarksName)).setText(getItem(position).getMarkName());
    }
}
