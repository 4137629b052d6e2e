/*
 * Shows a book's chapter list as rows and reports taps to a CatalogueListener. The row at the
 * stored position is coloured pink and every other row grey. setPosition picks the highlighted
 * row. setCurrentArtice marks one chapter object whose row ignores taps, then redraws the whole
 * list.
 */
package com.pellebex.reader.reader.online;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.qmreader.R;
import com.pellebex.reader.adapter.BaseRecyclerAdapter;
import com.pellebex.reader.adapter.RecyclerHolder;
import com.pellebex.reader.reader.bean.Catalogues;

import java.util.List;

public class CataloguesAdapter extends BaseRecyclerAdapter<Catalogues> {

    private CatalogueListener listener;
    /**
     * Defaults to 0, so the first row is highlighted until setPosition is called. setPosition does
     * not redraw, so the caller must refresh the list itself.
     */
    private int mCurrPosition;
    private boolean isNight;
    private Catalogues catalogue;

    public CataloguesAdapter(Context context, List<Catalogues> mList, CatalogueListener listener) {
        super(context, mList);
        this.listener = listener;
        isNight = CacheHelper.getReaderNightMode();
    }

    public void setPosition(int mCurrPosition) {
        this.mCurrPosition = mCurrPosition;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reader_catalogue, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        Catalogues bean = getItem(position);

        // Compares by reference, so only the exact object passed to setCurrentArtice counts, not
        // an equal copy.
        boolean isCurrentArtice = catalogue != null && catalogue == bean;

        TextView textView = (TextView) holder.getView(R.id.tvName);
        textView.setText(String.format("%s",getItem(position).title));

        isNight = false;
        if(isNight){
            textView.setTextColor(Color.parseColor(mCurrPosition != position ? "#ffffff" : "#FB7299"));
        }else {
            // For example, with mCurrPosition 3, row 3 gets #FB7299 and every other row gets
            // #888888.
            textView.setTextColor(Color.parseColor(mCurrPosition != position ? "#888888" : "#FB7299"));
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the current chapter does nothing; any other row passes its item and
                // adapter position to the listener.
                if (!isCurrentArtice){
                    if (listener != null){
                        listener.onSelect(bean,position);
                    }
                }
            }
        });
    }

    public void setCurrentArtice(Catalogues catalogues){
        this.catalogue = catalogues;
        notifyDataSetChanged();
    }

    public void setNightMode(boolean b) {
        this.isNight = b;
    }

    public interface CatalogueListener {
        void onSelect(Catalogues catalogues, int position);
    }
}
