/*
 * Shows BookMark entities as rows, reusing the chapter-list row layout, and passes the tapped
 * bookmark to a BookMarkSelectListener.
 */
package com.pellebex.reader.reader.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellebex.common.model.db.entity.BookMark;
import com.pellebex.qmreader.R;
import com.pellebex.reader.adapter.BaseRecyclerAdapter;
import com.pellebex.reader.adapter.RecyclerHolder;

public class BookMarkAdapter extends BaseRecyclerAdapter<BookMark> {

    private BookMarkSelectListener listener;
    private boolean isNight;


    public BookMarkAdapter(Context context, BookMarkSelectListener listener) {
        // The adapter starts with a null list.
        super(context,null);
        this.listener = listener;
    }

    public void setNightMode(boolean b) {
        isNight = b;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reader_catalogue, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        BookMark bean = getItem(position);

        TextView textView = (TextView) holder.getView(R.id.tvName);
        // String.format with %s turns a null name into the text "null" instead of throwing.
        textView.setText(String.format("%s",bean.name));

        // The click handler is set again on every bind and captures that bind's bean, so a
        // recycled row reports the bookmark it currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.select(bean);
                }
            }
        });
    }
}
